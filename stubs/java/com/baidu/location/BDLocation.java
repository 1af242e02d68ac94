/*
 * Stand-in for com.baidu.location.BDLocation (location SDK, not served by any registry).
 * One located point. Unset coordinates read Double.MIN_VALUE, which the app treats as no value.
 */
package com.baidu.location;

public class BDLocation {
    private double mLatitude = Double.MIN_VALUE;
    private double mLongitude = Double.MIN_VALUE;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }
}
