/*
 * Activity that receives a Douyin SDK callback intent: onCreate creates the API from the factory
 * and passes the launching intent to handleIntent with this activity as the IApiEventHandler, so
 * the result is dispatched to onReq, onResp or onErrorIntent below. Only responses of type 2 are
 * acted on: a toast shows the granted permissions and the activity finishes. Other response types
 * leave it open.
 */
package me.brarodex.youtochat.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi

class DouYinEntryActivity : Activity(), IApiEventHandler {

    var douYinOpenApi: DouYinOpenApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        douYinOpenApi = DouYinOpenApiFactory.create(this)
        douYinOpenApi?.handleIntent(intent, this)

    }

    /**
     * Incoming requests are ignored.
     */
    override fun onReq(req: BaseReq?) {

    }

    /***
     * 授权回调
     */
    override fun onResp(resp: BaseResp) {
        println("onResp--> ${resp.type}")
        // 2：授权响应
        if (resp.type == 2) {
            // The cast assumes every type-2 response is an Authorization.Response; any other
            // subclass would throw ClassCastException here.
            val authResponse = resp as Authorization.Response
            println("SEND_AUTH_RESPONSE--> " + authResponse.authCode)

            if (resp.isSuccess) {
                Toast.makeText(this, "授权成功，获得权限：${authResponse.grantedPermissions}", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, "授权失败${authResponse.grantedPermissions}", Toast.LENGTH_LONG).show()
            }
            finish()
        }
    }


    /**
     * An intent that cannot be handled ends with a toast and finish, the same exit as a handled
     * type-2 response.
     */
    override fun onErrorIntent(intent: Intent?) {
        println("onErrorIntent-->")
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show()
        finish()
    }
}
