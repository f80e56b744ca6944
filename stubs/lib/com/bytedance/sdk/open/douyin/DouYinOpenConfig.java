// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, DouYinOpenConfig): the
// SDK is not to be had here. Made with the client key at base/App.java, which the stand-in needs
// not keep.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {

    public DouYinOpenConfig(String clientKey) {
    }
}
