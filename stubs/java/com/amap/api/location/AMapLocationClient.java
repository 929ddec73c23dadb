// Stands in for the AMap location SDK class com.amap.api.location.AMapLocationClient. There is no
// GPS here: the device location is the one set with setMockLocation, or else the system property
// "amap.location" ("lat,lng"). Fixes are delivered to the listener on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private static double[] mockLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            double[] at = getMockLocation();
            AMapLocation location = at == null
                    ? new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no device location", 0, 0)
                    : new AMapLocation(AMapLocation.LOCATION_SUCCESS, "success", at[0], at[1]);
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy compliance not agreed");
        }
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Sets the device location that this client and AMapNavi report. */
    public static void setMockLocation(double latitude, double longitude) {
        mockLocation = new double[]{latitude, longitude};
    }

    /** Forgets the location set with setMockLocation. */
    public static void clearMockLocation() {
        mockLocation = null;
    }

    /** The device location as {latitude, longitude}, or null when none is set. */
    public static double[] getMockLocation() {
        if (mockLocation != null) {
            return mockLocation;
        }
        String property = System.getProperty("amap.location");
        if (property != null && property.contains(",")) {
            String[] parts = property.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        }
        return null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        handler.removeCallbacks(locate);
        listener = null;
    }
}
