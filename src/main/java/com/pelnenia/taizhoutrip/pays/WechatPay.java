/*
 * Starts WeChat Pay through the open SDK registered for the app id in AppParam. pay parses an
 * order JSON string and payForCustomize fetches the order from the customized-bus server through
 * ApiClient; both end in sendPayReq, which copies the order into a PayReq and sends it. The
 * listener only learns whether the request reached WeChat, PAY_SENT or PAY_FAIL, while the real
 * payment result stays inside WeChat.
 */
package com.pelnenia.taizhoutrip.pays;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelnenia.taizhoutrip.globals.AppParam;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.WechatOrderResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WechatPay {

    private Activity mActivity;

    private IWXAPI mApi;

    public WechatPay(Activity activity) {
        mActivity = activity;
        mApi = WXAPIFactory.createWXAPI(activity, AppParam.QC_WECHAT_APPID);
    }

    /**
     * @param payInfo 订单JSON(字段同 WechatOrderResult)
     */
    public void pay(String payInfo, PayResultListener l) {
        WechatOrderResult order;
        // Malformed JSON throws JsonSyntaxException and a null payInfo makes Gson return null;
        // both end in the same order-error failure below.
        try {
            order = new Gson().fromJson(payInfo, WechatOrderResult.class);
        } catch (JsonSyntaxException e) {
            order = null;
        }
        if (order == null) {
            l.onResult(PayResultListener.PAY_FAIL, "订单信息有误");
            return;
        }
        sendPayReq(order, l);
    }

    /**
     * 定制公交: 先向定制公交服务器下单, 再调起微信
     */
    public void payForCustomize(final String amount, final String outTradeNo, final PayResultListener l) {
        // 网页调用时不在主线程
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Amount and trade number go to the customized-bus WeChat order URL in the order
                // added.
                ApiRequest request = new ApiRequest();
                request.setUrl(BusUrl.getCustomizeWechatPayUrl());
                request.addParam("amount", amount);
                request.addParam("outTradeNo", outTradeNo);
                ApiClient.getInstance().wechatOrderForCustomize(request, mActivity, new ResponseListener<WechatOrderResult>() {
                    @Override
                    public void onSuccess(String message, WechatOrderResult result) {
                        // A success reply with no order body still counts as failure, passing on
                        // the server message.
                        if (result == null) {
                            l.onResult(PayResultListener.PAY_FAIL, message);
                        } else {
                            sendPayReq(result, l);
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

    /**
     * Copies all seven order fields unchanged; no signature or timestamp is computed here, so the
     * server must supply a complete signed order.
     */
    private void sendPayReq(WechatOrderResult order, PayResultListener l) {
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        // sendReq returning true only means the request was handed to WeChat, so PAY_SENT comes
        // with a null message rather than a payment result.
        if (mApi.sendReq(req)) {
            l.onResult(PayResultListener.PAY_SENT, null);
        } else {
            l.onResult(PayResultListener.PAY_FAIL, "无法调起微信支付");
        }
    }
}
