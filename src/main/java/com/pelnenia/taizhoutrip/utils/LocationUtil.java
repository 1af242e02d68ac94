/*
 * Reports whether location is switched on by asking LocationManager about the GPS and network
 * providers; the network provider is checked only when GPS is off.
 */
package com.pelnenia.taizhoutrip.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位开关
 */
public class LocationUtil {

    /**
     * GPS 或网络定位任一打开即可
     */
    public static boolean isOpenLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
