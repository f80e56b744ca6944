// Stand-in for Umeng push (com.umeng.umsdk:push, com.umeng.message.PushAgent): the push SDK with
// this API is not to be had here, and there is no push service to register with. register answers
// through onFailure on a worker thread, as the SDK answers, so the caller stores an empty device
// token (push/PushHelper.java:61).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {

    // The served UMConfigure.init (common 9.8.9) looks this field up by reflection on PushAgent to
    // tell a current push SDK from an old one; without it, it toasts a version warning.
    private static boolean isZyb = true;

    private static PushAgent instance;

    private PushAgent(Context context) {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        new Thread(() -> callback.onFailure("-1", "no push service: Umeng push is a stand-in here")).start();
    }
}
