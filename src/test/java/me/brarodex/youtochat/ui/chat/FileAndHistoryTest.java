/*
 * Runs two screen flows against StandIn's server. In the first, a file message is downloaded
 * through the system download manager and then opened. The test plays the download manager's part
 * itself: it reads the queued request, writes the file to its destination and sends the completion
 * broadcast. In the second, a chat's history is listed and searched, a row is picked, and the
 * sticky event the screen posts shows what was picked.
 */
package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.db.DbUtil;
import me.brarodex.youtochat.util.SPUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A file message downloaded and opened (FileActivity); a chat's history searched and a row picked (ChatHistoryActivity). */
@RunWith(RobolectricTestRunner.class)
public class FileAndHistoryTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Public folders as on a device: paths under external storage, made by whoever writes there. */
    @Implements(Environment.class)
    public static class DeviceEnvironment extends ShadowEnvironment {
        /**
         * Resolves each public folder type as a subfolder of external storage without creating it,
         * so the test must make the parent folder before writing there.
         */
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    @Test
    @Config(shadows = DeviceEnvironment.class)
    public void fileMessageDownloadsThenOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        standIn.login("13900000001", "wang123456");
        // These are the served file's contents; their byte length goes in as the size extra.
        byte[] bytes = "企业版报价".getBytes(StandardCharsets.UTF_8);
        // 价格表.pdf, percent-encoded in the URL as a Chinese name is
        standIn.server.state.files.put("files/1/%E4%BB%B7%E6%A0%BC%E8%A1%A8.pdf", bytes);
        String url = standIn.server.baseUrl() + "files/1/%E4%BB%B7%E6%A0%BC%E8%A1%A8.pdf";
        Intent intent = new Intent(app, FileActivity.class).putExtra("visitor_id", "v_1001")
                .putExtra("content", "file[" + url + "]").putExtra("msg_id", 99L).putExtra("url", url)
                .putExtra("size", (long) bytes.length);
        // Storage permissions are granted before the screen is built, so the download path runs
        // with them already in place.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        FileActivity activity = Robolectric.buildActivity(FileActivity.class, intent).setup().get();
        TextView submit = activity.findViewById(R.id.tvSubmit);
        // Before anything is downloaded, the button offers to download.
        assertEquals("下载文件", submit.getText().toString());

        submit.performClick();
        // the download manager's part: fetch what was asked into its destination, then announce it
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // An unfiltered query returns every request; the first one must be the one the tap queued,
        // matched below by its URL.
        Cursor cursor = manager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        assertEquals(url, cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        // The local URI the request was given is where the file has to be written for the screen
        // to find it.
        File target = new File(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // a failed download is not taken as the file
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(done);
        // Runs the receiver's work; the unchanged label shows that a failed status is not taken as
        // a finished download.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载文件", submit.getText().toString());
        // The destination folder may not exist yet, since DeviceEnvironment creates no folders.
        target.getParentFile().mkdirs();
        // Fetches the bytes from the server, as the download manager would, and writes them to the
        // destination.
        Files.write(target.toPath(), new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(done);
        StandIn.await(() -> submit.getText().toString().equals("查看文件"));
        // The downloaded path is stored against message id 99 in the local database.
        assertEquals(target.getPath(), DbUtil.queryByMsgId(99L).getFile_path());

        submit.performClick();
        // The tap starts a chooser; the view intent wrapped inside it points at the file by its
        // decoded name under the download folder.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("/external/Download/价格表.pdf", view.getData().getPath());
        // A fresh screen for the same message id opens already showing the view label, because it
        // reads the stored path.
        FileActivity again = Robolectric.buildActivity(FileActivity.class, intent).setup().get();
        assertEquals("查看文件", ((TextView) again.findViewById(R.id.tvSubmit)).getText().toString());
    }

    @Test
    public void historySearchPicksTheMessage() {
        standIn.login("13900000001", "wang123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHistoryActivity.class)
                .putExtra("visitorId", "v_1001").putExtra("name", "访客1001").putExtra("visitorName", "张三");
        ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The visitor's history as served holds three messages.
        StandIn.await(() -> rv.getAdapter().getItemCount() == 3);

        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("企业版");
        // The search runs on the keyboard's search action rather than on a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await(() -> rv.getAdapter().getItemCount() == 1);
        // Measuring and laying the list out at a phone-sized frame creates the row view holders
        // that findViewHolderForAdapterPosition looks up.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertEquals("你们的企业版多少钱？", ((TextView) row.itemView.findViewById(R.id.tvVisitorMessage)).getText().toString());

        row.itemView.performClick();
        // The pick is reported as a sticky EventBus event, so it can still be read after it was
        // posted; its data is 3, not the row's index 0 in the filtered list.
        MsgEvent event = EventBus.getDefault().getStickyEvent(MsgEvent.class);
        assertEquals("event_chat_history_position", event.getRequest());
        assertEquals("3", event.getData());
        // Picking a row also closes the history screen.
        assertTrue(activity.isFinishing());
    }
}
