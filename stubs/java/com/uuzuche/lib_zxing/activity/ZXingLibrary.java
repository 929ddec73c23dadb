// Stands in for lib_zxing's com.uuzuche.lib_zxing.activity.ZXingLibrary. The library reads the
// screen size for its scanner view; no scanner is opened in this app, so there is nothing to keep.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
