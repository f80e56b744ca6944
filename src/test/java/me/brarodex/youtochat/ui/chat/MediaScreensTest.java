/*
 * Opens the picture viewer on a PNG served by StandIn's server, and the video player through its
 * start helper, checking what each one shows. The video test plays nothing; it checks only the
 * path handed to the VideoView.
 */
package me.brarodex.youtochat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;

/**
 * The picture viewer and the video player, opened as the chat and work screens open them.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        standIn.login("13900000001", "wang123456");
    }

    @Test
    public void photoShowsServedPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 image written with the JVM's ImageIO gives a known aspect ratio for the
        // viewer to keep.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        standIn.server.state.files.put("files/9/pic.png", png.toByteArray());
        Intent intent = new Intent().putExtra("path", standIn.server.baseUrl() + "files/9/pic.png");
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ImageView ivPhoto = activity.findViewById(R.id.ivPhoto);
        // The picture loads asynchronously, so the drawable is waited for. Width times 3 equals
        // height times 4 holds for 40x30 at any scale: 40×3 = 30×4 = 120.
        StandIn.await(() -> ivPhoto.getDrawable() != null);
        // the served 40x30 picture, scaled to the screen
        assertEquals(ivPhoto.getDrawable().getIntrinsicWidth() * 3, ivPhoto.getDrawable().getIntrinsicHeight() * 4);
    }

    @Test
    public void playVideoHandsUrlToPlayer() {
        String url = standIn.server.baseUrl() + "files/9/clip.mp4";
        // A plain Activity serves as the caller, so the test sees only the intent that start
        // builds.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        PlayVideoActivity.start(chat, url);
        // The intent start launched is replayed to build the player, so its extras are exactly
        // what start wrote.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        // The player view holds a VideoView as its first child; that view's shadow records the
        // path it was given without playing it.
        VideoView surface = (VideoView) ((ViewGroup) activity.findViewById(R.id.videoPlayer)).getChildAt(0);
        assertEquals(url, shadowOf(surface).getVideoPath());
    }
}
