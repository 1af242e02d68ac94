package com.pelnenia.taizhoutrip.uis.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

/**
 * Binds MyFragment's view fields and click handlers to views found in source. unbind reverses this
 * and may be called only once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View loginView;
  private View msgsView;
  private View complainsView;
  private View aboutView;
  private View privacyView;
  private View servicesView;
  private View prefrencesView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;

    // findRequiredView throws if the id is absent from source, so every id bound here must exist
    // in the inflated layout. castView throws if the view's type differs from the field's type.
    view = Utils.findRequiredView(source, R.id.layout_left_btns, "field 'mLayoutLeftBtns'");
    target.mLayoutLeftBtns = Utils.castView(view, R.id.layout_left_btns, "field 'mLayoutLeftBtns'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.navigator_title, "field 'mNavigatorTitle'");
    target.mNavigatorTitle = Utils.castView(view, R.id.navigator_title, "field 'mNavigatorTitle'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = Utils.castView(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unread, "field 'mTvUnread'");
    target.mTvUnread = Utils.castView(view, R.id.tv_unread, "field 'mTvUnread'", TextView.class);

    // Each clickable view is kept in a field so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.layout_login, "method 'toLogin'");
    loginView = view;
    // Drops further clicks until the main thread has moved past the current one, so a double tap
    // doesn't open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_msgs, "method 'toMsgsAC'");
    msgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMsgsAC();
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_complains, "method 'toComplainAC'");
    complainsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComplainAC();
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_about, "method 'toAboutAC'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAboutAC();
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'toPrivacyAC'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivacyAC();
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_services, "method 'toServicesAC'");
    servicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toServicesAC();
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_prefrences, "method 'toPrefrencesAC'");
    prefrencesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrefrencesAC();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call sees the binding as already released.
    this.target = null;

    target.mLayoutLeftBtns = null;
    target.mNavigatorTitle = null;
    target.mTvLogin = null;
    target.mTvVersion = null;
    target.mTvUnread = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    loginView.setOnClickListener(null);
    loginView = null;
    msgsView.setOnClickListener(null);
    msgsView = null;
    complainsView.setOnClickListener(null);
    complainsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    servicesView.setOnClickListener(null);
    servicesView = null;
    prefrencesView.setOnClickListener(null);
    prefrencesView = null;
  }
}
