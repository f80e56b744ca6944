// Stand-in for the Umeng Huawei push channel (org.android.agoo.huawei.HuaWeiRegister): the vendor channel
// libraries are not to be had here and there is no Huawei push service, so register does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
