/*
 * Serializable payment record that Gson fills from JSON and that is read and written through plain
 * getters and setters. Money amounts are stored as int hundredths, and the four Str helpers divide
 * by 100 and print two decimals for display; preMoney, beforeBalance and amt have no such helper.
 * getCreateTime(String) and getPayTime(String) render the long millisecond timestamps with a
 * caller-supplied pattern.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 交易记录实体类
 */

public class Transaction implements Serializable {

    /**
     * Codes for payWay (JSON key pay_way): 1 for WeChat Pay and 2 for Alipay. payWay itself
     * accepts any int.
     */
    public static final int PAY_WAY_WECHAT = 1;
    public static final int PAY_WAY_ALIPAY = 2;

    /**
     * Codes for state as its own comment describes. A missing state key leaves 0, which equals
     * STATE_UN_REFUND.
     */
    public static final int STATE_UN_REFUND = 0;
    public static final int STATE_REFUNDED = 1;

    @SerializedName("id")
    @Expose
    private String thisId;

    @SerializedName("transaction_no")
    @Expose
    private String transactionNo;

    /**
     * remark, state, sno and amt have no SerializedName, so Gson reads them from JSON keys with
     * exactly those names.
     */
    @Expose
    private String remark;

    @Expose
    private int state;  //退款状态。0-无单笔退款；1 有单笔退款

    @SerializedName("createtime")
    @Expose
    private long createTime;

    @SerializedName("user_no")
    @Expose
    private String userNo;

    @Expose
    private String sno;

    @SerializedName("cloudcard_id")
    @Expose
    private String cardId;

    @SerializedName("pay_way")
    @Expose
    private int payWay;

    /**
     * This field and the following balance and amount ints hold hundredths; for example, 1050
     * displays as 10.50 through getRechargeMoneyStr().
     */
    @SerializedName("recharge_money")
    @Expose
    private int rechargeMoney;

    @SerializedName("pre_money")
    @Expose
    private int preMoney;

    @SerializedName("after_money")
    @Expose
    private int afterMoney;

    @SerializedName("before_balance")
    @Expose
    private int beforeBalance;

    @Expose
    private int amt;

    @SerializedName("pay_amt")
    @Expose
    private int payAmt;

    @SerializedName("after_balance")
    @Expose
    private int afterBalance;

    @SerializedName("pay_time")
    @Expose
    private long payTime;

    @SerializedName("card_no")
    @Expose
    private String cardNo;

    @SerializedName("order_no")
    @Expose
    private String orderNo;

    public String getThisId() {
        return thisId;
    }

    public void setThisId(String thisId) {
        this.thisId = thisId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(int rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public int getPreMoney() {
        return preMoney;
    }

    public void setPreMoney(int preMoney) {
        this.preMoney = preMoney;
    }

    public int getAfterMoney() {
        return afterMoney;
    }

    public void setAfterMoney(int afterMoney) {
        this.afterMoney = afterMoney;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public int getBeforeBalance() {
        return beforeBalance;
    }

    public void setBeforeBalance(int beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    public int getAmt() {
        return amt;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public int getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(int payAmt) {
        this.payAmt = payAmt;
    }

    public int getAfterBalance() {
        return afterBalance;
    }

    public void setAfterBalance(int afterBalance) {
        this.afterBalance = afterBalance;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * No zero check: a createTime of 0 formats as the epoch instant in the device's time zone
     * rather than returning null as Complain does.
     */
    public String getCreateTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(createTime, format);
    }

    /**
     * Same as getCreateTime(String), but for payTime, which is filled from JSON key pay_time.
     */
    public String getPayTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(payTime, format);
    }

    /**
     * Casts to float, divides by 100, and lets %.2f round to two places: an afterMoney of 1234
     * gives 12.34 and -150 gives -1.50. String.format uses the default locale, so some locales
     * print a comma, as in 12,34. Above 16777216 a float cannot hold every int, so very large
     * values may be off by a cent or more.
     */
    public String getAfterMoneyStr() {
        return String.format("%.2f", (((float)afterMoney)/100));
    }

    /**
     * Same conversion as getAfterMoneyStr(), applied to rechargeMoney.
     */
    public String getRechargeMoneyStr() {
        return String.format("%.2f", (((float)rechargeMoney)/100));
    }

    public String getAfterBalanceStr() {
        return String.format("%.2f", (((float)afterBalance)/100));
    }

    /**
     * Same conversion for payAmt; amt, a separate field, has no formatted form.
     */
    public String getPayAmtStr() {
        return String.format("%.2f", (((float)payAmt)/100));
    }
}
