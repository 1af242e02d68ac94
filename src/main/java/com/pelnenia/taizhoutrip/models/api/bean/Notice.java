/*
 * Serializable notice record that Gson fills from JSON and that also implements CharSequence over
 * its title, so a Notice can be passed to any API that takes text and will show as its title. Each
 * CharSequence method treats a null or empty title as an empty sequence instead of throwing.
 * getCreateTime(String) formats the millisecond createTime with a caller-supplied pattern.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 通知
 */

public class Notice implements Serializable,CharSequence {
    public static final int IS_ZD_NO = 0;
    public static final int IS_ZD_YES = 1;

    @SerializedName("id")
    @Expose
    private String thisId;

    @SerializedName("createtime")
    @Expose
    private long createTime;

    @SerializedName("read_count")
    @Expose
    private int readCount;

    @SerializedName("notice_type")
    @Expose
    private int noticeType;

    @SerializedName("notice_content")
    @Expose
    private String content;

    @Expose
    private String title;

    @Expose
    private int zd; // 是否置顶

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getZd() {
        return zd;
    }

    public void setZd(int zd) {
        this.zd = zd;
    }

    public String getCreateTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(createTime, format);
    }

    @Override
    public int length() {
        // TextUtils.isEmpty covers both null and the empty string, so length is 0 in either case
        // and a null title never throws here.
        return TextUtils.isEmpty(title)? 0 : title.length();
    }

    @Override
    public char charAt(int index) {
        // With an empty title this returns char 0 for any index, even though length() is 0.
        // Otherwise, an index outside the title throws StringIndexOutOfBoundsException.
        return TextUtils.isEmpty(title)? (char) 0: title.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // An empty title gives the empty string whatever start and end are; otherwise,
        // out-of-range bounds throw as String.subSequence does.
        return TextUtils.isEmpty(title)? "": title.subSequence(start, end);
    }

    @Override
    public String toString() {
        // Never null: a missing title becomes the empty string, so concatenation or setText shows
        // nothing rather than the word null.
        return TextUtils.isEmpty(title)? "": title;
    }
}
