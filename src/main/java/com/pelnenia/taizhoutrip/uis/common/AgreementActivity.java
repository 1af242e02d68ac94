/*
 * Shows a titled, read-only text page whose title and HTML body arrive as Intent extras. onCreate
 * inflates the layout and binds views first, then reads the extras, then applies them, so both the
 * view and the fields are set when initViews runs.
 */
package com.pelnenia.taizhoutrip.uis.common;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;

public class AgreementActivity extends TntNavigatorActivity {

    /**
     * Callers must use these keys. RegisterActivity.toPrivacy passes a fixed title under
     * EXTRA_TITLE and text read from an asset file under EXTRA_CONTENT.
     */
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TITLE = "title";

    /**用户协议标题*/
    private String mTitle;
    /**用户协议内容*/
    private String mAgreement;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        
        initDatas();
        initViews();
    }

    private void initDatas() {
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mAgreement = getIntent().getStringExtra(EXTRA_CONTENT);
    }

    private void initViews() {
        setTitle(mTitle);
        // The body is parsed as HTML, so tags in the passed text become styled spans rather than
        // literal markup.
        mTvAgreement.setText(Html.fromHtml(mAgreement));
    }

}
