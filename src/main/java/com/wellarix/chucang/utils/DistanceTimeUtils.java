/*
 * Turns a metre count or a second count into a short Chinese display string.
 */
package com.wellarix.chucang.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DistanceTimeUtils {

    /**
     * 850 -> "850米", 1230 -> "1.2公里".
     */
    public static String caluaDistance(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        // Locale.US keeps a dot as the decimal sign on any device, and "0.#" drops a trailing
        // zero, so 2000 gives "2公里".
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(metres / 1000.0) + "公里";
    }

    /**
     * 3900 -> "1小时5分钟", 300 -> "5分钟".
     */
    public static String secToTime(int seconds) {
        int hours = seconds / 3600;
        // Seconds below a full minute are dropped: 3959 gives 1小时5分钟.
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }
}
