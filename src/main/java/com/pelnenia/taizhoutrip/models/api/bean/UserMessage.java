/*
 * User profile deserialized from the server's snake-case JSON keys. Setters let screens edit the
 * copy that DataModel caches, and two helpers turn the sex and verification codes into Chinese
 * display labels.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息
 */

public class UserMessage implements Serializable {
    public static final int SEX_FEMALE = 1;
    public static final int STATUS_AUTHED = 1;

    @SerializedName("userno")
    @Expose
    private String userNo;

    @SerializedName("username")
    @Expose
    private String userName;

    /**
     * Gson leaves this at 0 when the JSON omits it, which the label helper shows as male.
     */
    @Expose
    private int sex; // 0-男；1-女

    @Expose
    private String tel;

    @Expose
    private int status; // 0-未实名认证；1-已实名认证

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("real_name")
    @Expose
    private String realName;

    @SerializedName("card_no")
    @Expose
    private String cardNo;

    /**
     * There is no matching getter, so the value is set here and read back only when the object is
     * serialized.
     */
    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Only 1 gives the female label; 0 and every other value, including an unset field, give the
     * male label.
     */
    public String getSexStr() {
        return sex == SEX_FEMALE ? "女" : "男";
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only status 1 shows the verified label; every other value shows unverified.
     */
    public String getStatusStr() {
        return status == STATUS_AUTHED ? "已认证" : "未认证";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
