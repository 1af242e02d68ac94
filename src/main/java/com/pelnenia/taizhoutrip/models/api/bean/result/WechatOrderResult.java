/*
 * WeChat Pay order fields read from the server's lowercase keys and copied one to one into a
 * PayReq by WechatPay.sendPayReq; WechatPay.pay also parses an order JSON string into this type.
 */
package com.pelnenia.taizhoutrip.models.api.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付订单：调起微信支付(PayReq)所需的字段
 */

public class WechatOrderResult implements Serializable {

    @SerializedName("appid")
    @Expose
    private String appId;

    @SerializedName("partnerid")
    @Expose
    private String partnerId;

    @SerializedName("prepayid")
    @Expose
    private String prepayId;

    /**
     * package is a Java keyword, so the JSON key package is mapped onto packageValue, the same
     * name PayReq uses.
     */
    @SerializedName("package")
    @Expose
    private String packageValue;

    @SerializedName("noncestr")
    @Expose
    private String nonceStr;

    /**
     * Kept as a String because PayReq.timeStamp is a String; Gson also accepts a numeric JSON
     * value here.
     */
    @SerializedName("timestamp")
    @Expose
    private String timeStamp;

    @Expose
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
