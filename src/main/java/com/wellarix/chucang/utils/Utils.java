package com.wellarix.chucang.utils;

public class Utils {

    /**
     * True when the server's dotted version (e.g. "1.10.2") is newer than the installed one.
     * Missing parts count as 0, non-digits are ignored.
     */
    public static boolean checkVersionName(String serverVersion, String installedVersion) {
        String[] server = (serverVersion == null ? "" : serverVersion).split("\\.");
        String[] installed = (installedVersion == null ? "" : installedVersion).split("\\.");
        for (int i = 0; i < Math.max(server.length, installed.length); i++) {
            int s = part(server, i);
            int n = part(installed, i);
            if (s != n) {
                return s > n;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * True when requestedUnits cannot be sold: the product may not be oversold (oversold != 1)
     * and more units are asked for than are in stock.
     */
    public static boolean checkEmptyStock(int oversold, int stockQuantity, int requestedUnits) {
        return oversold != 1 && requestedUnits > stockQuantity;
    }
}
