/*
 * Walks the feedback flow from the list to the form, the result screen and the detail. Each next
 * screen is built by start() from the intent the previous one started, so its extras are the ones
 * the app passed. The server's feedback rows are checked directly, and they are edited between
 * screens to give the sent feedback an answer. Here click only runs the main looper's due tasks
 * without moving the clock.
 */
package me.brarodex.youtochat.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;

/** Feedback from the Mine tab: the list, sending one with a picture, the result, the detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void sendsFeedbackWithAPictureAndReadsTheAnswer() throws Exception {
        standIn.login("13900000001", "wang123456");
        // ten answered ones: the list's first page is full
        JsonObject answered = standIn.server.state.rows("feedback").get(0);
        for (int id = 2; id <= 10; id++) {
            JsonObject copy = answered.deepCopy();
            copy.addProperty("id", id);
            standIn.server.state.table("feedback").add(copy);
        }
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        StandIn.await(() -> list.rv.getAdapter().getItemCount() == 10);
        // The copies keep the seed row's answered state, so the first row shows the handled label.
        assertEquals("已处理", text(row(list, 0), R.id.tvState));

        click(list.findViewById(R.id.tvAdd));
        FeedbackActivity form = start(list, FeedbackActivity.class);
        form.etEmail.setText("wang@youtu.example");
        form.etPhone.setText("13900000001");
        form.etContent.setText("切换项目后列表没有刷新");
        File photo = File.createTempFile("photo", ".png");
        // A real 60 by 60 PNG is written, so the picked file can be read and uploaded.
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Both permissions are granted up front, so the picker opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // PictureSelector drops a tap within 600 ms of its last one, kept in a static from earlier tests
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The static field is cleared through reflection (null target), and idling a second more
        // puts the tap past the interval.
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(form.ivAdd1);
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        // The gallery's result carries the file path as its data. ivAdd2 becoming visible shows
        // the first image slot has been filled.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));
        StandIn.await(() -> form.ivAdd2.getVisibility() == View.VISIBLE);
        click(form.findViewById(R.id.tvSubmit));
        StandIn.await(form::isFinishing);

        List<JsonObject> rows = standIn.server.state.rows("feedback");
        // The newest feedback is the table's last row.
        JsonObject stored = rows.get(rows.size() - 1);
        assertEquals("切换项目后列表没有刷新", stored.get("result_desc").getAsString());
        assertEquals("wang@youtu.example", stored.get("email").getAsString());
        assertEquals("13900000001", stored.get("phone").getAsString());
        String url = stored.get("imgs").getAsString();
        // Removing the base URL from the stored address gives the key of the uploaded file, whose
        // length must equal the photo's.
        assertEquals(photo.length(), standIn.server.state.files.get(url.substring(standIn.server.baseUrl().length())).length);

        // the result screen closes the list with it
        FeedbackResultActivity result = start(form, FeedbackResultActivity.class);
        click(result.findViewById(R.id.tvSubmit));
        // Submitting on the result screen also finishes the list that started the flow.
        assertTrue(list.isFinishing());

        // support answers it; the list shows it first, the eleventh on its second page
        stored.addProperty("status", 1);
        stored.addProperty("desc", "已修复，请更新");
        stored.addProperty("processor_time_string", "2024-05-02 09:00:00");
        // The sent feedback is the newest, so the new list shows it at position 0.
        FeedbackListActivity again = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        StandIn.await(() -> again.rv.getAdapter().getItemCount() == 10);
        assertEquals("切换项目后列表没有刷新", text(row(again, 0), R.id.tvContent));
        // a load more the server fails (a row it can't read) asks for the same page next time
        standIn.failLoadMore(again.refreshLayout, "feedback", new JsonObject());
        again.refreshLayout.autoLoadMore();
        // Idling a second lets the failed load more finish before the retry is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.await(() -> again.rv.getAdapter().getItemCount() == 11);
        // its text opens the detail as the row does
        click(row(again, 0).findViewById(R.id.tvContent));
        // Reading the next started intent consumes it, so the row tap after it is the one start()
        // picks up.
        assertEquals(FeedbackDetailActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        click(row(again, 0));
        FeedbackDetailActivity detail = start(again, FeedbackDetailActivity.class);
        StandIn.await(() -> detail.etContent.getText().length() > 0);
        assertEquals("已修复，请更新", detail.etHandleNote.getText().toString());
        assertEquals("已处理", detail.tvStateV.getText().toString());
        assertEquals("2024-05-02 09:00:00", detail.tvHandleTimeV.getText().toString());
        assertEquals("wang@youtu.example", detail.etEmail.getText().toString());
        // With one image, the first slot is shown and the second stays invisible.
        assertEquals(View.VISIBLE, detail.ivAdd1.getVisibility());
        assertEquals(View.INVISIBLE, detail.ivAdd2.getVisibility());
    }

    @Test
    public void asksForTheContent() {
        standIn.login("13900000001", "wang123456");
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        form.etPhone.setText("13900000001");
        click(form.findViewById(R.id.tvSubmit));
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        // Without content nothing is sent, so only the seeded row remains.
        assertEquals(1, standIn.server.state.rows("feedback").size());
    }

    /** The screen the activity started last, launched with the intent it passed. */
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next screen
        // the activity launched.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static View row(FeedbackListActivity list, int position) {
        list.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.rv.layout(0, 0, 1080, 1920);
        return list.rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Runs only the tasks already due; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
