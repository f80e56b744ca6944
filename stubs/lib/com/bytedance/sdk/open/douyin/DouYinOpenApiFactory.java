// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, DouYinOpenApiFactory):
// the SDK is not to be had here. init takes the config (the stand-in needs none); create hands out
// a DouYinOpenApi for the activity.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {

    public static void init(DouYinOpenConfig douYinOpenConfig) {
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi(activity);
    }
}
