/*
 * Fills a follows-list row holder's three text views from its row view when the holder is built,
 * and nulls them again on unbind; target is dropped first, so a second unbind throws.
 */
package com.pelnenia.taizhoutrip.uis.personal.follows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class FollowsFragment$FollowsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowsFragment.FollowsAdapter.ViewHolder target;

  @UiThread
  public FollowsFragment$FollowsAdapter$ViewHolder_ViewBinding(
      FollowsFragment.FollowsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a row layout missing one of these ids, or holding another view type
    // there, fails with an exception naming the field.
    target.mTvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'mTvLineName'", TextView.class);
    target.mTvLineEnds = Utils.findRequiredViewAsType(source, R.id.tv_line_ends, "field 'mTvLineEnds'", TextView.class);
    target.mTvNoCare = Utils.findRequiredViewAsType(source, R.id.tv_no_care, "field 'mTvNoCare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowsFragment.FollowsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLineName = null;
    target.mTvLineEnds = null;
    target.mTvNoCare = null;
  }
}
