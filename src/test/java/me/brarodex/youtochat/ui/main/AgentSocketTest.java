package me.brarodex.youtochat.ui.main;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;

import me.brarodex.youtochat.SocketFrames;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.ws.BaseGBean;
import me.brarodex.youtochat.bean.ws.MessageNumBean;

/**
 * The agent socket as MainActivity opens it: refused for a stale token, the counts on connect and
 * the ping. The agent is the vendor's support agent.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentSocketTest {
    private static final String SUPPORT = "bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==";
    private final Type messageNumType = new TypeToken<BaseGBean<MessageNumBean>>() {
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
}
