/*
 * Hosts a ResetPasswordFragment under the reset-password title. During onCreate it places a new
 * fragment into container_fragment.
 */
package com.pelnenia.taizhoutrip.uis.my.prefrences.infos;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.uis.personal.infos.ResetPasswordFragment;

public class ResetPasswordActivity extends TntNavigatorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.reset_pwd_title);
        ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in container_fragment, leaving only this one.
        fragmentTransaction.replace(R.id.container_fragment, resetPasswordFragment);
        // commit schedules the transaction instead of running it at once; the fragment attaches on
        // a later main-thread pass.
        fragmentTransaction.commit();
    }
}
