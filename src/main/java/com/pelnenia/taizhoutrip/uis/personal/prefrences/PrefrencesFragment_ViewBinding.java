/*
 * Hooks PrefrencesFragment's clear-cache row to doClearCache through a debounced click listener.
 * The fragment has no bound fields, so unbind only drops the target and the listener, and it
 * throws if run twice.
 */
package com.pelnenia.taizhoutrip.uis.personal.prefrences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class PrefrencesFragment_ViewBinding implements Unbinder {
  private PrefrencesFragment target;

  /**
   * Held only so unbind can remove the row's click listener.
   */
  private View clearCacheView;

  @UiThread
  public PrefrencesFragment_ViewBinding(final PrefrencesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'doClearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
