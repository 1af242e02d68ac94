/*
 * Request parameters kept in insertion order, plus an optional full URL for calls that need one.
 */
package com.pelnenia.taizhoutrip.models.api.bean.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数；定制公交支付等调用另带完整地址
 */

public class ApiRequest {

    /**
     * Adding an existing key replaces its value but keeps its first position.
     */
    private Map<String, String> mParams = new LinkedHashMap<>();

    private String mUrl;

    public void addParam(String key, String value) {
        mParams.put(key, value);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
