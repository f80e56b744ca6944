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
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.SocketFrames;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.param.CustomerParam;
import me.brarodex.youtochat.bean.net.param.VisitorTransferParam;
import me.brarodex.youtochat.bean.net.param.VisitorUpdateParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FollowLogBean;
import me.brarodex.youtochat.bean.net.res.FollowStatusBean;
import me.brarodex.youtochat.bean.net.res.TagListBean;
import me.brarodex.youtochat.bean.net.res.VisitorBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorInfoBean;
import me.brarodex.youtochat.bean.ws.BaseGBean;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.util.EncryptionUtils;

/**
 * A visitor's record as VisitorActivity, VisitorEditActivity, FollowHistoryActivity and
 * TransferActivity handle it through ChatModel: profile, tags, edit, follow-up and transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    private final ChatModel chat = new ChatModel();

    @Rule
    public StandIn standIn = new StandIn();

    private VisitorInfoBean info(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", "v_1001");
        StandIn.Answer<VisitorInfoBean> answer = new StandIn.Answer<>();
        chat.visitorInfo(token, map, answer);
        return answer.await().data;
    }

    @Test
    public void showsTagsEditsAndFollowsUp() {
        String token = standIn.login("13900000001", "wang123456");

        VisitorInfoBean info = info(token);
        assertEquals(1, info.getId());
        assertEquals("13800000001", EncryptionUtils.decrypt(info.getPhone()));
        assertEquals("张三", EncryptionUtils.decrypt(info.getVisitor_name()));
        assertEquals("跟进中", info.getFollow_name());
        assertEquals("小王", info.getKf_name());
        assertEquals("官网在线客服", info.getWidget_chan_name());
        assertEquals("意向客户", info.getTags_list().get(0).getLabels_name());

        StandIn.Answer<TagListBean> labels = new StandIn.Answer<>();
        chat.getLabels(token, new HashMap<>(), labels);
        assertEquals(3, labels.await().data.getRows().size());
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", "1");
        map.put("labels_ids", "2,3");
        StandIn.Answer<EmptyBean> tagged = new StandIn.Answer<>();
        chat.updateLabels(token, map, tagged);
        assertEquals(200, tagged.await().code);
        map.put("labels_ids", "9");
        StandIn.Answer<EmptyBean> unknown = new StandIn.Answer<>();
        chat.updateLabels(token, map, unknown);
        assertEquals(10004, unknown.await().code);

        VisitorUpdateParam param = new VisitorUpdateParam();
        param.setId(1);
        param.setPhone(EncryptionUtils.encrypt("13911112222"));
        param.setVisitor_name(EncryptionUtils.encrypt("张三丰"));
        param.setEnterprise("华达集团");
        param.setAdd_lib(1);
        param.setKefu_secret("kefu_102");
        StandIn.Answer<EmptyBean> saved = new StandIn.Answer<>();
        chat.visitorUpdate(token, param, saved);
        assertEquals(200, saved.await().code);

        info = info(token);
        assertEquals("13911112222", EncryptionUtils.decrypt(info.getPhone()));
        assertEquals("张三丰", EncryptionUtils.decrypt(info.getVisitor_name()));
        assertEquals("华达集团", info.getEnterprise());
        assertEquals("小李", info.getKf_name());
        assertEquals("老客户", info.getTags_list().get(0).getLabels_name());
        assertEquals("待回访", info.getTags_list().get(1).getLabels_name());

        StandIn.Answer<BasePageBean<FollowStatusBean>> statuses = new StandIn.Answer<>();
        chat.getFollowStatus(token, statuses);
        FollowStatusBean closed = statuses.await().data.getRows().get(2);
        assertEquals("已成交", closed.getStatus_name());
        CustomerParam follow = new CustomerParam();
        follow.setVisitor_id(info.getId());
        follow.setSet_type(3);
        follow.setFollow_status(closed.getId());
        follow.setFollow_desc("已签年度合同");
        StandIn.Answer<EmptyBean> followed = new StandIn.Answer<>();
        chat.customVisitorInfo(token, follow, followed);
        assertEquals(200, followed.await().code);
        assertEquals("已成交", info(token).getFollow_name());

        map = new HashMap<>();
        map.put("visitor_id", "1");
        StandIn.Answer<BasePageBean<FollowLogBean>> logs = new StandIn.Answer<>();
        chat.getFollowLog(token, map, logs);
        List<FollowLogBean> rows = logs.await().data.getRows();
        assertEquals(2, rows.size());
        assertEquals("已签年度合同", rows.get(0).getDesc());
        assertEquals("已成交", rows.get(0).getStatus_name());
        assertEquals("小王", rows.get(0).getUser_name());
    }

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
