// Stand-in for the zhangke WebSocket library (com.zhangke.websocket): one connection over
// Java-WebSocket, reporting to its SocketListeners.
package com.zhangke.websocket;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebSocketManager {
    private final WebSocketSetting setting;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private WebSocketClient client;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public void addListener(SocketListener listener) {
        listeners.add(listener);
    }

    public synchronized void start() {
        if (client != null) return;
        client = new WebSocketClient(URI.create(setting.connectUrl), new Draft_6455(), setting.httpHeaders, setting.connectTimeout) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                for (SocketListener listener : listeners) listener.onConnected();
            }

            @Override
            public void onMessage(String message) {
                for (SocketListener listener : listeners) listener.onMessage(message, null);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                for (SocketListener listener : listeners) listener.onMessage(bytes, null);
            }

            @Override
            public void onWebsocketPing(WebSocket conn, Framedata f) {
                super.onWebsocketPing(conn, f);
                for (SocketListener listener : listeners) listener.onPing(f);
            }

            @Override
            public void onWebsocketPong(WebSocket conn, Framedata f) {
                for (SocketListener listener : listeners) listener.onPong(f);
            }

            // Only reports the drop; nothing here reconnects on its own, unlike the library, which
            // retries by its reconnect settings.
            @Override
            public void onClose(int code, String reason, boolean remote) {
                for (SocketListener listener : listeners) listener.onDisconnect();
            }

            @Override
            public void onError(Exception ex) {
                for (SocketListener listener : listeners) listener.onConnectFailed(ex);
            }
        };
        client.setConnectionLostTimeout(setting.connectionLostTimeout);
        client.connect();
    }

    public synchronized boolean isConnect() {
        return client != null && client.isOpen();
    }

    public synchronized void reconnect() {
        if (client == null) {
            start();
        } else if (!client.isOpen()) {
            client.reconnect();
        }
    }

    public synchronized void disConnect() {
        if (client != null) {
            client.close();
            client = null;
        }
    }
}
