/*
 * Checks the chat screen against StandIn's server: the first page and older-page loading, read
 * receipts both ways, keeping other visitors' traffic out, sending text with an emoji, a picture
 * and a file, and withdrawing. Each test logs in as the agent, seeds messages through
 * ChatModel.sendMessage, and opens ChatActivity with the extras ChatFragment passes, starting
 * MainActivity first when live socket frames must reach the agent. Every controller built goes
 * into one list so tearDown closes them in creation order. Assertions read rows from the chat's
 * adapter and from the server's messages table.
 */
package me.brarodex.youtochat.ui.chat;

import static me.brarodex.youtochat.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.SocketFrames;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.adapter.HomeChatDetailAdapter1;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.MessageBean;
import me.brarodex.youtochat.ui.main.MainActivity;
import me.brarodex.youtochat.util.ThreadUtils;

/**
 * The chat screen as ChatFragment opens it, with MainActivity running where live
 * traffic needs the agent socket; web visitor v_1001 of agent 小王 talks through the stand-in
 * server's visitor protocol.
 */
@RunWith(RobolectricTestRunner.class)
// tall enough that a small scroll up from the newest message reaches the preload point
@Config(qualifiers = "h1000dp")
public class ChatScreenTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Every activity built, in creation order; tearDown walks this list front to back.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private String token;

    @Before
    public void setUp() {
        // The token is kept for send, which passes it for the agent's own messages.
        token = standIn.login("13900000001", "wang123456");
    }

    @After
    public void tearDown() throws Exception {
        // the agent socket first, and each screen once the chat's delayed scrolls have landed
        for (ActivityController<?> controller : controllers) {
            // Waiting on the Future of an empty task returns once the pool has reached that task;
            // idling the main looper then runs whatever earlier tasks posted. The second round
            // covers a posted step that queues more pool work.
            for (int i = 0; i < 2; i++) {
                ThreadUtils.SingledThreadPool().submit(() -> { }).get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void opensTheNewestPageReadsItAndLoadsOlderOnScrollingUp() {
        // 22 visitor messages on top of the 3 the chat already holds, 25 in all.
        for (int i = 1; i <= 22; i++) send("", "v_1001", "第" + i + "条", "visitor");
        startMain();
        ChatActivity chat = open();
        // The first page is the newest 20, messages 3 through 22, oldest at position 0.
        StandIn.await(() -> count(chat) == 20);
        assertEquals("第3条", row(chat, 0).getContent());
        assertEquals("第22条", row(chat, 19).getContent());
        // kefureadtime over the agent socket: nothing of the visitor's is unread any more
        StandIn.await(() -> standIn.server.state.rows("messages").stream().allMatch(m -> m.get("read").getAsBoolean()
                || !m.get("visitor_id").getAsString().equals("v_1001")));
        // The older page adds the remaining 5: messages 1 and 2 plus the 3 earlier ones, so 20 + 5
        // = 25 and the earliest message moves to position 0.
        scrollUp(chat);
        StandIn.await(() -> count(chat) == 25);
        assertEquals("你好，我想咨询一下产品价格", row(chat, 0).getContent());
        assertEquals("第22条", row(chat, 24).getContent());
    }

    @Test
    public void showsThisVisitorsMessagesAndReadReceiptsOnly() {
        // Sent before the chat opens, so it loads as row 3 after the 3 earlier messages and starts
        // out unread.
        send(token, "v_1001", "还有什么可以帮您？", "kefu");
        startMain();
        ChatActivity chat = open();
        StandIn.await(() -> count(chat) == 4);
        assertEquals("未读", text(chat, 3, R.id.tvServiceState));
        // A visitor socket on the visitor endpoint; only after kefu_online arrives does it report
        // its read time, which must turn row 3 to read.
        SocketFrames visitor = SocketFrames.open(standIn.server.wsUrl() + "/im/ws_visitor?visitor_id=v_1001&platform=web&device_info=web");
        visitor.await("kefu_online");
        visitor.socket.send("{\"type\":\"visitorReadTime\",\"data\":{\"from\":\"v_1001\",\"to\":\"kefu_101\",\"msgId\":0},\"platform\":\"web\"}");
        StandIn.await(() -> "已读".equals(text(chat, 3, R.id.tvServiceState)));

        // Another visitor's message is sent before v_1001's; waiting for v_1001's to be last and
        // then checking every row's visitor_id shows the other one never entered this list.
        send("", "v_1002", "在吗？有人吗", "visitor");
        send("", "v_1001", "没有了，谢谢", "visitor");
        StandIn.await(() -> "没有了，谢谢".equals(row(chat, count(chat) - 1).getContent()));
        for (MessageBean bean : adapter(chat).getLists()) assertEquals("v_1001", bean.getVisitor_id());
        // The row shows the value passed as the visitorName extra, not the name extra.
        assertEquals("张三", text(chat, count(chat) - 1, R.id.tvVName));
    }

    @Test
    public void sendsTextWithAnEmoji() {
        startMain();
        ChatActivity chat = open();
        StandIn.await(() -> count(chat) == 3);
        // Text is typed first so the emoji can be checked to append after it; ivTool opens the
        // expression panel.
        chat.mEtContent.setText("您好");
        click(chat.findViewById(R.id.ivTool));
        assertEquals(View.VISIBLE, chat.expression_panel.getVisibility());
        // The panel's ViewPager holds a RecyclerView per page; position 0 of the first page is the
        // emoji tapped next.
        RecyclerView firstPage = (RecyclerView) ((ViewPager) chat.expression_panel.findViewById(R.id.topicViewPager)).getChildAt(0);
        click(firstPage.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("您好[鲜花]", chat.mEtContent.getText().toString());
        click(chat.findViewById(R.id.tvSend));
        // Waiting on both a fourth row and an empty input covers the send having finished on both
        // sides.
        StandIn.await(() -> count(chat) == 4 && chat.mEtContent.getText().length() == 0);
        // The server stores the emoji as its bracketed code, while the row renders it as exactly
        // one ImageSpan.
        assertEquals("您好[鲜花]", last("v_1001").get("content").getAsString());
        Spanned shown = (Spanned) ((TextView) view(chat, 3, R.id.tvServiceMessage)).getText();
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendsAPictureAndAFile() throws Exception {
        // Storage and media permissions are granted before the taps that open the gallery and the
        // file picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        startMain();
        ChatActivity chat = open();
        StandIn.await(() -> count(chat) == 3);
        click(chat.findViewById(R.id.ivMore));

        // a photo of 1.4 MB from the gallery goes up compressed
        File photo = File.createTempFile("photo", ".png");
        // 700 × 700 pixels of random RGB give 1,470,000 bytes of raw pixel data that PNG can
        // hardly shrink; seed 1 makes the same file on each run.
        BufferedImage image = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 700; x++) for (int y = 0; y < 700; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", photo);
        // A draft typed before both picks; the last assertion checks it is still there.
        chat.mEtContent.setText("稍等");
        click(chat.findViewById(R.id.llPhoto));
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        // Answers the gallery request with the temp file's plain path as the data URI.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));
        StandIn.await(() -> count(chat) == 4);
        String picture = row(chat, 3).getContent();
        // The content reads img[ + base URL + stored key + ]; cutting the prefix and the closing
        // bracket gives the key in the server's files map, whose bytes must be at most 512,000
        // (500 × 1024).
        String prefix = "img[" + standIn.server.baseUrl();
        assertTrue(picture.startsWith(prefix));
        assertTrue(standIn.server.state.files.get(picture.substring(prefix.length(), picture.length() - 1)).length <= 500 * 1024);
        // The agent's picture row takes the service image view type.
        assertEquals(HomeChatDetailAdapter1.ITEM_SERVICE_IMG, adapter(chat).getItemViewType(3));

        // a document the picker answers through a content provider goes up as a file
        File document = new File(Environment.getExternalStorageDirectory(), "price.pdf");
        // The file goes into external storage so FileProvider can hand it out through a content
        // URI.
        Files.write(document.toPath(), "%PDF-1.4 报价单".getBytes("UTF-8"));
        click(chat.findViewById(R.id.llFile));
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        // The file button must start a document picker, answered below.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // getUriForFile needs the authority of a declared provider; the result is a content URI,
        // not a path.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(chat, "me.brarodex.youtochat.UploadFileProvider", document)));
        StandIn.await(() -> count(chat) == 5);
        assertTrue(row(chat, 4).getContent().startsWith("file["));
        // The file row shows the document's name, price.pdf.
        assertEquals("price.pdf", text(chat, 4, R.id.tvServiceFileName));
        // the typed draft is still there after both went out
        assertEquals("稍等", chat.mEtContent.getText().toString());
    }

    @Test
    public void withdrawsOwnTextPictureAndFileAfterOlderMessagesLoaded() {
        // 20 visitor messages, then the agent's text, picture and file: 23 new on top of 3 earlier
        // ones, 26 in all.
        for (int i = 1; i <= 20; i++) send("", "v_1001", "第" + i + "条", "visitor");
        send(token, "v_1001", "报价单稍后发您", "kefu");
        send(token, "v_1001", "img[" + standIn.server.baseUrl() + "files/1/price.png]", "kefu");
        send(token, "v_1001", "file[" + standIn.server.baseUrl() + "files/2/price.pdf]", "kefu");
        startMain();
        ChatActivity chat = open();
        // The first page is the newest 20, which puts the agent's three at 17, 18 and 19; the
        // older page then adds 6 rows on top, so 17 + 6 = 23.
        StandIn.await(() -> count(chat) == 20);
        // older messages put on top move the agent's rows from 17-19 to 23-25
        scrollUp(chat);
        StandIn.await(() -> count(chat) == 26);

        // text: the selection view under the finger, then 撤回
        press(view(chat, 23, R.id.tvServiceMessage));
        PopupWindow selection = popup();
        // The popup's window parameters hold where it was placed.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) selection.getContentView().getRootView().getLayoutParams();
        int[] location = new int[2];
        view(chat, 23, R.id.tvServiceMessage).getLocationOnScreen(location);
        // x centres the popup on the touch point 20 px into the bubble: for a 200-px popup and a
        // bubble at x 100, 100 + 20 − 100 = 20.
        assertEquals(location[0] + 20 - selection.getWidth() / 2, at.x);
        click(selection.getContentView().findViewById(R.id.it_withdraw));
        // The withdrawn state shows in that same row.
        StandIn.await(() -> view(chat, 23, R.id.tvServiceWithdrawState).getVisibility() == View.VISIBLE);

        // picture and file: the popup menu's 撤回; once withdrawn they offer it no more
        int[][] bubbles = {{24, R.id.ivServicePic, R.id.tvServicePicWithdrawState}, {25, R.id.llServiceFile, R.id.tvServiceFileWithdrawState}};
        for (int[] bubble : bubbles) {
            press(view(chat, bubble[0], bubble[1]));
            // The withdraw entry is the first child of the picture and file popup.
            click(((ViewGroup) popup().getContentView()).getChildAt(0));
            StandIn.await(() -> view(chat, bubble[0], bubble[2]).getVisibility() == View.VISIBLE);
            // performLongClick returning false means nothing handles the long press any more, so
            // no menu opens.
            assertFalse(view(chat, bubble[0], bubble[1]).performLongClick());
        }
    }

    @Test
    public void offersWithdrawingOnlyWithinTwoMinutes() {
        // Reading the existing history needs no agent socket, so MainActivity is not started here.
        ChatActivity chat = open();
        StandIn.await(() -> count(chat) == 3);
        // 小王's answer of 2024 can be copied, not withdrawn
        press(view(chat, 1, R.id.tvServiceMessage));
        // This reply is old: the popup offers copy and has no withdraw entry.
        View shown = popup().getContentView();
        assertNotNull(shown.findViewById(R.id.it_copy));
        assertNull(shown.findViewById(R.id.it_withdraw));
    }

    private void startMain() {
        Bundle extras = new Bundle();
        extras.putBoolean("isCheckVersion", false);
        // The controller joins the list ahead of any chat, so tearDown closes MainActivity first.
        controllers.add(Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(extras)).setup());
        // Waits until the server marks agent 1 online, so the agent socket is up before any chat
        // opens.
        StandIn.await(() -> standIn.server.state.find("agents", "id", 1).get("online").getAsBoolean());
    }

    /** v_1001's chat with the extras ChatFragment passes. */
    private ChatActivity open() {
        Bundle extras = new Bundle();
        extras.putString("visitorId", "v_1001");
        extras.putBoolean("isChannel", false);
        extras.putString("visitorName", "张三");
        extras.putString("name", "访客1001");
        extras.putInt("status", 1);
        // setup drives the chat to resumed; the controller is kept for tearDown.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtras(extras)).setup();
        controllers.add(controller);
        return controller.get();
    }

    private void send(String token, String visitorId, String content, String type) {
        Map<String, String> map = new HashMap<>();
        // Agent messages go from kefu_101 to the visitor and visitor messages the other way;
        // callers pass the agent's token only for the agent's own.
        map.put("from_id", type.equals("kefu") ? "kefu_101" : visitorId);
        map.put("to_id", type.equals("kefu") ? visitorId : "kefu_101");
        map.put("content", content);
        map.put("type", type);
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        new ChatModel().sendMessage(token, map, answer);
        // Fails unless the server answered 200; a transport error is thrown by await.
        assertEquals(200, answer.await().code);
    }

    /**
     * Scans the whole messages table and keeps the last row with that visitor id, or null when
     * there is none.
     */
    private JsonObject last(String visitorId) {
        JsonObject last = null;
        for (JsonObject message : standIn.server.state.rows("messages")) {
            if (message.get("visitor_id").getAsString().equals(visitorId)) last = message;
        }
        return last;
    }

    /** Waits for the list to sit at its newest message, then scrolls up a little. */
    private static void scrollUp(ChatActivity chat) {
        // The list scrolls to a new message late, so this waits until the newest row is fully
        // visible before moving up 20 px, which on the h1000dp screen reaches the point where
        // older messages load.
        StandIn.await(() -> ((LinearLayoutManager) chat.rv.getLayoutManager()).findLastCompletelyVisibleItemPosition() == count(chat) - 1);
        chat.rv.scrollBy(0, -20);
    }

    private static HomeChatDetailAdapter1 adapter(ChatActivity chat) {
        return (HomeChatDetailAdapter1) chat.rv.getAdapter();
    }

    private static int count(ChatActivity chat) {
        return adapter(chat).getItemCount();
    }

    private static MessageBean row(ChatActivity chat, int position) {
        return adapter(chat).getLists().get(position);
    }

    /** A view of the row, once the row is laid out (the list scrolls to a new message 300 ms late). */
    private static View view(ChatActivity chat, int position, int id) {
        // Only laid-out rows have a view holder, so this waits for one to exist.
        StandIn.await(() -> chat.rv.findViewHolderForAdapterPosition(position) != null);
        return chat.rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(ChatActivity chat, int position, int id) {
        return ((TextView) view(chat, position, id)).getText().toString();
    }

    /** Touches the view 20 px into it and holds until the long press fires. */
    private static void press(View view) {
        // Both events share the same down time; 1000 ms of looper time passes the long-press
        // timeout before the up arrives at the same point.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, 20, 0));
        // Runs what the long press posted, such as showing its popup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        // The popup most recently shown in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
