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

import java.io.File;
import java.io.InputStream;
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

    @Test
    public void historySearchPicksTheMessage() {
        standIn.login("13900000001", "wang123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHistoryActivity.class)
                .putExtra("visitorId", "v_1001").putExtra("name", "访客1001").putExtra("visitorName", "张三");
        ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        StandIn.await(() -> rv.getAdapter().getItemCount() == 3);

        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("企业版");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertEquals("你们的企业版多少钱？", ((TextView) row.itemView.findViewById(R.id.tvVisitorMessage)).getText().toString());

        row.itemView.performClick();
        MsgEvent event = EventBus.getDefault().getStickyEvent(MsgEvent.class);
        assertEquals("event_chat_history_position", event.getRequest());
        assertEquals("3", event.getData());
        assertTrue(activity.isFinishing());
    }
}
