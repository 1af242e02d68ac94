/*
 * Fills the personal fragment's view fields from the source view and attaches its click handlers,
 * then undoes both in unbind. Each lookup goes through Utils, which throws with a message naming
 * the field or method when the view is missing or of the wrong type. The return button calls
 * toPreviousFragment, and both the avatar and the name call toLogin.
 */
package com.pelnenia.taizhoutrip.uis.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.TntIconText;
import com.pelnenia.taizhoutrip.views.TntRadioButton;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * These three fields keep the clickable views so unbind can still clear their listeners after it
   * has set the target's own fields to null.
   */
  private View view2131230807;

  private View view2131230972;

  private View view2131231228;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // The return button is both a bound field and a click source, so it is found once and then
    // cast, rather than looked up again by type.
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'mBtnReturn' and method 'toPreviousFragment'");
    target.mBtnReturn = Utils.castView(view, R.id.btn_return, "field 'mBtnReturn'", TntIconText.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPreviousFragment();
      }
    });
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    target.mLayoutLeftBtns = Utils.findRequiredViewAsType(source, R.id.layout_left_btns, "field 'mLayoutLeftBtns'", LinearLayout.class);
    target.mNavigatorTitle = Utils.findRequiredViewAsType(source, R.id.navigator_title, "field 'mNavigatorTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLayoutRightBtns = Utils.findRequiredViewAsType(source, R.id.layout_right_btns, "field 'mLayoutRightBtns'", LinearLayout.class);
    target.mTbNavigator = Utils.findRequiredViewAsType(source, R.id.tb_navigator, "field 'mTbNavigator'", Toolbar.class);
    // Avatar and name share toLogin. DebouncingOnClickListener ignores further clicks until it
    // re-enables itself on a later main-thread message, so a quick double tap does not open login
    // twice.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'toLogin'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'toLogin'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    // The radio buttons are bound only as fields; their selection is handled by the listener
    // PersonalFragment sets on the group.
    target.mRgPersonalTabs = Utils.findRequiredViewAsType(source, R.id.rg_personal_tabs, "field 'mRgPersonalTabs'", RadioGroup.class);
    target.mRadioFollows = Utils.findRequiredViewAsType(source, R.id.radio_follows, "field 'mRadioFollows'", TntRadioButton.class);
    target.mRadioWallet = Utils.findRequiredViewAsType(source, R.id.radio_wallet, "field 'mRadioWallet'", TntRadioButton.class);
    target.mRadioInfos = Utils.findRequiredViewAsType(source, R.id.radio_infos, "field 'mRadioInfos'", TntRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so its fields can still be
    // nulled below; a second call throws instead.
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReturn = null;
    target.mTvReturn = null;
    target.mLayoutLeftBtns = null;
    target.mNavigatorTitle = null;
    target.mTvRight = null;
    target.mLayoutRightBtns = null;
    target.mTbNavigator = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mRgPersonalTabs = null;
    target.mRadioFollows = null;
    target.mRadioWallet = null;
    target.mRadioInfos = null;

    // Clearing the listeners drops the anonymous listener objects, which hold a reference to the
    // fragment.
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
  }
}
