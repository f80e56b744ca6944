// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, BaseResp): the SDK is not
// to be had here. The type and the outcome douyinapi/DouYinEntryActivity.kt reads.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {

    public int errorCode;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
