/*
 * Serializable weather snapshot that Gson reads under its own field names. getWeatherDesc() joins
 * the condition and the temperature into one display line.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 天气实体类
 */

public class Weather implements Serializable {

    @Expose
    public String reporttime;

    @Expose
    public String weather;

    @Expose
    public String temperature;

    /**
     * Drops the weather text when it is empty or the placeholder 暂无: 晴 with 25 gives "晴 25℃",
     * while 暂无 with 25 gives "25℃". A blank temperature adds no ℃ part, so the result can be the
     * empty string.
     */
    public String getWeatherDesc() {
        String desc;

        if (TextUtils.isEmpty(temperature)) {
            desc = TextUtils.isEmpty(weather)||weather.equalsIgnoreCase("暂无")? "" : weather;
        } else {
            desc = TextUtils.isEmpty(weather)||weather.equalsIgnoreCase("暂无")? "" : weather+" ";
            desc += temperature+"℃";
        }
        return desc;
    }
}
