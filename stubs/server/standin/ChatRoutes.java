// Part of the stand-in server (see StandInServer): visitors and their chats. Tables: visitors
// (VisitorBean / VisitorInfoBean fields kept plain, plus project_id, kefu = the secret of the agent
// serving it, belong = the owner's secret, channel = channel type, widget_id, follow_status, labels
// = label ids), messages (msg_id, visitor_id, kefu_id, project_id, is_kefu "yes"/"no", type,
// content, size, time, time_stamp in seconds, read, withdraw; view() completes a row to the fields
// of MessageDBean and MessageBean), labels (TagBean), follow_status, follow_logs and evaluations
// (written by evaluate/add). Visitor contact fields leave encrypted where the app decrypts them.
// No translation service can be had here: message translations come from a plain stand-in
// translator, translation() below.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChatRoutes {
    /** Visitor fields the app decrypts (ui/chat/VisitorActivity, SearchActivity, SearchChatAdapter). */
    private static final List<String> SECRET_FIELDS = Arrays.asList("name", "visitor_name", "email", "phone",
            "city", "source_ip", "client_ip", "weixin", "qq", "telephone", "twitter");
    private static final String[] SEARCH_FIELDS = {"visitor_name", "qq", "weixin", "email", "feacebook", "twitter", "phone"};

    static void register(StandInServer server) {
        State state = server.state;

        server.route("GET", "mess/visitor_list_v2", call -> {
            JsonObject agent = call.agent();
            String projectId = call.required("project_id");
            List<String> channels = Arrays.asList(call.param("channel", "0").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject visitor : ownVisitors(state, agent, projectId)) {
                if (!channels.contains("0") && !channels.contains(str(visitor, "channel"))) continue;
                JsonObject row = visitorRow(state, visitor);
                if (!matches(state, call, visitor, row)) continue;
                rows.add(row);
            }
            // latest chat first ("yyyy-MM-dd HH:mm:ss" sorts as text)
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("last_time").getAsString()).reversed());
            JsonObject page = State.page(rows, call.intParam("page", 1), call.intParam("page_size", 20));
            JsonObject answer = new JsonObject();
            answer.add("list", page);
            answer.add("num_message", counts(state, agent, projectId));
            return answer;
        });
        server.route("GET", "mess/visitor_id_list", call -> {
            JsonObject agent = call.agent();
            String visitorId = call.required("visitor_id");
            JsonArray list = new JsonArray();
            for (JsonObject visitor : ownVisitors(state, agent, call.required("project_id"))) {
                if (str(visitor, "visitor_id").equals(visitorId)) {
                    // plain names here: ChatFragment encrypts them itself to match the list's rows
                    JsonObject row = visitorRow(state, visitor);
                    row.addProperty("name", str(visitor, "name"));
                    row.addProperty("visitor_name", str(visitor, "visitor_name"));
                    list.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.route("GET", "mess/visitor_info", call -> {
            call.agent();
            JsonObject visitor = visitor(state, "visitor_id", call.required("visitor_id"));
            JsonObject info = new JsonObject();
            info.add("id", visitor.get("id"));
            info.add("visitor_id", visitor.get("visitor_id"));
            for (String field : new String[]{"name", "visitor_name", "phone", "email", "qq", "weixin", "twitter", "feacebook",
                    "telephone", "city", "client_ip", "source_ip", "enterprise", "post", "remark", "extra",
                    "to_kefu_translate_name", "to_visitor_translate_name"}) {
                info.addProperty(field, SECRET_FIELDS.contains(field) ? State.encrypt(str(visitor, field)) : str(visitor, field));
            }
            for (String field : new String[]{"power", "company_type", "is_lib"}) {
                info.addProperty(field, num(visitor, field));
            }
            info.addProperty("translate_status", visitor.has("translate_status") ? num(visitor, "translate_status") : 2);
            String owner = visitor.has("belong") ? str(visitor, "belong") : str(visitor, "kefu");
            JsonObject kefu = state.find("agents", "secret", owner);
            info.addProperty("kf_name", kefu == null ? "" : str(kefu, "user_name"));
            JsonObject follow = state.find("follow_status", "id", num(visitor, "follow_status"));
            info.addProperty("follow_name", follow == null ? "" : str(follow, "status_name"));
            JsonObject widget = state.find("widgets", "id", str(visitor, "widget_id"));
            info.addProperty("widget_chan_name", widget == null ? "" : str(widget, "name"));
            info.add("tags_list", tags(state, visitor));
            return info;
        });
        server.route("GET", "mess/visitor_messages_v2", call -> {
            call.agent();
            String visitorId = str(visitor(state, "visitor_id", call.required("visitor_id")), "visitor_id");
            long anchor = Long.parseLong(call.param("msg_id", "0"));
            boolean withAnchor = call.param("content_msg", "0").equals("1");
            int searchType = call.intParam("search_type", 0);
            String key = call.param("search_key", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject message : state.rows("messages")) {
                if (!message.get("visitor_id").getAsString().equals(visitorId)) continue;
                long id = message.get("msg_id").getAsLong();
                if (anchor > 0 && id == anchor && !withAnchor) continue;
                if (anchor > 0 && call.param("is_to_latest", "0").equals("1") && id < anchor) continue;
                if (anchor > 0 && call.param("forward_or_back", "").equals("1") && id > anchor) continue;
                String content = str(message, "content");
                if (searchType == 1 && !content.startsWith("img[")) continue;
                if (searchType == 2 && !content.startsWith("file[")) continue;
                if (searchType == 3 && (!content.contains("http") || num(message, "type") != 1)) continue;
                if (!key.isEmpty() && !content.contains(key)) continue;
                rows.add(view(state, message));
            }
            rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("msg_id").getAsLong()).reversed());
            if (anchor > 0 && call.param("is_to_latest", "0").equals("1")) {
                return State.page(rows, 1, Math.max(rows.size(), 1));
            }
            return State.page(rows, call.intParam("page", 1), call.intParam("page_size", 20));
        });
        server.route("POST", "mess/message", call -> {
            String content = call.required("content");
            JsonObject visitor;
            String isKefu;
            if (call.required("type").equals("kefu")) {
                JsonObject agent = call.agent();
                visitor = visitor(state, "visitor_id", call.required("to_id"));
                if (!str(visitor, "kefu").equals(str(agent, "secret"))) {
                    throw new StandInServer.Fail(10006, "该访客不在您的会话中");
                }
                isKefu = "yes";
            } else if (call.param("type").equals("visitor")) {
                visitor = visitor(state, "visitor_id", call.required("from_id"));
                isKefu = "no";
            } else {
                throw new StandInServer.Fail(400, "消息类型有误");
            }
            int type = content.startsWith("img[") ? 3 : content.startsWith("file[") ? 4
                    : content.startsWith("video[") ? 14 : content.startsWith("voice[") ? 15 : 1;
            JsonObject message = message(state, visitor, isKefu, type, content, Long.parseLong(call.param("size", "0")));
            // e.g. a voice message's {"duration":3}, or a channel message's sender {"from":...}
            String extra = call.param("extra", "");
            if (!extra.isEmpty()) message.add("extra", JsonParser.parseString(extra));
            store(server, message);
            return null;
        });
        server.route("POST", "mess/message_withdraw", call -> {
            JsonObject agent = call.agent();
            JsonObject message = state.find("messages", "msg_id", call.required("msg_id"));
            if (message == null) throw new StandInServer.Fail(10004, "消息不存在");
            if (!str(message, "is_kefu").equals("yes") || !str(message, "kefu_id").equals(str(agent, "secret"))) {
                throw new StandInServer.Fail(10006, "只能撤回自己发送的消息");
            }
            if (now() - message.get("time_stamp").getAsLong() > 120) {
                throw new StandInServer.Fail(10006, "消息发送超过2分钟，无法撤回");
            }
            message.addProperty("withdraw", 1);
            JsonObject withdraw = new JsonObject();
            withdraw.add("msg_id", message.get("msg_id"));
            withdraw.add("visitor_id", message.get("visitor_id"));
            server.pushToAgent(agent.get("id").getAsInt(), "withdraw", withdraw);
            server.pushToVisitor(str(message, "visitor_id"), "withdraw", withdraw);
            return null;
        });
        server.route("GET", "mess/labels", call -> {
            call.agent();
            JsonObject answer = new JsonObject();
            answer.add("rows", state.table("labels"));
            return answer;
        });
        server.route("POST", "mess/tag", call -> {
            call.agent();
            JsonObject visitor = visitor(state, "id", call.required("visitor_id"));
            JsonArray labels = new JsonArray();
            for (String id : call.param("labels_ids", "").split(",")) {
                if (id.isEmpty()) continue;
                if (state.find("labels", "id", id) == null) throw new StandInServer.Fail(10004, "标签不存在");
                labels.add(Integer.parseInt(id));
            }
            visitor.add("labels", labels);
            return null;
        });
        server.route("PUT", "mess/visitor_set", call -> {
            call.agent();
            JsonObject visitor = visitor(state, "id", call.required("id"));
            String owner = call.param("kefu_secret");
            if (owner != null && state.find("agents", "secret", owner) == null) {
                throw new StandInServer.Fail(10004, "客服不存在");
            }
            for (String field : new String[]{"phone", "weixin", "email", "qq", "visitor_name", "twitter", "telephone"}) {
                visitor.addProperty(field, State.decrypt(call.param(field, "")));
            }
            for (String field : new String[]{"enterprise", "feacebook", "remark", "post"}) {
                visitor.addProperty(field, call.param(field, ""));
            }
            visitor.addProperty("is_lib", call.intParam("add_lib", 0));
            visitor.addProperty("power", call.intParam("power", 0));
            visitor.addProperty("company_type", call.intParam("company_type", 0));
            if (owner != null) visitor.addProperty("belong", owner);
            return null;
        });
        server.route("PUT", "customer/customer", call -> {
            JsonObject agent = call.agent();
            if (call.intParam("set_type", 0) != 3) throw new StandInServer.Fail(400, "设置类型有误");
            JsonObject visitor = visitor(state, "id", call.required("visitor_id"));
            JsonObject status = state.find("follow_status", "id", call.intParam("follow_status", 0));
            if (status == null) throw new StandInServer.Fail(10004, "跟进状态不存在");
            visitor.add("follow_status", status.get("id"));
            JsonObject log = new JsonObject();
            log.addProperty("id", state.newId());
            log.add("visitor_id", visitor.get("id"));
            log.add("project_id", visitor.get("project_id"));
            log.add("status_name", status.get("status_name"));
            log.addProperty("desc", call.param("follow_desc", ""));
            log.add("user_name", agent.get("user_name"));
            log.addProperty("create_time", format(now()));
            state.table("follow_logs").add(log);
            return null;
        });
        server.route("GET", "customer/follow_status", call -> {
            call.agent();
            List<JsonObject> rows = state.rows("follow_status");
            return State.page(rows, 1, Math.max(rows.size(), 1));
        });
        server.route("GET", "customer/follow_log_list", call -> {
            call.agent();
            JsonObject visitor = visitor(state, "id", call.required("visitor_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject log : state.rows("follow_logs")) {
                if (str(log, "visitor_id").equals(str(visitor, "id"))) rows.add(0, log);
            }
            return State.page(rows, call.intParam("page", 1), call.intParam("page_size", 20));
        });
        server.route("PUT", "transfer_visitor/set", call -> {
            JsonObject agent = call.agent();
            JsonObject visitor = visitor(state, "visitor_id", call.required("visitor_id"));
            JsonObject to = state.find("agents", "secret", call.required("kefu_id"));
            if (to == null) throw new StandInServer.Fail(10004, "客服不存在");
            if (!projects(to).contains(str(visitor, "project_id"))) {
                throw new StandInServer.Fail(10007, "该客服不在访客所在项目");
            }
            if (str(to, "secret").equals(str(agent, "secret"))) throw new StandInServer.Fail(10007, "访客已在该客服的会话中");
            if (!str(visitor, "kefu").equals(str(agent, "secret"))) {
                throw new StandInServer.Fail(10006, "该访客不在您的会话中");
            }
            visitor.add("kefu", to.get("secret"));
            String note = str(agent, "user_name") + "将访客转接给" + str(to, "user_name") + "：" + call.param("desc", "");
            JsonObject copy = store(server, message(state, visitor, "yes", 7, note, 0)).deepCopy();
            copy.addProperty("old_kefu", true);
            server.pushToAgent(agent.get("id").getAsInt(), "message", copy);
            server.pushToAgent(agent.get("id").getAsInt(), "message_num", messageNum(state, agent.get("id").getAsInt()));
            call.msg = "转接成功";
            return null;
        });
        server.route("POST", "evaluate/push", call -> {
            JsonObject agent = call.agent();
            JsonObject visitor = visitor(state, "visitor_id", call.required("visitor_id"));
            if (!str(visitor, "kefu").equals(str(agent, "secret"))) {
                throw new StandInServer.Fail(10006, "该访客不在您的会话中");
            }
            store(server, message(state, visitor, "yes", 8, "客服邀请您对本次服务进行评价", 0));
            return null;
        });
        server.route("GET", "statistics/statistics_info", call -> statistics(state, call.agent(), call));
    }

    /** A new message of the visitor's chat (is_kefu "yes" when the agent side sends it), not stored yet. */
    static JsonObject message(State state, JsonObject visitor, String isKefu, int type, String content, long size) {
        long now = now();
        JsonObject message = new JsonObject();
        message.addProperty("msg_id", state.newId());
        message.add("visitor_id", visitor.get("visitor_id"));
        message.add("kefu_id", visitor.get("kefu"));
        message.add("project_id", visitor.get("project_id"));
        message.addProperty("is_kefu", isKefu);
        message.addProperty("type", type);
        message.addProperty("content", content);
        message.addProperty("size", size);
        message.addProperty("time", format(now));
        message.addProperty("time_stamp", now);
        message.addProperty("read", false);
        message.addProperty("withdraw", 0);
        return message;
    }

    /**
     * Stores the message and pushes it (as view() completes it) to the visitor's socket and to its
     * agent's, with the agent's new message_num; returns what was pushed.
     */
    static JsonObject store(StandInServer server, JsonObject message) {
        State state = server.state;
        state.table("messages").add(message);
        JsonObject view = view(state, message);
        server.pushToVisitor(str(message, "visitor_id"), "message", view);
        JsonObject agent = state.find("agents", "secret", str(message, "kefu_id"));
        if (agent != null) {
            server.pushToAgent(agent.get("id").getAsInt(), "message", view);
            server.pushToAgent(agent.get("id").getAsInt(), "message_num", messageNum(state, agent.get("id").getAsInt()));
        }
        return view;
    }

    /** A type 5 / 6 (visitor came / went) message for the visitor's agent, not stored. */
    static JsonObject tip(State state, JsonObject visitor, int type, String content) {
        JsonObject message = message(state, visitor, "no", type, content, 0);
        message.addProperty("read", true);
        return view(state, message);
    }

    /**
     * Marks read what the other side sent the visitor's chat (byKefu: the agent read the visitor's
     * messages); returns the read_time data (is_kefu tells who read), or null for an unknown visitor.
     */
    static JsonObject markRead(State state, String visitorId, boolean byKefu) {
        JsonObject visitor = state.find("visitors", "visitor_id", visitorId);
        if (visitor == null) return null;
        JsonObject last = null;
        for (JsonObject message : state.rows("messages")) {
            if (str(message, "visitor_id").equals(visitorId) && str(message, "is_kefu").equals(byKefu ? "no" : "yes")) {
                message.addProperty("read", true);
                last = message;
            }
        }
        JsonObject read = last == null ? new JsonObject() : view(state, last);
        read.addProperty("visitor_id", visitorId);
        read.add("kefu_id", visitor.get("kefu"));
        read.addProperty("is_kefu", byKefu ? "yes" : "no");
        read.addProperty("read", true);
        read.addProperty("un_read", unread(state, visitorId));
        return read;
    }

    /** The agent's message_num frame: unread total and answered / unanswered chats of its socket's project. */
    static JsonObject messageNum(State state, int agentId) {
        JsonObject agent = state.find("agents", "id", agentId);
        String project = agent.has("socket_project_id") ? str(agent, "socket_project_id") : str(agent, "project_id");
        JsonObject num = counts(state, agent, project);
        num.add("kefu_id", agent.get("secret"));
        num.addProperty("project_id", project);
        return num;
    }

    /** A stored message completed with the fields MessageDBean and MessageBean read. */
    private static JsonObject view(State state, JsonObject message) {
        JsonObject view = message.deepCopy();
        JsonObject visitor = state.find("visitors", "visitor_id", str(message, "visitor_id"));
        JsonObject kefu = state.find("agents", "secret", str(message, "kefu_id"));
        boolean byKefu = str(message, "is_kefu").equals("yes");
        view.add("from_id", byKefu ? message.get("kefu_id") : message.get("visitor_id"));
        view.add("to_id", byKefu ? message.get("visitor_id") : message.get("kefu_id"));
        view.addProperty("mes_type", byKefu ? "kefu" : "visitor");
        // the name the chat list shows, in the list's encrypted form: the nickname, else the system name
        String shown = str(visitor, "visitor_name").isEmpty() ? str(visitor, "name") : str(visitor, "visitor_name");
        view.addProperty("name", State.encrypt(shown));
        view.add("avator", visitor.get("avator"));
        view.add("visitor_name", visitor.get("visitor_name"));
        view.add("visitor_avator", visitor.get("avator"));
        view.addProperty("kefu_name", kefu == null ? "" : str(kefu, "user_name"));
        view.addProperty("city", str(visitor, "city"));
        view.addProperty("client_ip", str(visitor, "client_ip"));
        view.addProperty("translation", translation(visitor, message));
        view.addProperty("un_read", unread(state, str(message, "visitor_id")));
        view.addProperty("old_kefu", false);
        return view;
    }

    /**
     * A plain stand-in translator, as no translation service can be had here: where the visitor's
     * translation is on (translate/translate_set), a text message comes tagged with the language
     * it is for, e.g. "[en] " + text (the agent's language for the visitor's words, else the visitor's).
     */
    private static String translation(JsonObject visitor, JsonObject message) {
        String language = str(visitor, str(message, "is_kefu").equals("yes") ? "to_visitor_translate" : "to_kefu_translate");
        if (num(visitor, "translate_status") != 1 || num(message, "type") != 1 || language.isEmpty()) return "";
        return "[" + language + "] " + str(message, "content");
    }

    /** A visitor row as VisitorBean reads it. */
    private static JsonObject visitorRow(State state, JsonObject visitor) {
        JsonObject row = new JsonObject();
        row.add("id", visitor.get("id"));
        row.add("visitor_id", visitor.get("visitor_id"));
        row.addProperty("name", State.encrypt(str(visitor, "name")));
        row.addProperty("avator", str(visitor, "avator"));
        row.addProperty("status", num(visitor, "status"));
        row.addProperty("is_channel", visitor.has("is_channel") && visitor.get("is_channel").getAsBoolean());
        for (String field : SEARCH_FIELDS) {
            row.addProperty(field, field.equals("feacebook") ? str(visitor, field) : State.encrypt(str(visitor, field)));
        }
        JsonObject last = null;
        for (JsonObject message : state.rows("messages")) {
            if (str(message, "visitor_id").equals(str(visitor, "visitor_id")) && num(message, "type") <= 4) last = message;
        }
        row.addProperty("last_content", last == null ? "" : str(last, "content"));
        row.addProperty("last_time", last == null ? "" : str(last, "time"));
        row.addProperty("un_read", unread(state, str(visitor, "visitor_id")));
        row.add("tags_list", tags(state, visitor));
        return row;
    }

    /** Applies the search of SearchActivity (one field, or chat content), adding content_num for the latter. */
    private static boolean matches(State state, Call call, JsonObject visitor, JsonObject row) {
        for (String field : SEARCH_FIELDS) {
            String text = call.param(field, "");
            if (!text.isEmpty() && !str(visitor, field).contains(text)) return false;
        }
        String text = call.param("content", "");
        if (text.isEmpty()) return true;
        JsonArray found = new JsonArray();
        for (JsonObject message : state.rows("messages")) {
            if (str(message, "visitor_id").equals(str(visitor, "visitor_id")) && num(message, "type") <= 4
                    && num(message, "withdraw") == 0 && str(message, "content").contains(text)) {
                found.add(message.get("msg_id"));
            }
        }
        row.add("content_num", found);
        return found.size() > 0;
    }

    /** all_num (unread), res_num (chats whose last word is the agent's) and un_res_num (the visitor's). */
    private static JsonObject counts(State state, JsonObject agent, String projectId) {
        int all = 0;
        int answered = 0;
        int waiting = 0;
        for (JsonObject visitor : ownVisitors(state, agent, projectId)) {
            all += unread(state, str(visitor, "visitor_id"));
            JsonObject last = null;
            for (JsonObject message : state.rows("messages")) {
                if (str(message, "visitor_id").equals(str(visitor, "visitor_id")) && num(message, "type") <= 4) last = message;
            }
            if (last != null && str(last, "is_kefu").equals("yes")) answered++;
            if (last != null && str(last, "is_kefu").equals("no")) waiting++;
        }
        JsonObject num = new JsonObject();
        num.addProperty("all_num", all);
        num.addProperty("res_num", answered);
        num.addProperty("un_res_num", waiting);
        return num;
    }

    private static int unread(State state, String visitorId) {
        int unread = 0;
        for (JsonObject message : state.rows("messages")) {
            if (str(message, "visitor_id").equals(visitorId) && str(message, "is_kefu").equals("no")
                    && num(message, "type") <= 4 && !message.get("read").getAsBoolean() && num(message, "withdraw") == 0) {
                unread++;
            }
        }
        return unread;
    }

    private static List<JsonObject> ownVisitors(State state, JsonObject agent, String projectId) {
        List<JsonObject> visitors = new ArrayList<>();
        for (JsonObject visitor : state.rows("visitors")) {
            if (str(visitor, "kefu").equals(str(agent, "secret")) && str(visitor, "project_id").equals(projectId)) {
                visitors.add(visitor);
            }
        }
        return visitors;
    }

    private static JsonObject visitor(State state, String field, String value) throws StandInServer.Fail {
        JsonObject visitor = state.find("visitors", field, value);
        if (visitor == null) throw new StandInServer.Fail(10004, "访客不存在");
        return visitor;
    }

    private static List<String> projects(JsonObject agent) {
        List<String> projects = new ArrayList<>();
        for (JsonElement id : agent.getAsJsonArray("projects")) projects.add(id.getAsString());
        return projects;
    }

    /** The visitor's labels (ids in the row) as TagBeans. */
    private static JsonArray tags(State state, JsonObject visitor) {
        JsonArray tags = new JsonArray();
        if (visitor.has("labels")) {
            for (JsonElement id : visitor.getAsJsonArray("labels")) tags.add(state.find("labels", "id", id.getAsInt()));
        }
        return tags;
    }

    /**
     * StatisticsBean for project_id ("0" = all the agent's projects) and widget_chan_id (the channel
     * its visitors came through; "0" or none = all) from begain_date to end_date
     * (whole days): one RecordBean per agent of those projects, counted from its chat messages
     * (one chat per visitor) and ratings (evaluation level 3-4 good, 1-2 bad); durations in seconds.
     */
    private static JsonObject statistics(State state, JsonObject agent, Call call) throws StandInServer.Fail {
        List<String> projects = call.required("project_id").equals("0") ? projects(agent)
                : Arrays.asList(call.param("project_id"));
        long from;
        long to;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
            from = day.parse(call.required("begain_date")).getTime() / 1000;
            to = day.parse(call.required("end_date")).getTime() / 1000 + 86400;
        } catch (ParseException e) {
            throw new StandInServer.Fail(400, "日期格式有误");
        }
        String widget = call.param("widget_chan_id", "0");
        JsonArray list = new JsonArray();
        int reception = 0, interview = 0, valid = 0, good = 0, bad = 0;
        long first = 0, serve = 0, reply = 0;
        int firsts = 0, replies = 0;
        for (JsonObject kefu : state.rows("agents")) {
            if (projects(kefu).stream().noneMatch(projects::contains)) continue;
            Map<String, List<JsonObject>> chats = new HashMap<>();
            for (JsonObject message : state.rows("messages")) {
                long at = seconds(str(message, "time"));
                if (str(message, "kefu_id").equals(str(kefu, "secret")) && projects.contains(str(message, "project_id"))
                        && num(message, "type") <= 4 && at >= from && at < to
                        && ofWidget(state.find("visitors", "visitor_id", str(message, "visitor_id")), widget)) {
                    chats.computeIfAbsent(str(message, "visitor_id"), k -> new ArrayList<>()).add(message);
                }
            }
            int kefuValid = 0, kefuFirsts = 0;
            long kefuFirst = 0;
            for (List<JsonObject> chat : chats.values()) {
                Long asked = null;
                boolean visitorSpoke = false, kefuSpoke = false;
                for (JsonObject message : chat) {
                    long at = seconds(str(message, "time"));
                    if (str(message, "is_kefu").equals("no")) {
                        visitorSpoke = true;
                        if (asked == null) asked = at;
                    } else if (asked != null) {
                        if (!kefuSpoke) {
                            kefuFirst += at - asked;
                            kefuFirsts++;
                        }
                        kefuSpoke = true;
                        reply += at - asked;
                        replies++;
                        asked = null;
                    } else {
                        kefuSpoke = true;
                    }
                }
                if (visitorSpoke) interview++;
                if (visitorSpoke && kefuSpoke) kefuValid++;
                serve += seconds(str(chat.get(chat.size() - 1), "time")) - seconds(str(chat.get(0), "time"));
            }
            int kefuGood = 0, kefuBad = 0;
            for (JsonObject evaluation : state.rows("evaluations")) {
                JsonObject visitor = state.find("visitors", "visitor_id", str(evaluation, "visitor_id"));
                long at = seconds(str(evaluation, "created_at"));
                if (str(evaluation, "kefu_id").equals(str(kefu, "secret")) && visitor != null
                        && projects.contains(str(visitor, "project_id")) && at >= from && at < to && ofWidget(visitor, widget)) {
                    if (num(evaluation, "level") >= 3) kefuGood++;
                    else kefuBad++;
                }
            }
            JsonObject record = new JsonObject();
            record.add("name", kefu.get("user_name"));
            record.addProperty("user_id", str(kefu, "user_id"));
            record.addProperty("group_id", str(kefu, "group_id"));
            record.addProperty("group_name", str(kefu, "group_name"));
            record.addProperty("reception_num", chats.size());
            record.addProperty("dialogue_valid", kefuValid);
            record.addProperty("first_response_duration", kefuFirsts == 0 ? 0 : (double) kefuFirst / kefuFirsts);
            record.addProperty("reviews_num", kefuGood);
            record.addProperty("negative_reviews_num", kefuBad);
            record.addProperty("negative_reviews_ate", kefuGood + kefuBad == 0 ? 0 : 100.0 * kefuBad / (kefuGood + kefuBad));
            // nothing stored here flags sensitive words
            record.addProperty("block_num", 0);
            list.add(record);
            reception += chats.size();
            valid += kefuValid;
            good += kefuGood;
            bad += kefuBad;
            first += kefuFirst;
            firsts += kefuFirsts;
        }
        JsonObject num = new JsonObject();
        num.addProperty("reception_num", reception);
        num.addProperty("interview_num", interview);
        num.addProperty("block_num", 0);
        num.addProperty("reviews_num", good);
        num.addProperty("negative_reviews_num", bad);
        num.addProperty("first_response_duration", firsts == 0 ? 0 : first / firsts);
        num.addProperty("dialogue_valid", valid);
        num.addProperty("average_server_duration", reception == 0 ? 0 : serve / reception);
        num.addProperty("average_response_duration", replies == 0 ? 0 : reply / replies);
        JsonObject answer = new JsonObject();
        answer.add("num", num);
        answer.add("list", list);
        return answer;
    }

    /** Whether the visitor came through the widget (channel) asked for; "0" is every one. */
    private static boolean ofWidget(JsonObject visitor, String widget) {
        return widget.equals("0") || visitor != null && str(visitor, "widget_id").equals(widget);
    }

    private static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int num(JsonObject row, String field) {
        String value = str(row, field);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
