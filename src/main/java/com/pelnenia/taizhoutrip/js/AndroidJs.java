/*
 * Bridge object that a WebView page calls into. Its @JavascriptInterface methods let the page read
 * the user number, user info and location as strings or JSON, open the login screen, start WeChat
 * or Alipay payments, launch map navigation and raise or restore screen brightness. Results that
 * arrive later are pushed back by formatting a javascript: call to the page's loginResult or
 * payResult function and posting evaluateJavascript to the WebView's thread. Each instance serves
 * one activity and one WebView, and mBrightness is state that maxBrightness saves and
 * restoreBrightness reads.
 */
package com.pelnenia.taizhoutrip.js;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.pelnenia.taizhoutrip.events.EventJSBackToIndex;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.models.locations.LocationModel;
import com.pelnenia.taizhoutrip.pays.AliPay;
import com.pelnenia.taizhoutrip.pays.PayResultListener;
import com.pelnenia.taizhoutrip.pays.WechatPay;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.main.MainActivity;
import com.pelnenia.taizhoutrip.utils.MapUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AndroidJs {

    private Activity mActivity;

    private WebView mWebView;

    /**
     * These are the type codes the page sends, as text, to payWithApp and payWithAppForCustomize.
     * Any other number makes those methods start nothing.
     */
    public static final int PAY_TYPE_WECHAT = 0;
    public static final int PAY_TYPE_ALIPAY = 1;

    /**
     * Until maxBrightness first runs this float holds 0.
     */
    private float mBrightness; // 当前窗口的亮度值

    public AndroidJs(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    //转义后放入JS单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @JavascriptInterface
    public String getUserNo() {
        return DataModel.getInstance().getUserNo();
    }

    @JavascriptInterface
    public String getUserMessage() {

        // The page gets JSON or, when DataModel has no user info, null.
        UserMessage msg = DataModel.getInstance().getUserMessage();

        if (msg != null) {
            // The user number is set on the returned object before serializing, so the JSON
            // carries it too.
            msg.setUserNo(DataModel.getInstance().getUserNo());
            return new Gson().toJson(msg);
        } else {
            return null;
        }
    }

    @JavascriptInterface
    public void toLogin() {
        // Because it is started for result with REQ_CODE_LOGIN, the outcome goes to the host
        // activity's onActivityResult, not to the page.
        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivityForResult(loginIntent, Const.REQ_CODE_LOGIN);
    }

    /**
     * This method is not exposed to JavaScript; native code calls it to run the page's loginResult
     * with three quoted strings, such as loginResult('u1', 't1', 'n1').
     */
    public void loginResult(String userNo, String tel, String name) {
        Log.d("LYX_JS", "userNo: " + userNo + "   tel: " + tel + "   name: " + name);
        final String func = String.format("javascript:loginResult('%s', '%s', '%s')", escapeJs(userNo), escapeJs(tel), escapeJs(name));
        // evaluateJavascript must run on the WebView's thread, so the call is queued there with
        // post; the empty callback ignores the script's return value.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(func, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void returnToPrevious() {
        // In MainActivity the page lives inside a tab, so an event asks Main to switch back to the
        // home tab. Any other host activity is simply finished.
        if (mActivity instanceof MainActivity) {
            //发出EVENT, 切首页
            EventBus.getDefault().post(new EventJSBackToIndex());
        } else {
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public String getLocation() {
        // With no location yet the page gets null. Otherwise it gets JSON such as
        // {"lng":"120.1","lat":"32.5"}, where both values are strings made by
        // String.valueOf(double).
        BDLocation location = LocationModel.getInstance().getLocation();
        if (location == null) {
            return null;
        } else {
            Map<String, String> lonMap = new HashMap<>();

            lonMap.put("lng", String.valueOf(location.getLongitude()));
            lonMap.put("lat", String.valueOf(location.getLatitude()));

            return new Gson().toJson(lonMap);
        }
    }

    /**
     * 发起定制公交支付
     *
     * @param amount     金额
     * @param outTradeNo 订单编号
     * @param type       类型(0:微信, 1:支付宝)
     * @param orderMsg   订单信息
     */
    @JavascriptInterface
    public void payWithAppForCustomize(final String amount, final String outTradeNo, final String type, final String orderMsg) {
        // The type text is parsed at each comparison. Non-numeric text throws
        // NumberFormatException, and numbers other than 0 or 1 start no payment.
        if (Integer.valueOf(type) == PAY_TYPE_WECHAT) {
            //微信支付
            final WechatPay wechatPay = new WechatPay(mActivity);
            // The page's payResult receives the original order number, amount, type and order info
            // plus resultCode formatted with %d inside quotes. For example: payResult('T1',
            // '9.90', '0', '0', 'info'). The result string from the payment wrapper is not passed
            // on.
            wechatPay.payForCustomize(amount, outTradeNo, new PayResultListener() {
                @Override
                public void onResult(int resultCode, String result) {
                    final String func = String.format("javascript:payResult('%s', '%s', '%d', '%s', '%s')", escapeJs(outTradeNo), escapeJs(amount), resultCode, escapeJs(type), escapeJs(orderMsg));
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript(func, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    });
                }
            });
        } else if (Integer.valueOf(type) == PAY_TYPE_ALIPAY) {
            //支付宝支付
            final AliPay aliPay = new AliPay(mActivity);
            // The Alipay branch builds the same call and also logs every field.
            aliPay.payForCustomize(amount, outTradeNo, new PayResultListener() {
                @Override
                public void onResult(int resultCode, String result) {
                    final String func = String.format("javascript:payResult('%s', '%s', '%d', '%s', '%s')", escapeJs(outTradeNo), escapeJs(amount), resultCode, escapeJs(type), escapeJs(orderMsg));
                    Log.d("LYX_JS", "amount: " + amount + "   outTradeNo: " + outTradeNo + "   resultCode: " + resultCode + "   type: " + type + "   orderMsg: " + orderMsg);
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript(func, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * 发起支付
     *
     * @param payInfo 支付信息
     * @param payType 支付类型(0:微信, 1:支付宝)
     */
    @JavascriptInterface
    public void payWithApp(final String payInfo, final String payType) {
        // Unlike the customize flow, the whole payInfo string goes to the payment wrapper, and the
        // result is returned through payResult below.
        if (Integer.valueOf(payType) == PAY_TYPE_WECHAT) {
            //微信支付
            final WechatPay wechatPay = new WechatPay(mActivity);
            wechatPay.pay(payInfo, new PayResultListener() {
                @Override
                public void onResult(int resultCode, String result) {
                    payResult(resultCode, payType, payInfo);
                }
            });
        } else if (Integer.valueOf(payType) == PAY_TYPE_ALIPAY) {
            //支付宝支付
            final AliPay aliPay = new AliPay(mActivity);
            aliPay.pay(payInfo, new PayResultListener() {
                @Override
                public void onResult(int resultCode, String result) {
                    payResult(resultCode, payType, payInfo);
                }
            });
        }
    }

    //支付结果交回网页: 无订单号与金额, 订单信息为支付信息
    private void payResult(int resultCode, String payType, String payInfo) {
        // The five arguments line up with the customize flow's call. For example, resultCode 0 and
        // payType "1" give payResult('', '', '0', '1', <escaped payInfo>), and the null callback
        // discards the script's return value.
        final String func = String.format("javascript:payResult('', '', '%d', '%s', '%s')", resultCode, escapeJs(payType), escapeJs(payInfo));
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(func, null);
            }
        });
    }

    /**
     * 发起导航
     */
    @JavascriptInterface
    public void goGaoDe(String latStr, String lngStr) {
        // Arguments arrive as latitude first, then longitude. Non-numeric text throws
        // NumberFormatException before the install check.
        double lat = Double.parseDouble(latStr);
        double lng = Double.parseDouble(lngStr);

        // If the Gaode map app is missing, the user sees a short toast and nothing else happens.
        if (!MapUtil.isGdMapInstalled(mActivity)) {
            Toast.makeText(mActivity, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
        } else {
            MapUtil.openGaoDePlan(mActivity, lat, lng);
        }
    }

    @JavascriptInterface
    public void goBaiDu(String latStr, String lngStr) {
        double lat = Double.parseDouble(latStr);
        double lng = Double.parseDouble(lngStr);

        // The Baidu branch follows the same pattern: a toast if the app is missing, otherwise
        // Baidu navigation to the point.
        if (!MapUtil.isBdMapInstalled(mActivity)) {
            Toast.makeText(mActivity, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
        } else {
            MapUtil.openBaiduNavi(mActivity, lat, lng);
        }
    }

    /**
     * 设置页面亮度最大
     */
    @JavascriptInterface
    public void maxBrightness() {
        // JavaScript interface methods run on a WebView background thread, so changes to the
        // window are posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                // The current value is saved before it is overwritten. A saved -1, which is
                // BRIGHTNESS_OVERRIDE_NONE, means "follow the system setting", so restoring it
                // hands brightness back to the system.
                mBrightness = lp.screenBrightness;
                lp.screenBrightness = 1.0F;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * 恢复页面亮度至调亮前的亮度
     */
    @JavascriptInterface
    public void restoreBrightness() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The saved value is written straight back and the keep-screen-on flag set by
                // maxBrightness is cleared. If maxBrightness never ran, the value written is 0.
                mActivity.getWindow().getAttributes().screenBrightness = mBrightness;
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
}
