/*
 * Binds ResetPasswordFragment's three password inputs as InputCommon views and routes debounced
 * taps on the reset button to resetPassword. unbind nulls the three fields and detaches the button
 * listener. Calling unbind twice throws IllegalStateException.
 */
package com.pelnenia.taizhoutrip.uis.personal.infos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.InputCommon;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Held only so unbind can clear the reset button's listener.
   */
  private View resetView;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately, naming the quoted field, if the layout lacks the id or holds
    // another view type there.
    target.mInputOldPassword = Utils.findRequiredViewAsType(source, R.id.input_old_password, "field 'mInputOldPassword'", InputCommon.class);
    target.mInputNewPassword = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'mInputNewPassword'", InputCommon.class);
    target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mInputConfirmPassword'", InputCommon.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'resetPassword'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // A null target signals that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputOldPassword = null;
    target.mInputNewPassword = null;
    target.mInputConfirmPassword = null;

    resetView.setOnClickListener(null);
    resetView = null;
  }
}
