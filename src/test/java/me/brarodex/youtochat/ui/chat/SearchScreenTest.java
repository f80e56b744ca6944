/*
 * Drives the search screen. An empty submit is refused with a toast, and a phone-number search
 * lists the one matching visitor with readable fields. Tapping that row starts the chat screen.
 * The name extras in the chat intent are encrypted, so the test decrypts them with EncryptionUtils
 * before comparing.
 */
package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.util.EncryptionUtils;

/** SearchActivity, as ChatFragment's llSearch opens it, finds a visitor and opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void searchByPhoneShowsDecryptedRowThatOpensTheChat() {
        standIn.login("13900000001", "wang123456");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Submitting with nothing typed is rejected with the toast checked below.
        search.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());

        EditText etSearch = search.findViewById(R.id.etSearch);
        etSearch.setText("13800000001");
        // The search runs from the keyboard's search action, not the submit button used above.
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.rv);
        StandIn.await(() -> rv.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list makes the RecyclerView bind its first row, so the view
        // holder lookup below finds it.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("访客1", text(row, R.id.tvVName));
        assertEquals("张三", text(row, R.id.tvName));
        // The phone number is shown in parentheses beside the name.
        assertEquals("(13800000001)", text(row, R.id.tvName2));

        // the row opens the visitor's chat with the extras ChatFragment gives it
        row.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v_1001", intent.getStringExtra("visitorId"));
        // The visitor and chat names travel encrypted in the extras, while the visitor id is sent
        // as it is.
        assertEquals("张三", EncryptionUtils.decrypt(intent.getStringExtra("visitorName")));
        assertEquals("访客1001", EncryptionUtils.decrypt(intent.getStringExtra("name")));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
