// Stand-in for WsManager (com.rabtman.wsmanager), which Maven Central does not serve: an OkHttp
// WebSocket with a status and an optional reconnect, reporting to a WsStatusListener on the main
// thread.
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WsManager {
    private static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2;
    private static final long RECONNECT_DELAY = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String wsUrl;
    private final boolean needReconnect;
    private final OkHttpClient client;
    private WsStatusListener listener = new WsStatusListener() {
    };
    private WebSocket webSocket;
    private int status = DISCONNECTED;
    private boolean manualClose;

    private WsManager(Builder builder) {
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
        client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public synchronized boolean isWsConnected() {
        return status == CONNECTED;
    }

    public synchronized void startConnect() {
        manualClose = false;
        if (status != DISCONNECTED) return;
        status = CONNECTING;
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                if (setStatus(socket, CONNECTED)) handler.post(() -> listener.onOpen(response));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                if (socket == webSocket) handler.post(() -> listener.onMessage(text));
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                if (socket == webSocket) handler.post(() -> listener.onMessage(bytes));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, reason);
                if (socket == webSocket) handler.post(() -> listener.onClosing(code, reason));
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                if (setStatus(socket, DISCONNECTED)) {
                    handler.post(() -> listener.onClosed(code, reason));
                    reconnect();
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (setStatus(socket, DISCONNECTED)) {
                    handler.post(() -> listener.onFailure(t, response));
                    reconnect();
                }
            }
        });
    }

    public synchronized void stopConnect() {
        manualClose = true;
        handler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(1000, "normal close");
            webSocket = null;
        }
        status = DISCONNECTED;
    }

    public boolean sendMessage(String message) {
        WebSocket socket = webSocket;
        return isWsConnected() && socket != null && socket.send(message);
    }

    private synchronized boolean setStatus(WebSocket socket, int newStatus) {
        if (socket != webSocket) return false;
        status = newStatus;
        return true;
    }

    private void reconnect() {
        if (!needReconnect || manualClose) return;
        // The delay is a fixed three seconds each time, while WsManager's delay grows with each
        // failed attempt up to a cap.
        handler.postDelayed(() -> {
            if (manualClose || isWsConnected()) return;
            listener.onReconnect();
            startConnect();
        }, RECONNECT_DELAY);
    }

    public static class Builder {
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient client;

        /**
         * The context is ignored here, while WsManager uses it to check the network before
         * reconnecting.
         */
        public Builder(Context context) {
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
