/*
 * Order string returned by the server for Alipay; AliPay passes it unchanged to the SDK's PayTask.
 */
package com.pelnenia.taizhoutrip.models.api.bean.result;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 支付宝支付订单：交给支付宝SDK的订单字符串
 */

public class AlipayOrderResult implements Serializable {

    @Expose
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
