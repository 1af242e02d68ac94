/*
 * Stand-in for com.bigkoo.convenientbanner.ConvenientBanner (banner library, not served by any registry).
 * Only what the app calls: setPages, setPageIndicator, setPageIndicatorAlign, startTurning.
 * A RelativeLayout holding a ViewPager (pages from the creator's layout and Holder), a row of
 * indicator dots at the bottom, and automatic turning by postDelayed.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends RelativeLayout {

    /**
     * Only CENTER_HORIZONTAL exists in this stub, while the library's enum also has
     * ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private ViewPager mViewPager;
    private LinearLayout mLlIndicator;
    private CBViewHolderCreator mCreator;
    private List<Object> mDatas = new ArrayList<>();
    private int[] mIndicatorIds;
    private long mTurningTime;
    private boolean mTurning;

    //自动翻页
    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (mTurning && count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            if (mTurning) {
                postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });

        mLlIndicator = new LinearLayout(context);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.setMargins(margin, margin, margin, margin);
        addView(mLlIndicator, lp);
    }

    /**
     * 设置页面, 数据会被复制一份
     */
    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> datas) {
        mCreator = creator;
        mDatas = datas == null ? new ArrayList<>() : new ArrayList<Object>(datas);
        mViewPager.setAdapter(new BannerPageAdapter());
        initIndicator();
        return this;
    }

    /**
     * @param indicatorIds [未选中, 选中] 两个 drawable
     */
    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        mIndicatorIds = indicatorIds;
        initIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mLlIndicator.getLayoutParams();
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            lp.addRule(ALIGN_PARENT_RIGHT, 0);
            lp.addRule(CENTER_HORIZONTAL);
        }
        mLlIndicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        mTurningTime = turningTime;
        mTurning = true;
        removeCallbacks(mTurningTask);
        postDelayed(mTurningTask, turningTime);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurningTask);
            postDelayed(mTurningTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurningTask);
        super.onDetachedFromWindow();
    }

    private void initIndicator() {
        mLlIndicator.removeAllViews();
        if (mIndicatorIds == null) {
            return;
        }
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            mLlIndicator.addView(dot);
        }
        updateIndicator(mViewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        if (mIndicatorIds == null) {
            return;
        }
        for (int i = 0; i < mLlIndicator.getChildCount(); i++) {
            ((ImageView) mLlIndicator.getChildAt(i)).setImageResource(mIndicatorIds[i == position ? 1 : 0]);
        }
    }

    /**
     * Gives one page per item on a plain ViewPager, so swiping does not loop past either end. The
     * library by default wraps pages through its looping pager.
     */
    private class BannerPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(getContext()).inflate(mCreator.getLayoutId(), container, false);
            Holder holder = mCreator.createHolder(itemView);
            holder.updateUI(mDatas.get(position));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
