/*
 * Stand-in for com.baidu.location.BDAbstractLocationListener (location SDK, not served by any registry).
 * Receives each location the LocationClient reports.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
