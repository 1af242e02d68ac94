/*
 * Fills RealAuthInfoActivity's three LayoutInfo rows from the layout and clears them in unbind. No
 * click listeners are attached, so no views are kept here. Each lookup throws if the id is missing
 * or the view is not a LayoutInfo.
 */
package com.pelnenia.taizhoutrip.uis.my.prefrences.infos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.LayoutInfo;

public class RealAuthInfoActivity_ViewBinding implements Unbinder {
  private RealAuthInfoActivity target;

  @UiThread
  public RealAuthInfoActivity_ViewBinding(RealAuthInfoActivity target) {
    // The decor view serves as root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealAuthInfoActivity_ViewBinding(RealAuthInfoActivity target, View source) {
    this.target = target;

    target.mInfoRealName = Utils.findRequiredViewAsType(source, R.id.info_real_name, "field 'mInfoRealName'", LayoutInfo.class);
    target.mInfoCardNo = Utils.findRequiredViewAsType(source, R.id.info_card_no, "field 'mInfoCardNo'", LayoutInfo.class);
    target.mInfoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'mInfoPhone'", LayoutInfo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealAuthInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of silently doing nothing.
    this.target = null;

    target.mInfoRealName = null;
    target.mInfoCardNo = null;
    target.mInfoPhone = null;
  }
}
