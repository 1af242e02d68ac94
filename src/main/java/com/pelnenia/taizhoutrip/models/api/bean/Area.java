/*
 * Serializable region record filled by Gson: the JSON keys id, areaName and adcode land in the
 * public fields thisId, name and code, and the class has no behaviour of its own.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 区域
 */

public class Area implements Serializable{

    @SerializedName("id")
    @Expose
    public String thisId;

    @SerializedName("areaName")
    @Expose
    public String name;

    @SerializedName("adcode")
    @Expose
    public String code;
}
