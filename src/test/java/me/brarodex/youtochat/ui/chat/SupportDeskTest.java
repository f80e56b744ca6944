package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import me.brarodex.youtochat.SocketFrames;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.MessSettingBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.net.res.WidgetInfoBean;
import me.brarodex.youtochat.bean.ws.BaseGBean;

/**
 * "Contact support": the app's user (agent kefu_101) visits the vendor's support desk as
 * VisitorChatActivity, EvaluateActivity and OnlineMessageActivity do through ChatModel.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportDeskTest {
    /** The support id the app sends as to_id (VisitorChatActivity). */
    private static final String SUPPORT = "bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==";

    @Rule
    public StandIn standIn = new StandIn();

    private final ChatModel model = new ChatModel();

    @Test
    public void visitsTheSupportDeskRatesAndLeavesAMessage() {
        String token = standIn.login("13900000001", "wang123456");

        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", "kefu_101");
        map.put("refer", "Document");
        map.put("to_id", SUPPORT);
        map.put("extra", "");
        map.put("widget_id", "220");
        map.put("type", "2");
        map.put("role_id", "927");
        map.put("link", "https://support.example/");
        map.put("from", "移动端");
        StandIn.Answer<VisitorLoginBean> login = new StandIn.Answer<>();
        model.visitorLogin(token, map, login);
        VisitorLoginBean visitor = login.await().data;
        assertEquals("kefu_101", visitor.getVisitorId());
        assertEquals(SUPPORT, visitor.getTo_id());
        assertEquals("官方客服", visitor.getKefu_name());
        assertNotNull(visitor.getWelcome());

        map = new HashMap<>();
        map.put("domain", "admin.support.example");
        map.put("widget_id", "220");
        StandIn.Answer<WidgetInfoBean> widget = new StandIn.Answer<>();
        model.widgetInfo(token, map, widget);
        WidgetInfoBean info = widget.await().data;
        assertEquals("220", info.getWidth_chat());

        map = new HashMap<>();
        map.put("company_id", info.getCompany_id() + "");
        StandIn.Answer<MessSettingBean> setting = new StandIn.Answer<>();
        model.messSetting(map, setting);
        assertEquals(1, setting.await().data.getList().getLeave().getRequired());

        // the visitor socket, as VisitorChatActivity opens it after the login, and its ping
        SocketFrames socket = SocketFrames.open(standIn.server.wsUrl()
                + "/im/ws_visitor?visitor_id=kefu_101&platform=android&device_info=robolectric robolectric");
        socket.await("kefu_offline");
        socket.socket.send("{\"type\": \"ping\",\"data\": \"kefu_101\",\"platform\": \"android\"}");
        assertEquals("kefu_101", new Gson().fromJson(socket.await("pong"), BaseGBean.class).getData());
        socket.socket.close(1000, null);

        // rating the agent (EvaluateActivity)
        Map<String, String> params = new HashMap<>();
        params.put("company_id", info.getCompany_id() + "");
        params.put("project_id", "1");
        params.put("widget_chan_id", info.getWidth_chat());
        params.put("visitor_id", visitor.getVisitorId());
        params.put("kefu_id", visitor.getTo_id());
        params.put("desc", "回复很及时");
        params.put("level", "1");
        params.put("is_ws_push", "1");
        StandIn.Answer<EmptyBean> rate = new StandIn.Answer<>();
        model.addEvaluate(params, rate);
        assertEquals(200, rate.await().code);
        JsonObject evaluation = standIn.server.state.rows("evaluations").get(0);
        assertEquals(SUPPORT, evaluation.get("kefu_id").getAsString());
        assertEquals(1, evaluation.get("level").getAsInt());

        // leaving a message (OnlineMessageActivity): the company asks for a phone number
        params = new HashMap<>();
        params.put("company_id", info.getCompany_id() + "");
        params.put("project_id", "1");
        params.put("widget_chan_id", info.getWidth_chat());
        params.put("visitor_id", visitor.getVisitorId());
        params.put("kefu_id", visitor.getTo_id());
        params.put("leave_word_mess", "请回电");
        params.put("name", "小王");
        params.put("phone", "");
        params.put("qq", "");
        params.put("wx", "");
        params.put("enterprise", "");
        StandIn.Answer<EmptyBean> leave = new StandIn.Answer<>();
        model.addLeave(token, params, leave);
        assertEquals(10009, leave.await().code);
        assertEquals("请输入手机", leave.msg);

        params.put("phone", "13800000000");
        leave = new StandIn.Answer<>();
        model.addLeave(token, params, leave);
        assertEquals(200, leave.await().code);
        assertEquals("请回电", standIn.server.state.rows("leaves").get(0).get("leave_word_mess").getAsString());
    }
}
