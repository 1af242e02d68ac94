package com.pelnenia.taizhoutrip.uis.my.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks up views in the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    View view;

    // Both views are required. A missing id or a wrong view type throws here.
    view = Utils.findRequiredView(source, R.id.tv_sub_title, "field 'mTvSubTitle'");
    target.mTvSubTitle = Utils.castView(view, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout'");
    target.mTvAbout = Utils.castView(view, R.id.tv_about, "field 'mTvAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubTitle = null;
    target.mTvAbout = null;
  }
}
