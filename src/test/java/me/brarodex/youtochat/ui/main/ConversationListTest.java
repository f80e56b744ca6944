/*
 * Checks the chat tab's conversation list against the server state held by the StandIn rule. It
 * uses MainShellTest's helpers to start MainActivity, wait for the chat tab and read row texts.
 * Tests change the server either by editing its state rows under the state's lock, or through
 * ChatModel calls and visitor sockets, then wait with StandIn.await for the list to follow. The
 * controller field lets tearDown destroy whichever main screen a test started. transfer hands a
 * visitor to another agent and asserts a 200 answer; withText finds a list row by its text.
 */
package me.brarodex.youtochat.ui.main;

import static me.brarodex.youtochat.StandIn.click;
import static me.brarodex.youtochat.StandIn.idle;
import static me.brarodex.youtochat.ui.main.MainShellTest.agent;
import static me.brarodex.youtochat.ui.main.MainShellTest.chat;
import static me.brarodex.youtochat.ui.main.MainShellTest.row;
import static me.brarodex.youtochat.ui.main.MainShellTest.start;
import static me.brarodex.youtochat.ui.main.MainShellTest.text;
import static me.brarodex.youtochat.ui.main.MainShellTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.SocketFrames;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.net.param.VisitorTransferParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.ui.chat.ChatModel;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.EncryptionUtils;

/**
 * The chat tab's conversation list with its paging, and its channel filter. Agent 小王
 * (kefu_101) serves v_1001 (张三, online) and v_1002 (李四, offline) in project 1; 小李 (kefu_102)
 * serves v_1003 (王五).
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Set by each test that starts the main screen; it stays null when none was started, and
     * tearDown then skips it.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void showsTheVisitorsAndFollowsThem() {
        // Both tokens are kept for the transfers below. 小王 logs in last, just before the main
        // screen starts.
        String li = standIn.login("13900000002", "li123456");
        String wang = standIn.login("13900000001", "wang123456");
        controller = start();
        ChatFragment chat = chat(controller.get());
        // Waits until the agent socket has reported project 1 to the server, so the list shows
        // that project.
        StandIn.await(() -> "1".equals(agent(standIn.server.state, "socket_project_id")));
        // Row 0 is 李四 with one unread message, and row 1 is 张三 with a tag.
        assertEquals("李四", text(chat, 0, R.id.tvName));
        assertEquals("在吗？", text(chat, 0, R.id.tvMessage));
        assertEquals(DateUtil.formatDateTime("2024-05-06 11:00:00"), text(chat, 0, R.id.tvTime));
        assertEquals("1", text(chat, 0, R.id.tvMessageNum));
        assertEquals("张三", text(chat, 1, R.id.tvName));
        assertEquals("意向客户", text(chat, 1, R.id.tvLelve));
        // The title counts the two conversations.
        assertEquals("聊天(2)", chat.tvTitleChat.getText().toString());

        // 张三 comes online (online visitors first) and goes again, then writes
        SocketFrames visitor = SocketFrames.open(standIn.server.wsUrl() + "/im/ws_visitor?visitor_id=v_1001&platform=web&device_info=web");
        // The test makes no refresh call, so the list is reacting to the visitor socket opening
        // and closing.
        StandIn.await(() -> "张三".equals(text(chat, 0, R.id.tvName)));
        visitor.socket.close(1000, null);
        StandIn.await(() -> "李四".equals(text(chat, 0, R.id.tvName)));
        // 小王's answer keeps 张三's nickname on the row, and so does 张三's next message
        Map<String, String> reply = new HashMap<>();
        reply.put("from_id", "kefu_101");
        reply.put("to_id", "v_1001");
        reply.put("content", "您好");
        reply.put("type", "kefu");
        // Sent as type kefu with 小王's token, so the reply becomes the last message on 张三's row at
        // the top.
        new ChatModel().sendMessage(wang, reply, new StandIn.Answer<>());
        StandIn.await(() -> "您好".equals(text(chat, 0, R.id.tvMessage)));
        assertEquals("张三", text(chat, 0, R.id.tvName));
        write("v_1001", "我想要报价单");
        StandIn.await(() -> "我想要报价单".equals(text(chat, 0, R.id.tvMessage)));
        // The visitor's message makes the row's unread badge read 2.
        assertEquals("2", text(chat, 0, R.id.tvMessageNum));
        assertEquals("张三", text(chat, 0, R.id.tvName));
        // the row still opens the chat with the system name the visitor screens read
        click(row(chat.rv, 0));
        // The name extra is encrypted. Decrypting it gives the system name 访客1001, not the
        // nickname shown on the row.
        assertEquals("访客1001", EncryptionUtils.decrypt(shadowOf(controller.get()).getNextStartedActivity().getStringExtra("name")));
        StandIn.await(() -> "聊天(3)".contentEquals(chat.tvTitleChat.getText()));

        // 小王 hands 李四 to 小李, and 小李 hands 王五 to 小王
        transfer(wang, "v_1002", "kefu_102");
        // Once 李四 is handed to 小李, one row is left.
        StandIn.await(() -> chat.rv.getAdapter().getItemCount() == 1);
        transfer(li, "v_1003", "kefu_101");
        // 王五, handed to 小王, appears at the top.
        StandIn.await(() -> "王五".equals(text(chat, 0, R.id.tvName)));

        // the visitor's name and tags edited (VisitorEditActivity posts these)
        synchronized (standIn.server.state) {
            // Renames the first visitors row directly in the server state. The list learns of it
            // only through the sticky event below.
            standIn.server.state.rows("visitors").get(0).addProperty("visitor_name", "张总");
        }
        EventBus.getDefault().postSticky(new MsgEvent("event_update_visitor_name", "id", "v_1001"));
        StandIn.await(() -> "张总".equals(text(chat, 0, R.id.tvName)));
        // The value packs three fields separated by %; the middle one is the tag name the row
        // shows.
        EventBus.getDefault().postSticky(new MsgEvent("event_update_visitor_tag", "id", "1%待回访%#2196F3"));
        StandIn.await(() -> "待回访".equals(text(chat, 0, R.id.tvLelve)));
    }

    @Test
    public void pagesTwentyAtATimeUntilAShortPage() {
        // Adds 21 visitors to 小王 in project 1 while holding the state's lock.
        synchronized (standIn.server.state) {
            for (int i = 0; i < 21; i++) {
                JsonObject visitor = new JsonObject();
                visitor.addProperty("id", 100 + i);
                visitor.addProperty("visitor_id", "v_p" + i);
                visitor.addProperty("name", "访客p" + i);
                visitor.addProperty("project_id", 1);
                visitor.addProperty("kefu", "kefu_101");
                visitor.addProperty("channel", 9);
                standIn.server.state.table("visitors").add(visitor);
            }
        }
        standIn.login("13900000001", "wang123456");
        controller = start();
        ChatFragment chat = chat(controller.get());
        // With 小王's own visitors there are 23 in all, so the first page stops at 20.
        StandIn.await(() -> chat.rv.getAdapter().getItemCount() == 20);
        // a load more the server fails (a visitor it can't read) asks for the same page next time
        JsonObject unreadable = new JsonObject();
        unreadable.addProperty("kefu", "kefu_101");
        unreadable.addProperty("project_id", 1);
        unreadable.addProperty("status", "x");
        standIn.failLoadMore(chat.refreshLayout, "visitors", unreadable);
        chat.refreshLayout.autoLoadMore();
        idle(1000);
        // The same second page is asked for again and brings the last 3, giving 23.
        StandIn.await(() -> chat.rv.getAdapter().getItemCount() == 23);
        idle(1000);
        // That page was shorter than 20, so no further loading is offered and autoLoadMore returns
        // false.
        assertFalse(chat.refreshLayout.autoLoadMore());

        chat.refreshLayout.autoRefresh();
        idle(1000);
        // A refresh starts again from page one, which brings the list back to 20 rows.
        StandIn.await(() -> chat.rv.getAdapter().getItemCount() == 20);
    }

    @Test
    public void filtersByChannel() {
        standIn.login("13900000001", "wang123456");
        controller = start();
        ChatFragment chat = chat(controller.get());
        click(chat.LLChannel);
        // The channel popup's content is found through the window's decor view.
        View popup = controller.get().getWindow().getDecorView().findViewById(R.id.Fr_content);
        RecyclerView channels = popup.findViewById(R.id.Rv_account_group);
        // Five channel rows are offered.
        StandIn.await(() -> channels.getAdapter().getItemCount() == 5);
        click(withText(channels, "WhatsApp API"));
        click(popup.findViewById(R.id.Tv_done));
        // With only WhatsApp API chosen, 李四 is the only row left.
        StandIn.await(() -> chat.rv.getAdapter().getItemCount() == 1 && "李四".equals(text(chat, 0, R.id.tvName)));
        assertEquals("部分渠道", chat.mTvChannel.getText().toString());
        // The socket reports the choice to the server, which then holds socket_channel 3.
        StandIn.await(() -> "3".equals(agent(standIn.server.state, "socket_channel")));
    }

    /**
     * Hands visitorId in project 1 to agent kefu through ChatModel with the given token. It blocks
     * on the answer and checks only its status code.
     */
    private static void transfer(String token, String visitorId, String kefu) {
        VisitorTransferParam param = new VisitorTransferParam();
        param.setVisitor_id(visitorId);
        param.setProject_id(1);
        param.setKefu_id(kefu);
        param.setDesc("请跟进");
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        new ChatModel().updateVisitorTransfer(token, param, answer);
        assertEquals(200, answer.await().code);
    }

    /** The row of the list that shows the text. */
    private static View withText(RecyclerView rv, String text) {
        // Each row is laid out by row() before it is searched, and the first row whose views show
        // the text is returned.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            row(rv, i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return row(rv, i);
        }
        // Fails the test outright instead of returning null.
        throw new AssertionError("no row shows " + text);
    }
}
