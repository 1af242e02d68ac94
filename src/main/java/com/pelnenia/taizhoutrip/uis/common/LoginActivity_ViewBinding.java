/*
 * Binds LoginActivity's views and click handlers against a root view and undoes them in unbind.
 * The constructor looks up each required view by id and assigns the activity's fields. It attaches
 * debouncing click listeners that call toRegister, login and toRetrievePwd. The clickable views
 * are kept in fields so unbind can detach their listeners; unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.pelnenia.taizhoutrip.uis.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.InputCommon;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230798;

  private View view2131231247;

  private View view2131231246;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the activity window's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", InputCommon.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", InputCommon.class);
    // tv_to_register is both a field and a click target, so a single lookup serves both, and
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'mTvToRegister' and method 'toRegister'");
    target.mTvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_retrieve_pwd, "method 'toRetrievePwd'");
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRetrievePwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared first, which is what lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhone = null;
    target.mInputPassword = null;
    target.mTvToRegister = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
  }
}
