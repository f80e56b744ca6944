// Part of the stand-in server (see StandInServer): one HTTP call, with its parameters however the
// app sent them (query, form, JSON body or multipart) and the agent its `token` header names.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

class Call {
    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final JsonObject json;
    /** The envelope's msg when the call succeeds. */
    String msg = "ok";
    /** Multipart file parts: field name -> {file name, bytes}. */
    final Map<String, Object[]> files = new HashMap<>();
    private final StandInServer server;
    private final String token;

    Call(StandInServer server, RecordedRequest request, String path, Map<String, String> query) {
        this.server = server;
        this.method = request.getMethod();
        this.path = path;
        this.token = request.getHeader("token");
        params.putAll(query);
        String type = String.valueOf(request.getHeader("Content-Type"));
        JsonObject body = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(StandInServer.parseForm(StandInServer.utf8(request.getBody())));
        } else if (type.startsWith("application/json")) {
            JsonElement parsed = JsonParser.parseString(StandInServer.utf8(request.getBody()));
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        } else if (type.startsWith("multipart/")) {
            readParts(request.getBody().readByteArray(), type.substring(type.indexOf("boundary=") + 9));
        }
        json = body == null ? new JsonObject() : body;
    }

    /** A parameter from the query, the form or the JSON body; null when absent. */
    String param(String name) {
        if (params.containsKey(name)) return params.get(name);
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    int intParam(String name, int fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** A parameter the call cannot do without. */
    String required(String name) throws StandInServer.Fail {
        String value = param(name);
        if (value == null || value.isEmpty()) throw new StandInServer.Fail(400, "缺少参数 " + name);
        return value;
    }

    /** The agent whose token this call carries, or 11008 when it is missing or stale. */
    JsonObject agent() throws StandInServer.Fail {
        Integer id = token == null ? null : server.state.tokens.get(token);
        if (id == null) throw new StandInServer.Fail(11008, "登录已失效，请重新登录");
        return server.state.find("agents", "id", id);
    }

    private void readParts(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = between(head, "name=\"");
            String fileName = between(head, "filename=\"");
            if (fileName == null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                files.put(name, new Object[]{fileName, content.getBytes(StandardCharsets.ISO_8859_1)});
            }
        }
    }

    private static String between(String head, String start) {
        int at = head.indexOf(start);
        return at < 0 ? null : head.substring(at + start.length(), head.indexOf('"', at + start.length()));
    }
}
