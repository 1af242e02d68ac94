/*
 * Connects the settings layout to PrefrencesActivity. It fills the mBtnLogout field and attaches
 * click handlers to the logout button and four entry layouts, each calling one activity method.
 * Every clicked view is kept in a field so that unbind can remove its listener. unbind clears the
 * target first, so calling it twice throws IllegalStateException.
 */
package com.pelnenia.taizhoutrip.uis.my.prefrences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class PrefrencesActivity_ViewBinding implements Unbinder {
  private PrefrencesActivity target;

  private View logoutView;
  private View infosView;
  private View clearCacheView;
  private View bindPlatformsView;
  private View realAuthView;

  @UiThread
  public PrefrencesActivity_ViewBinding(PrefrencesActivity target) {
    // Using the decor view as root lets the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrefrencesActivity_ViewBinding(final PrefrencesActivity target, View source) {
    this.target = target;

    View view;
    // The logout button is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'logout'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    logoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // These entries are only clicked, not stored on the activity, so findRequiredView needs no
    // cast. A missing id still throws.
    view = Utils.findRequiredView(source, R.id.layout_infos, "method 'toInfosAC'");
    infosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInfosAC();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'doClearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bind_platforms, "method 'toBindPlatformsAC'");
    bindPlatformsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBindPlatformsAC();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_real_auth, "method 'toRealAuthAC'");
    realAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRealAuthAC();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefrencesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mBtnLogout is the only activity field; the other four views are referenced only from this
    // class.
    target.mBtnLogout = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back to
    // the activity.
    logoutView.setOnClickListener(null);
    logoutView = null;
    infosView.setOnClickListener(null);
    infosView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    bindPlatformsView.setOnClickListener(null);
    bindPlatformsView = null;
    realAuthView.setOnClickListener(null);
    realAuthView = null;
  }
}
