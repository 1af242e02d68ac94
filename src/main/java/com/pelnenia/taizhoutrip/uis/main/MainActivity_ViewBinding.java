/*
 * Connects MainActivity's view fields to the views in its layout. The constructors look up each
 * field's view by id in the window's decor view or in a given root, and unbind clears those fields
 * again. A binding can be cleared only once.
 */
package com.pelnenia.taizhoutrip.uis.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.TntRadioButton;
import com.pelnenia.taizhoutrip.views.tabs.TntNoSwipeableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each view must exist with the given type; the quoted field name identifies it in the error
    // raised when it does not.
    target.mRgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'mRgTabs'", RadioGroup.class);
    target.mRadioIndex = Utils.findRequiredViewAsType(source, R.id.radio_index, "field 'mRadioIndex'", TntRadioButton.class);
    target.mRadioBus = Utils.findRequiredViewAsType(source, R.id.radio_bus, "field 'mRadioBus'", TntRadioButton.class);
    target.mRadioNearby = Utils.findRequiredViewAsType(source, R.id.radio_nearby, "field 'mRadioNearby'", TntRadioButton.class);
    target.mRadioRoute = Utils.findRequiredViewAsType(source, R.id.radio_route, "field 'mRadioRoute'", TntRadioButton.class);
    target.mRadioMy = Utils.findRequiredViewAsType(source, R.id.radio_my, "field 'mRadioMy'", TntRadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", TntNoSwipeableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgTabs = null;
    target.mRadioIndex = null;
    target.mRadioBus = null;
    target.mRadioNearby = null;
    target.mRadioRoute = null;
    target.mRadioMy = null;
    target.mViewPager = null;
  }
}
