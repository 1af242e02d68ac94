/*
 * Connects a FollowsFragment to its inflated layout. The constructor looks up the follows list,
 * stores it in the fragment's mLvFollows and passes each row tap to onFollowItemClick as the row
 * position. unbind reverses this by clearing the field and the item listener, and it may run only
 * once for each binding.
 */
package com.pelnenia.taizhoutrip.uis.personal.follows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class FollowsFragment_ViewBinding implements Unbinder {
  private FollowsFragment target;

  /**
   * Kept only so unbind can still reach the list and detach its item listener after the fragment's
   * field is cleared.
   */
  private View lvFollowsView;

  @UiThread
  public FollowsFragment_ViewBinding(final FollowsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_follows, "field 'mLvFollows' and method 'onFollowItemClick'");
    target.mLvFollows = Utils.castView(view, R.id.lv_follows, "field 'mLvFollows'", ListView.class);
    lvFollowsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is passed on; the parent, the row view and the row id are dropped.
        target.onFollowItemClick(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvFollows = null;

    ((AdapterView<?>) lvFollowsView).setOnItemClickListener(null);
    lvFollowsView = null;
  }
}
