// Stands in for the AMap location SDK class com.amap.api.location.AMapLocation: one fix, or an error.
package com.amap.api.location;

public class AMapLocation {

    static final int LOCATION_SUCCESS = 0;
    /** No location could be had (here: none was set, see AMapLocationClient.setMockLocation). */
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** No reverse geocoding here, so the city is empty. */
    public String getCity() {
        return "";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
