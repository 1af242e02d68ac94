/*
 * Hosts a RealAuthFragment under the real-name authentication title. onCreate sets the layout, and
 * initViews places a new fragment into container_fragment.
 */
package com.pelnenia.taizhoutrip.uis.my.prefrences.infos;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.uis.personal.infos.RealAuthFragment;

public class RealAuthActivity extends TntNavigatorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_auth);
        initViews();
    }

    private void initViews() {
        setTitle(R.string.real_auth_title);
        RealAuthFragment realAuthFragment = new RealAuthFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before this one is added.
        fragmentTransaction.replace(R.id.container_fragment, realAuthFragment);
        // commit only schedules the change; the fragment is attached later on the main thread.
        fragmentTransaction.commit();
    }
}
