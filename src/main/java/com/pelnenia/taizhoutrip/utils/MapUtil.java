/*
 * Checks for two map apps by package name and starts navigation in them with a VIEW intent that
 * setPackage pins to that app. startActivity throws ActivityNotFoundException if nothing in that
 * package handles the URI, so the matching isGdMapInstalled or isBdMapInstalled check comes first.
 */
package com.pelnenia.taizhoutrip.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 第三方地图导航
 */
public class MapUtil {
    private static final String GD_MAP_PACKAGE = "com.autonavi.minimap";
    private static final String BD_MAP_PACKAGE = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled(Context context) {
        return isInstalled(context, GD_MAP_PACKAGE);
    }

    public static boolean isBdMapInstalled(Context context) {
        return isInstalled(context, BD_MAP_PACKAGE);
    }

    /**
     * 高德地图路线规划(公交), 起点为当前位置
     */
    public static void openGaoDePlan(Context context, double lat, double lng) {
        // Coordinates are appended in Double's default text form; for example, lat 32.4567 and lng
        // 120.1276 give dlat=32.4567&dlon=120.1276. The caller's package name is sent as the
        // source.
        openMap(context, GD_MAP_PACKAGE, "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dev=0&t=1");
    }

    /**
     * 百度地图导航到目的地
     */
    public static void openBaiduNavi(Context context, double lat, double lng) {
        // Here latitude comes first in location, joined to longitude by a comma.
        openMap(context, BD_MAP_PACKAGE, "baidumap://map/navi?location=" + lat + "," + lng
                + "&src=" + context.getPackageName());
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void openMap(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
