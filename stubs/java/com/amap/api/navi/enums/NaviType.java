// Stands in for the AMap navi SDK class com.amap.api.navi.enums.NaviType.
package com.amap.api.navi.enums;

public class NaviType {
    /** Follows the device location. */
    public static final int GPS = 1;
    /** Drives along the route by itself at the emulator speed. */
    public static final int EMULATOR = 2;
}
