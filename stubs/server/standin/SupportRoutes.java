// Part of the stand-in server (see StandInServer): the "contact support" desk, where the app's own
// user is a visitor of the vendor's support widget (a `widgets` row with domain, company_id, kefu
// and welcome): visitor login (creates or resumes the visitor, served by the widget's agent), the
// widget's info, the company's leave-message form (table mess_settings, by company_id), ratings of
// the agent (table evaluations) and left messages (table leaves).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class SupportRoutes {
    /** The leave-message form's settings and the fields of leave/add they govern. */
    private static final String[][] FORM = {
            {"name", "name", "请输入姓名"}, {"enterprise", "enterprise", "请输入企业名称"},
            {"phone", "phone", "请输入手机"}, {"qq", "qq", "请输入QQ"}, {"wx", "wx", "请输入微信"},
            {"leave", "leave_word_mess", "请输入留言"}};

    static void register(StandInServer server) {
        State state = server.state;

        server.route("POST", "new/visitor_login", call -> {
            JsonObject user = call.agent();
            JsonObject widget = widget(state, call.required("widget_id"));
            String visitorId = call.required("visitor_id");
            JsonObject visitor = state.find("visitors", "visitor_id", visitorId);
            if (visitor == null) {
                JsonObject agent = state.find("agents", "secret", call.param("to_id", widget.get("kefu").getAsString()));
                if (agent == null) throw new StandInServer.Fail(10004, "客服不存在");
                visitor = new JsonObject();
                visitor.addProperty("id", state.newId());
                visitor.addProperty("visitor_id", visitorId);
                visitor.add("name", user.get("user_name"));
                visitor.add("visitor_name", user.get("user_name"));
                visitor.addProperty("avator", "");
                visitor.addProperty("status", 0);
                visitor.addProperty("is_channel", false);
                visitor.addProperty("last_content", "");
                visitor.addProperty("last_time", "");
                visitor.addProperty("un_read", 0);
                visitor.add("tags_list", new JsonArray());
                for (String field : new String[]{"phone", "email", "qq", "weixin", "twitter", "feacebook", "telephone", "city", "client_ip"}) {
                    visitor.addProperty(field, "");
                }
                visitor.add("enterprise", user.get("company_name"));
                visitor.addProperty("refer", call.param("refer", ""));
                visitor.addProperty("extra", call.param("extra", ""));
                visitor.add("project_id", agent.get("project_id"));
                visitor.add("kefu", agent.get("secret"));
                visitor.add("channel", widget.get("type"));
                visitor.add("widget_id", widget.get("id"));
                visitor.addProperty("created_at", now());
                state.table("visitors").add(visitor);
            }
            JsonObject agent = state.find("agents", "secret", visitor.get("kefu").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("visitorId", visitorId);
            answer.add("name", visitor.get("visitor_name"));
            answer.add("avator", visitor.get("avator"));
            answer.add("email", visitor.get("email"));
            answer.add("to_id", agent.get("secret"));
            answer.add("kefu_name", agent.get("user_name"));
            answer.add("kefu_nickname", agent.get("user_name"));
            answer.addProperty("kefu_avator", "");
            answer.add("welcome", widget.get("welcome"));
            answer.addProperty("status", server.agentSockets.containsKey(agent.get("id").getAsInt()));
            return answer;
        });
        server.route("GET", "admin/reception/widget_info", call -> {
            call.agent();
            JsonObject widget = widget(state, call.required("widget_id"));
            if (!widget.get("domain").getAsString().equals(call.param("domain"))) {
                throw new StandInServer.Fail(10004, "客服插件不存在");
            }
            JsonObject answer = new JsonObject();
            answer.add("company_id", widget.get("company_id"));
            answer.addProperty("width_chat", widget.get("id").getAsString());
            return answer;
        });
        server.route("GET", "admin/mess_setting", call -> {
            JsonObject answer = new JsonObject();
            answer.add("list", messSetting(state, call.required("company_id")));
            return answer;
        });
        server.route("POST", "evaluate/add", call -> {
            JsonObject agent = state.find("agents", "secret", call.required("kefu_id"));
            if (agent == null) throw new StandInServer.Fail(10004, "客服不存在");
            String visitorId = call.required("visitor_id");
            if (state.find("visitors", "visitor_id", visitorId) == null) throw new StandInServer.Fail(10004, "访客不存在");
            int level = Integer.parseInt(call.required("level"));
            if (level < 1 || level > 4) throw new StandInServer.Fail(400, "评价等级有误");
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("id", state.newId());
            evaluation.add("kefu_id", agent.get("secret"));
            evaluation.addProperty("visitor_id", visitorId);
            evaluation.addProperty("level", level);
            evaluation.addProperty("desc", call.param("desc", ""));
            for (String field : new String[]{"company_id", "project_id", "widget_chan_id"}) {
                evaluation.addProperty(field, call.param(field, ""));
            }
            evaluation.addProperty("created_at", now());
            state.table("evaluations").add(evaluation);
            return null;
        });
        server.route("POST", "leave/add", call -> {
            call.agent();
            JsonObject setting = messSetting(state, call.required("company_id"));
            if (state.find("agents", "secret", call.required("kefu_id")) == null) throw new StandInServer.Fail(10004, "客服不存在");
            for (String[] field : FORM) {
                JsonObject rule = setting.getAsJsonObject(field[0]);
                if (rule.get("active").getAsInt() == 1 && rule.get("required").getAsInt() == 1
                        && call.param(field[1], "").isEmpty()) throw new StandInServer.Fail(10009, field[2]);
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("id", state.newId());
            for (String field : new String[]{"company_id", "project_id", "widget_chan_id", "visitor_id", "kefu_id",
                    "leave_word_mess", "name", "phone", "qq", "wx", "enterprise"}) {
                leave.addProperty(field, call.param(field, ""));
            }
            leave.addProperty("created_at", now());
            state.table("leaves").add(leave);
            return null;
        });
    }

    private static JsonObject widget(State state, String id) throws StandInServer.Fail {
        JsonObject widget = state.find("widgets", "id", id);
        if (widget == null || !widget.has("kefu")) throw new StandInServer.Fail(10004, "客服插件不存在");
        return widget;
    }

    private static JsonObject messSetting(State state, String companyId) throws StandInServer.Fail {
        JsonObject setting = state.find("mess_settings", "company_id", companyId);
        if (setting == null) throw new StandInServer.Fail(10004, "企业不存在");
        return setting;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
