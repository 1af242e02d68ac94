/*
 * Shows the services screen with two clickable rows. One opens the phone dialer with a fixed
 * service number. The other opens the feedback web page for the logged-in user, or sends a
 * logged-out user to the login screen first. The click methods are wired by ButterKnife.bind in
 * onCreate, which must run after setContentView so the rows exist.
 */
package com.pelnenia.taizhoutrip.uis.my.services;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

public class ServicesActivity extends TntNavigatorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding, because bind looks the rows up in this window.
        setContentView(R.layout.activity_services);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        //设置导航栏标题
        setTitle(R.string.services_title);
    }

    @OnClick(R.id.layout_call)
    public void makeServiceCall(){
        PhoneUtils.dial("0000-00000000");
    }

    @OnClick(R.id.layout_feedback)
    public void toFeedbackAC(){
        // The feedback URL is built from the user number, so a logged-out user is sent to login
        // instead and this click opens nothing more.
        if (!DataModel.getInstance().alreadyLogin()){
            toLoginAC();
            return;
        }

        Intent intent = new Intent(this,WebActivity.class);
        // WebActivity reads the page address from the "url" extra.
        intent.putExtra("url", BusUrl.getFeedbackUrl(DataModel.getInstance().getUserNo()));
        startActivity(intent);
    }

    private void toLoginAC() {
        Intent intent = new Intent(this,LoginActivity.class);
        // The login request code, the same one PersonalFragment checks in onActivityResult.
        startActivityForResult(intent,Const.REQ_CODE_LOGIN);
    }
}
