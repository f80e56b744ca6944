/*
 * Opens the follow-up history for visitor id 1 and checks that its single record shows the follow
 * state and the note served for it.
 */
package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FollowHistoryActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void listsTheVisitorsFollowUps() {
        // The screen loads its records with the logged-in session, so login comes first.
        standIn.login("13900000001", "wang123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowHistoryActivity.class)
                .putExtra("visitor_id", "1");
        FollowHistoryActivity activity = Robolectric.buildActivity(FollowHistoryActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);

        // getChildCount counts laid-out rows, so this waits until the one record is on screen and
        // not only in the adapter.
        StandIn.await(() -> rv.getChildCount() == 1);
        assertEquals("跟进中", ((TextView) rv.getChildAt(0).findViewById(R.id.tvFollowState)).getText().toString());
        assertEquals("已发送产品资料", ((TextView) rv.getChildAt(0).findViewById(R.id.tvNote)).getText().toString());
    }
}
