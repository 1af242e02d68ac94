/*
 * Binds RegisterActivity's eight view fields from a root view. It wires debouncing click listeners
 * on the privacy link, the login link and the register button, which call toPrivacy, toLogin and
 * regist. The three clickable views are kept in fields so unbind can detach them; unbind also
 * nulls the activity's fields and throws IllegalStateException if run twice. The verify button is
 * not wired here; RegisterActivity sets it in initViews through InputVerify's own listener.
 */
package com.pelnenia.taizhoutrip.uis.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.InputCommon;
import com.pelnenia.taizhoutrip.views.InputVerify;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231233;

  private View view2131231244;

  private View view2131230804;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so the
    // layout must contain every id listed here.
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", InputCommon.class);
    target.mInputVerify = Utils.findRequiredViewAsType(source, R.id.input_verify, "field 'mInputVerify'", InputVerify.class);
    target.mInputSetPassword = Utils.findRequiredViewAsType(source, R.id.input_set_password, "field 'mInputSetPassword'", InputCommon.class);
    target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mInputConfirmPassword'", InputCommon.class);
    target.mInputInvitationCode = Utils.findRequiredViewAsType(source, R.id.input_invitation_code, "field 'mInputInvitationCode'", InputCommon.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    // tv_privacy and tv_to_login are both fields and click targets, so each is found once, cast to
    // TextView and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'mTvPrivacy' and method 'toPrivacy'");
    target.mTvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    view2131231233 = view;
    // The debouncing listener suppresses repeat clicks that come in quick succession on these
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'mTvToLogin' and method 'toLogin'");
    target.mTvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'mTvToLogin'", TextView.class);
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'regist'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first is what lets a second unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhone = null;
    target.mInputVerify = null;
    target.mInputSetPassword = null;
    target.mInputConfirmPassword = null;
    target.mInputInvitationCode = null;
    target.mCbAgree = null;
    target.mTvPrivacy = null;
    target.mTvToLogin = null;

    // Each stored view loses its listener, so no click can reach the activity after unbind.
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
