/*
 * Binds a WalletFragment's balance text and record list from a given root view, and clears both
 * fields again on unbind; unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.pelnenia.taizhoutrip.uis.personal.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  @UiThread
  public WalletFragment_ViewBinding(WalletFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, so the layout
    // must contain both views.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mLvRecords = Utils.findRequiredViewAsType(source, R.id.lv_records, "field 'mLvRecords'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mLvRecords = null;
  }
}
