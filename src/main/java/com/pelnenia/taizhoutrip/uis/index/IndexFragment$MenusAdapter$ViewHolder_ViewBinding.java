/*
 * Looks up the picture view of one menu-grid cell in the inflated cell and stores it on the
 * holder. unbind() later nulls that field and drops the stored holder. Calling unbind() a second
 * time throws, because the first call leaves no target.
 */
package com.pelnenia.taizhoutrip.uis.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnenia.taizhoutrip.R;

public class IndexFragment$MenusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexFragment.MenusAdapter.ViewHolder target;

  @UiThread
  public IndexFragment$MenusAdapter$ViewHolder_ViewBinding(IndexFragment.MenusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // source must contain this id as a SimpleDraweeView, or the lookup fails naming mIvPic.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment.MenusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
  }
}
