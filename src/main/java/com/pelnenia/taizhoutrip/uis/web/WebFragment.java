/*
 * Web tab fragment that keeps its URL in mUrl, so the URL can be set before or after the view
 * exists. On first view creation it binds the WebView, wires an AndroidJs bridge, falls back to
 * the url argument and loads the page. Its static helpers setupWebView and onLoginResult are
 * shared with WebActivity, so both screens configure JavaScript and return login details to the
 * page the same way. Back handling is left to the host, which reads onBackPress's return value.
 */
package com.pelnenia.taizhoutrip.uis.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.js.AndroidJs;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntCacheFragment;

/**
 * 主页选项卡中的网页. URL 可在视图创建前设置, 视图创建后再加载
 */
public class WebFragment extends TntCacheFragment {

    private static final String ARG_URL = "url";

    @BindView(R.id.web_view)
    WebView mWebView;

    private AndroidJs mAndroidJs;

    /** 当前要显示的URL, reloadUrl() 重新加载它 */
    private String mUrl;

    public WebFragment() {
    }

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 网页公共设置: 开启JS, 页面内跳转留在WebView中, 注册 AndroidJs
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    static void setupWebView(WebView webView, AndroidJs androidJs) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(androidJs, "AndroidJs");
    }

    /**
     * 网页发起的登录成功后, 把用户信息交回网页
     */
    static void onLoginResult(int requestCode, int resultCode, AndroidJs androidJs) {
        // Acts only on a login request that returned RESULT_OK, and only once the bridge exists.
        // It reads tel and user name from DataModel's user message, which must be set by then.
        if (requestCode == Const.REQ_CODE_LOGIN && resultCode == Activity.RESULT_OK && androidJs != null) {
            DataModel dataModel = DataModel.getInstance();
            androidJs.loginResult(dataModel.getUserNo(), dataModel.getUserMessage().getTel(),
                    dataModel.getUserMessage().getUserName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.fragment_web, new IFirstViewCreated() {
            @Override
            public void onFirstViewCreated(View view) {
                ButterKnife.bind(getFragmentContext(), view);
                mAndroidJs = new AndroidJs(getActivity(), mWebView);
                setupWebView(mWebView, mAndroidJs);
                // A URL given through reloadUrl(String) before the view existed takes precedence
                // over the newInstance argument.
                if (mUrl == null && getArguments() != null) {
                    mUrl = getArguments().getString(ARG_URL);
                }
                reloadUrl();
            }
        });
    }

    /**
     * 重新加载当前URL; 视图未创建时等创建后加载
     */
    public void reloadUrl() {
        // Before the view is bound, mWebView is null and this does nothing; onFirstViewCreated
        // then loads the stored mUrl instead.
        if (mWebView != null && mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * 加载并记住新的URL
     */
    public void reloadUrl(String url) {
        mUrl = url;
        reloadUrl();
    }

    /**
     * @return true: 已在网页历史中后退
     */
    public boolean onBackPress() {
        // Returns false when the view is not yet bound or has no history, leaving Back to the
        // host.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onLoginResult(requestCode, resultCode, mAndroidJs);
    }
}
