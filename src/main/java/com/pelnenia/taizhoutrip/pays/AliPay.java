/*
 * Runs Alipay payments from an activity. pay hands an order string to the Alipay SDK on a new
 * thread and reports the outcome back on the UI thread; payForCustomize first asks the
 * customized-bus server for that order string through ApiClient and then calls pay. Only result
 * status 9000 counts as success; every other status, including a user cancel, is reported as
 * failure with the SDK's memo text.
 */
package com.pelnenia.taizhoutrip.pays;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.AlipayOrderResult;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPay {

    private static final String STATUS_PAID = "9000"; //支付成功

    private Activity mActivity;

    public AliPay(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param payInfo 订单字符串; 支付在后台线程进行, 结果在主线程回调
     */
    public void pay(final String payInfo, final PayResultListener l) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment screen closes, which is why it runs on its own
                // thread; true asks the SDK to show its loading indicator.
                Map<String, String> result = new PayTask(mActivity).payV2(payInfo, true);
                final int code = STATUS_PAID.equals(result.get("resultStatus"))
                        ? PayResultListener.PAY_SUCCESS : PayResultListener.PAY_FAIL;
                final String memo = result.get("memo");
                // Posting back to the UI thread lets the listener update views directly.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        l.onResult(code, memo);
                    }
                });
            }
        }).start();
    }

    /**
     * 定制公交: 先向定制公交服务器下单, 再调起支付宝
     */
    public void payForCustomize(final String amount, final String outTradeNo, final PayResultListener l) {
        // 网页调用时不在主线程
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApiRequest request = new ApiRequest();
                request.setUrl(BusUrl.getCustomizeAlipayUrl());
                request.addParam("amount", amount);
                request.addParam("outTradeNo", outTradeNo);
                // Amount and trade number are sent to the customized-bus Alipay URL; the reply's
                // order string feeds pay.
                ApiClient.getInstance().alipayOrderForCustomize(request, mActivity, new ResponseListener<AlipayOrderResult>() {
                    @Override
                    public void onSuccess(String message, AlipayOrderResult result) {
                        // A success reply without a result still counts as failure, passing on the
                        // server message.
                        if (result == null) {
                            l.onResult(PayResultListener.PAY_FAIL, message);
                        } else {
                            // pay starts its own thread, so this callback returns at once.
                            pay(result.getOrderInfo(), l);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        l.onResult(PayResultListener.PAY_FAIL, message);
                    }
                });
            }
        });
    }
}
