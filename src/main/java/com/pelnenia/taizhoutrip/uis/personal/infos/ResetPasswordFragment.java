/*
 * Changes the signed-in user's password. The old, new and confirm entries are checked for
 * emptiness in that order, and new and confirm must then match exactly. Old and new are then
 * passed through AESUtil before the editPassword call. Both outcomes only show the server's
 * message, and no cached user data changes.
 */
package com.pelnenia.taizhoutrip.uis.personal.infos;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.taizhoutrip.utils.AESUtil;
import com.pelnenia.taizhoutrip.views.InputCommon;

/**
 * 重置密码：PersonalFragment栈中或ResetPasswordActivity中使用
 */
public class ResetPasswordFragment extends BasePersonalSubFragment {

    @BindView(R.id.input_old_password)
    InputCommon mInputOldPassword;
    @BindView(R.id.input_new_password)
    InputCommon mInputNewPassword;
    @BindView(R.id.input_confirm_password)
    InputCommon mInputConfirmPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.fragment_reset_password,
                new IFirstViewCreated() {
                    @Override
                    public void onFirstViewCreated(View view) {
                        ButterKnife.bind(getFragmentContext(), view);
                    }
                });
    }

    @Override
    public String getTitle() {
        return "重置密码";
    }

    @OnClick(R.id.btn_reset)
    public void resetPassword() {
        String oldPwd = mInputOldPassword.getInputText();
        // The first empty field stops the flow with its own hint; for example, with all three
        // fields empty only the old-password hint is shown.
        if (TextUtils.isEmpty(oldPwd)) {
            showMessage(getString(R.string.personal_hint_old_password));
            return;
        }
        String newPwd = mInputNewPassword.getInputText();
        if (TextUtils.isEmpty(newPwd)) {
            showMessage(getString(R.string.personal_hint_new_password));
            return;
        }
        String confirmPwd = mInputConfirmPassword.getInputText();
        if (TextUtils.isEmpty(confirmPwd)) {
            showMessage(getString(R.string.input_hint_confirm_password));
            return;
        }
        // The comparison is exact and case-sensitive, so "abc" and "abc " do not match. The
        // confirm entry itself is never sent.
        if (!newPwd.equals(confirmPwd)) {
            showMessage(getString(R.string.msg_confirm_pwd_error));
            return;
        }

        // 与登录相同的加密
        try {
            // Only the old and new values are encrypted, each with the same AESUtil call, and they
            // are sent in place of the plain text.
            oldPwd = AESUtil.encrypt(oldPwd, "AES_KEY_16_BYTES");
            newPwd = AESUtil.encrypt(newPwd, "AES_KEY_16_BYTES");
        } catch (Exception e) {
            //do nothing
        }

        ApiRequest request = new ApiRequest();
        // The request carries the user number plus the two processed passwords under the
        // oldPassword and newPassword keys.
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        request.addParam("oldPassword", oldPwd);
        request.addParam("newPassword", newPwd);
        ApiClient.getInstance().editPassword(request, getActivityContext(), new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String msg, ApiResponse data) {
                showMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }
}
