/*
 * Shows and edits the signed-in user's profile inside the personal-center stack. Each time the
 * fragment starts, onStart copies the cached UserMessage into the name, sex, phone and auth rows.
 * The sex picker changes only mSex and the label; nothing reaches the server or the cache until
 * the update button sends the name and sex. On success the cache is rewritten and an
 * EventUserMessageUpdate is posted. Phone binding, password reset and real-name auth open as new
 * child fragments pushed onto the parent PersonalFragment, and returning from them reruns onStart
 * so their cache changes appear here.
 */
package com.pelnenia.taizhoutrip.uis.personal.infos;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.dialog.DialogUtils;
import com.pelnenia.taizhoutrip.events.EventUserMessageUpdate;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.taizhoutrip.uis.personal.PersonalFragment;
import com.pelnenia.taizhoutrip.views.InputCommon;
import com.pelnenia.taizhoutrip.views.LayoutInfo;
import com.pelnenia.taizhoutrip.views.LayoutInfoWithFunc;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料（InfosActivity的Fragment形式），绑定手机、重置密码、实名认证在PersonalFragment的栈中打开
 */
public class InfosFragment extends BasePersonalSubFragment {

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

    // 0 男，1 女，更新成功后才写入缓存
    private int mSex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.fragment_infos,
                new IFirstViewCreated() {
                    @Override
                    public void onFirstViewCreated(View view) {
                        ButterKnife.bind(getFragmentContext(), view);
                        // Runs only in the first-view callback, so the row listeners are attached
                        // once for each created view rather than on every start.
                        initViews();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 视图被缓存，每次显示（包括从子页面返回）都按缓存刷新；退出登录后缓存为空则保持原样
        UserMessage userMessage = DataModel.getInstance().getUserMessage();
        if (userMessage != null) {
            // Refreshing in onStart is what picks up changes made by the child pages, such as a
            // newly bound phone or a completed auth.
            updateUIDatas(userMessage);
        }
    }

    @Override
    public String getTitle() {
        return "个人资料";
    }

    private void initViews() {
        // The sex and reset-password rows react to a tap on the whole row, while the phone and
        // auth rows react only to their function button.
        mInfoSex.setOnInfoClickListener(new LayoutInfo.OnInfoClickListener() {
            @Override
            public void onInfoClick(View view) {
                showSexDialog();
            }
        });
        mInfoPhone.setOnBtnFuncClickListener(new LayoutInfoWithFunc.OnBtnFucClickListener() {
            @Override
            public void onBtnFuncClick(View view) {
                // Each tap creates and pushes a fresh child instance; no existing instance is
                // reused.
                toFragment(new BindPhoneFragment());
            }
        });
        mInfoResetPassword.setOnInfoClickListener(new LayoutInfo.OnInfoClickListener() {
            @Override
            public void onInfoClick(View view) {
                toFragment(new ResetPasswordFragment());
            }
        });
        mInfoAuth.setOnBtnFuncClickListener(new LayoutInfoWithFunc.OnBtnFucClickListener() {
            @Override
            public void onBtnFuncClick(View view) {
                toFragment(new RealAuthFragment());
            }
        });
    }

    /**
     * 更新UI数据
     */
    private void updateUIDatas(UserMessage userMessage) {
        // mSex is reset from the cache here. A sex picked in the dialog but not yet saved is
        // therefore lost whenever the fragment restarts, for example after returning from a child
        // page.
        mSex = userMessage.getSex();
        mInputName.setInputText(userMessage.getUserName());
        mInfoSex.setInfoText(userMessage.getSexStr());
        mInfoPhone.setInfoText(userMessage.getTel());
        mInfoAuth.setInfoText(userMessage.getStatusStr());
        // Status 0 enables the auth button and STATUS_AUTHED disables it. Any other status leaves
        // the button in whatever state it already had.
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
        // The dialog lists the two items in a fixed order, so the tapped position maps straight to
        // a sex value: position 0 gives 0 and position 1 gives SEX_FEMALE.
        DialogPlus.newDialog(getActivityContext())
                .setAdapter(new ArrayAdapter<String>(getActivityContext(), R.layout.dialog_list_item, R.id.text, new String[]{"男", "女"}))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        mSex = position == 0 ? 0 : UserMessage.SEX_FEMALE;
                        // The label shows the picked item string itself, not UserMessage's
                        // getSexStr, until the next refresh from the cache.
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
        // Name and sex are captured at tap time so the success handler caches exactly what was
        // sent. There is no empty-name check here, so an empty name is sent as it is.
        final String userName = mInputName.getInputText();
        final int sex = mSex;
        ApiRequest request = new ApiRequest();
        // This request uses the lowercase keys userno and username, unlike the userNo key used by
        // the other profile requests.
        request.addParam("userno", DataModel.getInstance().getUserNo());
        request.addParam("username", userName);
        // The sex is sent as its decimal string, so position 0 in the dialog is sent as "0".
        request.addParam("sex", String.valueOf(sex));
        ApiClient.getInstance().updateUserMessage(request, getActivityContext(), new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String msg, ApiResponse data) {
                // The cache is updated before the event is posted, which is in turn before the
                // dialog, so refreshed listeners already see the saved name and sex.
                UserMessage userMessage = DataModel.getInstance().getUserMessage();
                userMessage.setUserName(userName);
                userMessage.setSex(sex);
                DataModel.getInstance().setUserMessage(userMessage);
                EventBus.getDefault().post(new EventUserMessageUpdate());
                // Success uses a confirmation dialog with the confirm label and no button
                // callback, while failure only shows the message.
                DialogUtils.showDialogSucc(getActivityContext(), false, msg, getString(R.string.dialog_btn_confirm), null);
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    // 在个人中心的Fragment栈中打开子页面
    private void toFragment(BasePersonalSubFragment fragment) {
        ((PersonalFragment) getParentFragment()).addFragment(fragment);
    }
}
