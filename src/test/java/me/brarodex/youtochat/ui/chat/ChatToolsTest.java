/*
 * Tests the chat's tools on v_1001's conversation: quick replies filling the input, toggling a
 * translation and copying the original, opening a picture, a video and a voice row, and the
 * top-right menu's rating invite and visitor screens. Each test logs in, seeds messages or
 * settings through ChatModel, then opens ChatActivity with the names encrypted as its rows hold
 * them. One chat controller is kept, and tearDown drains the main looper and the single-thread
 * pool before destroying it. Rows are reached through the adapter and their laid-out view holders.
 */
package me.brarodex.youtochat.ui.chat;

import static me.brarodex.youtochat.StandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lxj.xpopup.core.ImageViewerPopupView;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.adapter.HomeChatDetailAdapter1;
import me.brarodex.youtochat.bean.net.param.TranslateParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.ui.work.WorkActivity;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.ThreadUtils;
import me.brarodex.youtochat.util.voice.VoiceCacheUtils;

/**
 * The chat's tools (quick replies, copy and translation, media rows, its menu),
 * on v_1001's chat as ChatFragment opens it; the web visitor writes through the visitor protocol.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ChatToolsTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * The one chat the test opened; it stays null if a test fails before open.
     */
    private ActivityController<ChatActivity> controller;
    private String token;

    @Before
    public void setUp() {
        // The token is needed for the translation settings call, which acts as the agent.
        token = standIn.login("13900000001", "wang123456");
    }

    @After
    public void tearDown() throws Exception {
        // lets the chat's delayed scroll to the bottom run while its list is still bound
        shadowOf(Looper.getMainLooper()).idle();
        ThreadUtils.SingledThreadPool().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void quickReplyGoesIntoTheInput() {
        ChatActivity chat = open();
        // Waits until the three quick replies have loaded, so the panel has entries to find.
        StandIn.await(() -> chat.quickdatas.size() == 3);
        click(chat.findViewById(R.id.ivQuick));
        // find walks the whole decor view for the text view showing this reply.
        click(find(chat.getWindow().getDecorView(), "感谢您的耐心等待。"));
        assertEquals("感谢您的耐心等待。", chat.mEtContent.getText().toString());
    }

    @Test
    public void copiesTextAndTogglesItsTranslation() {
        // Translation is switched on for v_1001 before the chat opens: visitor messages to en for
        // the agent, agent messages to ja for the visitor.
        TranslateParam param = new TranslateParam();
        param.setVisitor_id("v_1001");
        param.setTranslate_status(1);
        param.setTo_kefu_translate("en");
        param.setTo_visitor_translate("ja");
        StandIn.Answer<EmptyBean> set = new StandIn.Answer<>();
        new ChatModel().updateTranslateConfig(token, param, set);
        assertEquals(200, set.await().code);
        ChatActivity chat = open();
        StandIn.await(() -> count(chat) == 3);

        // Row 2 is the visitor's earlier question; with translation on its toggle is visible.
        TextView see = (TextView) view(chat, 2, R.id.tvVisitorSee);
        assertEquals(View.VISIBLE, see.getVisibility());
        // The first tap shows the translation and relabels the toggle.
        click(see);
        assertEquals("查看原文", see.getText().toString());
        TextView translation = (TextView) view(chat, 2, R.id.tvVisitorMessage2);
        assertEquals(View.VISIBLE, translation.getVisibility());
        // The server's translation puts the target language in brackets before the text.
        assertEquals("[en] 你们的企业版多少钱？", translation.getText().toString());
        // The second tap hides the translation again.
        click(see);
        assertEquals(View.GONE, translation.getVisibility());

        // Long-pressing the text opens the popup whose copy entry is tapped next.
        view(chat, 2, R.id.tvVisitorMessage).performLongClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.it_copy));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives the original text, not the translation.
        assertEquals("你们的企业版多少钱？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mediaRowsOpenTheViewerThePlayerAndPlayTheVoice() throws Exception {
        // A real 40 × 30 PNG under files/9 lets the viewer load a picture; the voice file is only
        // three bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        standIn.server.state.files.put("files/9/pic.png", png.toByteArray());
        standIn.server.state.files.put("files/9/hello.mp3", new byte[]{1, 2, 3});
        String base = standIn.server.baseUrl() + "files/9/";
        visitorSays("img[" + base + "pic.png]");
        visitorSays("video[" + base + "clip.mp4]");
        // The extra carries the voice length, shown below as 3'.
        visitorSays("voice[" + base + "hello.mp3]", "{\"duration\":3}");
        // Registers a 1000 ms duration and no preparation delay for the voice URL with
        // Robolectric's MediaPlayer shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "hello.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ChatActivity chat = open();
        // 3 earlier rows, then the picture, video and voice at positions 3, 4 and 5.
        StandIn.await(() -> count(chat) == 6);

        click(view(chat, 3, R.id.LL_visitor_img));
        ViewGroup decor = (ViewGroup) chat.getWindow().getDecorView();
        // The image viewer is added as the decor's last child; its first child gets a drawable
        // once the picture has loaded.
        ImageViewerPopupView viewer = (ImageViewerPopupView) decor.getChildAt(decor.getChildCount() - 1);
        StandIn.await(() -> ((ImageView) viewer.getChildAt(0)).getDrawable() != null);

        click(view(chat, 4, R.id.LL_visitor_video));
        // The video opens PlayVideoActivity with the video's URL as the url extra.
        Intent player = shadowOf(chat).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(base + "clip.mp4", player.getStringExtra("url"));

        assertEquals("3'", ((TextView) view(chat, 5, R.id.Tv_voiceLength)).getText().toString());
        click(view(chat, 5, R.id.LL_visitor_audio));
        // Playing sets the row's isPlayVoice flag, turns its icon into an animation, and leaves
        // the file in the voice cache under its URL.
        StandIn.await(() -> adapter(chat).getLists().get(5).isPlayVoice());
        assertTrue(view(chat, 5, R.id.Img_voice_anim).getBackground() instanceof AnimationDrawable);
        StandIn.await(() -> !VoiceCacheUtils.instance().hasCache(base + "hello.mp3").isEmpty());
    }

    @Test
    public void menuInvitesToRateAndOpensTheVisitorsScreens() {
        // 21 messages plus 3 earlier ones make 24, so the first page of 20 leaves out the earlier
        // question searched for below.
        for (int i = 1; i <= 21; i++) visitorSays("第" + i + "条");
        ChatActivity chat = open();
        StandIn.await(() -> count(chat) == 20);
        menu(chat, R.id.tvEvaluate);
        // The invite answers with a toast once sent.
        StandIn.await(() -> "邀请评价已发送！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject invite = null;
        // Keeps the last row stored, the invite, which must be of type 8 for v_1001.
        for (JsonObject message : standIn.server.state.rows("messages")) invite = message;
        assertEquals(8, invite.get("type").getAsInt());
        assertEquals("v_1001", invite.get("visitor_id").getAsString());

        menu(chat, R.id.tvVisitor);
        // open passed the name encrypted; VisitorActivity receives it as plain text.
        assertEquals("访客1001", next(chat, VisitorActivity.class).getStringExtra("name"));
        menu(chat, R.id.tvTransfer);
        next(chat, TransferActivity.class);
        menu(chat, R.id.tvWork);
        // WorkActivity is opened to add, with isAdd true.
        assertTrue(next(chat, WorkActivity.class).getBooleanExtra("isAdd", false));

        // the history's pick brings the chat back to that message
        menu(chat, R.id.tvHistory);
        // Robolectric records started intents without starting them, so the history screen is
        // built here from the intent the chat started.
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class, next(chat, ChatHistoryActivity.class)).setup().get();
        EditText search = history.findViewById(R.id.etSearch);
        search.setText("企业版");
        // Acts as the keyboard's search key and runs the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = history.findViewById(R.id.rv);
        StandIn.await(() -> found.getAdapter().getItemCount() == 1);
        // Binds the result row before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the result puts the chosen message at position 0 of the chat's list.
        StandIn.await(() -> "你们的企业版多少钱？".equals(adapter(chat).getLists().get(0).getContent()));
    }

    /** v_1001's chat with the extras ChatFragment passes: the names as its rows hold them, encrypted. */
    private ChatActivity open() {
        Bundle extras = new Bundle();
        extras.putString("visitorId", "v_1001");
        extras.putBoolean("isChannel", false);
        // The names are encrypted because the chat expects them in the form its rows hold.
        extras.putString("visitorName", EncryptionUtils.encrypt("张三"));
        extras.putString("name", EncryptionUtils.encrypt("访客1001"));
        extras.putInt("status", 1);
        controller = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtras(extras)).setup();
        return controller.get();
    }

    private void visitorSays(String content) {
        visitorSays(content, "");
    }

    private void visitorSays(String content, String extra) {
        Map<String, String> map = new HashMap<>();
        // Plain text passes an empty extra; a voice message passes its duration here.
        map.put("extra", extra);
        map.put("from_id", "v_1001");
        map.put("to_id", "kefu_101");
        map.put("content", content);
        map.put("type", "visitor");
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        // A visitor send carries no agent token.
        new ChatModel().sendMessage("", map, answer);
        assertEquals(200, answer.await().code);
    }

    /** Opens the chat's menu and taps the entry. */
    private static void menu(ChatActivity chat, int entry) {
        // ivRight opens morePop; the entry is then found inside its content view.
        click(chat.findViewById(R.id.ivRight));
        click(chat.morePop.getContentView().findViewById(entry));
    }

    private static Intent next(ChatActivity chat, Class<?> screen) {
        // Every screen the menu opens must be the given class and carry visitorId v_1001.
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("v_1001", next.getStringExtra("visitorId"));
        return next;
    }

    private static HomeChatDetailAdapter1 adapter(ChatActivity chat) {
        return (HomeChatDetailAdapter1) chat.rv.getAdapter();
    }

    private static int count(ChatActivity chat) {
        return adapter(chat).getItemCount();
    }

    private static View view(ChatActivity chat, int position, int id) {
        // Idles once so pending binds land; this does not wait, so the row must already be laid
        // out after that idle.
        shadowOf(Looper.getMainLooper()).idle();
        return chat.rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The view under root that shows the text. */
    private static View find(View root, String text) {
        // Depth-first with children in order; returns the first TextView whose text equals the
        // given one, or null when none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
