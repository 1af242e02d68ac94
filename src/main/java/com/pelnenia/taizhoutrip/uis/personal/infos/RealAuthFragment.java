/*
 * Submits a real-name verification using the typed name and ID card number, after checking that
 * each is non-empty. A successful reply marks the cached UserMessage as STATUS_AUTHED, stores the
 * name and card number in it, writes it back to DataModel and posts EventUserMessageUpdate.
 * InfosFragment then disables its auth button the next time it starts. A failure only shows the
 * server message.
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
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.taizhoutrip.views.InputCommon;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证：PersonalFragment栈中或RealAuthActivity中使用
 */
public class RealAuthFragment extends BasePersonalSubFragment {

    @BindView(R.id.input_real_name)
    InputCommon mInputRealName;
    @BindView(R.id.input_card_no)
    InputCommon mInputCardNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.fragment_real_auth,
                new IFirstViewCreated() {
                    @Override
                    public void onFirstViewCreated(View view) {
                        // No extra listeners are needed; the auth button's click is wired entirely
                        // by the binding.
                        ButterKnife.bind(getFragmentContext(), view);
                    }
                });
    }

    @Override
    public String getTitle() {
        return "实名认证";
    }

    @OnClick(R.id.btn_auth)
    public void realNameAuth() {
        // Kept final so the success callback caches the same name that was sent.
        final String realName = mInputRealName.getInputText();
        // The name is checked before the card number, so with both fields empty only the name hint
        // appears.
        if (TextUtils.isEmpty(realName)) {
            showMessage(getString(R.string.personal_hint_real_name));
            return;
        }
        final String cardNo = mInputCardNo.getInputText();
        if (TextUtils.isEmpty(cardNo)) {
            showMessage(getString(R.string.personal_hint_card_no));
            return;
        }

        ApiRequest request = new ApiRequest();
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        request.addParam("realName", realName);
        request.addParam("cardNo", cardNo);
        ApiClient.getInstance().realNameAuth(request, getActivityContext(), new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String msg, ApiResponse data) {
                UserMessage userMessage = DataModel.getInstance().getUserMessage();
                // The auth status is set locally on success; the response data itself is not read.
                userMessage.setStatus(UserMessage.STATUS_AUTHED);
                userMessage.setRealName(realName);
                userMessage.setCardNo(cardNo);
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
