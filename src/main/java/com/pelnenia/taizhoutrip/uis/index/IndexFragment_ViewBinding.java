/*
 * Wires IndexFragment's fields to views found under the given root and hooks four views' events to
 * its handler methods; unbind() reverses this. The three list and grid views forward only the
 * tapped position to onIndexItemClick, onNoticeClick and onMenuClick, and tv_infos_more is bound
 * for its click alone, with no field. Each view that carries a listener is also kept in a private
 * field, so the listener can still be removed after the fragment's own fields are nulled.
 */
package com.pelnenia.taizhoutrip.uis.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.TntMeasureGridView;
import com.pelnenia.taizhoutrip.views.TntMeasureListView;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  private View viewGvIndexs;

  private View viewLvNotices;

  private View viewGvMenues;

  private View viewInfosMore;

  /**
   * Only the root-view constructor exists, since a fragment has no window of its own; the caller
   * supplies the view that holds all these ids. A missing id or a view of the wrong type throws
   * here, naming the field in the message.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mTvmonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvmonth'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mMarqueeNotify = Utils.findRequiredViewAsType(source, R.id.marquee_notify, "field 'mMarqueeNotify'", SimpleMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.gv_indexs, "field 'mGvIndexs' and method 'onIndexItemClick'");
    target.mGvIndexs = Utils.castView(view, R.id.gv_indexs, "field 'mGvIndexs'", TntMeasureGridView.class);
    viewGvIndexs = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onIndexItemClick(p2);
      }
    });
    target.mRgInfosTabs = Utils.findRequiredViewAsType(source, R.id.rg_infos_tabs, "field 'mRgInfosTabs'", RadioGroup.class);
    target.mRbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'mRbNews'", RadioButton.class);
    target.mRbNotices = Utils.findRequiredViewAsType(source, R.id.rb_notices, "field 'mRbNotices'", RadioButton.class);
    target.mSwitcherInfos = Utils.findRequiredViewAsType(source, R.id.switcher_infos, "field 'mSwitcherInfos'", ViewSwitcher.class);
    target.mBannerNews = Utils.findRequiredViewAsType(source, R.id.banner_news, "field 'mBannerNews'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.lv_notices, "field 'mLvNotices' and method 'onNoticeClick'");
    target.mLvNotices = Utils.castView(view, R.id.lv_notices, "field 'mLvNotices'", TntMeasureListView.class);
    viewLvNotices = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onNoticeClick(p2);
      }
    });
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.gv_menues, "field 'mGvMenues' and method 'onMenuClick'");
    target.mGvMenues = Utils.castView(view, R.id.gv_menues, "field 'mGvMenues'", TntMeasureGridView.class);
    viewGvMenues = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMenuClick(p2);
      }
    });
    // This view has no matching field, so it is found only to attach the debounced click that
    // calls toInfosMore.
    view = Utils.findRequiredView(source, R.id.tv_infos_more, "method 'toInfosMore'");
    viewInfosMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInfosMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // target is set to null by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its views without holding on to them.
    target.mTvmonth = null;
    target.mTvDay = null;
    target.mTvWeather = null;
    target.mBanner = null;
    target.mMarqueeNotify = null;
    target.mGvIndexs = null;
    target.mRgInfosTabs = null;
    target.mRbNews = null;
    target.mRbNotices = null;
    target.mSwitcherInfos = null;
    target.mBannerNews = null;
    target.mLvNotices = null;
    target.mIvAd = null;
    target.mGvMenues = null;

    ((AdapterView<?>) viewGvIndexs).setOnItemClickListener(null);
    viewGvIndexs = null;
    ((AdapterView<?>) viewLvNotices).setOnItemClickListener(null);
    viewLvNotices = null;
    ((AdapterView<?>) viewGvMenues).setOnItemClickListener(null);
    viewGvMenues = null;
    viewInfosMore.setOnClickListener(null);
    viewInfosMore = null;
  }
}
