// Part of the stand-in server (see StandInServer): the agent's account and session (login by
// password or SMS code, logout, SMS codes, forgotten and changed passwords, push and language
// binding, the version check) and its projects and colleagues. Phones and passwords arrive
// encrypted; agents keep them plain. SMS codes live in the table sms_codes {phone, code_type, code}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        State state = server.state;
        JsonObject version = state.settings().getAsJsonObject("version");
        state.files.putIfAbsent(version.get("url").getAsString(),
                ("YouToChat " + version.get("version").getAsString()).getBytes(StandardCharsets.UTF_8));

        server.route("POST", "login", call -> {
            String phone = State.decrypt(call.required("phone"));
            JsonObject agent = state.find("agents", "phone", phone);
            if (!call.param("code", "").isEmpty()) {
                if (agent == null) throw new StandInServer.Fail(10003, "该手机号未注册");
                useCode(state, phone, "login", call.required("code"));
            } else {
                String password = State.decrypt(call.required("password"));
                if (agent == null || !agent.get("password").getAsString().equals(password)) {
                    throw new StandInServer.Fail(10001, "账号或密码错误");
                }
            }
            int id = agent.get("id").getAsInt();
            if (state.tokens.values().removeIf(owner -> owner == id)) {
                server.pushToAgent(id, "loginKickedout", "");
                // and its visit to the support desk (VisitorChatActivity), whose visitor_id is its secret
                server.pushToVisitor(agent.get("secret").getAsString(), "loginKickedout", "");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            state.tokens.put(token, id);
            JsonObject user = new JsonObject();
            user.addProperty("token", token);
            for (String field : new String[]{"user_id", "user_name", "phone", "secret", "company_name", "project_id"}) {
                user.add(field, agent.get(field));
            }
            user.add("proj_nane", state.find("projects", "id", agent.get("project_id").getAsInt()).get("proj_nane"));
            JsonArray projects = new JsonArray();
            projects(state, agent).forEach(projects::add);
            user.add("projects", projects);
            return user;
        });
        server.route("POST", "login_out", call -> {
            int id = call.agent().get("id").getAsInt();
            state.tokens.values().removeIf(owner -> owner == id);
            return null;
        });
        server.route("POST", "send_sms", call -> {
            String phone = State.decrypt(call.required("phone"));
            String type = call.required("code_type");
            if (state.find("agents", "phone", phone) == null) throw new StandInServer.Fail(10003, "该手机号未注册");
            state.table("sms_codes").remove(smsCode(state, phone, type));
            JsonObject code = new JsonObject();
            code.addProperty("phone", phone);
            code.addProperty("code_type", type);
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            state.table("sms_codes").add(code);
            return null;
        });
        server.route("PUT", "forget_pass", call -> {
            String phone = State.decrypt(call.required("phone"));
            String password = State.decrypt(call.required("password"));
            JsonObject agent = state.find("agents", "phone", phone);
            if (agent == null) throw new StandInServer.Fail(10003, "该手机号未注册");
            useCode(state, phone, "forget", call.required("code"));
            agent.addProperty("password", password);
            return null;
        });
        server.route("PUT", "change_pass", call -> {
            JsonObject agent = call.agent();
            String phone = State.decrypt(call.required("phone"));
            String old = State.decrypt(call.required("old_password"));
            String password = State.decrypt(call.required("password"));
            if (!agent.get("phone").getAsString().equals(phone)) throw new StandInServer.Fail(10005, "手机号与当前账号不符");
            if (!agent.get("password").getAsString().equals(old)) throw new StandInServer.Fail(10006, "原密码错误");
            if (password.isEmpty()) throw new StandInServer.Fail(10007, "新密码不能为空");
            agent.addProperty("password", password);
            return null;
        });
        server.route("POST", "push_dt_set", call -> {
            JsonObject agent = call.agent();
            agent.addProperty("device_token", call.param("device_token", ""));
            agent.addProperty("active", call.intParam("active", 0));
            return null;
        });
        server.route("POST", "bind_kefu_device_language", call -> {
            call.agent().addProperty("language", call.required("language"));
            return null;
        });
        server.route("GET", "app/checkup_version", call -> {
            String current = call.required("version");
            JsonObject answer = new JsonObject();
            answer.add("version", version.get("version"));
            answer.addProperty("url", server.baseUrl() + version.get("url").getAsString());
            answer.add("content", version.get("content"));
            answer.addProperty("updata", compare(version.get("version").getAsString(), current) > 0);
            answer.add("is_force", version.get("is_force"));
            return answer;
        });

        server.route("GET", "fetch_project_list", call -> projects(state, call.agent()));
        server.route("PUT", "change_project", call -> {
            JsonObject agent = call.agent();
            int id = Integer.parseInt(call.required("id"));
            if (!inProject(agent, id)) throw new StandInServer.Fail(10003, "无权切换到该项目");
            agent.addProperty("project_id", id);
            return null;
        });
        server.route("GET", "mess/proj_kefu", call -> {
            int project = Integer.parseInt(call.required("project_id"));
            if (!inProject(call.agent(), project)) throw new StandInServer.Fail(10003, "无权查看该项目");
            String name = call.param("name", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject agent : state.rows("agents")) {
                if (!inProject(agent, project) || !agent.get("user_name").getAsString().contains(name)) continue;
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "user_id", "user_name", "secret"}) row.add(field, agent.get(field));
                rows.add(row);
            }
            return State.page(rows, call.intParam("page", 1), call.intParam("page_size", 20));
        });
    }

    /** Whether the project is one of the agent's. */
    static boolean inProject(JsonObject agent, int projectId) {
        for (JsonElement id : agent.getAsJsonArray("projects")) {
            if (id.getAsInt() == projectId) return true;
        }
        return false;
    }

    private static JsonObject smsCode(State state, String phone, String type) {
        for (JsonObject code : state.rows("sms_codes")) {
            if (code.get("phone").getAsString().equals(phone) && code.get("code_type").getAsString().equals(type)) return code;
        }
        return null;
    }

    /** The agent's projects as {id, proj_nane} rows. */
    private static List<JsonObject> projects(State state, JsonObject agent) {
        List<JsonObject> projects = new ArrayList<>();
        for (JsonElement id : agent.getAsJsonArray("projects")) {
            JsonObject project = state.find("projects", "id", id.getAsInt());
            JsonObject row = new JsonObject();
            row.add("id", project.get("id"));
            row.add("proj_nane", project.get("proj_nane"));
            projects.add(row);
        }
        return projects;
    }

    /** Checks an SMS code against the last one sent; a code serves once. */
    private static void useCode(State state, String phone, String type, String code) throws StandInServer.Fail {
        JsonObject sent = smsCode(state, phone, type);
        if (sent == null || !sent.get("code").getAsString().equals(code)) throw new StandInServer.Fail(10002, "验证码错误");
        state.table("sms_codes").remove(sent);
    }

    /** Compares dotted versions part by part as numbers ("1.10.0" > "1.9.2"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(x, i), number(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
