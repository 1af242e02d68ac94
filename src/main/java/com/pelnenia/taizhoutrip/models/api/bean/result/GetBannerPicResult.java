/*
 * Splash screen data: an image path read from pic_path and a countdown in seconds, held in public
 * fields.
 */
package com.pelnenia.taizhoutrip.models.api.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 闪屏图：图片地址和倒计时秒数
 */

public class GetBannerPicResult implements Serializable {

    @SerializedName("pic_path")
    @Expose
    public String picPath;

    @Expose
    public int seconds;
}
