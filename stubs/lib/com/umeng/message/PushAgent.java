// Stand-in for Umeng push (com.umeng.umsdk:push, com.umeng.message.PushAgent): the push SDK with
// this API is not to be had here. A plain stand-in for the push service: register gives this device
// a token it makes and answers through onSuccess on a worker thread, as the SDK answers.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {

    // The served UMConfigure.init (common 9.8.9) looks this field up by reflection on PushAgent to
    // tell a current push SDK from an old one; without it, it toasts a version warning.
    private static boolean isZyb = true;

    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    private PushAgent(Context context) {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        new Thread(() -> callback.onSuccess(deviceToken)).start();
    }
}
