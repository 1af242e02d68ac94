/*
 * Binds the messages screen's views into a MsgsActivity and sends list item clicks to it; unbind
 * undoes both. The constructor finds the sub-title text, the load-more list and the
 * pull-to-refresh frame inside the given root view. It also keeps the list view here so that
 * unbind can later remove its click listener. unbind works only once: a second call throws
 * IllegalStateException.
 */
package com.pelnenia.taizhoutrip.uis.my.msgs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.tuofang.refresh.LoadMoreListView;

public class MsgsActivity_ViewBinding implements Unbinder {
  private MsgsActivity target;

  private View lvMsgsView;

  @UiThread
  public MsgsActivity_ViewBinding(MsgsActivity target) {
    // With one argument, the activity window's decor view becomes the root, so every lookup
    // searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgsActivity_ViewBinding(final MsgsActivity target, View source) {
    this.target = target;

    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent. The description names both the field and the
    // method, so the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.lv_msgs, "field 'mLvMsgs' and method 'onMsgItemClick'");
    target.mLvMsgs = Utils.castView(view, R.id.lv_msgs, "field 'mLvMsgs'", LoadMoreListView.class);
    lvMsgsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position reaches the activity; the parent, row view and row id are
        // dropped.
        target.onMsgItemClick(p2);
      }
    });
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call reach the exception above.
    this.target = null;

    target.mTvSubTitle = null;
    target.mLvMsgs = null;
    target.mPtrFrame = null;

    ((AdapterView<?>) lvMsgsView).setOnItemClickListener(null);
    lvMsgsView = null;
  }
}
