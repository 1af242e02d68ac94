/*
 * One message entry, deserialized by Gson from the server's message list, with its id, creation
 * time and read flag mapped from snake-case JSON keys.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 消息实体类
 */

public class Msg implements Serializable {
    public static final int IS_READ_YES = 1;

    @SerializedName("id")
    @Expose
    private String thisId;

    @Expose
    private String title;

    @Expose
    private String content;

    @SerializedName("createtime")
    @Expose
    private long createTime;

    @SerializedName("is_read")
    @Expose
    private int isRead; // 0-未读；1-已读

    public String getThisId() {
        return thisId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Builds a new SimpleDateFormat on each call and formats the stored milliseconds in the
     * device's default time zone, e.g. pattern yyyy-MM-dd yields a plain date.
     */
    public String getCreateTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(createTime, format);
    }

    /**
     * Only the value 1 counts as read; 0 and any other value report unread.
     */
    public boolean isRead() {
        return isRead == IS_READ_YES;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
