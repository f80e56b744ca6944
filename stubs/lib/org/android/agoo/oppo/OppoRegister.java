// Stand-in for the Umeng OPPO push channel (org.android.agoo.oppo.OppoRegister): the vendor channel
// libraries are not to be had here and there is no OPPO push service, so register does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
