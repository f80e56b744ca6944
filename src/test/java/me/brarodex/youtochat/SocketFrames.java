package me.brarodex.youtochat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.brarodex.youtochat.bean.ws.BaseGBean;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A WebSocket to the stand-in server, opened as the app opens its sockets (plain OkHttp), that
 * keeps the text frames it receives.
 */
public class SocketFrames extends WebSocketListener {
    public final List<String> texts = new CopyOnWriteArrayList<>();
    public WebSocket socket;
    /** The answer to a refused upgrade. */
    public Response refused;
    public boolean failed;

    public static SocketFrames open(String url) {
        SocketFrames frames = new SocketFrames();
        frames.socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), frames);
        return frames;
    }

    /** Waits for the first frame of the type and returns its text. */
    public String await(String type) {
        StandIn.await(() -> !of(type).isEmpty());
        return of(type).get(0);
    }

    /** The frames of the type received so far. */
    public List<String> of(String type) {
        List<String> found = new ArrayList<>();
        for (String text : texts) {
            if (type.equals(new Gson().fromJson(text, BaseGBean.class).getType())) found.add(text);
        }
        return found;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        texts.add(text);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        refused = response;
        failed = true;
    }
}
