/*
 * Looks up RealAuthFragment's name and card-number inputs as InputCommon views and sends debounced
 * taps on the auth button to realNameAuth. unbind nulls both fields, removes the button listener
 * and rejects a repeat call with IllegalStateException.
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

public class RealAuthFragment_ViewBinding implements Unbinder {
  private RealAuthFragment target;

  /**
   * Held only so unbind can detach the auth button's click listener.
   */
  private View authView;

  @UiThread
  public RealAuthFragment_ViewBinding(final RealAuthFragment target, View source) {
    this.target = target;

    target.mInputRealName = Utils.findRequiredViewAsType(source, R.id.input_real_name, "field 'mInputRealName'", InputCommon.class);
    target.mInputCardNo = Utils.findRequiredViewAsType(source, R.id.input_card_no, "field 'mInputCardNo'", InputCommon.class);
    View view;
    // The auth button is looked up only for its listener; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_auth, "method 'realNameAuth'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realNameAuth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealAuthFragment target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputRealName = null;
    target.mInputCardNo = null;

    authView.setOnClickListener(null);
    authView = null;
  }
}
