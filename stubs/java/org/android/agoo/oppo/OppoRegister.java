// Stands in for Umeng's oppo push channel, org.android.agoo.oppo.OppoRegister. There is no
// vendor push service on this device, so registering does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
