/*
 * Drives the personal tab: a header with avatar and name, a toolbar, a row of radio tabs, and a
 * child-fragment area kept as a back stack in mFragments. The preferences sub-fragment is pushed
 * first and stays at index 0. Picking a tab while logged in resets the stack to that base and
 * pushes the tab's fragment; picking one while logged out unchecks the group and opens login.
 * replaceFragment shows the top fragment and sets the toolbar title, return button and right-hand
 * text from it. Login results, EventBus user events and the quit dialog all end in
 * updateUserInfoUI, which refreshes the header.
 */
package com.pelnenia.taizhoutrip.uis.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.dialog.DialogUtils;
import com.pelnenia.taizhoutrip.events.EventUserLogin;
import com.pelnenia.taizhoutrip.events.EventUserMessageUpdate;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.taizhoutrip.uis.base.TntCacheFragment;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.personal.follows.FollowsFragment;
import com.pelnenia.taizhoutrip.uis.personal.infos.InfosFragment;
import com.pelnenia.taizhoutrip.uis.personal.prefrences.PrefrencesFragment;
import com.pelnenia.taizhoutrip.uis.personal.wallet.WalletFragment;
import com.pelnenia.taizhoutrip.views.TntIconText;
import com.pelnenia.taizhoutrip.views.TntRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends TntCacheFragment {

    @BindView(R.id.btn_return)
    TntIconText mBtnReturn;
    @BindView(R.id.tv_return)
    TextView mTvReturn;
    @BindView(R.id.layout_left_btns)
    LinearLayout mLayoutLeftBtns;
    @BindView(R.id.navigator_title)
    TextView mNavigatorTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layout_right_btns)
    LinearLayout mLayoutRightBtns;
    @BindView(R.id.tb_navigator)
    Toolbar mTbNavigator;
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rg_personal_tabs)
    RadioGroup mRgPersonalTabs;
    @BindView(R.id.radio_follows)
    TntRadioButton mRadioFollows;
    @BindView(R.id.radio_wallet)
    TntRadioButton mRadioWallet;
    @BindView(R.id.radio_infos)
    TntRadioButton mRadioInfos;

    Unbinder unbinder;

    private DataModel mDataModel;

    private RadioGroup.OnCheckedChangeListener mRadioGroupCheckedChangeListener;

    /**
     * Stack of sub-fragments for the container. The last entry is on screen, and index 0 is the
     * base that both the reset path and the return path keep.
     */
    private List<BasePersonalSubFragment> mFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, EventBus registration and setup all happen in the callback given to the base
        // class's setContentView. initDatas runs before initViews because the tab listener and
        // updateUserInfoUI read mDataModel.
        return setContentView(inflater, container, R.layout.fragment_personal,
                new IFirstViewCreated() {
                    @Override
                    public void onFirstViewCreated(View view) {
                        unbinder = ButterKnife.bind(getFragmentContext(), view);
                        EventBus.getDefault().register(PersonalFragment.this);
                        initDatas();
                        initViews();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the view-created callback; without it the bus would keep
        // delivering user events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void initDatas() {
        mDataModel = DataModel.getInstance();
    }

    /**
     * Adds the preferences fragment first so it sits at index 0 of mFragments. That is the entry
     * clearFragmentStack2First keeps and toPreviousFragment never removes. After that, it wires
     * the tab listener and fills the header.
     */
    private void initViews() {
        //添加Fragment
        addFragment(new PrefrencesFragment());


        mRadioGroupCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // All three tabs follow one rule. When logged in, the stack is reset to the base
                // and a new tab fragment is pushed; for example, [Prefs, Wallet] becomes [Prefs,
                // Infos] when infos is picked. When logged out, the check is removed so no tab
                // stays selected, and the login screen opens.
                switch (id) {
                    case R.id.radio_infos:
                        if (mDataModel.alreadyLogin()) {
                            BasePersonalSubFragment fragment = new InfosFragment();
                            clearAndAddFragment(fragment);
                        }else {
                            // clearCheck calls this listener again with id -1, which matches no
                            // case, so that second call does nothing.
                            mRgPersonalTabs.clearCheck();
                            toLogin();
                        }
                        break;
                    case R.id.radio_wallet:
                        if (mDataModel.alreadyLogin()) {
                            BasePersonalSubFragment fragment = new WalletFragment();
                            clearAndAddFragment(fragment);
                        } else {
                            mRgPersonalTabs.clearCheck();
                            toLogin();
                        }
                        break;
                    case R.id.radio_follows:
                        if (mDataModel.alreadyLogin()) {
                            BasePersonalSubFragment fragment = new FollowsFragment();
                            clearAndAddFragment(fragment);
                        }else {
                            mRgPersonalTabs.clearCheck();
                            toLogin();
                        }
                        break;
                }
            }
        };

        mRgPersonalTabs.setOnCheckedChangeListener(mRadioGroupCheckedChangeListener);

        updateUserInfoUI();
    }

    private void updateUserInfoUI() {
        // When logged in, the header shows the stored avatar and name with a quit action on the
        // right. Otherwise it shows the login prompt and the camera icon, with no right-hand text.
        if (DataModel.getInstance().alreadyLogin()) {
            // An empty image URL skips setImageURI, so the view keeps whatever image it already
            // shows.
            if (!TextUtils.isEmpty(mDataModel.getUserMessage().getImageUrl())){
                mIvHead.setImageURI(mDataModel.getUserMessage().getImageUrl());
            }
            mTvName.setText(mDataModel.getUserMessage().getUserName());
            setToolBarRight(getString(R.string.perfrences_text_quit), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQuitDialog();
                }
            });
        } else {
            mTvName.setText(getString(R.string.personal_login));
            mIvHead.setImageResource(R.drawable.icon_camera);
            // Null text takes the hide branch of setToolBarRight.
            setToolBarRight(null, null);
        }
    }


    private void clearAndAddFragment(BasePersonalSubFragment fragment) {
        clearFragmentStack2First();
        addFragment(fragment);
    }

    /**
     * Keeps only the first entry: a stack of [Prefs, Wallet] becomes [Prefs]. The fragments
     * dropped from the list are swapped out of the container by the next replaceFragment. This
     * relies on the base entry added in initViews being present.
     */
    private void clearFragmentStack2First() {
        List<BasePersonalSubFragment> basePersonalSubFragments = new ArrayList<>();
        basePersonalSubFragments.add(mFragments.get(0));
        mFragments = basePersonalSubFragments;
    }

    /**
     * Pushes the fragment onto the stack and shows it at once. Being public, it can also be called
     * from outside this class to open a deeper page.
     */
    public void addFragment(BasePersonalSubFragment fragment) {
        mFragments.add(fragment);
        replaceFragment(fragment);
    }

    @OnClick(R.id.btn_return)
    public void toPreviousFragment() {
        // With only the base left there is nothing to go back to. Otherwise the top is popped and
        // the new top is shown; for example, [Prefs, Wallet] pops to [Prefs].
        int size = mFragments.size();
        if (size <= 1) {
            return;
        }
        mFragments.remove(size - 1);
        int fragmentSize = mFragments.size();
        BasePersonalSubFragment fragment = mFragments.get(fragmentSize - 1);
        replaceFragment(fragment);
        // Back at the base, no tab should look selected. The listener is detached around
        // clearCheck so clearing never reaches the tab handler, then it is put back.
        if (fragmentSize == 1) {
            mRgPersonalTabs.setOnCheckedChangeListener(null);
            mRgPersonalTabs.clearCheck();
            mRgPersonalTabs.setOnCheckedChangeListener(mRadioGroupCheckedChangeListener);
        }
    }

    /**
     * Takes the toolbar title, return-button visibility and right-hand action from the fragment
     * before swapping it into container_fragment. A fragment with no right action of its own gets
     * the quit action when logged in, or none when logged out.
     */
    private void replaceFragment(BasePersonalSubFragment fragment) {

        mNavigatorTitle.setText(fragment.getTitle());
        if (fragment.hasReturn()) {
            mLayoutLeftBtns.setVisibility(View.VISIBLE);
        } else {
            mLayoutLeftBtns.setVisibility(View.GONE);
        }
        if (fragment.hasRight()){
            setToolBarRight(getString(fragment.getRightText()),fragment.getRightClick());
        }else{
            if (DataModel.getInstance().alreadyLogin()) {
                setToolBarRight(getString(R.string.perfrences_text_quit), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showQuitDialog();
                    }
                });
            }else {
                setToolBarRight(null,null);
            }
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container_fragment, fragment);
        transaction.commit();
    }

    @OnClick({R.id.iv_head, R.id.tv_name})
    public void toLogin() {
        // When logged in, taps on the avatar and name do nothing; the tab handlers call this only
        // on the logged-out path.
        if (mDataModel.alreadyLogin()) {
            return;
        }
        Intent intent = new Intent(getActivityContext(), LoginActivity.class);
        // Uses the fragment's own startActivityForResult, so the result comes back to
        // onActivityResult below with REQ_CODE_LOGIN.
        startActivityForResult(intent, Const.REQ_CODE_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login with the login request code refreshes the header; other results
        // are passed straight to super.
        if (requestCode == Const.REQ_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            updateUserInfoUI();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both user events are delivered on the main thread because updateUserInfoUI changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserMessageUpdate event) {
        updateUserInfoUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserLogin event) {
        updateUserInfoUI();
    }

    //导航栏右侧文字
    protected void setToolBarRight(String txt, View.OnClickListener click) {
        //隐藏文字
        if (TextUtils.isEmpty(txt)) {
            // Empty or null text only hides the label; its previous text and click listener stay
            // set on the hidden view.
            mTvRight.setVisibility(View.GONE);
            return;
        }
        //显示文字
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(txt);
        mTvRight.setOnClickListener(click);
    }

    //退出登录提示框
    private void showQuitDialog() {
        // Confirming clears the stored login and then refreshes the header, which also hides the
        // quit text. The child-fragment stack is left as it is.
        DialogUtils.showDialog(getActivityContext(), true, true, "是否退出登录？",
                null, getString(R.string.dialog_btn_confirm),
                true, new DialogUtils.BtnListener() {
                    @Override
                    public void onBtn() {
                        //退出登录并更新界面
                        DataModel.getInstance().clearLogin();
                        updateUserInfoUI();
                    }
                });
    }
}
