// Stands in for Umeng's huawei push channel, org.android.agoo.huawei.HuaWeiRegister. There is no
// vendor push service on this device, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
