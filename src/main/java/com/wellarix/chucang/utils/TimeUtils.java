/*
 * Formats epoch milliseconds as date text, and splits a duration into day, hour, minute and second
 * parts.
 */
package com.wellarix.chucang.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * Formats as yyyy-MM-dd HH:mm:ss.
     */
    public static String millis2String(long millis) {
        // Makes a new SimpleDateFormat on each call because that class cannot be shared safely
        // across threads; it uses the device's time zone.
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Splits a span into days "DD", hours "HH", minutes "MM" and seconds "SS", keeping the first
     * precision units.
     */
    public static Map<String, String> millis2FitTimeSpanMap(long millis, int precision) {
        String[] keys = {"DD", "HH", "MM", "SS"};
        long[] units = {86400000L, 3600000L, 60000L, 1000L};
        Map<String, String> map = new LinkedHashMap<>();
        // A negative span counts as 0.
        long rest = Math.max(millis, 0);
        // Worked example: 90061000 ms with precision 3 gives DD=1, HH=1, MM=1 and drops the
        // leftover second; a precision of 0 or less gives an empty map.
        for (int i = 0; i < keys.length && i < precision; i++) {
            map.put(keys[i], String.valueOf(rest / units[i]));
            rest = rest % units[i];
        }
        return map;
    }
}
