// Stand-in for the zhangke WebSocket library (com.zhangke.websocket), which Maven Central does not
// serve: the settings of one connection.
package com.zhangke.websocket;

import java.util.Map;

public class WebSocketSetting {
    String connectUrl;
    Map<String, String> httpHeaders;
    int connectTimeout;
    int connectionLostTimeout;

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setConnectionLostTimeout(int connectionLostTimeout) {
        this.connectionLostTimeout = connectionLostTimeout;
    }

    /**
     * This and setReconnectWithNetworkChanged keep nothing in this stub; the library stores both
     * for its reconnecting.
     */
    public void setReconnectFrequency(int reconnectFrequency) {
    }

    public void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
    }
}
