/*
 * Serializable complaint record that Gson fills from JSON through the annotated fields and that is
 * read and written through plain getters and setters. The three timestamps are long millisecond
 * values, and the pattern-taking overloads of getCreateTime, getHappenTime and getReplyTime turn
 * them into text. Those overloads treat 0 as no time set and return null for it, so callers must
 * handle null before showing the result. tel and userId carry no SerializedName, so their JSON
 * keys are the field names.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 吐槽实体类
 */

public class Complain implements Serializable {
    public static final int STATUS_UN_HANDLE = 1;
    public static final int STATUS_HANDLED = 2;

    @SerializedName("id")
    @Expose
    private String thisId;

    @SerializedName("createtime")
    @Expose
    private long createTime;

    @SerializedName("happentime")
    @Expose
    private long happenTime;

    @SerializedName("complain_person")
    @Expose
    private String person;

    @SerializedName("complain_content")
    @Expose
    private String content;

    @Expose
    private String tel;

    @Expose
    private String userId;

    /**
     * Filled from JSON key zt. STATUS_UN_HANDLE is 1 and STATUS_HANDLED is 2, but both the setter
     * and Gson store any int without checking it against them.
     */
    @SerializedName("zt")
    @Expose
    private int status;

    @SerializedName("deal_info")
    @Expose
    private String dealInfo;

    @SerializedName("replytime")
    @Expose
    private long replyTime;

    public String getThisId() {
        return thisId;
    }

    public void setThisId(String thisId) {
        this.thisId = thisId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(long happenTime) {
        this.happenTime = happenTime;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo(String dealInfo) {
        this.dealInfo = dealInfo;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * Builds a fresh SimpleDateFormat in the device's default locale and time zone on every call,
     * so a pattern like yyyy-MM-dd gives the local calendar day. An invalid pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public String getCreateTime(String pattern) {
        if (createTime == 0)
            return null;

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(createTime, format);
    }

    /**
     * Same rule as getCreateTime(String): a happenTime of 0, which is also what a missing
     * happentime key leaves, yields null instead of the formatted epoch instant.
     */
    public String getHappenTime(String pattern) {
        if (happenTime == 0)
            return null;

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(happenTime, format);
    }

    /**
     * Returns null while replyTime is 0, the value Gson leaves when replytime is missing, so the
     * caller can skip showing a reply time.
     */
    public String getReplyTime(String pattern) {
        if (replyTime == 0)
            return null;

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(replyTime, format);
    }
}
