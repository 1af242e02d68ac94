package com.pelnenia.taizhoutrip.uis.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.events.EventUserLogin;
import com.pelnenia.taizhoutrip.events.EventUserMessageUpdate;
import com.pelnenia.taizhoutrip.events.EventUserQuit;
import com.pelnenia.taizhoutrip.globals.AppParam;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntCacheFragment;
import com.pelnenia.taizhoutrip.uis.common.AgreementActivity;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.my.about.AboutActivity;
import com.pelnenia.taizhoutrip.uis.my.complains.ComplainsActivity;
import com.pelnenia.taizhoutrip.uis.my.msgs.MsgsActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.PrefrencesActivity;
import com.pelnenia.taizhoutrip.uis.my.services.ServicesActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab. Shows the login state and app version and opens the sub-screens. Messages and
 * complaints require login first; about, privacy, services and preferences do not.
 */
public class MyFragment extends TntCacheFragment {

    Unbinder unbinder;

    @BindView(R.id.layout_left_btns)
    LinearLayout mLayoutLeftBtns;
    @BindView(R.id.navigator_title)
    TextView mNavigatorTitle;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_unread)
    TextView mTvUnread;

    private DataModel mDataModel;

	/**
	 * Order matters. Views must be bound before initViews writes to them, and initDatas must set
	 * mDataModel before updateUserInfoUI reads it. Registering here lets the login events below
	 * update the label.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
		EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
		initDatas();
		initViews();
		return view;
	}

    @Override
    public void onStart() {
        super.onStart();
        getUnreadMessages();
    }

    @Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

    private void getUnreadMessages() {
        mTvUnread.setText(null);
        if (!mDataModel.alreadyLogin()) {
            return;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("userNo", mDataModel.getUserNo());
        ApiClient.getInstance().getUnreadMessages(request, getActivityContext(), new ResponseListener<Integer>() {
            @Override
            public void onSuccess(String message, Integer count) {
                // 有未读消息时显示条数
                mTvUnread.setText(count != null && count > 0 ? String.valueOf(count) : null);
            }

            @Override
            public void onFail(String reason) {
                // 未读数只作提示，获取失败时不显示
            }
        });
    }

	private void initDatas() {
		mDataModel = DataModel.getInstance();
	}

	private void initViews() {
        mNavigatorTitle.setText(R.string.my_title);
        mLayoutLeftBtns.setVisibility(View.GONE);

        // For example, version name "1.2.0" is shown as "版本 V1.2.0".
        mTvVersion.setText(String.format("版本 V%s", AppUtils.getAppVersionName()));

        updateUserInfoUI();
    }

    /**
     * Shows the user name when logged in, otherwise the login prompt. getInstance() and mDataModel
     * are the same singleton here.
     */
    private void updateUserInfoUI() {
        if (DataModel.getInstance().alreadyLogin()) {
            mTvLogin.setText(mDataModel.getUserMessage().getUserName());
        } else {
            mTvLogin.setText(getString(R.string.my_text_login));
        }
    }

    /**
     * A click while already logged in does nothing.
     */
    @OnClick(R.id.layout_login)
    public void toLogin() {
        if (!mDataModel.alreadyLogin()) {
            toLoginAC();
        }
    }

    @OnClick(R.id.layout_msgs)
    public void toMsgsAC() {
        // When not logged in, opens login and stops. The messages screen is not opened after a
        // successful login.
        if (!mDataModel.alreadyLogin()) {
            toLoginAC();
            return;
        }
        startActivity(new Intent(getActivityContext(), MsgsActivity.class));
    }

    @OnClick(R.id.layout_complains)
    public void toComplainAC() {
        if (!mDataModel.alreadyLogin()) {
            toLoginAC();
            return;
        }
        startActivity(new Intent(getActivityContext(), ComplainsActivity.class));
    }

    @OnClick(R.id.layout_about)
    public void toAboutAC() {
        startActivity(new Intent(getActivityContext(), AboutActivity.class));
    }

    @OnClick(R.id.layout_privacy)
    public void toPrivacyAC() {
        // The asset is decoded as GB2312, so the file must be stored in that charset or the text
        // comes out garbled.
        String privacy = ResourceUtils.readAssets2String(AppParam.FILE_PATH_POLICY_PRIVACY, "GB2312");
        Intent intent = new Intent(getActivityContext(), AgreementActivity.class);
        intent.putExtra(AgreementActivity.EXTRA_TITLE, "用户协议和隐私政策");
        intent.putExtra(AgreementActivity.EXTRA_CONTENT, privacy);
        startActivity(intent);
    }

    @OnClick(R.id.layout_services)
    public void toServicesAC() {
        startActivity(new Intent(getActivityContext(), ServicesActivity.class));
    }

    private void toLoginAC() {
        Intent signInIntent = new Intent(getActivityContext(), LoginActivity.class);
        // The request code must match the check in onActivityResult.
        startActivityForResult(signInIntent, Const.REQ_CODE_LOGIN);
    }

    @OnClick(R.id.layout_prefrences)
    public void toPrefrencesAC() {
        startActivity(new Intent(getActivityContext(), PrefrencesActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login refreshes the label. A cancel or any other request code leaves
        // it unchanged.
        if (Const.REQ_CODE_LOGIN == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                updateUserInfoUI();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread because all three handlers write to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserMessageUpdate event){
        updateUserInfoUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserLogin event){
        updateUserInfoUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserQuit event){
        updateUserInfoUI();
    }

}
