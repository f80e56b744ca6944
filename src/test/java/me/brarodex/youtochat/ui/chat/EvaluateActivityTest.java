/*
 * Drives the rating screen on its views: it picks a face, types a comment and submits, then checks
 * the row the server recorded. A second screen built from the same intent and submitted without a
 * pick shows the level it falls back to.
 */
package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void sendsTheFacePickedAndTheComment() {
        standIn.login("13900000001", "wang123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("company_id", "1").putExtra("widget_chan_id", "220")
                .putExtra("visitor_id", "v_1001").putExtra("kefu_id", "kefu_101");
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();

        // The lle1 face is tapped; the assertions below expect it to record level 2.
        activity.findViewById(R.id.lle1).performClick();
        // Runs the main looper's queued work so the pick has taken effect before the comment is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etContent)).setText("回复很及时");
        activity.findViewById(R.id.tvSubmit).performClick();
        // The screen finishes once it has submitted, so waiting on isFinishing means the request
        // has gone through before the server rows are read.
        StandIn.await(activity::isFinishing);

        JsonObject evaluation = standIn.server.state.rows("evaluations").get(0);
        assertEquals(2, evaluation.get("level").getAsInt());
        assertEquals("回复很及时", evaluation.get("desc").getAsString());
        assertEquals("kefu_101", evaluation.get("kefu_id").getAsString());

        // the next evaluation, sent without a pick, has the default level again
        EvaluateActivity next = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        next.findViewById(R.id.tvSubmit).performClick();
        StandIn.await(next::isFinishing);
        // Row 1 is the second submission; level 4 shows that the first screen's pick did not carry
        // over to the new instance.
        assertEquals(4, standIn.server.state.rows("evaluations").get(1).get("level").getAsInt());
    }
}
