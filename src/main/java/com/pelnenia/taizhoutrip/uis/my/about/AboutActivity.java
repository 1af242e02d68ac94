package com.pelnenia.taizhoutrip.uis.my.about;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;

/**
 * Shows the about-us text, fetched from the server as HTML.
 */
public class AboutActivity extends TntNavigatorActivity {

    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_about)
    TextView mTvAbout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run after setContentView so that the bound ids exist in the window.
        ButterKnife.bind(this);
        initViews();
        getAboutUsInfo();
    }

    private void initViews() {
        setTitle(R.string.about_title);
        mTvSubTitle.setText(R.string.about_title);
    }

    private void getAboutUsInfo() {
        ApiClient.getInstance().getAboutUsInfo(this, new ResponseListener<String>() {
            @Override
            public void onSuccess(String message, String htmlContent) {
                // Null or empty content counts as a failure, and the server's message is shown
                // instead.
                if (!TextUtils.isEmpty(htmlContent)) {
                    mTvAbout.setText(Html.fromHtml(htmlContent));
                } else {
                    showMessage(message);
                }
            }
            @Override
            public void onFail(String message) {
                showMessage(message);
            }
        });
    }

}
