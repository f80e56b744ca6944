/*
 * Drives the work-order screen under Robolectric against the server held by the StandIn rule,
 * signed in before each test. One test fills a new order through its pickers, returns a generated
 * photo as a gallery result and checks the stored row and upload. One checks that a missing title
 * blocks submission, and one opens a stored row read-only. The helpers launch from extras, click
 * then drain the main looper, and lay out a picker's list so a row can be tapped.
 */
package me.brarodex.youtochat.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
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
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.util.SPUtil;

/** Creating a work order with a picture, the empty-title check, and viewing an order (WorkActivity). */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        standIn.login("13900000001", "wang123456");
    }

    @Test
    public void createsAnOrderWithAPicture() throws Exception {
        // the agent works in its second project now (ChatFragment stores the switch)
        SPUtil.put("userpoject", "2");
        // Both are granted so that whichever one the running SDK level checks is already held when
        // ivAdd1 opens the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        WorkActivity activity = create("v_2001");
        // 售后服务 is the name shown for project 2, the same project_id the stored order must carry.
        assertEquals("售后服务", activity.tvProject.getText().toString());
        activity.etPTitle.setText("退货地址错误");
        activity.etProblem.setText("访客寄回的包裹被退回");
        click(activity.findViewById(R.id.rlRecipient));
        pick(activity.recipientDialog.getCustomView(), 0);
        click(activity.rlPriority);
        // Row 1 of the priority list reads 紧急 in the label but is stored as priority 2 further
        // down.
        pick(activity.priorityPop.getContentView(), 1);
        click(activity.findViewById(R.id.rlSelectDate));
        // Month 5 comes out as 06 in both the label and reckon_time (2030-06-15), one more than
        // the number passed.
        activity.picker.getWheelLayout().updateDate(2030, 5, 15);
        click(activity.picker.findViewById(android.R.id.button1));
        click(activity.rlType);
        pick(activity.typePop.getContentView(), 2);
        assertEquals("小王 紧急 2030-06-15 售后", activity.tvRecipient.getText() + " " + activity.tvPriority.getText()
                + " " + activity.tvSelectDate.getText() + " " + activity.tvType.getText());

        // a photo of over 500 KB comes back from the system gallery and is compressed
        File photo = File.createTempFile("photo", ".png");
        // 600 × 600 seeded random pixels hardly compress as PNG: 360,000 pixels at 3 bytes each is
        // about 1 MB raw, so the file clears the 512,000-byte mark asserted below.
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 600; x++) for (int y = 0; y < 600; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", photo);
        assertTrue(photo.length() > 512000);
        click(activity.ivAdd1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));
        // The picture is handled asynchronously, so this polls until the next picture slot ivAdd2
        // shows.
        StandIn.await(() -> activity.ivAdd2.getVisibility() == View.VISIBLE);

        click(activity.tvSubmit);
        StandIn.await(activity::isFinishing);
        assertEquals("创建成功!", ShadowToast.getTextOfLatestToast());
        List<JsonObject> orders = standIn.server.state.rows("work_orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("退货地址错误", order.get("title").getAsString());
        assertEquals(2, order.get("project_id").getAsInt());
        assertEquals(101, order.get("kefu_id").getAsInt());
        assertEquals(2, order.get("priority").getAsInt());
        assertEquals("2030-06-15", order.get("reckon_time").getAsString());
        assertEquals(3, order.get("work_status").getAsInt());
        assertEquals(4, order.get("visitor_id").getAsInt());
        String url = order.getAsJsonArray("work_tick_img").get(0).getAsJsonObject().get("image").getAsString();
        // The image URL is the server's base URL plus a file key, so cutting off the base gives
        // the key under which the upload was stored.
        byte[] stored = standIn.server.state.files.get(url.substring(standIn.server.baseUrl().length()));
        // The compressed upload must be non-empty and at most 500 × 1024 = 512,000 bytes, the size
        // the source photo was made to exceed.
        assertTrue(stored.length > 0 && stored.length <= 500 * 1024);
    }

    @Test
    public void asksForATitle() {
        WorkActivity activity = create("v_1001");
        activity.etProblem.setText("访客寄回的包裹被退回");
        // Only the problem text is filled, so submitting must toast the title prompt and keep the
        // screen open.
        click(activity.tvSubmit);
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The table still holds its 8 rows, so no order was created.
        assertEquals(8, standIn.server.state.rows("work_orders").size());
    }

    @Test
    public void showsAnOrder() {
        // as WorkFragment opens a row
        JsonObject row = standIn.server.state.rows("work_orders").get(4);
        // The fifth row (index 4) is handed over as App.currentWorBean, while the extras carry id
        // 5 and isAdd false for view mode.
        App.currentWorBean = new Gson().fromJson(row, WorkBean.class);
        Bundle extras = new Bundle();
        extras.putBoolean("isAdd", false);
        extras.putString("id", "5");
        WorkActivity activity = launch(extras);
        // tvResult stays empty until the order's detail has loaded, so it serves as the ready
        // signal.
        StandIn.await(() -> activity.tvResult.getText().length() > 0);
        assertEquals("查看结果", activity.tvTitle.getText().toString());
        assertEquals(View.GONE, activity.tvSubmit.getVisibility());
        assertFalse(activity.etPTitle.isEnabled());
        assertEquals("商品质量投诉", activity.etPTitle.getText().toString());
        assertEquals("官网咨询", activity.tvProject.getText().toString());
        assertEquals("投诉", activity.tvType.getText().toString());
        // named whichever of the detail and the priority list arrives first
        StandIn.await(() -> "紧急".contentEquals(activity.tvPriority.getText()));
        assertEquals("已安排补发新品", activity.tvResult.getText().toString());
        assertEquals("小王", activity.tvHandler.getText().toString());
    }

    private static WorkActivity create(String visitorId) {
        Bundle extras = new Bundle();
        extras.putBoolean("isAdd", true);
        extras.putString("visitorId", visitorId);
        return launch(extras);
    }

    private static WorkActivity launch(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class).putExtras(extras);
        // setup() takes the activity through create, start and resume to visible, as a real launch
        // would.
        return Robolectric.buildActivity(WorkActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Runs whatever the click posted to the main looper before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a picker's list once its rows have arrived. */
    private static void pick(View list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv);
        StandIn.await(() -> rv.getAdapter().getItemCount() > position);
        // Robolectric lays nothing out by itself here, so the list is refreshed, measured and laid
        // out at 1080 × 1920 by hand; otherwise findViewHolderForAdapterPosition would find no
        // holder to click.
        rv.getAdapter().notifyDataSetChanged();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }
}
