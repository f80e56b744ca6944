package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.res.MessageBean;
import me.brarodex.youtochat.bean.net.res.MessageListBean;
import me.brarodex.youtochat.bean.net.res.VisitorBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.ui.main.MainModel;
import me.brarodex.youtochat.util.EncryptionUtils;

/**
 * The conversation list (ChatFragment, SearchActivity) and a chat's history, through MainModel
 * and ChatModel (sending, reading and withdrawing: ChatScreenTest). Agent 小王 (kefu_101) serves
 * v_1001 and v_1002 in project 1.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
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
}
