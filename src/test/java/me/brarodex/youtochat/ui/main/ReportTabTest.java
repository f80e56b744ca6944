/*
 * Drives the statistics tab of the main screen under Robolectric against the server held by the
 * StandIn rule. Each test logs in, seeds conversations through ChatModel where it needs them, then
 * reaches the tab through open(), which builds MainActivity with the version check turned off.
 * Popups, date pickers and the submit button are driven through their views. Replies arrive
 * asynchronously, so the figures are polled with StandIn.await instead of being read once. The
 * controller kept by open() is ended in tearDown.
 */
package me.brarodex.youtochat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.ui.chat.ChatModel;

/** The statistics tab of the main screen: project, channel and days, the six figures and the table. */
@RunWith(RobolectricTestRunner.class)
public class ReportTabTest {
    @Rule
    public StandIn standIn = new StandIn();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // A test that fails before open() leaves the controller null, and the guard keeps tearDown
        // from throwing over that first failure.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void showsTodayAndTheChosenChannel() {
        String token = standIn.login("13900000001", "wang123456");
        // today v_1002 (of the WhatsApp channel) writes, 小王 answers, and it is rated well
        send("", "v_1002", "kefu_101", "visitor");
        send(token, "kefu_101", "v_1002", "kefu");
        // The rating ties visitor v_1002 to agent kefu_101, so of today's single conversation one
        // is valid and one is rated good.
        rate();
        ReportFragment report = open();
        // The reception figure is waited on first, so the report has loaded before the other three
        // figures are read.
        StandIn.await(() -> "1".equals(report.tvReceptionV.getText().toString()));
        assertEquals("1 1 0", report.tvValidV.getText() + " " + report.tvGoodV.getText() + " " + report.tvBadV.getText());
        // The table's first child holds the rows: a header row, then one row per agent.
        ViewGroup grid = (ViewGroup) report.table.getChildAt(0);
        assertEquals(View.VISIBLE, report.table.getVisibility());
        assertEquals(3, grid.getChildCount());
        assertEquals("姓名 客服组(部门) 累计接待次数 平均首次响应 有效会话 好评次数 差评次数 敏感词触发次数", cells(grid, 0));
        assertEquals("小王", cells(grid, 1).split(" ")[0]);
        // Index 2 is the third header column, the cumulative reception count, so the replying
        // agent shows 1.
        assertEquals("1", cells(grid, 1).split(" ")[2]);

        click(report.rlSelectChannel);
        // Choosing the second channel only changes the label here. After submit the report is
        // asked for again, and today's conversation was not in that channel, so reception falls to
        // 0.
        pick(report.channelPop, 1);
        assertEquals("官网在线客服", report.tvChannel.getText().toString());
        click(report.getView().findViewById(R.id.tvSubmit));
        StandIn.await(() -> "0".equals(report.tvReceptionV.getText().toString()));
    }

    @Test
    public void swapsAnEndBeforeItsStart() {
        standIn.login("13900000001", "wang123456");
        ReportFragment report = open();
        click(report.rlSelectPro);
        pick(report.projectPop, 1);
        assertEquals("官网咨询", report.tvContent.getText().toString());
        // The start is set to day 7 and the end to day 6, which is the wrong order; the assertion
        // after submit shows the two values exchanged.
        pickDate(report, R.id.rlSelectStartDate, 7);
        pickDate(report, R.id.rlSelectEndDate, 6);
        click(report.getView().findViewById(R.id.tvSubmit));
        assertEquals("2024-5-6 2024-5-7", report.tvSelectStartDate.getText() + " " + report.tvSelectEndDate.getText());
        // 小王 had v_1001 and v_1002, 小李 v_1003 (v_2001 of 5-7 is the other project's)
        StandIn.await(() -> "3".equals(report.tvReceptionV.getText().toString()));
        assertEquals("2", report.tvValidV.getText().toString());
    }

    /** The main screen as the login opens it, on its statistics tab. */
    private ReportFragment open() {
        Bundle extras = new Bundle();
        extras.putBoolean("isCheckVersion", false);
        // With isCheckVersion false, no update dialog opens over the tabs.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(extras)).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tabTeam));
        // The fragment and its view may not exist right after the tap, so open() waits for both
        // before handing the fragment back.
        StandIn.await(() -> report(main) != null && report(main).getView() != null);
        return report(main);
    }

    /**
     * Returns the first ReportFragment the manager holds, or null while the tab has not attached
     * it yet.
     */
    private static ReportFragment report(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReportFragment) return (ReportFragment) fragment;
        }
        return null;
    }

    private static void pickDate(ReportFragment report, int row, int day) {
        click(report.getView().findViewById(row));
        // The wheel is set directly instead of being scrolled, and button1 confirms the choice
        // into the tapped row.
        report.picker.getWheelLayout().updateDate(2024, 4, day);
        click(report.picker.findViewById(android.R.id.button1));
    }

    /** Taps a row of a popup's list once its rows have arrived. */
    private static void pick(PopupWindow popup, int position) {
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv);
        // The popup's rows come from the server, so the tap waits until the list holds the wanted
        // position.
        StandIn.await(() -> rv.getAdapter().getItemCount() > position);
        // findViewHolderForAdapterPosition only finds holders that are laid out, so the list is
        // measured and laid out at a fixed 1080 by 1920 first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The texts of a table row, space-separated. */
    private static String cells(ViewGroup grid, int row) {
        ViewGroup cells = (ViewGroup) grid.getChildAt(row);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            // The first cell gets no leading space, so cells "a", "b" and "c" give "a b c".
            texts.append(i == 0 ? "" : " ").append(((TextView) cells.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    private static void send(String token, String from, String to, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("from_id", from);
        map.put("to_id", to);
        map.put("content", "你好");
        map.put("type", type);
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        new ChatModel().sendMessage(token, map, answer);
        // Checking the 200 code makes a failed seed show here, not later as a wrong figure.
        assertEquals(200, answer.await().code);
    }

    private static void rate() {
        Map<String, String> map = new HashMap<>();
        for (String[] field : new String[][]{{"company_id", "1"}, {"project_id", "1"}, {"widget_chan_id", "2"},
                {"visitor_id", "v_1002"}, {"kefu_id", "kefu_101"}, {"desc", ""}, {"level", "4"}, {"is_ws_push", "1"}}) {
            map.put(field[0], field[1]);
        }
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        new ChatModel().addEvaluate(map, answer);
        assertEquals(200, answer.await().code);
    }

    private static void click(View view) {
        view.performClick();
        // Idling 500 ms runs posted and delayed main-looper work, such as a popup opening or a
        // report reply being handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
