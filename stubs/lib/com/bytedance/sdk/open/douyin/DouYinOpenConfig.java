// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, DouYinOpenConfig): the
// SDK is not to be had here. Holds the client key given at base/App.java.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {

    public String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
