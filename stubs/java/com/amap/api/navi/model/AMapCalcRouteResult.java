// Stands in for the AMap navi SDK class com.amap.api.navi.model.AMapCalcRouteResult.
package com.amap.api.navi.model;

/**
 * The stub AMapNavi leaves routeid null on failure and passes empty error strings on success.
 */
public class AMapCalcRouteResult {

    private final int[] routeid;
    private final int errorCode;
    private final String errorDetail;
    private final String errorDescription;

    public AMapCalcRouteResult(int[] routeid, int errorCode, String errorDetail, String errorDescription) {
        this.routeid = routeid;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.errorDescription = errorDescription;
    }

    public int[] getRouteid() {
        return routeid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
