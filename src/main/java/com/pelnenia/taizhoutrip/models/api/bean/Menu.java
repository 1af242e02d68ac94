/*
 * Serializable menu entry that Gson fills from JSON into public fields, with no behaviour of its
 * own. The keys menu_type, menu_sort, menu_name, menu_url, pic_path and menu_desc map to type,
 * sort, name, url, imgUrl and desc, while createTime is read under its own name.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 出行功能实体类
 */

public class Menu implements Serializable {

    @SerializedName("id")
    @Expose
    public String thisId;

    @Expose
    public long createTime;

    @SerializedName("menu_type")
    @Expose
    public int type;

    @SerializedName("menu_sort")
    @Expose
    public int sort;

    @SerializedName("menu_name")
    @Expose
    public String name;

    @SerializedName("menu_url")
    @Expose
    public String url;

    @SerializedName("pic_path")
    @Expose
    public String imgUrl;

    @SerializedName("menu_desc")
    @Expose
    public String desc;
}
