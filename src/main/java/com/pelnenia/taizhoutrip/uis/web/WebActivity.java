/*
 * Full-screen web page opened by Intent. It reads the optional title and the url extras and clears
 * the WebView cache once if the static flag asks for it. It reuses WebFragment's WebView setup and
 * login hand-back, and Back walks the page history before closing the screen.
 */
package com.pelnenia.taizhoutrip.uis.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.js.AndroidJs;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;

/**
 * 网页页面: extras "url" 与可选的 "title", 页面可通过 AndroidJs 调用本地功能
 */
public class WebActivity extends TntNavigatorActivity {

    /** 清除缓存后置位, 下一个打开的网页先清除WebView缓存 */
    public static boolean mustClearCache = false;

    @BindView(R.id.web_view)
    WebView mWebView;

    private AndroidJs mAndroidJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // The flag is reset right after clearing, so only the next page opened clears the cache.
        if (mustClearCache) {
            mWebView.clearCache(true);
            mustClearCache = false;
        }

        // AndroidJs must exist before setupWebView registers it and before the page loads;
        // onActivityResult later passes this same instance to onLoginResult.
        mAndroidJs = new AndroidJs(this, mWebView);
        WebFragment.setupWebView(mWebView, mAndroidJs);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // 先在网页历史中后退
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WebFragment.onLoginResult(requestCode, resultCode, mAndroidJs);
    }
}
