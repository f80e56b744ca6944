// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, DouYinOpenApi): the SDK is
// not to be had here. A plain stand-in for the sign-in service: authorize grants the scope asked
// for with an auth code it makes and opens the caller's entry activity with that response;
// handleIntent reads a response back from such an intent, or a refusal that carries an error code
// as a declined request comes back (onResp), else calls onErrorIntent.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

import java.util.UUID;

public class DouYinOpenApi {

    private static final String AUTH_CODE = "douyin.auth_code";
    private static final String PERMISSIONS = "douyin.granted_permissions";
    /** A refusal's error code, e.g. -2 when the user declines. */
    public static final String ERROR_CODE = "douyin.error_code";

    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    public boolean authorize(Authorization.Request request) {
        Intent intent = new Intent().setClassName(activity, request.callerLocalEntry)
                .putExtra(AUTH_CODE, UUID.randomUUID().toString().replace("-", ""))
                .putExtra(PERMISSIONS, request.scope);
        activity.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
        if (intent == null || !(intent.hasExtra(AUTH_CODE) || intent.hasExtra(ERROR_CODE))) {
            eventHandler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.errorCode = intent.getIntExtra(ERROR_CODE, 0);
        response.authCode = intent.getStringExtra(AUTH_CODE);
        // none granted on a refusal
        response.grantedPermissions = intent.hasExtra(PERMISSIONS) ? intent.getStringExtra(PERMISSIONS) : "";
        eventHandler.onResp(response);
        return true;
    }
}
