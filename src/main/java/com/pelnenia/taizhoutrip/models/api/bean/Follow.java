/*
 * Serializable record of a followed line that Gson fills from JSON through the annotated fields
 * and that is read and written through plain getters and setters. isFollowed() turns the integer
 * is_care value into a boolean, and getCreateTime(String) renders the millisecond createTime with
 * a caller-supplied pattern. lastTime and starTime arrive as strings and are returned as received,
 * with no parsing.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * 关注实体类
 */

public class Follow implements Serializable {

    public static final int UP = 0;
    public static final int DOWN = 1;

    public static final int IS_FOLLOW_NO = 0;
    public static final int IS_FOLLOW_YES = 1;

    @SerializedName("id")
    @Expose
    private String thisId;

    @SerializedName("createtime")
    @Expose
    private long createTime;

    /**
     * Read from JSON key is_care. isFollowed() is true only for exactly 1 (IS_FOLLOW_YES), so 0, a
     * missing key or any other number counts as not followed.
     */
    @SerializedName("is_care")
    @Expose
    private int isFollowed;

    @SerializedName("line_id")
    @Expose
    private String lineId;

    @SerializedName("line_name")
    @Expose
    private String lineName;

    /**
     * startName and endName have no SerializedName, so Gson reads them from JSON keys with the
     * same names.
     */
    @Expose
    private String startName;

    @Expose
    private String endName;

    /**
     * UP is 0 and DOWN is 1, and a missing up_down key leaves 0, which reads the same as UP.
     */
    @SerializedName("up_down")
    @Expose
    private int upDown;

    @SerializedName("last_time")
    @Expose
    private String lastTime;

    @SerializedName("start_time")
    @Expose
    private String starTime;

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

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public int getUpDown() {
        return upDown;
    }

    public void setUpDown(int upDown) {
        this.upDown = upDown;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public boolean isFollowed() {
        return isFollowed == IS_FOLLOW_YES;
    }

    /**
     * Unlike the Complain overloads, this has no zero check: a createTime of 0 formats as the
     * epoch instant shifted into the device's time zone instead of returning null.
     */
    public String getCreateTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return TimeUtils.millis2String(createTime, format);
    }
}
