/*
 * Process-wide store for login state, the saved account, the cached user profile and the
 * first-launch flag, all in one private SharedPreferences file. initialize must run before
 * getInstance, which otherwise throws an AssertionError. Writes use apply, so they reach memory at
 * once and disk in the background. The profile lives twice: as JSON in preferences and as an
 * object loaded lazily on first read.
 */
package com.pelnenia.taizhoutrip.models.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;

/**
 * 本地数据：登录信息、账号、用户信息缓存、首次启动标记，存于SharedPreferences
 */
public class DataModel {
    private static final String PREFS_NAME = "data_model";

    private static final String KEY_LAUNCHED = "launched";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_USER_NO = "user_no";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_MESSAGE = "user_message";

    private static DataModel mInstance;

    private SharedPreferences mPrefs;

    private UserMessage mUserMessage;

    private DataModel(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 每次调用都重新创建，新的Application拿到自己的存储
    public static void initialize(Context context) {
        mInstance = new DataModel(context);
    }

    public static DataModel getInstance() {
        if (mInstance == null) {
            throw new AssertionError("data model must init first!");
        }
        return mInstance;
    }

    /**
     * True until launched() has run once; the flag is stored, so it survives restarts.
     */
    public boolean isFirstLaunch() {
        return !mPrefs.getBoolean(KEY_LAUNCHED, false);
    }

    public void launched() {
        mPrefs.edit().putBoolean(KEY_LAUNCHED, true).apply();
    }

    public String getAccount() {
        return mPrefs.getString(KEY_ACCOUNT, null);
    }

    public void saveAccount(String account) {
        mPrefs.edit().putString(KEY_ACCOUNT, account).apply();
    }

    public String getUserNo() {
        return mPrefs.getString(KEY_USER_NO, null);
    }

    public void saveUserNo(String userNo) {
        mPrefs.edit().putString(KEY_USER_NO, userNo).apply();
    }

    public String getToken() {
        return mPrefs.getString(KEY_TOKEN, null);
    }

    public void saveToken(String token) {
        mPrefs.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * 返回同一个缓存对象，调用方可直接修改它（如改名、改性别后）
     */
    public UserMessage getUserMessage() {
        // Parses stored JSON only while nothing is cached; when nothing is stored it returns null
        // and tries again on the next call.
        if (mUserMessage == null) {
            String json = mPrefs.getString(KEY_USER_MESSAGE, null);
            if (json != null) {
                mUserMessage = new Gson().fromJson(json, UserMessage.class);
            }
        }
        return mUserMessage;
    }

    public void setUserMessage(UserMessage userMessage) {
        mUserMessage = userMessage;
        // A null profile is written as the JSON text null, which parses back to null on the next
        // read.
        mPrefs.edit().putString(KEY_USER_MESSAGE, new Gson().toJson(userMessage)).apply();
    }

    public boolean alreadyLogin() {
        // Login is judged by a non-empty user number alone; the token is not checked.
        return !TextUtils.isEmpty(getUserNo());
    }

    // 退出登录：账号保留，用于登录页预填
    public void clearLogin() {
        mUserMessage = null;
        // All three login keys go in one edit, and the in-memory profile is dropped first so
        // getUserMessage cannot return it afterwards.
        mPrefs.edit().remove(KEY_USER_NO).remove(KEY_TOKEN).remove(KEY_USER_MESSAGE).apply();
    }
}
