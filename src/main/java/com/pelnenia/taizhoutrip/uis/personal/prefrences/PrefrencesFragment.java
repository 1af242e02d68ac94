/*
 * Acts as the root page of the personal-center stack, so hasReturn returns false, and offers a
 * single action. Tapping the clear-cache row opens a confirm dialog. Its listener sets the static
 * WebActivity.mustClearCache flag and shows the success message straight away.
 */
package com.pelnenia.taizhoutrip.uis.personal.prefrences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.dialog.DialogUtils;
import com.pelnenia.taizhoutrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

/**
 * 个人中心的根页面（无返回），含清除缓存入口
 */
public class PrefrencesFragment extends BasePersonalSubFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.fragment_prefrences,
                new IFirstViewCreated() {
                    @Override
                    public void onFirstViewCreated(View view) {
                        // Only ButterKnife binding happens here; the clear-cache tap arrives
                        // through the binding's listener.
                        ButterKnife.bind(getFragmentContext(), view);
                    }
                });
    }

    // 标题在添加到PersonalFragment时读取（尚未attach），故不用资源字符串
    @Override
    public String getTitle() {
        return "个人中心";
    }

    @Override
    public boolean hasReturn() {
        // Returning false marks this page as having no back action, unlike the sub-pages it sits
        // under.
        return false;
    }

    /**
     * 去除缓存（同PrefrencesActivity：只设标记，WebActivity下次打开时清除）
     */
    @OnClick(R.id.layout_clear_cache)
    public void doClearCache() {
        // Nothing changes until the dialog's button listener runs.
        DialogUtils.showDialog(getActivityContext(), true, true, getString(R.string.prefrences_msg_clear_cache), null,
                getString(R.string.dialog_btn_confirm), true, new DialogUtils.BtnListener() {
                    @Override
                    public void onBtn() {
                        // The flag is static and shared with WebActivity; setting it again while
                        // it is already true has no further effect.
                        WebActivity.mustClearCache = true;
                        showMessage(getString(R.string.prefrences_msg_clear_cache_succ));
                    }
                });
    }
}
