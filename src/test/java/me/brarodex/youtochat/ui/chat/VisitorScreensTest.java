/*
 * Drives the visitor profile, its edit screen and the transfer screen on their views. It then
 * reads the visitor with id 1 from StandIn's server state to check what each screen saved. Each
 * test logs in first, and profile() waits until the phone field fills, which means the visitor's
 * info has arrived. Clicks go through a helper that advances the clock and idles the main looper
 * in short steps with real sleeps between them, so dialogs and network answers both land before
 * the next check.
 */
package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.base.MsgEvent;

/**
 * The visitor's profile, its edit screen and the transfer screen, driven on their views against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorScreensTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        standIn.login("13900000001", "wang123456");
    }

    /** VisitorActivity as the chat screen opens it, once the visitor's info has arrived. */
    private VisitorActivity profile() {
        Intent intent = new Intent().putExtra("name", "访客1001").putExtra("visitorId", "v_1001");
        VisitorActivity activity = Robolectric.buildActivity(VisitorActivity.class, intent).setup().get();
        // An empty phone field means the profile request has not answered yet.
        StandIn.await(() -> activity.tvPhone.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheProfileAndUpdatesTheFollowUp() {
        VisitorActivity activity = profile();
        assertEquals("手机号：13800000001", activity.tvPhone.getText().toString());
        assertEquals("昵称：张三", activity.tvVName.getText().toString());
        assertEquals("Windows 10", activity.tvSystem.getText().toString());
        assertEquals("意向客户", activity.tvLelve.getText().toString());
        assertEquals(View.GONE, activity.tvLelve2.getVisibility());
        assertEquals("跟进中", activity.tvFollowStateV.getText().toString());

        // status_ is static and loads apart from the profile, so the test waits for its four
        // states before opening the picker.
        StandIn.await(() -> VisitorActivity.status_.size() == 4);
        click(activity.findViewById(R.id.llState));
        // The state dialog's views are found through the activity's decor view.
        View dialog = activity.getWindow().getDecorView();
        click(dialog.findViewById(R.id.rlSelectState));
        // Child 2 of the popup list is the third state; saving it with a note shows the
        // closed-deal label and stores follow_status 3.
        click(((RecyclerView) activity.projectPop.getContentView().findViewById(R.id.rv)).getChildAt(2));
        ((EditText) dialog.findViewById(R.id.etNote)).setText("已签年度合同");
        click(dialog.findViewById(R.id.tv_ok));
        StandIn.await(() -> "已成交".equals(activity.tvFollowStateV.getText().toString()));
        assertEquals(3, visitor().get("follow_status").getAsInt());
    }

    @Test
    public void editsTheVisitorAndItsTags() {
        VisitorActivity profile = profile();
        // another visitor's profile opens no edit until its own info has come
        VisitorActivity other = Robolectric.buildActivity(VisitorActivity.class, new Intent()
                .putExtra("name", "访客1002").putExtra("visitorId", "v_1002")).create().get();
        click(other.findViewById(R.id.tvRight));
        assertNull(shadowOf(other).getNextStartedActivity());
        click(profile.findViewById(R.id.tvRight));
        VisitorEditActivity activity = Robolectric.buildActivity(VisitorEditActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The catalogue holds three tags, and the edit list holds two cells: the visitor's one tag
        // and the add cell after it.
        StandIn.await(() -> activity.labelAllDatas.size() == 3 && activity.datas.size() == 2);

        // removing the only tag, then adding one from the catalogue (the last cell)
        click(activity.rv.getChildAt(0));
        // The screen also posts a sticky MsgEvent, and the test waits until its data reads 1%%
        // before going on.
        StandIn.await(() -> visitor().getAsJsonArray("labels").size() == 0);
        StandIn.await(() -> EventBus.getDefault().getStickyEvent(MsgEvent.class) != null
                && "1%%".equals(EventBus.getDefault().getStickyEvent(MsgEvent.class).getData()));
        // With the tag gone, child 0 is the add cell, which opens the tag dialog; that dialog's
        // second row adds tag id 2.
        click(activity.rv.getChildAt(0));
        click(list(activity.labelDialog.getCustomView()).getChildAt(1));
        StandIn.await(() -> visitor().getAsJsonArray("labels").size() == 1);
        assertEquals(2, visitor().getAsJsonArray("labels").get(0).getAsInt());

        // the owner picked from the agents of the project; the list reloads as the dialog closes
        click(activity.findViewById(R.id.rlVisitor));
        // Row 1 of the agents list sets the owner, and tvBelongName shows it at once.
        click(list(activity.bottomDialog.getCustomView()).getChildAt(1));
        assertEquals("小李", activity.tvBelongName.getText().toString());
        click(activity.findViewById(R.id.rlVisitor));
        // Closing the reopened dialog without a pick still leaves the tag list at its two cells.
        click(activity.bottomDialog.getCustomView().findViewById(R.id.ivClose));
        assertEquals(2, activity.datas.size());

        activity.etPhone.setText("13911112222");
        activity.etName.setText("张三丰");
        click(activity.findViewById(R.id.tvSubmit));
        // Submitting saves the phone, the name and the picked owner, then finishes the screen.
        StandIn.await(activity::isFinishing);
        JsonObject visitor = visitor();
        assertEquals("13911112222", visitor.get("phone").getAsString());
        assertEquals("张三丰", visitor.get("visitor_name").getAsString());
        assertEquals("kefu_102", visitor.get("belong").getAsString());
    }

    @Test
    public void transfersTheVisitorToThePickedAgent() {
        // The server state is shared with the server's threads, so it is changed under its lock.
        synchronized (standIn.server.state) {
            // A second agent in project 1 gives the recipient list two entries to pick from and
            // one to search for.
            standIn.server.state.table("agents").add(JsonParser.parseString("{\"id\": 4, \"user_id\": 104, \"user_name\": \"小张\","
                    + " \"secret\": \"kefu_104\", \"project_id\": 1, \"projects\": [1]}"));
        }
        Intent intent = new Intent().putExtra("visitorId", "v_1001");
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        StandIn.await(() -> activity.recipientDatas.size() == 2);
        click(activity.tvCheck);
        click(list(activity.recipientDialog.getCustomView()).getChildAt(0));
        assertEquals("小李", activity.tvCheck.getText().toString());
        // With no problem summary, the transfer is refused with a toast.
        click(activity.findViewById(R.id.tvSubmit));
        assertEquals("请简要概括客户问题！", ShadowToast.getTextOfLatestToast());

        // a search in the reopened list, closed without a pick, keeps the pick
        click(activity.tvCheck);
        EditText search = activity.recipientDialog.getCustomView().findViewById(R.id.etSearch);
        search.setText("小张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search narrows the list to the one match.
        StandIn.await(() -> activity.recipientDatas.size() == 1);
        click(activity.recipientDialog.getCustomView().findViewById(R.id.ivClose));

        activity.etProblem.setText("需要开发票");
        // The transfer uses the earlier pick, not the search result, so the visitor's kefu becomes
        // kefu_102.
        click(activity.findViewById(R.id.tvSubmit));
        StandIn.await(activity::isFinishing);
        assertEquals("转接成功", ShadowToast.getTextOfLatestToast());
        assertEquals("kefu_102", visitor().get("kefu").getAsString());
    }

    private static RecyclerView list(View dialog) {
        return dialog.findViewById(R.id.rv);
    }

    /** Taps a view; a second passes (dialogs open or close) before the answers to what it sent arrive. */
    private static void click(View view) {
        view.performClick();
        // Moves Robolectric's clock on by a second so anything the tap scheduled by time is due.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Ten rounds of 50 ms main-looper idle with 20 ms real sleeps give callbacks from other
        // threads time to post back, about 200 ms of real waiting in all.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private JsonObject visitor() {
        synchronized (standIn.server.state) {
            // Visitor row id 1 is the one the v_1001 screens change, read under the same lock the
            // writers use.
            return standIn.server.state.find("visitors", "id", 1);
        }
    }
}
