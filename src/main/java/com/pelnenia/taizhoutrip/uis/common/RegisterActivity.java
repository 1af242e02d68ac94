/*
 * Registers a new account. The verify button inside InputVerify calls back onBtnVerifyClick, which
 * asks the server to send a code to the entered phone and, on success, starts the field's
 * countdown. regist checks the phone, code, password, confirmation and agreement box, then
 * encrypts the password. It posts tel, verificationCode, password and an optional referralCode
 * through ApiClient.register, and a success dialog finishes the screen when confirmed. The privacy
 * link opens AgreementActivity with a policy read from assets, and the login link just finishes.
 */
package com.pelnenia.taizhoutrip.uis.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ResourceUtils;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.dialog.DialogUtils;
import com.pelnenia.taizhoutrip.globals.AppParam;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.utils.AESUtil;
import com.pelnenia.taizhoutrip.views.InputCommon;
import com.pelnenia.taizhoutrip.views.InputVerify;

public class RegisterActivity extends TntNavigatorActivity implements InputVerify.OnBtnVerifyClickListener {

    @BindView(R.id.input_phone)
    InputCommon mInputPhone;
    @BindView(R.id.input_verify)
    InputVerify mInputVerify;
    @BindView(R.id.input_set_password)
    InputCommon mInputSetPassword;
    @BindView(R.id.input_confirm_password)
    InputCommon mInputConfirmPassword;
    @BindView(R.id.input_invitation_code)
    InputCommon mInputInvitationCode;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.tv_to_login)
    TextView mTvToLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setTitle(R.string.register_title);
        // Without this listener the code button in mInputVerify would never reach sendCode; the
        // binding class does not wire it.
        mInputVerify.setOnBtnVerifyClickListener(this);
        // These labels come from HTML string resources, so any markup in them is rendered.
        mTvPrivacy.setText(Html.fromHtml(getString(R.string.register_text_privacy)));
        mTvToLogin.setText(Html.fromHtml(getString(R.string.register_btn_to_login)));
    }

    @Override
    public void onBtnVerifyClick(View view) {
        sendCode();
    }

    @OnClick(R.id.btn_register)
    public void regist() {
        // The validation order decides which single message the user sees. For example, with the
        // phone filled but the code empty, only the code hint appears, even if the passwords also
        // differ.
        final String phone = mInputPhone.getInputText();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.input_hint_phone));
            return;
        }
        String verifyText = mInputVerify.getVerifyText();
        if (TextUtils.isEmpty(verifyText)) {
            showMessage(getString(R.string.input_verify_hint));
            return;
        }
        String password = mInputSetPassword.getInputText();
        if (TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.input_hint_set_password));
            return;
        }
        String confirmPwd = mInputConfirmPassword.getInputText();
        if (TextUtils.isEmpty(confirmPwd)) {
            showMessage(getString(R.string.input_hint_confirm_password));
            return;
        }
        // Both fields are non-empty by this point, and equals is exact, so a difference in case or
        // a trailing space fails the check.
        if (!password.equals(confirmPwd)) {
            showMessage(getString(R.string.msg_confirm_pwd_error));
            return;
        }
        // The agreement box is checked last, after every field has passed.
        if (!mCbAgree.isChecked()) {
            showMessage(getString(R.string.register_msg_privacy));
            return;
        }

        try {
            password = AESUtil.encrypt(password, "AES_KEY_16_BYTES");
        } catch (Exception e) {
            //do nothing
        }

        //请求参数
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("tel", phone);
        apiRequest.addParam("verificationCode", verifyText);
        apiRequest.addParam("password", password);
        // An empty invitation code is left out of the request entirely rather than sent as an
        // empty value.
        String inputInviteCode = mInputInvitationCode.getInputText();
        if (!TextUtils.isEmpty(inputInviteCode)) {
            apiRequest.addParam("referralCode", inputInviteCode);
        }

        //网络请求
        ApiClient.getInstance().register(apiRequest, this, new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String message, ApiResponse data) {
                // finish runs only from the dialog button, so the server message stays visible
                // until the user confirms.
                DialogUtils.showDialogSucc(RegisterActivity.this, false, message, getString(R.string.dialog_btn_confirm), new DialogUtils.BtnListener() {
                    @Override
                    public void onBtn() {
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                showMessage(reason);
            }
        });
    }

    @OnClick(R.id.tv_privacy)
    public void toPrivacy() {
        // The policy asset is read as GB2312 text and handed to AgreementActivity, which renders
        // it as HTML.
        String policy = ResourceUtils.readAssets2String(AppParam.FILE_PATH_POLICY_PRIVACY, "GB2312");
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra(AgreementActivity.EXTRA_TITLE, "用户协议和隐私政策");
        intent.putExtra(AgreementActivity.EXTRA_CONTENT, policy);
        startActivity(intent);
    }

    @OnClick(R.id.tv_to_login)
    public void toLogin() {
        // Finishing returns to whichever screen started this one, such as LoginActivity through
        // its register link.
        finish();
    }
    
    //操作：验证码发送
    private void sendCode() {
        final String phone = mInputPhone.getInputText();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.input_hint_phone));
            return;
        }

        //网络请求
        ApiClient.getInstance().sendCode(phone, this, new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String message, ApiResponse data) {
                showMessage(message);
                // The countdown starts only after the server accepts the send; on failure only the
                // reason is shown.
                mInputVerify.countDown(Const.SECOND_VERIFY_COUNT_DOWN);
            }

            @Override
            public void onFail(String reason) {
                showMessage(reason);
            }
        });
    }

}
