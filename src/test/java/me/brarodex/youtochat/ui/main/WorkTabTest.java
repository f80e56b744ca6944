/*
 * Exercises the work tab's two lists: rv holds the agent's own orders, and rv2 holds all pending
 * orders once tvAll is tapped. Each action goes through a row button and a confirm dialog found on
 * the decor view. It is checked twice: once on the server's work_orders row through order(), and
 * once on the list, which the test waits to reload to an expected count. row() waits for that
 * count and lays the list out before a holder is read.
 */
package me.brarodex.youtochat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.ui.work.WorkActivity;

/** The work tab of the main screen: my orders and all orders, and what is done with them. */
@RunWith(RobolectricTestRunner.class)
public class WorkTabTest {
    @Rule
    public StandIn standIn = new StandIn();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // A test that fails before building the activity leaves the controller null.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void handlesTakesTransfersAndRejectsOrders() {
        standIn.login("13900000001", "wang123456");
        Bundle extras = new Bundle();
        extras.putBoolean("isCheckVersion", false);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(extras)).setup();
        MainActivity main = controller.get();
        // tabDevice opens the work tab. Its fragment and view are awaited the same way the
        // statistics tab's are.
        click(main.findViewById(R.id.tabDevice));
        StandIn.await(() -> work(main) != null && work(main).getView() != null);
        WorkFragment work = work(main);
        View screen = main.getWindow().getDecorView();

        // mine, newest first: 6 已驳回, 5 已处理, 4 处理中, 3 待处理; order 4 is handled with a note
        assertEquals("立即处理", text(row(work.rv, 0, 4), R.id.tvSubmit));
        // Position 2 of the four rows is order 4.
        View row = row(work.rv, 2, 4);
        assertEquals("修改收货地址", text(row, R.id.tvName));
        click(row.findViewById(R.id.tvSubmit));
        // Confirming with an empty note only shows the toast; the note is typed next and the
        // confirm is repeated.
        click(screen.findViewById(R.id.tv_ok));
        assertEquals("请输入处理结果描述！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etNote)).setText("已改为公司地址");
        click(screen.findViewById(R.id.tv_ok));
        // Handling stores status 3 on the order and saves the note as result_desc.
        StandIn.await(() -> order(4).get("status").getAsInt() == 3);
        assertEquals("已改为公司地址", order(4).get("result_desc").getAsString());
        // The button label changes only after the list reloads, so the row is fetched again
        // instead of reusing the old view.
        StandIn.await(() -> "查看结果".equals(text(row(work.rv, 2, 4), R.id.tvSubmit)));
        click(row(work.rv, 2, 4));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), opened.getComponent().getClassName());
        // The row opens WorkActivity for viewing (isAdd false), with the order id passed as the
        // string "4".
        assertFalse(opened.getBooleanExtra("isAdd", true));
        assertEquals("4", opened.getStringExtra("id"));

        // all pending: 3 紧急, 2 一般, 1 非常紧急; taking order 2 moves order 1 into its row
        click(work.tvAll);
        // Position 1 of three is order 2. Taking it assigns it to agent 101 with status 2, the
        // list shrinks to two rows, and a dialog is left to confirm.
        click(row(work.rv2, 1, 3).findViewById(R.id.tvSubmit));
        StandIn.await(() -> order(2).get("kefu_id").getAsInt() == 101 && order(2).get("status").getAsInt() == 2);
        StandIn.await(() -> work.rv2.getAdapter().getItemCount() == 2);
        click(screen.findViewById(R.id.tv_ok));
        // Order 1 has moved up to position 1, and its priority label is shown.
        TextView priority = row(work.rv2, 1, 2).findViewById(R.id.tvState);
        assertEquals("非常紧急", priority.getText().toString());
        assertEquals(View.VISIBLE, priority.getVisibility());

        // order 1 goes to 小李, then order 3 is rejected
        click(row(work.rv2, 1, 2).findViewById(R.id.tvSubmit2));
        // tvSubmit2 opens the recipient dialog, whose list of agents lives in the dialog's custom
        // view.
        RecyclerView agents = work.recipientDialog.getCustomView().findViewById(R.id.rv);
        click(row(agents, 1, 2));
        // Picking the second of the two agents stores kefu_id 102 and is_active 1 on order 1, and
        // the order leaves the pending list.
        StandIn.await(() -> order(1).get("kefu_id").getAsInt() == 102 && order(1).get("is_active").getAsInt() == 1);
        StandIn.await(() -> work.rv2.getAdapter().getItemCount() == 1);
        // tvSubmit3 rejects the last pending order. After the confirm, order 3 stores status 4 and
        // the list is empty.
        click(row(work.rv2, 0, 1).findViewById(R.id.tvSubmit3));
        click(screen.findViewById(R.id.tv_ok));
        StandIn.await(() -> order(3).get("status").getAsInt() == 4);
        StandIn.await(() -> work.rv2.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // seven more of 小王's orders: mine has a full first page of ten and one on the second
        for (int id = 100; id < 107; id++) {
            // Each copy keeps order 3's owner and state and changes only its id, so ids 100 to 106
            // add seven rows to the agent's list.
            JsonObject copy = order(3).deepCopy();
            copy.addProperty("id", id);
            standIn.server.state.table("work_orders").add(copy);
        }
        standIn.login("13900000001", "wang123456");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isCheckVersion", false)).setup();
        click(controller.get().findViewById(R.id.tabDevice));
        StandIn.await(() -> work(controller.get()) != null && work(controller.get()).getView() != null);
        WorkFragment work = work(controller.get());
        StandIn.await(() -> work.rv.getAdapter().getItemCount() == 10);
        // the server fails the load more (an order it can't read), then answers the retry
        standIn.failLoadMore(work.refreshLayout, "work_orders", new JsonObject());
        work.refreshLayout.autoLoadMore();
        // Reaching 11 shows the retry asked for the same second page, not a later one.
        StandIn.await(() -> work.rv.getAdapter().getItemCount() == 11);
    }

    private JsonObject order(int id) {
        // find compares the id field against the int given.
        return standIn.server.state.find("work_orders", "id", id);
    }

    private static WorkFragment work(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkFragment) return (WorkFragment) fragment;
        }
        return null;
    }

    /** The row at position once the list holds count rows and has been laid out. */
    private static View row(RecyclerView rv, int position, int count) {
        // Waiting for an exact count makes sure the list has reloaded before a position is read.
        StandIn.await(() -> rv.getAdapter().getItemCount() == count);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a view, then lets the main looper run (dialogs animate, clicks are debounced). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
