/*
 * Signs a user in with a phone number and password. login checks both fields, encrypts the
 * password with AESUtil and posts tel and password through ApiClient.login. On success it stores
 * the account, userNo and token in the DataModel singleton, then chains getUserMessage. That call
 * stores the profile, posts EventUserLogin on the default EventBus and finishes with RESULT_OK, so
 * the screen closes only after both requests succeed. Two links open the register and
 * password-recovery screens.
 */
package com.pelnenia.taizhoutrip.uis.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.events.EventUserLogin;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.UserInfo;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.utils.AESUtil;
import com.pelnenia.taizhoutrip.views.InputCommon;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends TntNavigatorActivity {

    @BindView(R.id.input_phone)
    InputCommon mInputPhone;
    @BindView(R.id.input_password)
    InputCommon mInputPassword;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        
        initViews();
    }

    private void initViews() {
        setTitle(R.string.login_title);
        mTvToRegister.setText(Html.fromHtml(getString(R.string.login_btn_to_register)));
        // Prefills the phone field with the account saved by an earlier successful login through
        // DataModel.saveAccount.
        mInputPhone.setInputText(DataModel.getInstance().getAccount());
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Checks run in field order and stop at the first empty field, showing that field's hint
        // as the message; no request is sent in that case.
        final String phone = mInputPhone.getInputText();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.input_hint_phone));
            return;
        }
        String password = mInputPassword.getInputText();
        if (TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.input_hint_password));
            return;
        }

        try {
            // RegisterActivity and RetrievePwdActivity make the same encrypt call with the same
            // key, so the value sent here has the same form as the one set at registration or
            // recovery.
            password = AESUtil.encrypt(password, "AES_KEY_16_BYTES");
        } catch (Exception e) {
            //do nothing
        }

        //请求参数
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("tel", phone);
        apiRequest.addParam("password", password);

        //网络请求
        ApiClient.getInstance().login(apiRequest, this, new ResponseListener<UserInfo>() {
            @Override
            public void onSuccess(String message, UserInfo userInfo) {
                showMessage(message);

                //保存账号
                DataModel.getInstance().saveAccount(phone);

                //保存用户userNo、token
                DataModel.getInstance().saveUserNo(userInfo.getUserNo());
                DataModel.getInstance().saveToken(userInfo.getToken());

                //获取用户信息
                getUserMessage(userInfo.getUserNo());
            }

            @Override
            public void onFail(String reason) {
                showMessage(reason);
            }
        });
    }

    //获取用户个人信息
    private void getUserMessage(String userNo) {
        ApiClient.getInstance().getUserMessage(userNo, this, new ResponseListener<UserMessage>() {
            @Override
            public void onSuccess(String message, UserMessage userMessage) {
                // A success with no profile body counts as a failure: the server message is shown
                // and the screen stays open.
                if (userMessage != null) {
                    DataModel.getInstance().setUserMessage(userMessage);

                    //手动触发用户登录成功的事件
                    EventBus.getDefault().post(new EventUserLogin());

                    //返回结果并关闭界面
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showMessage(message);
                }
            }
            @Override
            public void onFail(String reason) {
                showMessage(reason);
            }
        });
    }

    @OnClick(R.id.tv_to_retrieve_pwd)
    public void toRetrievePwd() {
        // This screen stays on the stack, so finishing the recovery screen returns here.
        startActivity(new Intent(this, RetrievePwdActivity.class));
    }


    @OnClick(R.id.tv_to_register)
    public void toRegister() {
        // RegisterActivity's own login link only calls finish, which lands back on this screen
        // because it stays on the stack.
        startActivity(new Intent(this, RegisterActivity.class));
    }

}
