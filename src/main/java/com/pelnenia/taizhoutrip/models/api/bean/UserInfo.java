/*
 * Login payload that Gson fills with the user number and token, both plain strings exposed through
 * getters only.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 登录结果：用户编号和令牌
 */

public class UserInfo implements Serializable {

    @Expose
    private String userNo;

    @Expose
    private String token;

    public String getUserNo() {
        return userNo;
    }

    public String getToken() {
        return token;
    }
}
