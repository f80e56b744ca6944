// Stand-in for Umeng push (com.umeng.umsdk:push, com.umeng.message.api.UPushRegisterCallback):
// the push SDK with this API is not to be had here. The two callbacks push/PushHelper.java implements.
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
