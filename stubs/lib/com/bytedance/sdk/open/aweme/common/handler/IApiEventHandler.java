// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, IApiEventHandler): the SDK
// is not to be had here. The three callbacks douyinapi/DouYinEntryActivity.kt implements.
package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public interface IApiEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    void onErrorIntent(Intent intent);
}
