package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.SocketFrames;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.MessageBean;
import me.brarodex.youtochat.bean.net.res.MessageListBean;
import me.brarodex.youtochat.bean.net.res.VisitorBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.ws.BaseGBean;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.ui.main.MainModel;
import me.brarodex.youtochat.util.EncryptionUtils;

/**
 * The conversation list (ChatFragment, SearchActivity) and a chat (ChatNewActivity and a web
 * visitor on its socket): history, sending both ways, reading and withdrawing, through MainModel
 * and ChatModel. Agent 小王 (kefu_101) serves v_1001 and v_1002 in project 1.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final Type messageType = new TypeToken<BaseGBean<MessageDBean>>() {
    }.getType();
    private final Gson gson = new Gson();
    private final ChatModel chat = new ChatModel();

    @Rule
    public StandIn standIn = new StandIn();

    private VisitorNewListBean list(String token, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("project_id", "1");
        map.put("page", "1");
        map.put("page_size", "20");
        if (key != null) map.put(key, value);
        StandIn.Answer<VisitorNewListBean> answer = new StandIn.Answer<>();
        new MainModel().visitorListV2(token, map, answer);
        return answer.await().data;
    }

    private List<MessageBean> history(String token, String visitorId) {
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", visitorId);
        map.put("is_kefu", "1");
        map.put("page_size", "20");
        StandIn.Answer<MessageListBean> answer = new StandIn.Answer<>();
        chat.visitorMessagesV2(token, map, answer);
        return answer.await().data.getRows();
    }

    private StandIn.Answer<EmptyBean> send(String token, String from, String to, String content, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("from_id", from);
        map.put("to_id", to);
        map.put("content", content);
        map.put("type", type);
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        chat.sendMessage(token, map, answer);
        return answer.await();
    }

    private MessageDBean message(SocketFrames socket, int index) {
        StandIn.await(() -> socket.of("message").size() > index);
        return gson.<BaseGBean<MessageDBean>>fromJson(socket.of("message").get(index), messageType).getData();
    }

    @Test
    public void listsSearchesAndShowsHistory() {
        String token = standIn.login("13900000001", "wang123456");

        VisitorNewListBean list = list(token, null, null);
        List<VisitorBean> rows = list.getList().getRows();
        assertEquals(2, rows.size());
        assertEquals("v_1002", rows.get(0).getVisitor_id());
        assertEquals("在吗？", rows.get(0).getLast_content());
        assertEquals(1, rows.get(0).getUn_read());
        assertEquals("13800000002", EncryptionUtils.decrypt(rows.get(0).getPhone()));
        assertEquals("v_1001", rows.get(1).getVisitor_id());
        assertEquals("意向客户", rows.get(1).getTags_list().get(0).getLabels_name());
        assertEquals(2, list.getNum_message().getAll_num());
        assertEquals(2, list.getNum_message().getUn_res_num());

        assertEquals("v_1002", list(token, "channel", "3").getList().getRows().get(0).getVisitor_id());
        assertEquals(1, list(token, "channel", "3,8").getList().getRows().size());
        assertEquals("v_1001", list(token, "weixin", "zhangsan").getList().getRows().get(0).getVisitor_id());
        VisitorBean found = list(token, "content", "企业版").getList().getRows().get(0);
        assertEquals("v_1001", found.getVisitor_id());
        assertEquals(1, found.getContent_num().size());

        List<MessageBean> messages = history(token, "v_1001");
        assertEquals(3, messages.size());
        assertEquals("你们的企业版多少钱？", messages.get(0).getContent());
        assertEquals("visitor", messages.get(0).getMes_type());
        assertEquals("kefu", messages.get(1).getMes_type());
        assertEquals("小王", messages.get(1).getKefu_name());

        StandIn.Answer<MessageListBean> unknown = new StandIn.Answer<>();
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", "v_9999");
        chat.visitorMessagesV2(token, map, unknown);
        assertEquals(10004, unknown.await().code);
        assertEquals("访客不存在", unknown.msg);
    }

    @Test
    public void sendsReadsAndWithdraws() {
        String token = standIn.login("13900000001", "wang123456");
        SocketFrames agent = SocketFrames.open(standIn.server.wsUrl()
                + "/im/ws_kefu?project_id=1&platform=android&device_info=robolectric_robolectric&token=" + token);
        agent.await("message_num");
        SocketFrames visitor = SocketFrames.open(standIn.server.wsUrl()
                + "/im/ws_visitor?visitor_id=v_1001&platform=android&device_info=web");
        assertEquals(5, message(agent, 0).getType());

        // the agent answers: stored, pushed to both sides, first in the list
        assertEquals(200, send(token, "kefu_101", "v_1001", "企业版每年 9800 元", "kefu").code);
        MessageDBean sent = message(agent, 1);
        assertEquals("企业版每年 9800 元", sent.getContent());
        assertEquals("yes", sent.getIs_kefu());
        StandIn.await(() -> !visitor.of("message").isEmpty());
        assertEquals("企业版每年 9800 元", message(visitor, 0).getContent());
        assertEquals("v_1001", list(token, null, null).getList().getRows().get(0).getVisitor_id());

        // the web visitor writes back (no agent token): one more unread
        assertEquals(200, send("", "v_1001", "kefu_101", "好的，我考虑一下", "visitor").code);
        MessageDBean reply = message(agent, 2);
        assertEquals("no", reply.getIs_kefu());
        assertEquals(2, reply.getUn_read());
        assertEquals(2, list(token, null, null).getList().getRows().get(0).getUn_read());

        // the agent opens the chat (kefureadtime): nothing unread any more
        agent.socket.send("{\"type\":\"kefureadtime\",\"data\": {\"from\":\"kefu_101\",\"to\":\"v_1001\",\"msgId\": 0},\"platform\":\"android\"}");
        MessageDBean own = gson.<BaseGBean<MessageDBean>>fromJson(agent.await("read_time"), messageType).getData();
        assertEquals("yes", own.getIs_kefu());
        assertEquals(0, list(token, null, null).getList().getRows().get(0).getUn_read());

        // the visitor reads the answer: the agent hears read_time and the history shows it read
        visitor.socket.send("{\"type\":\"visitorReadTime\",\"data\":{\"from\":\"v_1001\",\"to\":\"kefu_101\",\"msgId\":0},\"platform\":\"android\"}");
        StandIn.await(() -> agent.of("read_time").size() == 2);
        MessageDBean read = gson.<BaseGBean<MessageDBean>>fromJson(agent.of("read_time").get(1), messageType).getData();
        assertEquals("v_1001", read.getVisitor_id());
        assertEquals("no", read.getIs_kefu());
        assertTrue(history(token, "v_1001").get(1).isRead());

        // withdrawing: only one's own message
        Map<String, String> map = new HashMap<>();
        map.put("msg_id", "" + reply.getMsg_id());
        StandIn.Answer<EmptyBean> refused = new StandIn.Answer<>();
        chat.withdrawMessage(token, map, refused);
        assertEquals(10006, refused.await().code);
        map.put("msg_id", "" + sent.getMsg_id());
        StandIn.Answer<EmptyBean> withdrawn = new StandIn.Answer<>();
        chat.withdrawMessage(token, map, withdrawn);
        assertEquals(200, withdrawn.await().code);
        assertTrue(agent.await("withdraw").contains("\"msg_id\":" + sent.getMsg_id()));
        assertEquals(1, history(token, "v_1001").get(1).getWithdraw());

        // another agent cannot write into this chat
        String other = standIn.login("13900000002", "li123456");
        StandIn.Answer<EmptyBean> foreign = send(other, "kefu_102", "v_1001", "你好", "kefu");
        assertEquals(10006, foreign.code);
    }
}
