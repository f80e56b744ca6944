// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, Authorization): the SDK is
// not to be had here. The request fields ui/main/ChatFragment.java sets and the response fields
// douyinapi/DouYinEntryActivity.kt reads (an authorization response is type 2 there).
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {

    public static class Request extends BaseReq {
        public String scope;
        public String callerLocalEntry;
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String grantedPermissions;

        @Override
        public int getType() {
            return 2;
        }
    }
}
