/*
 * Preset constants: countdown and refresh intervals in seconds, the key for encrypting API data,
 * the page size for paged lists, an intent extra key and request codes for startActivityForResult.
 */
package com.pelnenia.taizhoutrip.globals;

/**
 * 预制的一些全局常量
 */

public class Const {
    public static final int SECOND_SPLASH_COUNT_DOWN = 5;    //闪屏时间
    public static final int SECOND_QRCODE_REFRESH_AUTO_TIME_TICK = 60; //刷新二维码的自动时间
    public static final int SECOND_VERIFY_COUNT_DOWN = 60; //验证码获取倒计时
    public static final int SECOND_QRCODE_REFRESH_MANUAL_COUNT_DOWN = 3;    //刷新二维码的禁用倒计时

    public static final String AES_KEY = "YOUR_AES_KEY_16B"; //网络API数据加密

    public static final int DEFAULT_PAGE_SIZE = 20; //每页item数量

    public static final String  EXTRA_MSG  = "msg";

    public static final int REQ_CODE_COMPLAIN_SUBMIT = 221; //申诉提交事件
    /**
     * AndroidJs.toLogin starts the login screen with this request code.
     */
    public static final int REQ_CODE_LOGIN = 222; //登录事件
}
