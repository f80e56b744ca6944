// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, BaseReq): the SDK is not to
// be had here. Only a parameter type (douyinapi/DouYinEntryActivity.kt onReq).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
}
