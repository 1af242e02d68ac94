/*
 * Profile screen that shows the cached user's name, sex, phone and authentication status, and lets
 * the user edit name and sex. Values come from DataModel's UserMessage. A sex pick is held in mSex
 * until the update button sends name and sex to the server. On success the cached UserMessage is
 * changed and an EventUserMessageUpdate is posted; this activity receives that event too and
 * redraws itself. It registers with EventBus in onCreate and unregisters in onDestroy, and the
 * phone, password and auth rows each open their own screen.
 */
package com.pelnenia.taizhoutrip.uis.my.prefrences.infos;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.dialog.DialogUtils;
import com.pelnenia.taizhoutrip.events.EventUserMessageUpdate;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.views.InputCommon;
import com.pelnenia.taizhoutrip.views.LayoutInfo;
import com.pelnenia.taizhoutrip.views.LayoutInfoWithFunc;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfosActivity extends TntNavigatorActivity {

    @BindView(R.id.input_name)
    InputCommon mInputName;
    @BindView(R.id.info_sex)
    LayoutInfo mInfoSex;
    @BindView(R.id.info_phone)
    LayoutInfoWithFunc mInfoPhone;
    @BindView(R.id.info_reset_password)
    LayoutInfo mInfoResetPassword;
    @BindView(R.id.info_auth)
    LayoutInfoWithFunc mInfoAuth;

    /**
     * Pending sex value: 0 for the first dialog choice, UserMessage.SEX_FEMALE for the second. It
     * starts from the cache and is sent only when the update button is pressed.
     */
    private int mSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN moves the window instead of resizing it when the soft keyboard covers the
        // name input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_infos);
        ButterKnife.bind(this);
        // 注册EventBus
        EventBus.getDefault().register(this);
        initDatas();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initDatas() {
        // Sex is read from the cache only once here. onMessageEvent later redraws the row text but
        // does not reset mSex.
        mSex = DataModel.getInstance().getUserMessage().getSex();
    }

    private void initViews() {
        setTitle(R.string.infos_title);
        mInfoSex.setOnInfoClickListener(new LayoutInfo.OnInfoClickListener() {
            @Override
            public void onInfoClick(View view) {
                showSexDialog();
            }
        });
        mInfoPhone.setOnBtnFuncClickListener(new LayoutInfoWithFunc.OnBtnFucClickListener() {
            @Override
            public void onBtnFuncClick(View view) {
                toBindPhoneAC();
            }
        });
        mInfoResetPassword.setOnInfoClickListener(new LayoutInfo.OnInfoClickListener() {
            @Override
            public void onInfoClick(View view) {
                toResetPasswordAC();
            }
        });
        mInfoAuth.setOnBtnFuncClickListener(new LayoutInfoWithFunc.OnBtnFucClickListener() {
            @Override
            public void onBtnFuncClick(View view) {
                toRealAuthAC();
            }
        });
        // The first fill uses the same method as the event handler, so both paths show the same
        // fields.
        updateUIDatas(DataModel.getInstance().getUserMessage());
    }

    /**
     * 更新UI数据
     */
    private void updateUIDatas(UserMessage userMessage) {
        // 更新界面UI
        mInputName.setInputText(userMessage.getUserName());
        mInfoSex.setInfoText(userMessage.getSexStr());
        mInfoPhone.setInfoText(userMessage.getTel());
        mInfoAuth.setInfoText(userMessage.getStatusStr());
        // Status 0 enables the auth row's button and STATUS_AUTHED disables it. Any other status
        // leaves the button as it was.
        if (userMessage.getStatus() == 0) {
            mInfoAuth.setFuncEnable(true);
        } else if (userMessage.getStatus() == UserMessage.STATUS_AUTHED) {
            mInfoAuth.setFuncEnable(false);
        }
    }

    /**
     * 显示性别选择对话框
     */
    private void showSexDialog() {
        DialogPlus.newDialog(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.dialog_list_item, R.id.text, new String[]{"男", "女"}))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Example: tapping the first row sets mSex to 0 and the second sets
                        // SEX_FEMALE. Only the label changes on screen; nothing is sent yet.
                        if (position == 0) {
                            mSex = 0;
                        } else {
                            mSex = UserMessage.SEX_FEMALE;
                        }
                        mInfoSex.setInfoText((String) item);
                        dialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER)
                .create()
                .show();
    }

    /**
     * 更新个人信息
     */
    @OnClick(R.id.btn_update)
    public void updateInfos() {
        // Final, so the success callback caches exactly the name and sex that were sent.
        final String userName = mInputName.getInputText();
        final int sex = mSex;
        ApiRequest request = new ApiRequest();
        // The request carries userno, username and sex, with sex as decimal text; for example, 0
        // is sent as "0".
        request.addParam("userno", DataModel.getInstance().getUserNo());
        request.addParam("username", userName);
        request.addParam("sex", String.valueOf(sex));
        ApiClient.getInstance().updateUserMessage(request, this, new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String msg, ApiResponse data) {
                // This changes the shared cached object in place, then passes that same object
                // back through setUserMessage.
                DataModel.getInstance().getUserMessage().setUserName(userName);
                DataModel.getInstance().getUserMessage().setSex(sex);
                DataModel.getInstance().setUserMessage(DataModel.getInstance().getUserMessage());
                // 发送更新信息通知
                EventBus.getDefault().post(new EventUserMessageUpdate());
                // 提示个人信息更新成功
                DialogUtils.showDialogSucc(InfosActivity.this, false, msg, getString(R.string.dialog_btn_confirm), null);
            }

            @Override
            public void onFail(String msg) {
                // On failure the cache and the screen keep their old values; only the message is
                // shown.
                showMessage(msg);
            }
        });
    }

    /**
     * 更新UI数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserMessageUpdate event) {
        // ThreadMode.MAIN delivers this on the main thread, so the views can be touched. It fires
        // for this activity's own post in updateInfos as well as for posts from elsewhere.
        updateUIDatas(DataModel.getInstance().getUserMessage());
    }

    /**
     * 去绑定手机页面
     */
    private void toBindPhoneAC() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        startActivity(intent);
    }

    /**
     * 去重置密码页面
     */
    private void toResetPasswordAC() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * 去实名认证页面
     */
    private void toRealAuthAC() {
        // Opens the auth form directly, without the authed check made on the settings screen; the
        // row's button is disabled when status is STATUS_AUTHED.
        Intent intent = new Intent(this, RealAuthActivity.class);
        startActivity(intent);
    }
}
