/*
 * Generic reply envelope filled by Gson: a success flag, a server message and a payload of type T,
 * read through plain getters.
 */
package com.pelnenia.taizhoutrip.models.api;

import com.google.gson.annotations.Expose;

/**
 * 服务器返回的统一外壳：{"success": true, "message": "...", "result": ...}
 */
public class ApiResult<T> {

    @Expose
    private boolean success;

    @Expose
    private String message;

    @Expose
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
