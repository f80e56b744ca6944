/*
 * Logs in as one agent in setUp, then drives each settings screen of the Mine tab on its views.
 * Results are checked in the server's rows, in SPUtil values, or in a sticky EventBus event. row()
 * scans a table while holding the server state's lock; agent() and phrase() narrow it to the
 * agents and phrases tables. Field values are compared as strings, so an int id matches its text
 * form.
 */
package me.brarodex.youtochat.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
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
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.util.SPUtil;

/**
 * The settings screens of the Mine tab, driven on their views against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        standIn.login("13900000001", "wang123456");
    }

    @Test
    public void changesPassword() {
        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // A wrong old password gives the error toast and leaves the screen open. The correct one
        // finishes it and stores the new password on the agent.
        activity.etOldPwd.setText("wrong");
        activity.etNewPwd.setText("wang654321");
        activity.etNewPwd2.setText("wang654321");
        click(activity.findViewById(R.id.tvSubmit));
        StandIn.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        activity.etOldPwd.setText("wang123456");
        click(activity.findViewById(R.id.tvSubmit));
        StandIn.await(activity::isFinishing);
        assertEquals("wang654321", agent().get("password").getAsString());
    }

    @Test
    public void storesNotificationSwitches() {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        // Each tap turns a switch from its default of true to false. A fresh NoticeActivity then
        // shows both closed icons, so the stored values are read back.
        click(activity.ivVoice);
        click(activity.ivShock);
        assertFalse(SPUtil.get("isVoice", true));
        assertFalse(SPUtil.get("isShock", true));

        NoticeActivity again = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        // The drawable is compared by the resource id it was created from.
        assertEquals(R.drawable.icon_switch_close, drawable(again.ivVoice));
        assertEquals(R.drawable.icon_switch_close, drawable(again.ivShock));
    }

    @Test
    public void addsQuickReply() {
        Quick1Activity quick = Robolectric.buildActivity(Quick1Activity.class).setup().get();
        click(quick.findViewById(R.id.rlAdd));
        // rlAdd starts AddQuickActivity, which is built from that same intent.
        AddQuickActivity add = Robolectric.buildActivity(AddQuickActivity.class, shadowOf(quick).getNextStartedActivity()).setup().get();
        add.etTitle.setText("催单");
        // A title without content gives the toast and saves nothing.
        click(add.tvSubmit);
        assertEquals("快捷回复内容不能为空！", ShadowToast.getTextOfLatestToast());

        add.etContent.setText("已为您催促仓库发货。");
        click(add.tvSubmit);
        StandIn.await(() -> phrase("phrases_desc", "已为您催促仓库发货。") != null);
        // The new phrase is stored with the title as its subset_name.
        assertEquals("催单", phrase("phrases_desc", "已为您催促仓库发货。").get("subset_name").getAsString());
    }

    @Test
    public void editsAndDeletesTheLastQuickReply() {
        SPUtil.put("userpoject", "2"); // the agent's second project holds a single phrase
        ActivityController<QuickManagerActivity> manager = Robolectric.buildActivity(QuickManagerActivity.class).setup();
        RecyclerView rv = manager.get().rv;
        StandIn.await(() -> rv.getAdapter().getItemCount() == 1);
        // Settling lets the list lay out, so getChildAt(0) is a bound row.
        settle();
        click(rv.getChildAt(0).findViewById(R.id.ivPlat));
        Intent edit = shadowOf(manager.get()).getNextStartedActivity();
        // The manager is stopped while the editor is open. restart().resume() then shows its list
        // reloaded without the deleted phrase.
        manager.pause().stop();

        AddQuickActivity add = Robolectric.buildActivity(AddQuickActivity.class, edit).setup().get();
        add.etContent.setText("七天内可无理由退货，请保留包装。");
        click(add.tvSubmit);
        StandIn.await(() -> phrase("phrases_desc", "七天内可无理由退货，请保留包装。") != null);
        // tvRight deletes, and tv_ok confirms; afterwards phrase 4, the one edited, is gone from
        // the table.
        click(add.tvRight);
        click(add.getWindow().getDecorView().findViewById(R.id.tv_ok));
        StandIn.await(add::isFinishing);
        assertNull(phrase("id", 4));

        manager.restart().resume();
        StandIn.await(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void savesTranslationAndShowsItAgain() {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        // Four languages load, and the language rows stay hidden until ivTranslate is tapped.
        StandIn.await(() -> activity.datas.size() == 4 && activity.rlVisitorLayout.getVisibility() == View.GONE);
        click(activity.ivTranslate);
        click(activity.findViewById(R.id.rlVisitor));
        // Visitor gets the second language and service gets the first; the agent row then stores
        // "en" as to_visitor_translate.
        pickLanguage(activity, 1);
        click(activity.findViewById(R.id.rlService));
        pickLanguage(activity, 0);
        click(activity.findViewById(R.id.tvSubmit));
        StandIn.await(activity::isFinishing);
        assertEquals("en", agent().get("to_visitor_translate").getAsString());

        TranslateActivity again = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        StandIn.await(() -> "英语".equals(again.tvVName.getText().toString()));
        assertEquals("中文", again.tvServiceName.getText().toString());
        assertEquals(View.VISIBLE, again.rlServiceLayout.getVisibility());
    }

    @Test
    public void switchesProject() {
        ChangeProjectActivity activity = Robolectric.buildActivity(ChangeProjectActivity.class).setup().get();
        settle();
        // Tapping the second project stores project_id 2 on the agent and puts the id and name
        // into SPUtil.
        click(activity.rv.getChildAt(1));
        StandIn.await(() -> agent().get("project_id").getAsInt() == 2);
        assertEquals("2", SPUtil.get("userpoject", ""));
        assertEquals("售后服务", SPUtil.get("userpojectname", ""));
        // After settling, the check icon has moved from the first row to the second.
        settle();
        assertEquals(View.GONE, activity.rv.getChildAt(0).findViewById(R.id.ivPlat).getVisibility());
        assertEquals(View.VISIBLE, activity.rv.getChildAt(1).findViewById(R.id.ivPlat).getVisibility());
    }

    @Test
    public void feedbackResultClosesWithTheList() {
        FeedbackResultActivity activity = Robolectric.buildActivity(FeedbackResultActivity.class).setup().get();
        click(activity.findViewById(R.id.tvSubmit));
        // Submitting posts a sticky MsgEvent with this request before finishing.
        assertEquals("event_add_feedback_success", EventBus.getDefault().getStickyEvent(MsgEvent.class).getRequest());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutUsShowsTheVersion() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V1.0.0", activity.tvVersion.getText().toString());
    }

    /** Taps a view, then lets the main looper run (clicks are debounced until it does). */
    private static void click(View view) {
        view.performClick();
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void pickLanguage(TranslateActivity activity, int position) {
        // The language list is looked up on the decor view, because it opens over the activity's
        // own layout.
        RecyclerView rv = activity.getWindow().getDecorView().findViewById(R.id.rv);
        click(rv.getChildAt(position));
    }

    private JsonObject agent() {
        return row("agents", "phone", "13900000001");
    }

    private JsonObject phrase(String field, Object value) {
        return row("phrases", field, value);
    }

    private JsonObject row(String table, String field, Object value) {
        // The lock is held for the whole scan, so it does not run alongside code that locks the
        // same state object.
        synchronized (standIn.server.state) {
            for (JsonObject row : standIn.server.state.rows(table)) {
                // String.valueOf lets an int value such as 4 match a stored "4".
                if (row.get(field).getAsString().equals(String.valueOf(value))) return row;
            }
        }
        return null;
    }
}
