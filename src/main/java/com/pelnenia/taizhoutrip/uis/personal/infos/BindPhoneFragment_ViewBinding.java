/*
 * Connects BindPhoneFragment to its layout. The phone and code inputs are looked up by id, checked
 * as InputCommon and InputVerify, and stored in the fragment. The bind button calls bindPhone
 * through a debouncing listener that drops taps arriving too close together. unbind nulls both
 * fields, removes the button listener and throws if it is called a second time.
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
import com.pelnenia.taizhoutrip.views.InputVerify;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  /**
   * Held only so unbind can remove the button's click listener.
   */
  private View bindView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", InputCommon.class);
    target.mInputVerify = Utils.findRequiredViewAsType(source, R.id.input_verify, "field 'mInputVerify'", InputVerify.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'bindPhone'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A null target means unbind has already run, so a repeat call fails immediately instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhone = null;
    target.mInputVerify = null;

    bindView.setOnClickListener(null);
    bindView = null;
  }
}
