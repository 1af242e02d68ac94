/*
 * Holds app-wide constants: asset paths of the policy texts, a default longitude and latitude, the
 * base addresses of the two backend services, a service phone number and the WeChat app id that
 * AppRegister registers.
 */
package com.pelnenia.taizhoutrip.globals;

/**
 * 应用的一些全局参数
 */

public class AppParam {
    public static final String FILE_PATH_POLICY_AUTH = "policys/policy_auth.txt";
    public static final String FILE_PATH_POLICY_PRIVACY = "policys/policy_privacy.txt";
    public static final String FILE_PATH_POLICY_RECHARGE = "policys/policy_recharge.txt";

    //地图坐标
    public static final String DEFAULT_LON = "119.981817";
    /**
     * The coordinates are strings, matching the String lng and lat parameters of the BusUrl
     * builders.
     */
    public static final String DEFAULT_LAT = "32.533205";

    //泰州交通
    public static final String API_URL = "http://203.0.113.10:8088/tzhcx/";
    public static final String SERVICE_NUMBER = "0523-12345678";
    //泰州公交定制
    public static final String QC_CUSTOMIZE_API_URL = "http://203.0.113.20:28889/qctdzgj/";

    //微信appid
    public static final String QC_WECHAT_APPID = "YOUR_WECHAT_APP_ID";
}
