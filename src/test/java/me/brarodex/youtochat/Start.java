/*
 * Follows the app's launch from the launcher intent through each activity that every screen starts
 * in turn, with the StandIn rule pointing the network at its server. It stops on the last screen
 * that starts nothing more, draws that screen's decor view into a bitmap, writes it as a PNG and
 * prints the screen's class name and the file's path.
 */
package me.brarodex.youtochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README, "Start"): runs the manifest's launcher with the stand-in server, lets
 * the main looper run until the app has routed on, prints the screen reached and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent is followed, so the first screen is whichever
        // activity the manifest marks as launcher rather than one named here.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (next != null) {
            // Resolves the component to a class; a target that is not an Activity fails here with
            // ClassCastException.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Twenty rounds give 2 s of looper time (20 × 100 ms) for delayed routing, and 1 s of
            // real sleep (20 × 50 ms) for background threads to post their answers.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            // A null intent ends the loop, leaving screen as the last one reached.
            next = shadowOf(screen).getNextStartedActivity();
        }
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; NATIVE graphics mode is what makes the draw
        // below produce real pixels.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // Written under the build.dir system property, or under target when that property is
        // unset.
        File png = new File(System.getProperty("build.dir", "target"), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + ", screenshot: " + png);
    }
}
