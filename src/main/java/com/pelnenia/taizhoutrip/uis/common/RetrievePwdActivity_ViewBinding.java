/*
 * Binds RetrievePwdActivity's four input fields from a root view. It attaches a debouncing click
 * listener on btn_retrieve_password that calls retrieve. That button is the only view kept, so
 * unbind can remove its listener; unbind also nulls the fields and throws IllegalStateException on
 * a second call.
 */
package com.pelnenia.taizhoutrip.uis.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.InputCommon;
import com.pelnenia.taizhoutrip.views.InputVerify;

public class RetrievePwdActivity_ViewBinding implements Unbinder {
  private RetrievePwdActivity target;

  private View view2131230806;

  @UiThread
  public RetrievePwdActivity_ViewBinding(RetrievePwdActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePwdActivity_ViewBinding(final RetrievePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", InputCommon.class);
    target.mInputVerify = Utils.findRequiredViewAsType(source, R.id.input_verify, "field 'mInputVerify'", InputVerify.class);
    target.mInputSetPassword = Utils.findRequiredViewAsType(source, R.id.input_set_password, "field 'mInputSetPassword'", InputCommon.class);
    target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mInputConfirmPassword'", InputCommon.class);
    // The button is not a field on the activity; it is stored only here so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_retrieve_password, "method 'retrieve'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retrieve();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePwdActivity target = this.target;
    // target is cleared first, which is what lets a second unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhone = null;
    target.mInputVerify = null;
    target.mInputSetPassword = null;
    target.mInputConfirmPassword = null;

    view2131230806.setOnClickListener(null);
    view2131230806 = null;
  }
}
