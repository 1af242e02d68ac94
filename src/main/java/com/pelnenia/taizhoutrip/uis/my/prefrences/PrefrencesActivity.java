/*
 * Settings screen with entries for profile info, cache clearing, platform binding and real-name
 * authentication, plus a logout button. Entries that need an account first check
 * DataModel.alreadyLogin(). A logged-out user is sent to the login screen for a result, and a
 * successful result refreshes the logout button. The button is visible only while logged in, so
 * updateLogoutUI runs at start, after login and after logout to follow the shared DataModel state.
 */
package com.pelnenia.taizhoutrip.uis.my.prefrences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.dialog.DialogUtils;
import com.pelnenia.taizhoutrip.events.EventUserQuit;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.InfosActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.RealAuthActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.RealAuthInfoActivity;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

import org.greenrobot.eventbus.EventBus;

public class PrefrencesActivity extends TntNavigatorActivity {

  @BindView(R.id.btn_logout)
  Button mBtnLogout;

  private DataModel mDataModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_prefrences);
    // Binding must come after setContentView and before initViews, because updateLogoutUI reads
    // mBtnLogout.
    ButterKnife.bind(this);
    initDatas();
    initViews();
  }

  private void initDatas() {
    // DataModel is a shared instance, and the login checks below ask it at click time instead of
    // keeping a copy.
    mDataModel = DataModel.getInstance();
  }

  private void initViews() {
    setTitle(R.string.prefrences_title);
    // 更新登出按钮
    updateLogoutUI();
  }

  /**
   * 去个人资料页面
   */
  @OnClick(R.id.layout_infos)
  public void toInfosAC() {
    // A logged-out user goes to login instead. After logging in they must tap the entry again,
    // because onActivityResult only refreshes the logout button.
    if (!mDataModel.alreadyLogin()) {
      toLoginAC();
      return;
    }
    Intent intent = new Intent(this, InfosActivity.class);
    startActivity(intent);
  }

  /**
   * 去除缓存
   */
  @OnClick(R.id.layout_clear_cache)
  public void doClearCache() {
    // Only the confirm button acts. It sets the static WebActivity.mustClearCache flag and shows
    // the success message; this method deletes nothing itself.
    DialogUtils.showDialog(this, true, true, getString(R.string.prefrences_msg_clear_cache), null,
        getString(R.string.dialog_btn_confirm), true, new DialogUtils.BtnListener() {
          @Override
          public void onBtn() {
            WebActivity.mustClearCache = true;
            showMessage(getString(R.string.prefrences_msg_clear_cache_succ));
          }
        });
  }

  /**
   * 去绑定第三方平台页面
   */
  @OnClick(R.id.layout_bind_platforms)
  public void toBindPlatformsAC() {
    if (!mDataModel.alreadyLogin()) {
      toLoginAC();
      return;
    }
  }

  /**
   * 去实名认证页面
   */
  @OnClick(R.id.layout_real_auth)
  public void toRealAuthAC() {
    if (!mDataModel.alreadyLogin()) {
      toLoginAC();
      return;
    }
    // 已实名认证则查看认证信息
    boolean authed = mDataModel.getUserMessage().getStatus() == UserMessage.STATUS_AUTHED;
    // Example: a user whose status equals STATUS_AUTHED sees RealAuthInfoActivity, and any other
    // status opens RealAuthActivity.
    startActivity(new Intent(this, authed ? RealAuthInfoActivity.class : RealAuthActivity.class));
  }

  /**
   * 去登录页面
   */
  private void toLoginAC() {
    Intent intent = new Intent(this, LoginActivity.class);
    // The request code marks the result as coming from the login screen.
    startActivityForResult(intent, Const.REQ_CODE_LOGIN);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A login from one of the entries shows the logout button.
    if (requestCode == Const.REQ_CODE_LOGIN && resultCode == RESULT_OK) {
      updateLogoutUI();
    }
  }

  /**
   * 登出
   */
  @OnClick(R.id.btn_logout)
  public void logout() {
    showQuitDialog();
  }

  /**
   * 退出提示
   */
  private void showQuitDialog() {
    DialogUtils.showDialog(this, true, true, getString(R.string.prefrences_msg_logout), null,
        getString(R.string.dialog_btn_confirm), true, new DialogUtils.BtnListener() {
          @Override
          public void onBtn() {
            // Login is cleared before the event is posted and before updateLogoutUI runs. That way
            // any subscriber reading DataModel sees the logged-out state, and alreadyLogin()
            // returns false, which hides the button.
            DataModel.getInstance().clearLogin();
            EventBus.getDefault().post(new EventUserQuit());
            updateLogoutUI();
          }
        });
  }

  /**
   * 更新登出UI
   */
  private void updateLogoutUI() {
    // GONE, unlike INVISIBLE, also frees the button's space in the layout.
    mBtnLogout.setVisibility(DataModel.getInstance().alreadyLogin() ? View.VISIBLE : View.GONE);
  }
}
