// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, DouYinOpenApi): the SDK is
// not to be had here and there is no Douyin app or sign-in service to open. authorize answers false
// (nothing opened); handleIntent finds no Douyin response in any intent, so it reports it through
// onErrorIntent and answers false.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public class DouYinOpenApi {

    public boolean authorize(Authorization.Request request) {
        return false;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
        eventHandler.onErrorIntent(intent);
        return false;
    }
}
