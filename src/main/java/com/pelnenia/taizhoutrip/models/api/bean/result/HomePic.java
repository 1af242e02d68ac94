/*
 * Home screen image: a path from pic_path and a position code from pic_position that decides where
 * it is shown.
 */
package com.pelnenia.taizhoutrip.models.api.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页图片
 */

public class HomePic implements Serializable {
    public static final int IMAGE_POSITION_BOTTOM = 1; //图片位置，0-轮播；1-底部

    @SerializedName("pic_path")
    @Expose
    private String picPath;

    @SerializedName("pic_position")
    @Expose
    private int imagePosition;

    public String getPicPath() {
        return picPath;
    }

    /**
     * Only code 1 means bottom; 0, the carousel, and any other value return false.
     */
    public boolean isImagePositionBottom() {
        return imagePosition == IMAGE_POSITION_BOTTOM;
    }
}
