/*
 * Shows one item whose title, time and HTML body arrive as intent extras; the body's tags are
 * rendered rather than shown as raw text.
 */
package com.pelnenia.taizhoutrip.uis.index;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;

public class InfoDetailActivity extends TntNavigatorActivity {

    /**
     * Callers must put each value as a String under these keys, since initViews reads them with
     * getStringExtra.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_CONTENT = "content";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * Runs after ButterKnife.bind, which must come first so the three text view fields are set.
     */
    private void initViews() {

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String time = getIntent().getStringExtra(EXTRA_TIME);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);

        mTvTitle.setText(title);
        mTvTime.setText(time);
        mTvContent.setText(Html.fromHtml(content));
    }


}
