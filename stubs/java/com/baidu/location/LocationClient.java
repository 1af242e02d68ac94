/*
 * Stand-in for com.baidu.location.LocationClient (location SDK, not served by any registry).
 * Instead of a location service it reads the platform LocationManager's last known location
 * (the newer of the GPS and network providers) and reports it as a BDLocation to the registered
 * listeners on the main thread: once on start, then every scanSpan ms until stop. No network.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private Context mContext;
    private LocationClientOption mOption = new LocationClientOption();
    private List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;

    private final Runnable mLocateTask = new Runnable() {
        @Override
        public void run() {
            BDLocation location = lastKnownLocation();
            if (location != null) {
                for (BDAbstractLocationListener listener : mListeners) {
                    listener.onReceiveLocation(location);
                }
            }
            if (mStarted && mOption.mScanSpan > 0) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        mStarted = true;
        mHandler.removeCallbacks(mLocateTask);
        mHandler.post(mLocateTask);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLocateTask);
    }

    private BDLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        List<String> providers = new ArrayList<>();
        if (mOption.mOpenGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // 未授予定位权限或没有该定位源
            }
        }
        if (best == null) {
            return null;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(best.getLatitude());
        location.setLongitude(best.getLongitude());
        return location;
    }
}
