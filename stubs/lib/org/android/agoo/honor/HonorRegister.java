// Stand-in for the Umeng Honor push channel (org.android.agoo.honor.HonorRegister): the vendor channel
// libraries are not to be had here and there is no Honor push service, so register does nothing.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {

    public static void register(Context context) {
    }
}
