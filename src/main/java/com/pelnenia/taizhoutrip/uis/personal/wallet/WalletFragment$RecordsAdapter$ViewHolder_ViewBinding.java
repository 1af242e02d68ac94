/*
 * Fills a transaction-row holder's four TextViews (remark, time, amount and balance after the
 * transaction) from an inflated row. It sets no listeners, so unbind only nulls the four fields,
 * and it throws IllegalStateException on a second call.
 */
package com.pelnenia.taizhoutrip.uis.personal.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class WalletFragment$RecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletFragment.RecordsAdapter.ViewHolder target;

  @UiThread
  public WalletFragment$RecordsAdapter$ViewHolder_ViewBinding(
      WalletFragment.RecordsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // The id tv_after_balance feeds the holder's mTvBalance, which is separate from
    // WalletFragment's own mTvBalance for the total balance.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_after_balance, "field 'mTvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFragment.RecordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent before the row's fields are released.
    this.target = null;

    target.mTvRemark = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvBalance = null;
  }
}
