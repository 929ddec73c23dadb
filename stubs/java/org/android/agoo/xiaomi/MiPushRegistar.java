// Stands in for Umeng's xiaomi push channel, org.android.agoo.xiaomi.MiPushRegistar. There is no
// vendor push service on this device, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
