// Part of the stand-in server (see StandInServer): the agent's settings: quick replies (phrases,
// per project, grouped in subsets by subset_name), translation (the languages, the agent's own
// setting, or a visitor's when visitor_id is given), feedback, and the channel lists (channels
// by type for the chat filter, a project's widgets for the report). Feedback email and phone
// arrive encrypted and are kept and answered plain, as the detail screen shows them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class SettingRoutes {
    static void register(StandInServer server) {
        State state = server.state;

        server.route("GET", "settings/phrases", call -> {
            int project = project(call);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject phrase : state.rows("phrases")) {
                if (phrase.get("project_id").getAsInt() == project) rows.add(phrase);
            }
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("updated_at").getAsString())
                    .thenComparing(row -> row.get("id").getAsLong()).reversed());
            return State.page(rows, call.intParam("page", 1), call.intParam("page_size", 20));
        });
        server.route("POST", "settings/phrases", call -> {
            int project = project(call);
            String subset = call.required("subset_name");
            String desc = call.required("phrases_desc");
            String way = call.required("way");
            JsonObject phrase;
            if ("1".equals(way)) {
                phrase = new JsonObject();
                phrase.addProperty("id", state.newId());
                state.table("phrases").add(phrase);
            } else if ("2".equals(way)) {
                phrase = phrase(state, call);
            } else {
                throw new StandInServer.Fail(400, "参数错误 way");
            }
            // The phrase joins the subset of that name in the project, or a new one.
            long subsetId = phrase.has("subset_name") && phrase.get("subset_name").getAsString().equals(subset)
                    ? phrase.get("subset_id").getAsLong() : state.newId();
            for (JsonObject other : state.rows("phrases")) {
                if (other != phrase && other.has("subset_name") && other.get("project_id").getAsInt() == project
                        && other.get("subset_name").getAsString().equals(subset)) subsetId = other.get("subset_id").getAsLong();
            }
            phrase.addProperty("project_id", project);
            phrase.addProperty("subset_id", subsetId);
            phrase.addProperty("subset_name", subset);
            phrase.addProperty("phrases_desc", desc);
            phrase.addProperty("updated_at", now());
            return null;
        });
        server.route("DELETE", "settings/phrases", call -> {
            state.table("phrases").remove(phrase(state, call));
            return null;
        });

        server.route("GET", "translate/translate_config", call -> {
            call.agent();
            JsonObject answer = new JsonObject();
            answer.add("list", state.table("translate_languages"));
            return answer;
        });
        server.route("GET", "translate/get_translate_config", call -> {
            JsonObject agent = call.agent();
            JsonObject info = new JsonObject();
            info.addProperty("translate_status", agent.has("translate_status") ? agent.get("translate_status").getAsInt() : 2);
            for (String field : new String[]{"to_kefu_translate", "to_visitor_translate", "to_kefu_translate_name", "to_visitor_translate_name"}) {
                info.addProperty(field, agent.has(field) ? agent.get(field).getAsString() : "");
            }
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            return answer;
        });
        server.route("PUT", "translate/translate_set", call -> {
            JsonObject target = call.agent();
            if (!call.param("visitor_id", "").isEmpty()) {
                target = state.find("visitors", "visitor_id", call.param("visitor_id"));
                if (target == null) throw new StandInServer.Fail(10004, "访客不存在");
            }
            int status = call.intParam("translate_status", 0);
            if (status != 1 && status != 2) throw new StandInServer.Fail(400, "翻译状态有误");
            target.addProperty("translate_status", status);
            if (status == 2) return null;
            for (String field : new String[]{"to_kefu_translate", "to_visitor_translate"}) {
                String key = call.param(field, "");
                JsonObject language = state.find("translate_languages", "translate_key", key);
                if (!key.isEmpty() && language == null) throw new StandInServer.Fail(10008, "不支持的翻译语言");
                target.addProperty(field, key);
                target.addProperty(field + "_name", language == null ? "" : language.get("translate_name").getAsString());
            }
            return null;
        });

        server.route("POST", "leave/feedback", call -> {
            JsonObject agent = call.agent();
            int project = Integer.parseInt(call.required("project_id"));
            if (!AccountRoutes.inProject(agent, project)) throw new StandInServer.Fail(10003, "无权访问该项目");
            List<String> images = new ArrayList<>();
            if (call.json.has("images") && call.json.get("images").isJsonArray()) {
                for (JsonElement image : call.json.getAsJsonArray("images")) {
                    images.add(image.getAsJsonObject().get("image").getAsString());
                }
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", state.newId());
            feedback.add("kefu_id", agent.get("user_id"));
            feedback.addProperty("project_id", project);
            feedback.addProperty("result_desc", call.required("result_desc"));
            feedback.addProperty("email", State.decrypt(call.param("email", "")));
            feedback.addProperty("phone", State.decrypt(call.param("phone", "")));
            feedback.addProperty("imgs", String.join(",", images));
            feedback.addProperty("desc", "");
            feedback.addProperty("status", 0);
            feedback.addProperty("created_at", now());
            feedback.addProperty("processor_time_string", "");
            state.table("feedback").add(feedback);
            return null;
        });
        server.route("GET", "leave/feedback", call -> {
            int user = call.agent().get("user_id").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject feedback : state.rows("feedback")) {
                if (feedback.get("kefu_id").getAsInt() == user) rows.add(0, feedback);
            }
            return State.page(rows, call.intParam("page", 1), call.intParam("page_size", 10));
        });
        server.route("GET", "leave/feedback_detail", call -> {
            int user = call.agent().get("user_id").getAsInt();
            JsonObject feedback = state.find("feedback", "id", call.required("id"));
            if (feedback == null || feedback.get("kefu_id").getAsInt() != user) throw new StandInServer.Fail(10004, "反馈不存在");
            return feedback;
        });

        server.route("GET", "get_channel_list", call -> {
            call.agent();
            return state.table("channels");
        });
        server.route("GET", "customer/widget", call -> {
            JsonObject agent = call.agent();
            int project = Integer.parseInt(call.required("project_id"));
            if (project != 0 && !AccountRoutes.inProject(agent, project)) throw new StandInServer.Fail(10003, "无权访问该项目");
            JsonArray rows = new JsonArray();
            for (JsonObject widget : state.rows("widgets")) {
                int of = widget.get("project_id").getAsInt();
                if (project == 0 ? !AccountRoutes.inProject(agent, of) : of != project) continue;
                JsonObject row = new JsonObject();
                row.add("id", widget.get("id"));
                row.add("name", widget.get("name"));
                rows.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("rows", rows);
            return answer;
        });
    }

    /** The project a phrase call names (the agent's current one when empty), if it is the agent's. */
    private static int project(Call call) throws StandInServer.Fail {
        JsonObject agent = call.agent();
        int project = Integer.parseInt(call.param("project_id", agent.get("project_id").getAsString()));
        if (!AccountRoutes.inProject(agent, project)) throw new StandInServer.Fail(10003, "无权访问该项目");
        return project;
    }

    /** The phrase the call's id names, if it belongs to one of the agent's projects. */
    private static JsonObject phrase(State state, Call call) throws StandInServer.Fail {
        JsonObject agent = call.agent();
        JsonObject phrase = state.find("phrases", "id", call.required("id"));
        if (phrase == null || !AccountRoutes.inProject(agent, phrase.get("project_id").getAsInt())) {
            throw new StandInServer.Fail(10004, "快捷回复不存在");
        }
        return phrase;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
