// Stand-in for the Umeng vivo push channel (org.android.agoo.vivo.VivoRegister): the vendor channel
// libraries are not to be had here and there is no vivo push service, so register does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
