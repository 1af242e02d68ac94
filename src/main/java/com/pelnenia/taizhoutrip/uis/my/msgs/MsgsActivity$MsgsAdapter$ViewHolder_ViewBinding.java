/*
 * Fills a message row's holder with the dot, title and time text views looked up in that row, and
 * nulls them on unbind. All three are required, so the row layout MsgsAdapter inflates must hold
 * tv_dot as well as tv_title and tv_time.
 */
package com.pelnenia.taizhoutrip.uis.my.msgs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class MsgsActivity$MsgsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgsActivity.MsgsAdapter.ViewHolder target;

  @UiThread
  public MsgsActivity$MsgsAdapter$ViewHolder_ViewBinding(MsgsActivity.MsgsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mTvDot'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgsActivity.MsgsAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each holder binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDot = null;
    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
