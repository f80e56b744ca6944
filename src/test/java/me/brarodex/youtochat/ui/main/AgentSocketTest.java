package me.brarodex.youtochat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import me.brarodex.youtochat.SocketFrames;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.ws.BaseGBean;
import me.brarodex.youtochat.bean.ws.MessageNumBean;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.ui.chat.ChatModel;

/**
 * The agent socket as MainActivity opens it: refused for a stale token, the counts on connect,
 * the ping, a visitor's coming, messages and going, and the kick-out by a second login. The agent is the
 * vendor's support agent; its visitor is the app's user on the support desk (VisitorChatActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AgentSocketTest {
    private static final String SUPPORT = "bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==";
    private final Type messageNumType = new TypeToken<BaseGBean<MessageNumBean>>() {
    }.getType();
    private final Type messageType = new TypeToken<BaseGBean<MessageDBean>>() {
    }.getType();
    private final Gson gson = new Gson();

    @Rule
    public StandIn standIn = new StandIn();

    private SocketFrames connect(String token) {
        return SocketFrames.open(standIn.server.wsUrl() + "/im/ws_kefu?project_id=3&platform=android"
                + "&device_info=robolectric_robolectric&token=" + token);
    }

    @Test
    public void refusesAStaleTokenAndAnswersThePing() {
        SocketFrames stale = connect("stale");
        StandIn.await(() -> stale.failed);
        assertEquals(401, stale.refused.code());

        SocketFrames socket = connect(standIn.login("13900000003", "support123456"));
        BaseGBean<MessageNumBean> num = gson.fromJson(socket.await("message_num"), messageNumType);
        assertEquals(0, num.getData().getAll_num());
        assertEquals(0.0, (Double) gson.fromJson(socket.await("work_ticket_num"), BaseGBean.class).getData(), 0);
        socket.socket.send("{\"type\": \"kefuPing\",\"data\": {\"id\":\"" + SUPPORT + "\",\"project_id\":\"3\"},\"platform\": \"android\"}");
        assertEquals("", gson.fromJson(socket.await("kefu_pong"), BaseGBean.class).getData());
    }

    @Test
    public void getsAVisitorsMessagesUntilASecondLogin() {
        String visitorToken = standIn.login("13900000001", "wang123456");
        SocketFrames socket = connect(standIn.login("13900000003", "support123456"));
        socket.await("message_num");

        ChatModel model = new ChatModel();
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", "kefu_101");
        map.put("to_id", SUPPORT);
        map.put("widget_id", "220");
        StandIn.Answer<VisitorLoginBean> login = new StandIn.Answer<>();
        model.visitorLogin(visitorToken, map, login);
        login.await();
        SocketFrames visitor = SocketFrames.open(standIn.server.wsUrl()
                + "/im/ws_visitor?visitor_id=kefu_101&platform=android&device_info=robolectric robolectric");
        visitor.await("kefu_online");
        BaseGBean<MessageDBean> online = gson.fromJson(socket.await("message"), messageType);
        assertEquals(5, online.getData().getType());
        assertEquals("kefu_101", online.getData().getVisitor_id());

        map = new HashMap<>();
        map.put("from_id", "kefu_101");
        map.put("to_id", SUPPORT);
        map.put("content", "你好，请问怎么切换项目？");
        map.put("type", "visitor");
        StandIn.Answer<EmptyBean> sent = new StandIn.Answer<>();
        model.sendMessage(visitorToken, map, sent);
        assertEquals(200, sent.await().code);
        StandIn.await(() -> socket.of("message").size() == 2);
        MessageDBean message = gson.<BaseGBean<MessageDBean>>fromJson(socket.of("message").get(1), messageType).getData();
        assertEquals("你好，请问怎么切换项目？", message.getContent());
        assertEquals("kefu_101", message.getVisitor_id());
        assertNotEquals("yes", message.getIs_kefu());

        visitor.socket.close(1000, null);
        StandIn.await(() -> socket.of("message").size() == 3);
        assertEquals(6, gson.<BaseGBean<MessageDBean>>fromJson(socket.of("message").get(2), messageType).getData().getType());

        standIn.login("13900000003", "support123456");
        socket.await("loginKickedout");
    }
}
