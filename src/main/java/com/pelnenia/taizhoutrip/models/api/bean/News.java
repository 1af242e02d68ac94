/*
 * Serializable news or picture item that Gson fills from JSON, including a nested list of NewsPic
 * entries under the key detail. isLinkUrl() turns the integer is_link_url into a boolean, and
 * getCreateTime(String) formats the millisecond createTime.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 推荐或资讯
 */

public class News implements Serializable {
    public static final int NEWS_TYPE_PIC = 2;
    public static final int NEWS_TYPE_INFO = 1;

    public static final int IS_LINK_URL_NO = 0;

    @SerializedName("id")
    @Expose
    public String thisId;

    @Expose
    public long createTime;

    @SerializedName("pic_type")
    @Expose
    public int type;

    @SerializedName("pic_name")
    @Expose
    public String name;

    @SerializedName("pic_info")
    @Expose
    public String info;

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
     * Gson leaves this null when detail is absent from the JSON, so callers that iterate it need a
     * null check.
     */
    @SerializedName("detail")
    @Expose
    public List<NewsPic> pics;

    /**
     * Any non-zero is_link_url counts as a link, not only 1; for example, 2 also returns true.
     */
    public boolean isLinkUrl() {
        return isLinkUrl != IS_LINK_URL_NO;
    }

    public String getCreateTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(createTime, format);
    }
}
