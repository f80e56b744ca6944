// Stand-in for the zhangke WebSocket library (com.zhangke.websocket): holds the default
// connection that init creates.
package com.zhangke.websocket;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class WebSocketHandler {
    private static final Map<String, WebSocketManager> ALL = new HashMap<>();
    private static WebSocketManager defaultManager;

    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager != null) defaultManager.disConnect();
        defaultManager = new WebSocketManager(setting);
        ALL.put("default", defaultManager);
        return defaultManager;
    }

    public static synchronized WebSocketManager getDefault() {
        return defaultManager;
    }

    public static synchronized Map<String, WebSocketManager> getAllWebSocket() {
        return new HashMap<>(ALL);
    }

    /**
     * Does nothing in this stub, unlike the library, which reconnects its sockets when the network
     * comes back.
     */
    public static void registerNetworkChangedReceiver(Context context) {
    }
}
