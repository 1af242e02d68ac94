/*
 * Supplies the full addresses of the backend's web pages and of the customize service's payment
 * endpoints. Fixed pages are returned exactly as stored. Pages that need the user or a position
 * are filled with String.format, which replaces each %s in order with the argument as given,
 * without URL encoding. Nothing is checked or cached.
 */
package com.pelnenia.taizhoutrip.globals;

public class BusUrl {

    /**
     * The three slots are filled in the order userNo, lng, lat. For example, getBusUrl("u1",
     * "120.1", "32.5") ends in ?userNo=u1&lng=120.1&lat=32.5.
     */
    private static String URL_BUS =
            "http://203.0.113.10:8088/tzhcx/lineSearch/toLineSearch?userNo=%s&lng=%s&lat=%s";

    private static String URL_NOTICES =
            "http://203.0.113.10:8088/tzhcx/notice/toList?type=1";

    private static String URL_NEWS =
            "http://203.0.113.10:8088/tzhcx/notice/toInfoList";

    private static String URL_ROUTE =
            "http://203.0.113.10:8088/tzhcx/route/toRoute";

    private static String URL_SERVICE_CENTER =
            "http://203.0.113.10:8088/tzhcx/serviceHall/toIndex";

    /**
     * A null userNo is written as the text null, giving userNo=null.
     */
    private static String URL_FEEDBACK =
            "http://203.0.113.10:8088/tzhcx/serviceHall/toSuggest?userNo=%s";

    private static String URL_NEARBY =
            "http://203.0.113.10:8088/tzhcx/nearSearch/toNearIndex?lng=%s&lat=%s";

    private static String URL_GUIDE =
            "http://203.0.113.10:8088/tzhcx/guide/toGuide?userNo=%s&lng=%s&lat=%s";

    private static String URL_STATION =
            "http://203.0.113.10:8088/tzhcx/station/toStation";

    private static String URL_MOMENT =
            "http://203.0.113.10:8088/tzhcx/route/toRouteClock";

    //定制公交
    private static String URL_CUSTOMIZE_BUS =
            "http://203.0.113.20:28889/qctdzgj/index/toIndex?lng=%s&lat=%s&userId=%s&tel=%s&name=%s";

    /**
     * The two payment endpoints take no placeholders and are returned as they are.
     */
    private static String URL_CUSTOMIZE_WECHATPAY =
            "http://203.0.113.20:28889/qctdzgj/wechatpay/unifiedorder";

    private static String URL_CUSTOMIZE_ALIPAY =
            "http://203.0.113.20:28889/qctdzgj/alipay/aliorder";

    //首页公共交通
    public static String getBusUrl(String userNo, String lon, String lat) {
        return String.format(URL_BUS, userNo, lon, lat);
    }

    //通知公告
    public static String getNoticesUrl() {
        return URL_NOTICES;
    }

    //新闻
    public static String getNewsUrl() {
        return URL_NEWS;
    }

    //公交百科
    public static String getRouteUrl() {
        return URL_ROUTE;
    }

    //服务大厅
    public static String getServiceCenterUrl() {
        return URL_SERVICE_CENTER;
    }

    //问题反馈
    public static String getFeedbackUrl(String userNo) {
        return String.format(URL_FEEDBACK, userNo);
    }

    //泰州周边
    public static String getNearbyUrl(String lng, String lat) {
        return String.format(URL_NEARBY, lng, lat);
    }

    //出行指南
    public static String getGuideUrl(String userNo, String lng, String lat) {
        return String.format(URL_GUIDE, userNo, lng, lat);
    }

    //站牌查询
    public static String getStationUrl() {
        return URL_STATION;
    }

    //出行时刻
    public static String getMomentUrl() {
        return URL_MOMENT;
    }

    //定制公交
    public static String getCustomizeBusUrl(String lng, String lat, String userId, String tel, String name) {
        return String.format(URL_CUSTOMIZE_BUS, lng, lat, userId, tel, name);
    }

    //定制公交微信支付
    public static String getCustomizeWechatPayUrl() {
        return URL_CUSTOMIZE_WECHATPAY;
    }

    //定制公交支付宝支付
    public static String getCustomizeAlipayUrl() {
        return URL_CUSTOMIZE_ALIPAY;
    }
}
