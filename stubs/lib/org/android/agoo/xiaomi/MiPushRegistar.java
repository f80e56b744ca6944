// Stand-in for the Umeng Xiaomi push channel (org.android.agoo.xiaomi.MiPushRegistar): the vendor channel
// libraries are not to be had here and there is no Xiaomi push service, so register does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
