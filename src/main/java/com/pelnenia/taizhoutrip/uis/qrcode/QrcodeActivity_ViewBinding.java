/*
 * Looks up QrcodeActivity's QR image view and clears it on unbind. The one-argument constructor
 * searches the whole window from its decor view. unbind can run only once, because it nulls target
 * and throws on a second call.
 */
package com.pelnenia.taizhoutrip.uis.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class QrcodeActivity_ViewBinding implements Unbinder {
  private QrcodeActivity target;

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no ImageView with this id.
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQrcode = null;
  }
}
