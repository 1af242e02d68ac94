/*
 * Binds InfosFragment's five profile views by id, checking each against its expected type
 * (InputCommon, LayoutInfo or LayoutInfoWithFunc). Debounced taps on the update button are routed
 * to updateInfos. The other rows get their listeners from the fragment's initViews, not from here.
 * unbind clears all five fields and the button listener, and a second call throws
 * IllegalStateException.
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
import com.pelnenia.taizhoutrip.views.LayoutInfo;
import com.pelnenia.taizhoutrip.views.LayoutInfoWithFunc;

public class InfosFragment_ViewBinding implements Unbinder {
  private InfosFragment target;

  /**
   * Held only so unbind can remove the update button's click listener.
   */
  private View updateView;

  @UiThread
  public InfosFragment_ViewBinding(final InfosFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // a different type, so a layout mismatch shows up at bind time rather than at first use.
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mInputName'", InputCommon.class);
    target.mInfoSex = Utils.findRequiredViewAsType(source, R.id.info_sex, "field 'mInfoSex'", LayoutInfo.class);
    target.mInfoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'mInfoPhone'", LayoutInfoWithFunc.class);
    target.mInfoResetPassword = Utils.findRequiredViewAsType(source, R.id.info_reset_password, "field 'mInfoResetPassword'", LayoutInfo.class);
    target.mInfoAuth = Utils.findRequiredViewAsType(source, R.id.info_auth, "field 'mInfoAuth'", LayoutInfoWithFunc.class);
    View view;
    // The button has no fragment field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'updateInfos'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateInfos();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so the binding counts as spent even if a
    // later step throws.
    this.target = null;

    target.mInputName = null;
    target.mInfoSex = null;
    target.mInfoPhone = null;
    target.mInfoResetPassword = null;
    target.mInfoAuth = null;

    updateView.setOnClickListener(null);
    updateView = null;
  }
}
