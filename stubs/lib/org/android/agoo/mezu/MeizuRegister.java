// Stand-in for the Umeng Meizu push channel (org.android.agoo.mezu.MeizuRegister): the vendor channel
// libraries are not to be had here and there is no Meizu push service, so register does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
