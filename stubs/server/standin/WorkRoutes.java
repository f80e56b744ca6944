// Part of the stand-in server (see StandInServer): work orders (their configs, list, detail, new,
// take/transfer/reject/finish) and file uploads. Orders are kept in the shape WorkBean reads; the
// names beside the ids (status, type, agents, project) are looked up when an order is answered.
// kefu_id and creator_id hold an agent's user_id.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class WorkRoutes {
    static void register(StandInServer server) {
        State state = server.state;
        server.route("GET", "work/order_priority_config", call -> {
            call.agent();
            return state.table("priorities");
        });
        server.route("GET", "work/order_status_config", call -> {
            call.agent();
            return state.table("work_status");
        });
        server.route("GET", "work/order_type_config", call -> {
            call.agent();
            List<JsonObject> types = state.rows("work_types");
            return State.page(types, call.intParam("page", 1), call.intParam("page_size", Math.max(types.size(), 1)));
        });
        server.route("GET", "work/order_list", call -> {
            JsonObject agent = call.agent();
            String project = call.param("project_id", agent.get("project_id").getAsString());
            List<String> statuses = Arrays.asList(call.param("status", "1,2,3,4").split(","));
            boolean own = "1".equals(call.param("is_own"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : state.rows("work_orders")) {
                if (!order.get("project_id").getAsString().equals(project)) continue;
                if (!statuses.contains(order.get("status").getAsString())) continue;
                if (own && order.get("kefu_id").getAsInt() != agent.get("user_id").getAsInt()) continue;
                rows.add(0, answer(state, order));
            }
            return State.page(rows, call.intParam("page", 1), call.intParam("page_size", 10));
        });
        server.route("GET", "work/order_detail", call -> {
            call.agent();
            JsonObject info = new JsonObject();
            info.add("info", answer(state, order(state, call.required("id"))));
            return info;
        });
        server.route("PUT", "work/take_order", call -> {
            call.agent();
            JsonObject order = order(state, call.required("id"));
            int status = Integer.parseInt(call.required("status"));
            if (state.find("work_status", "id", status) == null) throw new StandInServer.Fail(10004, "工单状态不存在");
            int before = order.get("kefu_id").getAsInt();
            String kefu = call.param("kefu_id");
            if (kefu != null) {
                JsonObject to = state.find("agents", "user_id", kefu);
                if (to == null) throw new StandInServer.Fail(10004, "接单人不存在");
                order.addProperty("kefu_id", to.get("user_id").getAsInt());
                if ("1".equals(call.param("is_active"))) order.addProperty("is_active", 1);
            }
            if (status == finishedStatus(state)) {
                String result = call.param("result_desc", "");
                if (result.isEmpty()) throw new StandInServer.Fail(10004, "请输入处理结果描述");
                order.addProperty("result_desc", result);
                order.addProperty("reality_time", now());
            }
            order.addProperty("status", status);
            order.addProperty("updated_at", now());
            pushTicketNum(server, before);
            pushTicketNum(server, order.get("kefu_id").getAsInt());
            return null;
        });
        server.route("POST", "work/order_new", call -> {
            JsonObject agent = call.agent();
            JsonObject project = state.find("projects", "id", call.required("project_id"));
            if (project == null) throw new StandInServer.Fail(10004, "项目不存在");
            JsonObject priority = state.find("priorities", "id", call.required("priority"));
            if (priority == null) throw new StandInServer.Fail(10004, "优先级不存在");
            JsonObject type = state.find("work_types", "id", call.required("work_status"));
            if (type == null) throw new StandInServer.Fail(10004, "工单类型不存在");
            int kefu = 0;
            if (call.param("kefu_id") != null) {
                JsonObject to = state.find("agents", "user_id", call.param("kefu_id"));
                if (to == null) throw new StandInServer.Fail(10004, "接单人不存在");
                kefu = to.get("user_id").getAsInt();
            }
            int visitorId = 0;
            String visitorName = "";
            if (!call.param("visitor_id", "").isEmpty()) {
                JsonObject visitor = state.find("visitors", "visitor_id", call.param("visitor_id"));
                if (visitor == null) throw new StandInServer.Fail(10004, "访客不存在");
                visitorId = visitor.get("id").getAsInt();
                visitorName = visitor.get("visitor_name").getAsString();
            }
            int id = state.newId();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("created_at", now());
            order.addProperty("updated_at", now());
            order.addProperty("title", call.required("title"));
            order.addProperty("desc", call.required("desc"));
            order.addProperty("project_id", project.get("id").getAsInt());
            order.addProperty("work_status", type.get("id").getAsInt());
            order.addProperty("visitor_id", visitorId);
            order.addProperty("visitor_name", visitorName);
            order.addProperty("status", 1);
            order.addProperty("kefu_id", kefu);
            order.addProperty("priority", priority.get("id").getAsInt());
            order.addProperty("reckon_time", call.required("reckon_time"));
            order.addProperty("reality_time", "");
            order.addProperty("result_desc", "");
            order.addProperty("creator_id", agent.get("user_id").getAsInt());
            order.addProperty("is_active", 0);
            JsonArray images = new JsonArray();
            List<String> urls = new ArrayList<>();
            if (call.json.has("images") && call.json.get("images").isJsonArray()) {
                for (JsonElement image : call.json.getAsJsonArray("images")) {
                    JsonObject img = new JsonObject();
                    img.addProperty("id", state.newId());
                    img.addProperty("image", image.getAsJsonObject().get("image").getAsString());
                    img.addProperty("work_ticket_id", id);
                    images.add(img);
                    urls.add(img.get("image").getAsString());
                }
            }
            order.addProperty("images", String.join(",", urls));
            order.add("work_tick_img", images);
            state.table("work_orders").add(order);
            pushTicketNum(server, kefu);
            return null;
        });
        server.route("POST", "upload", call -> {
            call.agent();
            Object[] file = call.files.get("file");
            if (file == null) throw new StandInServer.Fail(10004, "请选择上传的文件");
            String name = call.param("file_name", (String) file[0]);
            String path;
            try {
                path = "files/" + state.newId() + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            byte[] bytes = (byte[]) file[1];
            state.files.put(path, bytes);
            JsonObject info = new JsonObject();
            info.addProperty("file_url", server.baseUrl() + path);
            info.addProperty("file_size", bytes.length);
            JsonObject answer = new JsonObject();
            answer.add("file_info", info);
            return answer;
        });
    }

    /** The agent's orders still to be done (待处理 or 处理中): the work tab's badge. */
    static int ticketNum(State state, int agentId) {
        JsonObject agent = state.find("agents", "id", agentId);
        int count = 0;
        for (JsonObject order : state.rows("work_orders")) {
            int status = order.get("status").getAsInt();
            if (order.get("kefu_id").getAsInt() == agent.get("user_id").getAsInt()
                    && (status == statusId(state, "待处理") || status == statusId(state, "处理中"))) count++;
        }
        return count;
    }

    private static void pushTicketNum(StandInServer server, int userId) {
        JsonObject agent = server.state.find("agents", "user_id", userId);
        if (agent == null) return;
        int id = agent.get("id").getAsInt();
        server.pushToAgent(id, "work_ticket_num", ticketNum(server.state, id));
    }

    private static JsonObject order(State state, String id) throws StandInServer.Fail {
        JsonObject order = state.find("work_orders", "id", id);
        if (order == null) throw new StandInServer.Fail(10004, "工单不存在");
        return order;
    }

    private static int finishedStatus(State state) {
        return statusId(state, "已处理");
    }

    private static int statusId(State state, String name) {
        JsonObject status = state.find("work_status", "name", name);
        return status == null ? -1 : status.get("id").getAsInt();
    }

    /** The order as WorkBean reads it, with the names of what its ids point to. */
    private static JsonObject answer(State state, JsonObject order) {
        JsonObject row = order.deepCopy();
        row.addProperty("project_name", name(state.find("projects", "id", order.get("project_id").getAsString()), "proj_nane"));
        row.addProperty("work_status_name", name(state.find("work_types", "id", order.get("work_status").getAsString()), "wd_nane"));
        row.addProperty("kefu_name", name(state.find("agents", "user_id", order.get("kefu_id").getAsString()), "user_name"));
        row.addProperty("creator_name", name(state.find("agents", "user_id", order.get("creator_id").getAsString()), "user_name"));
        return row;
    }

    private static String name(JsonObject row, String field) {
        return row == null ? "" : row.get(field).getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
