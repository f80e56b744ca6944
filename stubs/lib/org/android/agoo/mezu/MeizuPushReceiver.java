// Stand-in for the Umeng Meizu push channel's receiver (org.android.agoo.mezu.MeizuPushReceiver):
// the vendor channel library is not to be had here and no Meizu push service sends to it, so it
// ignores what it receives. push/MfrMzMessageReceiver.java subclasses it with no members.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
