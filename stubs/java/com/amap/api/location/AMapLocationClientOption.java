// Stands in for the AMap location SDK class com.amap.api.location.AMapLocationClientOption. Only
// "once" and the interval matter here (no GPS, network or sensors); the other settings are accepted.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    boolean onceLocation;
    long interval = 2000;

    /**
     * The protocol argument is dropped in this stub, while the SDK keeps it for the location
     * requests of all clients.
     */
    public static void setLocationProtocol(AMapLocationProtocol locationProtocol) {
    }

    public AMapLocationClientOption setOnceLocation(boolean value) {
        onceLocation = value;
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        interval = millis;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean value) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long millis) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean value) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean value) {
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean value) {
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean value) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean value) {
        return this;
    }
}
