package me.brarodex.youtochat.ui.main;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.RecordBean;
import me.brarodex.youtochat.bean.net.res.StatisticsBean;
import me.brarodex.youtochat.ui.chat.ChatModel;
import me.brarodex.youtochat.util.DateUtil;

/**
 * The statistics of ReportFragment through MainModel: counted from the stored chats and ratings
 * of the chosen project and days.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private final ChatModel chat = new ChatModel();

    @Rule
    public StandIn standIn = new StandIn();

    private StandIn.Answer<StatisticsBean> statistics(String token, String project, String from, String to) {
        Map<String, String> map = new HashMap<>();
        map.put("project_id", project);
        map.put("begain_date", from);
        map.put("end_date", to);
        StandIn.Answer<StatisticsBean> answer = new StandIn.Answer<>();
        new MainModel().getStatisticsInfo(token, map, answer);
        return answer.await();
    }

    private void send(String token, String from, String to, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("from_id", from);
        map.put("to_id", to);
        map.put("content", "你好");
        map.put("type", type);
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        chat.sendMessage(token, map, answer);
        assertEquals(200, answer.await().code);
    }

    private void rate(String level) {
        Map<String, String> map = new HashMap<>();
        map.put("company_id", "1");
        map.put("project_id", "1");
        map.put("widget_chan_id", "2");
        map.put("visitor_id", "v_1002");
        map.put("kefu_id", "kefu_101");
        map.put("desc", "");
        map.put("level", level);
        map.put("is_ws_push", "1");
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        chat.addEvaluate(map, answer);
        assertEquals(200, answer.await().code);
    }

    @Test
    public void countsTheStoredChatsAndRatings() {
        String token = standIn.login("13900000001", "wang123456");

        // the seeded day: 小王 had two chats (one answered after 30 s), 小李 one (answered after 120 s)
        StatisticsBean day = statistics(token, "1", "2024-5-6", "2024-5-6").data;
        assertEquals(3, day.getNum().getReception_num());
        assertEquals(2, day.getNum().getDialogue_valid());
        assertEquals(75, day.getNum().getFirst_response_duration());
        List<RecordBean> records = day.getList();
        assertEquals(2, records.size());
        assertEquals("小王", records.get(0).getName());
        assertEquals(2, records.get(0).getReception_num());
        assertEquals(1, records.get(0).getDialogue_valid());
        assertEquals(30.0, records.get(0).getFirst_response_duration(), 0);
        assertEquals(120.0, records.get(1).getFirst_response_duration(), 0);

        // today, as stored now: v_1002 writes, 小王 answers, and it is rated once well, once badly
        String today = DateUtil.getDateRange(0)[0];
        assertEquals(0, statistics(token, "0", today, today).data.getNum().getReception_num());
        send("", "v_1002", "kefu_101", "visitor");
        send(token, "kefu_101", "v_1002", "kefu");
        rate("4");
        rate("1");
        StatisticsBean now = statistics(token, "0", today, today).data;
        assertEquals(1, now.getNum().getReception_num());
        assertEquals(1, now.getNum().getDialogue_valid());
        assertEquals(1, now.getNum().getReviews_num());
        assertEquals(1, now.getNum().getNegative_reviews_num());
        assertEquals(50.0, now.getList().get(0).getNegative_reviews_ate(), 0);
        assertEquals(0, statistics(token, "1", "2024-5-7", "2024-5-7").data.getNum().getReception_num());
        assertEquals(1, statistics(token, "2", "2024-5-7", "2024-5-7").data.getNum().getReception_num());

        StandIn.Answer<StatisticsBean> wrong = statistics(token, "1", "昨天", today);
        assertEquals(400, wrong.code);
        assertEquals("日期格式有误", wrong.msg);
    }
}
