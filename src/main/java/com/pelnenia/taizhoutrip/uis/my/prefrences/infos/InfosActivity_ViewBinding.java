/*
 * Fills InfosActivity's five view fields from the layout, wires the update button to updateInfos,
 * and reverses both in unbind. Each lookup throws when the id is missing or the view has another
 * type, and the message names the field. Only the update button's view is stored here, because its
 * listener is the only one to remove.
 */
package com.pelnenia.taizhoutrip.uis.my.prefrences.infos;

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

public class InfosActivity_ViewBinding implements Unbinder {
  private InfosActivity target;

  private View updateView;

  @UiThread
  public InfosActivity_ViewBinding(InfosActivity target) {
    // The decor view is the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfosActivity_ViewBinding(final InfosActivity target, View source) {
    this.target = target;

    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mInputName'", InputCommon.class);
    target.mInfoSex = Utils.findRequiredViewAsType(source, R.id.info_sex, "field 'mInfoSex'", LayoutInfo.class);
    target.mInfoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'mInfoPhone'", LayoutInfoWithFunc.class);
    target.mInfoResetPassword = Utils.findRequiredViewAsType(source, R.id.info_reset_password, "field 'mInfoResetPassword'", LayoutInfo.class);
    target.mInfoAuth = Utils.findRequiredViewAsType(source, R.id.info_auth, "field 'mInfoAuth'", LayoutInfoWithFunc.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'updateInfos'");
    updateView = view;
    // Debounced so that quick repeated taps do not send several update requests.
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
    InfosActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputName = null;
    target.mInfoSex = null;
    target.mInfoPhone = null;
    target.mInfoResetPassword = null;
    target.mInfoAuth = null;

    // Removing the listener releases the activity captured by the anonymous listener.
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
