/*
 * Connects SplashActivity to its layout: it fills the splash image and skip button fields from the
 * view tree, routes taps on the button to pass(), and undoes all of it in unbind().
 */
package com.pelnenia.taizhoutrip.uis.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnenia.taizhoutrip.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewBtnPass;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // An activity binds against its window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'mBtnPass' and method 'pass'");
    target.mBtnPass = Utils.castView(view, R.id.btn_pass, "field 'mBtnPass'", Button.class);
    viewBtnPass = view;
    // The debouncing listener drops taps that arrive in quick succession, so one double tap does
    // not call pass() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSplash = null;
    target.mBtnPass = null;

    // The listener refers to target, so it is removed to keep the button from holding on to the
    // activity.
    viewBtnPass.setOnClickListener(null);
    viewBtnPass = null;
  }
}
