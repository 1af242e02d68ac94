/*
 * Hosts a BindPhoneFragment under the bind-phone title. onCreate sets the layout, and initViews
 * then places a new fragment into container_fragment.
 */
package com.pelnenia.taizhoutrip.uis.my.prefrences.infos;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.uis.personal.infos.BindPhoneFragment;

public class BindPhoneActivity extends TntNavigatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.bind_phone_title);
        BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so only this one remains.
        fragmentTransaction.replace(R.id.container_fragment, bindPhoneFragment);
        // commit only schedules the transaction; the fragment attaches on a later main-thread
        // pass, not before this method returns.
        fragmentTransaction.commit();
    }
}
