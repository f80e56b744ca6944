/*
 * Each test starts MainActivity through start(), which logs in and opens the activity with
 * isCheckVersion true. Server settings and SPUtil values are then checked while the app reacts.
 * The forced-update test edits the server's version settings before start() so that the check sees
 * them. The push test watches the agent row through a stop and resume of the controller. tearDown
 * relies on start() having set the controller.
 */
package me.brarodex.youtochat.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.douyinapi.DouYinEntryActivity;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.apk.Task;

/**
 * The main screen as the login opens it: the version check and forced update, push registration
 * with the app's foreground/background state, and the Douyin authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPushTest {
    @Rule
    public StandIn standIn = new StandIn();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private MainActivity start() {
        standIn.login("13900000001", "wang123456");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isCheckVersion", true)).setup();
        return controller.get();
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndInstallsTheDownload() throws Exception {
        // The settings change before start(), so the check at launch sees a newer version marked
        // forced.
        JsonObject version = standIn.server.state.settings().getAsJsonObject("version");
        version.addProperty("version", "1.1.0");
        version.addProperty("is_force", true);
        MainActivity main = start();
        ArrayList<View> found = new ArrayList<>();
        StandIn.await(() -> {
            // findViewsWithText adds each match to the list, and the lambda reports success once
            // the update button has appeared.
            main.getWindow().getDecorView().findViewsWithText(found, "立即更新", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // The button's parent is the dialog body, which holds the content text and the close icon.
        View dialog = (View) found.get(0).getParent();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ivClose).getVisibility());
        View layout = dialog;
        while (!(layout instanceof DialogXBaseRelativeLayout)) layout = (View) layout.getParent();
        layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog stays attached after back, so a forced update cannot be dismissed that way.
        assertTrue(dialog.isAttachedToWindow());

        found.get(0).performClick();
        // The download runs asynchronously, so the install intent is waited for before it is
        // taken.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file written under Task's parent path must equal, byte for byte, the file the server
        // holds for the download.
        assertArrayEquals(standIn.server.state.files.get("files/1/youtochat.apk"),
                Files.readAllBytes(new File(Task.getInstance().getParentPath(), "youtochat.apk").toPath()));
        // After handing the package to the installer, the main activity finishes.
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushTokenAndAppStateReachTheServer() {
        App.appCount = 0; // activities of earlier tests in this JVM are never stopped
        start();
        JsonObject agent = standIn.server.state.find("agents", "phone", "13900000001");
        // The token must be both saved locally and stored on the agent row, and the two must
        // match. An empty SPUtil value means it has not been saved yet.
        StandIn.await(() -> agent.has("device_token") && !SPUtil.get("deviceToken", "").isEmpty()
                && agent.get("device_token").getAsString().equals(SPUtil.get("deviceToken", "")));
        // The agent's active value starts at 0, goes to 1 once the activity is stopped, and goes
        // back to 0 on start and resume.
        assertEquals(0, agent.get("active").getAsInt());
        controller.pause().stop();
        StandIn.await(() -> agent.get("active").getAsInt() == 1);
        controller.start().resume();
        StandIn.await(() -> agent.get("active").getAsInt() == 0);
    }

    @Test
    public void douyinAuthorisationAnswersTheEntryActivity() {
        MainActivity main = start();
        // Under Robolectric the authorisation answers at once with an intent for
        // DouYinEntryActivity, which is then built from that intent.
        main.chatFragment.getDouyinInfo();
        Intent response = shadowOf(main).getNextStartedActivity();
        assertEquals(DouYinEntryActivity.class.getName(), response.getComponent().getClassName());
        DouYinEntryActivity entry = Robolectric.buildActivity(DouYinEntryActivity.class, response).setup().get();
        // The success toast lists the permissions that were granted.
        assertEquals("授权成功，获得权限：trial.whitelist,user_info", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // the user declines: the answer comes back with an error code
        Intent refused = new Intent(main, DouYinEntryActivity.class).putExtra(DouYinOpenApi.ERROR_CODE, -2);
        entry = Robolectric.buildActivity(DouYinEntryActivity.class, refused).setup().get();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
