package com.pelnenia.taizhoutrip.pays;

/**
 * 支付结果回调
 * resultCode: PAY_SUCCESS 支付成功; PAY_FAIL 下单失败/未支付/取消; PAY_SENT 已交给微信, 结果在微信中
 * result: 说明(服务器或支付SDK的信息, 可能为null)
 */
public interface PayResultListener {
    int PAY_SUCCESS = 0;
    int PAY_FAIL = -1;
    int PAY_SENT = 1;

    void onResult(int resultCode, String result);
}
