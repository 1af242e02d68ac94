/*
 * Stand-in for com.baidu.location.LocationClientOption (location SDK, not served by any registry).
 * openGps: also use the GPS provider (else network only); scanSpan: report interval in ms, 0 = once.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean mOpenGps;
    int mScanSpan;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }
}
