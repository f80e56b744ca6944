/*
 * Plays both sides of a support chat. The app's user works in VisitorChatActivity; the support
 * agent logs in separately, listens on the agent socket through SocketFrames, and sends replies
 * and rating invites through ChatModel under its own token. Each chat screen is opened through
 * open(), which keeps its controller so tearDown can take it down. The click helper idles the main
 * looper, and row() lays the list out at a fixed width so any row can be read. pick() resets a
 * library's click guard so that taps from earlier tests are not counted.
 */
package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.SocketFrames;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.ui.login.LoginActivity;

/**
 * Contact support as a visitor, as FeedbackActivity and FeedbackDetailActivity open it: the
 * chat with the support agent, who talks over the agent socket; the rating it asks for; the
 * kick-out; and the leave-message form while support is offline.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {
    /**
     * The agent's identifier, as the rating and leave-message requests carry it; it is compared as
     * an opaque string.
     */
    private static final String SUPPORT = "bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==";

    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Set by open() and ended in tearDown, so a test that opens the chat twice must destroy the
     * first controller itself, as chatsWithTheSupportAgent does.
     */
    private ActivityController<VisitorChatActivity> controller;
    /**
     * The agent's token from its own login, which reply() uses to send as the agent.
     */
    private String supportToken;
    /**
     * The agent's socket frames; this is set only once openWithSupportAtTheDesk has run.
     */
    private SocketFrames desk;

    @After
    public void tearDown() {
        // Set only if a test opened the chat; running the rest of the lifecycle keeps the screen
        // from outliving the test.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void chatsWithTheSupportAgent() throws Exception {
        VisitorChatActivity chat = openWithSupportAtTheDesk();
        chat.etMessage.setText("你好，请问怎么切换项目？");
        click(chat.findViewById(R.id.tvSend));
        // The user's own message shows in the row's tvServiceMessage view, and the input is
        // cleared.
        StandIn.await(() -> chat.datas.size() == 1);
        assertEquals("", chat.etMessage.getText().toString());
        assertEquals("你好，请问怎么切换项目？", text(row(chat, 0), R.id.tvServiceMessage));
        // By now the agent socket has seen two message frames, and the second carries the text
        // just sent.
        StandIn.await(() -> desk.of("message").size() == 2);
        assertTrue(desk.of("message").get(1).contains("你好，请问怎么切换项目？"));

        // The agent's reply reaches the user as row 1, in tvVisitorMessage.
        reply("mess/message", "在“我的”里点项目即可切换");
        StandIn.await(() -> chat.datas.size() == 2);
        assertEquals("在“我的”里点项目即可切换", text(row(chat, 1), R.id.tvVisitorMessage));
        // the visitor has read it
        assertTrue(desk.await("read_time").contains("\"is_kefu\":\"no\""));

        // a picture from the gallery, then a file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 60 by 60 PNG in a temp file, handed back as a bare path URI, while the text file below
        // goes back as a file URI.
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", photo);
        pick(chat, R.id.llPhoto, Uri.parse(photo.getPath()));
        StandIn.await(() -> chat.datas.size() == 3);
        // A picture message shows its picture area in the row.
        assertEquals(View.VISIBLE, row(chat, 2).findViewById(R.id.rlServicePic).getVisibility());
        File notes = new File(Files.createTempDirectory("docs").toFile(), "notes.txt");
        Files.write(notes.toPath(), "账号：小王".getBytes("UTF-8"));
        pick(chat, R.id.llFile, Uri.fromFile(notes));
        StandIn.await(() -> chat.datas.size() == 4);
        assertEquals("notes.txt", text(row(chat, 3), R.id.tvServiceFileName));
        // File messages are stored with content in the file[...] form, the same form
        // FileAndHistoryTest passes to FileActivity.
        assertTrue(chat.datas.get(3).getContent().startsWith("file["));

        // Closing the agent's socket with the normal closure code 1000 switches the title to the
        // offline label.
        desk.socket.close(1000, null);
        StandIn.await(() -> "客服(离线)".equals(chat.tvTitle.getText().toString()));

        // the history, when the chat is opened again
        controller.pause().stop().destroy();
        // A new screen, opened after the old one is destroyed, loads the four messages back as
        // history.
        VisitorChatActivity again = open();
        StandIn.await(() -> again.datas.size() == 4);
        assertEquals("在“我的”里点项目即可切换", again.datas.get(1).getContent());
    }

    @Test
    public void asksForARatingAndIsKickedOut() {
        VisitorChatActivity chat = openWithSupportAtTheDesk();
        // the chat is the task's top screen, as a phone reports it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The running task list is set so the chat is on top before the rating invite arrives.
        task.topActivity = new ComponentName(chat, VisitorChatActivity.class);
        shadowOf((ActivityManager) chat.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // A null content makes reply() send a rating invite instead of a message.
        reply("evaluate/push", null);
        StandIn.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent rating = shadowOf(chat).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals("1", rating.getStringExtra("company_id"));
        assertEquals("220", rating.getStringExtra("widget_chan_id"));
        // The rating screen gets the user's chat id as visitor_id and the agent's identifier as
        // kefu_id.
        assertEquals("kefu_101", rating.getStringExtra("visitor_id"));
        assertEquals(SUPPORT, rating.getStringExtra("kefu_id"));

        // the account logs in on another phone
        standIn.login("13900000001", "wang123456");
        StandIn.await(chat::isFinishing);
        Intent login = shadowOf(chat).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13900000001", login.getStringExtra("phone"));
    }

    @Test
    public void leavesAMessageWhileSupportIsOffline() {
        // No agent is logged in here, so the chat opens with support offline and starts the
        // leave-message form by itself.
        standIn.login("13900000001", "wang123456");
        VisitorChatActivity chat = open();
        StandIn.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        // The form is built from the intent the chat started, carrying whatever extras the chat
        // passed.
        OnlineMessageActivity form = Robolectric.buildActivity(OnlineMessageActivity.class, intent).setup().get();
        // the company's settings: phone and message required, QQ not asked for
        assertEquals(View.VISIBLE, form.tvStarPhone.getVisibility());
        assertEquals(View.INVISIBLE, form.tvStarName.getVisibility());
        assertEquals(View.GONE, form.llQQ.getVisibility());

        // Name and message are filled but the phone is left out, and the phone is required, so
        // submit is refused and no leave row is stored.
        form.etName.setText("小王");
        form.etContent.setText("请回电");
        click(form.findViewById(R.id.tvSubmit));
        assertEquals("请输入手机！", ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.state.rows("leaves").isEmpty());

        // With the phone filled in, the submit goes through and the form finishes.
        form.etPhone.setText("13900000001");
        click(form.findViewById(R.id.tvSubmit));
        StandIn.await(form::isFinishing);
        JsonObject leave = standIn.server.state.rows("leaves").get(0);
        assertEquals("请回电", leave.get("leave_word_mess").getAsString());
        assertEquals("kefu_101", leave.get("visitor_id").getAsString());
        // The leave row holds the user's chat id and the agent's identifier, the same pair the
        // rating screen receives.
        assertEquals(SUPPORT, leave.get("kefu_id").getAsString());
    }

    /** The support agent logs in and opens its socket; then the app's user opens the chat. */
    private VisitorChatActivity openWithSupportAtTheDesk() {
        // The agent logs in first, and its token is kept for reply().
        supportToken = standIn.login("13900000003", "support123456");
        // The agent socket URL carries project 3, the Android platform and the agent's token as
        // query parameters.
        desk = SocketFrames.open(standIn.server.wsUrl() + "/im/ws_kefu?project_id=3&platform=android&token=" + supportToken);
        // Waiting for the first message_num frame makes sure the agent's socket is open before the
        // user's chat looks for it.
        desk.await("message_num");
        // Logging the user in after the agent leaves the user's account as the one the screen runs
        // under.
        standIn.login("13900000001", "wang123456");
        VisitorChatActivity chat = open();
        // The online title shows the chat has seen the agent at the desk.
        StandIn.await(() -> "客服(在线)".equals(chat.tvTitle.getText().toString()));
        return chat;
    }

    /** As FeedbackActivity's and FeedbackDetailActivity's tvRight open it: no extras. */
    private VisitorChatActivity open() {
        // Kept in the field so tearDown can end it.
        controller = Robolectric.buildActivity(VisitorChatActivity.class).setup();
        return controller.get();
    }

    /** The support agent writes to its visitor (mess/message) or invites a rating (evaluate/push). */
    private void reply(String path, String content) {
        // Both visitor_id and to_id are the user's chat id, and type kefu marks the agent as the
        // sender.
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", "kefu_101");
        map.put("to_id", "kefu_101");
        map.put("type", "kefu");
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        if (content == null) {
            new ChatModel().invitEvaluate(supportToken, map, answer);
        } else {
            map.put("content", content);
            new ChatModel().sendMessage(supportToken, map, answer);
        }
        // Fails the test unless the server answered the agent's request with code 200.
        assertEquals(200, answer.await().code);
    }

    /** Opens the more panel's picker and hands back the chosen file. */
    private static void pick(VisitorChatActivity chat, int button, Uri picked) throws Exception {
        // PictureSelector drops a tap within 600 ms of its last one, kept in a static from earlier tests
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is static, so it is set on null; zeroing it makes the last tap look long past.
        last.setAccessible(true);
        last.setLong(null, 0);
        // A second of main-looper idle also moves Robolectric's clock past the 600 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(chat.findViewById(button));
        // The picker is started for a result; that same request is answered with RESULT_OK and the
        // chosen URI as data.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static View row(VisitorChatActivity chat, int position) {
        // An exact width of 1080 and an unspecified height let the list measure to its full
        // content height, so the layout binds every row and any position can be looked up.
        chat.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        chat.rv.layout(0, 0, 1080, chat.rv.getMeasuredHeight());
        return chat.rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
