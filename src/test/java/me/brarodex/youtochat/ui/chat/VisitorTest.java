package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import me.brarodex.youtochat.bean.net.param.VisitorTransferParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.VisitorBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.ws.BaseGBean;
import me.brarodex.youtochat.db.bean.MessageDBean;

/**
 * A transfer as TransferActivity sends it through ChatModel, and what the two agents' sockets and
 * lists then see (VisitorScreensTest drives the visitor screens themselves).
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    private final ChatModel chat = new ChatModel();

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void transfersTheVisitorToAColleague() {
        Type messageType = new TypeToken<BaseGBean<MessageDBean>>() {
        }.getType();
        Gson gson = new Gson();
        String li = standIn.login("13900000002", "li123456");
        String wang = standIn.login("13900000001", "wang123456");
        SocketFrames wangSocket = SocketFrames.open(standIn.server.wsUrl() + "/im/ws_kefu?project_id=1&token=" + wang);
        SocketFrames liSocket = SocketFrames.open(standIn.server.wsUrl() + "/im/ws_kefu?project_id=1&token=" + li);
        wangSocket.await("message_num");
        liSocket.await("message_num");

        VisitorTransferParam param = new VisitorTransferParam();
        param.setVisitor_id("v_1001");
        param.setProject_id(1);
        param.setStatus(1);
        param.setDesc("需要开发票");
        param.setKefu_id("kefu_102");
        StandIn.Answer<EmptyBean> moved = new StandIn.Answer<>();
        chat.updateVisitorTransfer(wang, param, moved);
        assertEquals(200, moved.await().code);
        assertEquals("转接成功", moved.msg);

        MessageDBean away = gson.<BaseGBean<MessageDBean>>fromJson(wangSocket.await("message"), messageType).getData();
        assertEquals(7, away.getType());
        assertTrue(away.isOld_kefu());
        MessageDBean in = gson.<BaseGBean<MessageDBean>>fromJson(liSocket.await("message"), messageType).getData();
        assertEquals(7, in.getType());
        assertFalse(in.isOld_kefu());
        assertEquals("v_1001", in.getVisitor_id());

        // the new agent's list fetches it (ChatFragment.changeTransferKefu); the old one's no longer
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", "v_1001");
        StandIn.Answer<VisitorIdBean> theirs = new StandIn.Answer<>();
        chat.getVisitorInfoById(li, map, theirs);
        VisitorBean visitor = theirs.await().data.getList().get(0);
        assertEquals("v_1001", visitor.getVisitor_id());
        assertEquals(1, visitor.getUn_read());
        StandIn.Answer<VisitorIdBean> mine = new StandIn.Answer<>();
        chat.getVisitorInfoById(wang, map, mine);
        assertTrue(mine.await().data.getList().isEmpty());

        StandIn.Answer<EmptyBean> again = new StandIn.Answer<>();
        chat.updateVisitorTransfer(li, param, again);
        assertEquals(10007, again.await().code);
        assertEquals("访客已在该客服的会话中", again.msg);
    }
}
