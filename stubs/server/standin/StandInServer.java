// Stand-in for the company's server, which cannot be had here (compiled with the tests and started
// by them and by the start, src/test/java/me/brarodex/youtochat/Start.java). It speaks the
// protocol the app expects: HTTP 200 always, with the {"code","msg","data"} envelope (200 ok,
// 11008 logged out), the `token` header, and the agent and visitor WebSockets. Its state lives in
// memory, seeded from stubs/server/seed.json; every answer is computed from that state and the
// request. The endpoints are registered by the *Routes classes.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer {

    /** An endpoint: computes the envelope's data from the call, or fails with a code. */
    interface Route {
        Object handle(Call call) throws Fail;
    }

    /** A failed call: answered as {"code": code, "msg": msg, "data": null}. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    public final State state;
    private final MockWebServer web = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    /** Open agent sockets by agent id, visitor sockets by visitor_id. */
    final Map<Integer, WebSocket> agentSockets = new ConcurrentHashMap<>();
    final Map<String, WebSocket> visitorSockets = new ConcurrentHashMap<>();

    public StandInServer() throws IOException {
        this("stubs/server/seed.json");
    }

    public StandInServer(String seedFile) throws IOException {
        state = State.load(seedFile);
        AccountRoutes.register(this);
        ChatRoutes.register(this);
        SettingRoutes.register(this);
        WorkRoutes.register(this);
        SupportRoutes.register(this);
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Starts on a free loopback port. */
    public StandInServer start() throws IOException {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void stop() throws IOException {
        web.shutdown();
    }

    /** The HTTP base, with a trailing slash: every path the app uses resolves from the root. */
    public String baseUrl() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + web.getPort();
    }

    private MockResponse answer(RecordedRequest request) {
        String target = request.getPath();
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceFirst("^/", "");
        Map<String, String> query = q < 0 ? new HashMap<>() : parseForm(target.substring(q + 1));
        if (path.startsWith("files/")) {
            byte[] bytes = state.files.get(path);
            return bytes == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setBody(new Buffer().write(bytes));
        }
        if (path.startsWith("im/")) {
            return SocketRoutes.upgrade(this, path, query);
        }
        Call call = new Call(this, request, path, query);
        JsonObject envelope = new JsonObject();
        try {
            Route route = routes.get(request.getMethod() + " " + path);
            if (route == null) throw new Fail(404, "没有这个接口: " + request.getMethod() + " " + path);
            Object data;
            synchronized (state) {
                data = route.handle(call);
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", call.msg);
            envelope.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
        } catch (Fail fail) {
            envelope.addProperty("code", fail.code);
            envelope.addProperty("msg", fail.getMessage());
            envelope.add("data", null);
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误: " + e);
            envelope.add("data", null);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(envelope));
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    /** Sends {"type": type, "data": data} to the agent's socket, if it is open. */
    void pushToAgent(int agentId, String type, Object data) {
        send(agentSockets.get(agentId), type, data);
    }

    void pushToVisitor(String visitorId, String type, Object data) {
        send(visitorSockets.get(visitorId), type, data);
    }

    void send(WebSocket socket, String type, Object data) {
        if (socket == null) return;
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.add("data", gson.toJsonTree(data));
        socket.send(gson.toJson(frame));
    }

    /** A socket's listener that hands each text frame to the given handler (which takes the state lock). */
    static MockResponse socket(final SocketHandler handler) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                handler.opened(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                handler.frame(webSocket, JsonParser.parseString(text).getAsJsonObject());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                handler.closed(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                handler.closed(webSocket);
            }
        });
    }

    interface SocketHandler {
        void opened(WebSocket socket);

        void frame(WebSocket socket, JsonObject frame);

        void closed(WebSocket socket);
    }

    static String utf8(Buffer body) {
        return body.clone().readString(StandardCharsets.UTF_8);
    }
}
