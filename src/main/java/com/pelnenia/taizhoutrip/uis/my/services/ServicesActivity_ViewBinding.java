/*
 * Connects the services activity's two row views to its click methods and later detaches them. The
 * constructor finds each row in the source view, keeps it in a field and installs a debouncing
 * listener that calls the matching activity method. unbind clears those listeners and references,
 * and it can run only once.
 */
package com.pelnenia.taizhoutrip.uis.my.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class ServicesActivity_ViewBinding implements Unbinder {
  private ServicesActivity target;

  private View view2131230988;

  private View view2131230994;

  @UiThread
  public ServicesActivity_ViewBinding(ServicesActivity target) {
    // The one-argument form binds against the activity window's decor view, so both rows must be
    // somewhere in its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesActivity_ViewBinding(final ServicesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the source view; the text names the method so
    // the error points at it.
    view = Utils.findRequiredView(source, R.id.layout_call, "method 'makeServiceCall'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeServiceCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'toFeedbackAC'");
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeedbackAC();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws before it touches the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
