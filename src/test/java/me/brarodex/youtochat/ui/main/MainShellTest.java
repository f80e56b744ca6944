package me.brarodex.youtochat.ui.main;

import static me.brarodex.youtochat.StandIn.click;
import static me.brarodex.youtochat.StandIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.ui.chat.ChatModel;
import me.brarodex.youtochat.ui.login.LoginActivity;
import okhttp3.WebSocket;
import standin.State;

/**
 * The main shell as the login opens it: the agent socket with its counts, badges and 10-s ping,
 * the device language, the socket coming back after it drops, the kick-out by a second login; and
 * switching the project from the chat tab. Agent 小王 (kefu_101) serves v_1001 and v_1002 in
 * project 1, v_2001 in project 2; three of its work orders are open.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Rule
    public StandIn standIn = new StandIn();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void connectsCountsPingsAndComesBack() {
        standIn.login("13900000001", "wang123456");
        controller = start();
        MainActivity main = controller.get();
        ChatFragment chat = chat(main);
        StandIn.await(() -> "3".contentEquals(main.mTvTicketNum.getText()));
        assertEquals("2", main.mTvMsgNum.getText().toString());
        assertEquals(App.languageCode, agent(standIn.server.state, "language"));

        // the ping on connect, then one every 10 s
        StandIn.await(() -> agent(standIn.server.state, "ping") != null);
        synchronized (standIn.server.state) {
            standIn.server.state.rows("agents").get(0).remove("ping");
        }
        idle(10000);
        StandIn.await(() -> "{\"id\":\"kefu_101\",\"project_id\":\"1\"}".equals(agent(standIn.server.state, "ping")));

        write("v_1001", "我想要报价单");
        StandIn.await(() -> "3".contentEquals(main.mTvMsgNum.getText()));

        // a drop is mended at once; a second one while the retry timer still runs shows the banner
        WebSocket first = MainActivity.wsManager.getWebSocket();
        first.cancel();
        StandIn.await(() -> MainActivity.wsManager.isWsConnected() && MainActivity.wsManager.getWebSocket() != first);
        MainActivity.wsManager.getWebSocket().cancel();
        StandIn.await(() -> chat.rlNetError.getVisibility() == View.VISIBLE && "false".equals(agent(standIn.server.state, "online")));
        write("v_1001", "有人吗？");
        click(chat.rlNetError);
        StandIn.await(() -> chat.rlNetError.getVisibility() == View.GONE && "有人吗？".equals(text(chat, 0, R.id.tvMessage)));
        StandIn.await(() -> "4".contentEquals(main.mTvMsgNum.getText()));

        // a second login elsewhere sends this one back to the login
        standIn.login("13900000001", "wang123456");
        StandIn.await(main::isFinishing);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isShow", false));
    }

    @Test
    public void switchesTheProjectFromTheChatTab() {
        standIn.login("13900000001", "wang123456");
        controller = start();
        ChatFragment chat = chat(controller.get());
        StandIn.await(() -> "1".equals(agent(standIn.server.state, "socket_project_id")));

        click(chat.llChangeProject);
        StandIn.await(() -> popup() != null);
        PopupWindow projects = popup();
        click(row(projects.getContentView().findViewById(R.id.rv), 1));
        StandIn.await(() -> chat.rv.getAdapter().getItemCount() == 1 && "赵六".equals(text(chat, 0, R.id.tvName)));
        assertEquals("售后服务", chat.tvProjectName.getText().toString());
        StandIn.await(() -> "2".equals(agent(standIn.server.state, "socket_project_id")) && "聊天(1)".contentEquals(chat.tvTitleChat.getText()));
        idle(10000);
        StandIn.await(() -> "{\"id\":\"kefu_101\",\"project_id\":\"2\"}".equals(agent(standIn.server.state, "ping")));

        // the server hears of it when the popup is next left
        click(chat.llChangeProject);
        StandIn.await(() -> popup() != projects);
        click(popup().getContentView().findViewById(R.id.llTemp));
        StandIn.await(() -> "2".equals(agent(standIn.server.state, "project_id")));
    }

    /** The main screen, with the extras the login passes. */
    static ActivityController<MainActivity> start() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCheckVersion", false);
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(bundle)).setup();
    }

    /** The chat tab, once its first page has come. */
    static ChatFragment chat(MainActivity main) {
        StandIn.await(() -> main.chatFragment.getView() != null && main.chatFragment.rv.getAdapter().getItemCount() > 0);
        return main.chatFragment;
    }

    /** A field of agent 小王 on the server, as text (null when unset). */
    static String agent(State state, String field) {
        synchronized (state) {
            JsonObject agent = state.rows("agents").get(0);
            return !agent.has(field) ? null
                    : agent.get(field).isJsonPrimitive() ? agent.get(field).getAsString() : agent.get(field).toString();
        }
    }

    /** The visitor writes to 小王, as a web visitor does (no agent token). */
    static void write(String visitorId, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("from_id", visitorId);
        map.put("to_id", "kefu_101");
        map.put("content", content);
        map.put("type", "visitor");
        StandIn.Answer<EmptyBean> sent = new StandIn.Answer<>();
        new ChatModel().sendMessage("", map, sent);
        assertEquals(200, sent.await().code);
    }

    /** The row at position of a list, laid out. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of a view in a conversation row (null when there is no such row). */
    static String text(ChatFragment chat, int position, int id) {
        View row = row(chat.rv, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The popup shown last (the chat tab's project list). */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
