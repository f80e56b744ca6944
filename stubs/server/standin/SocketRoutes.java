// Part of the stand-in server (see StandInServer): the agent and visitor WebSockets. An agent's
// socket (im/ws_kefu, by the token in the query) answers kefuPing (keeping the last one), takes read
// receipts, gets the counts of the project in its query (the channels are kept too) on connect and
// tells the agent's visitors whether it is online; a visitor's socket
// (im/ws_visitor, by visitor_id) answers ping, takes read receipts and tells the visitor's agent
// (the visitor row's `kefu`, an agent secret) when the visitor comes and goes (type 5 / 6).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;

class SocketRoutes {
    static MockResponse upgrade(StandInServer server, String path, Map<String, String> query) {
        synchronized (server.state) {
            if (path.equals("im/ws_kefu")) {
                Integer id = server.state.tokens.get(String.valueOf(query.get("token")));
                return id == null ? new MockResponse().setResponseCode(401) : StandInServer.socket(agent(server, id, query));
            }
            if (path.equals("im/ws_visitor")) {
                String visitorId = query.get("visitor_id");
                return server.state.find("visitors", "visitor_id", visitorId) == null
                        ? new MockResponse().setResponseCode(401) : StandInServer.socket(visitor(server, visitorId));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private static StandInServer.SocketHandler agent(StandInServer server, int id, Map<String, String> query) {
        State state = server.state;
        return new StandInServer.SocketHandler() {
            @Override
            public void opened(WebSocket socket) {
                synchronized (state) {
                    server.agentSockets.put(id, socket);
                    state.find("agents", "id", id).addProperty("online", true);
                    state.find("agents", "id", id).addProperty("socket_project_id", query.get("project_id"));
                    state.find("agents", "id", id).addProperty("socket_channel", query.getOrDefault("channel", ""));
                    server.send(socket, "message_num", ChatRoutes.messageNum(state, id));
                    server.send(socket, "work_ticket_num", WorkRoutes.ticketNum(state, id));
                    tellVisitors(server, id, "kefu_online");
                }
            }

            @Override
            public void frame(WebSocket socket, JsonObject frame) {
                synchronized (state) {
                    String type = frame.get("type").getAsString();
                    if (type.equals("kefuPing")) {
                        state.find("agents", "id", id).add("ping", frame.get("data"));
                        server.send(socket, "kefu_pong", "");
                    } else if (type.equals("kefureadtime")) {
                        String visitorId = frame.getAsJsonObject("data").get("to").getAsString();
                        JsonObject read = ChatRoutes.markRead(state, visitorId, true);
                        if (read != null) {
                            // the agent's app clears that visitor's unread count on it
                            server.pushToAgent(id, "read_time", read);
                            server.pushToAgent(id, "message_num", ChatRoutes.messageNum(state, id));
                        }
                    }
                }
            }

            @Override
            public void closed(WebSocket socket) {
                synchronized (state) {
                    if (!server.agentSockets.remove(id, socket)) return;
                    state.find("agents", "id", id).addProperty("online", false);
                    tellVisitors(server, id, "kefu_offline");
                }
            }
        };
    }

    private static StandInServer.SocketHandler visitor(StandInServer server, String visitorId) {
        State state = server.state;
        return new StandInServer.SocketHandler() {
            @Override
            public void opened(WebSocket socket) {
                synchronized (state) {
                    server.visitorSockets.put(visitorId, socket);
                    JsonObject agent = agentOf(state, visitorId);
                    boolean online = agent != null && server.agentSockets.containsKey(agent.get("id").getAsInt());
                    server.send(socket, online ? "kefu_online" : "kefu_offline", "");
                    comeOrGo(server, visitorId, 5, "访客已上线");
                }
            }

            @Override
            public void frame(WebSocket socket, JsonObject frame) {
                synchronized (state) {
                    String type = frame.get("type").getAsString();
                    if (type.equals("ping")) {
                        JsonElement data = frame.get("data");
                        server.send(socket, "pong", data != null && data.isJsonPrimitive() ? data.getAsString() : "");
                    } else if (type.equals("visitorReadTime")) {
                        JsonObject read = ChatRoutes.markRead(state, visitorId, false);
                        JsonObject agent = agentOf(state, visitorId);
                        if (read != null && agent != null) server.pushToAgent(agent.get("id").getAsInt(), "read_time", read);
                    }
                }
            }

            @Override
            public void closed(WebSocket socket) {
                synchronized (state) {
                    if (server.visitorSockets.remove(visitorId, socket)) comeOrGo(server, visitorId, 6, "访客已离线");
                }
            }
        };
    }

    /** Marks the visitor on- or offline and tells its agent with a type 5 / 6 message. */
    private static void comeOrGo(StandInServer server, String visitorId, int type, String content) {
        JsonObject visitor = server.state.find("visitors", "visitor_id", visitorId);
        visitor.addProperty("status", type == 5 ? 1 : 0);
        JsonObject agent = agentOf(server.state, visitorId);
        if (agent != null) {
            server.pushToAgent(agent.get("id").getAsInt(), "message", ChatRoutes.tip(server.state, visitor, type, content));
        }
    }

    /** Sends the frame to the agent's visitors whose socket is open. */
    private static void tellVisitors(StandInServer server, int agentId, String type) {
        String secret = server.state.find("agents", "id", agentId).get("secret").getAsString();
        for (JsonObject visitor : server.state.rows("visitors")) {
            if (secret.equals(visitor.get("kefu").getAsString())) {
                server.pushToVisitor(visitor.get("visitor_id").getAsString(), type, "");
            }
        }
    }

    private static JsonObject agentOf(State state, String visitorId) {
        JsonObject visitor = state.find("visitors", "visitor_id", visitorId);
        return visitor == null ? null : state.find("agents", "secret", visitor.get("kefu").getAsString());
    }
}
