/*
 * Singleton around the Baidu LocationClient: the constructor turns GPS on, sets a 5-second scan
 * span and registers a listener that stores each non-null fix. startGps and stopGps drive the
 * client, and getLocation returns the latest fix, null until the first one arrives. initialize
 * must run before getInstance.
 */
package com.pelnenia.taizhoutrip.models.locations;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位模块: 注册定位监听, 保存最近一次定位结果
 */
public class LocationModel {
    //定位间隔-5秒
    private static final int SCAN_SPAN = 5000;

    private static LocationModel mInstance;

    private LocationClient mLocationClient;

    //最近一次定位, 未定位时为 null
    private volatile BDLocation mLocation;

    private LocationModel(Context context) {
        // Passing the application context keeps the client from holding on to the caller's
        // activity.
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(SCAN_SPAN);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null callback is ignored, so the previous fix is kept.
                if (location != null) {
                    mLocation = location;
                }
            }
        });
    }

    public static void initialize(Context context) {
        mInstance = new LocationModel(context);
    }

    public static LocationModel getInstance() {
        if (mInstance == null) {
            throw new AssertionError("location model must init first!");
        }
        return mInstance;
    }

    public void startGps() {
        mLocationClient.start();
    }

    public void stopGps() {
        // Stopping does not clear mLocation, so getLocation keeps returning the last fix.
        mLocationClient.stop();
    }

    public BDLocation getLocation() {
        return mLocation;
    }
}
