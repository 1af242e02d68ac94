/*
 * Finds the activity's subtitle, rights layout, complaint list and refresh frame under the
 * window's decor view or a given root, and stores them in the activity's fields. It also routes
 * item clicks on the complaint list to onComplainItemClick with the row position. unbind nulls
 * those fields and detaches the click listener; it can run only once.
 */
package com.pelnenia.taizhoutrip.uis.my.complains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.tuofang.refresh.LoadMoreListView;

public class ComplainsActivity_ViewBinding implements Unbinder {
  private ComplainsActivity target;

  private View lvComplainsView;

  @UiThread
  public ComplainsActivity_ViewBinding(ComplainsActivity target) {
    // Uses the window's decor view as the root, so the views must already be set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainsActivity_ViewBinding(final ComplainsActivity target, View source) {
    this.target = target;

    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mLayoutSubRights = Utils.findRequiredViewAsType(source, R.id.layout_sub_rights, "field 'mLayoutSubRights'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.lv_complains, "field 'mLvComplains' and method 'onComplainItemClick'");
    target.mLvComplains = Utils.castView(view, R.id.lv_complains, "field 'mLvComplains'", LoadMoreListView.class);
    // The list view is kept here so unbind can still remove the click listener after target's
    // fields are cleared.
    lvComplainsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the item view and id are dropped.
        target.onComplainItemClick(position);
      }
    });
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainsActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubTitle = null;
    target.mLayoutSubRights = null;
    target.mLvComplains = null;
    target.mPtrFrame = null;

    ((AdapterView<?>) lvComplainsView).setOnItemClickListener(null);
    lvComplainsView = null;
  }
}
