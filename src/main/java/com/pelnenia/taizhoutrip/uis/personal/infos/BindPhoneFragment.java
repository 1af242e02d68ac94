/*
 * Binds a phone number to the signed-in user with two server calls. Tapping the verify button
 * sends a code to the typed number and starts the button's countdown. The bind button then submits
 * the user number, the phone and the code. On success the cached UserMessage takes the new phone,
 * is written back to DataModel, and an EventUserMessageUpdate is posted so listeners can refresh.
 * Success and failure are both reported with the server's message.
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
import com.pelnenia.taizhoutrip.events.EventUserMessageUpdate;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.taizhoutrip.views.InputCommon;
import com.pelnenia.taizhoutrip.views.InputVerify;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机：PersonalFragment栈中或BindPhoneActivity中使用
 */
public class BindPhoneFragment extends BasePersonalSubFragment implements InputVerify.OnBtnVerifyClickListener {

    @BindView(R.id.input_phone)
    InputCommon mInputPhone;
    @BindView(R.id.input_verify)
    InputVerify mInputVerify;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields are filled only inside this first-view callback, so the verify listener
        // must be set here, after ButterKnife.bind, and not earlier.
        return setContentView(inflater, container, R.layout.fragment_bind_phone,
                new IFirstViewCreated() {
                    @Override
                    public void onFirstViewCreated(View view) {
                        ButterKnife.bind(getFragmentContext(), view);
                        // The fragment itself answers verify-button taps through onBtnVerifyClick.
                        mInputVerify.setOnBtnVerifyClickListener(BindPhoneFragment.this);
                    }
                });
    }

    @Override
    public String getTitle() {
        return "绑定手机";
    }

    //操作：验证码发送
    @Override
    public void onBtnVerifyClick(View view) {
        String phone = mInputPhone.getInputText();
        // An empty or null number stops before any request is made; the input hint string is
        // reused as the error message.
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.input_hint_phone));
            return;
        }
        ApiClient.getInstance().sendCode(phone, getActivityContext(), new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String msg, ApiResponse data) {
                showMessage(msg);
                // The countdown starts only after a successful send; a failed send shows just the
                // message.
                mInputVerify.countDown(Const.SECOND_VERIFY_COUNT_DOWN);
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    @OnClick(R.id.btn_bind)
    public void bindPhone() {
        // Captured as final so the success callback caches exactly the number that was sent, even
        // if the field is edited while the request is in flight.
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

        // No local check ties the code to the number that received it; the request carries
        // whatever both fields hold at the moment of the tap.
        ApiRequest request = new ApiRequest();
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        request.addParam("tel", phone);
        request.addParam("verificationCode", verifyText);
        ApiClient.getInstance().bindPhone(request, getActivityContext(), new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String msg, ApiResponse data) {
                // 更新缓存的手机号（写回DataModel以保存）
                UserMessage userMessage = DataModel.getInstance().getUserMessage();
                // Assumes a cached UserMessage exists. The cache is updated before the event is
                // posted so that listeners re-reading DataModel see the new phone.
                userMessage.setTel(phone);
                DataModel.getInstance().setUserMessage(userMessage);
                EventBus.getDefault().post(new EventUserMessageUpdate());
                showMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }
}
