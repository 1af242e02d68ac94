/*
 * Serializable picture entry that Gson fills from JSON and that is tied to a news item through
 * newsId. Each News holds a list of these in its pics field.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 图片信息
 */

public class NewsPic implements Serializable {
    public static final int IS_LINK_URL_NO = 0; //是否有点击链接，0-否；1-是。

    @SerializedName("id")
    @Expose
    public String thisId;

    @SerializedName("news_id")
    @Expose
    public String newsId;

    @Expose
    public long createTime;

    @SerializedName("pic_name")
    @Expose
    public String picName;

    @SerializedName("pic_path")
    @Expose
    public String picPath;

    @SerializedName("pic_info")
    @Expose
    public String picInfo;

    @SerializedName("is_link_url")
    @Expose
    public int isLinkUrl;

    @SerializedName("link_name")
    @Expose
    public String linkName;

    @SerializedName("link_url")
    @Expose
    public String linkUrl;

    /**
     * Compares against 0 only, so any non-zero value, for example 2, returns true.
     */
    public boolean isLinkUrl() {
        return isLinkUrl != IS_LINK_URL_NO;
    }

    /**
     * No zero check: a createTime of 0 formats as the epoch instant in the device's time zone
     * rather than returning null.
     */
    public String getCreateTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(createTime, format);
    }
}
