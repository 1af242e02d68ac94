/*
 * Stand-in for com.gongwen.marqueen.SimpleMarqueeView (marquee library, not served by any registry).
 * A ViewAnimator showing the factory's items one after another (slide up every 3 s, by postDelayed)
 * and reporting clicks with the item and its position.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * Extends ViewAnimator, whereas the library's marquee view is a ViewFlipper. Flipping therefore
 * runs on its own postDelayed task at a fixed interval, and ViewFlipper methods such as
 * stopFlipping and setFlipInterval are not available.
 */
public class SimpleMarqueeView<E extends CharSequence> extends ViewAnimator {
    private static final int FLIP_INTERVAL = 3000;
    private OnItemClickListener<TextView, E> mOnItemClickListener;
    private boolean mFlipping;

    //翻到下一条
    private final Runnable mFlipTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, FLIP_INTERVAL);
        }
    };

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(SimpleMF<E> factory) {
        mFlipping = false;
        removeCallbacks(mFlipTask);
        removeAllViews();
        final List<E> datas = factory.getData();
        List<TextView> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener((TextView) view, datas.get(position), position);
                    }
                }
            });
            addView(views.get(i));
        }
    }

    /**
     * 只有一条时不翻页
     */
    public void startFlipping() {
        removeCallbacks(mFlipTask);
        mFlipping = getChildCount() > 1;
        if (mFlipping) {
            postDelayed(mFlipTask, FLIP_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFlipping) {
            removeCallbacks(mFlipTask);
            postDelayed(mFlipTask, FLIP_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFlipTask);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, E> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
