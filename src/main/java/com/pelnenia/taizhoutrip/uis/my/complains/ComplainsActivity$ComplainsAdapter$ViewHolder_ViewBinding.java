/*
 * Looks up the title and time text views of one complaint row and stores them in that row's
 * ViewHolder. unbind sets them back to null. The row view is the source, so both ids must exist in
 * that row layout or the lookup throws.
 */
package com.pelnenia.taizhoutrip.uis.my.complains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class ComplainsActivity$ComplainsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplainsActivity.ComplainsAdapter.ViewHolder target;

  @UiThread
  public ComplainsActivity$ComplainsAdapter$ViewHolder_ViewBinding(
      ComplainsActivity.ComplainsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainsActivity.ComplainsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
