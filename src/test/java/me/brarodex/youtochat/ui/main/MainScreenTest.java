/*
 * Checks MainActivity's ways in and out: the splash routing to it when a token is stored,
 * switching tabs, logging out from the Mine tab, and being sent to login when the stored token is
 * refused. Logins go through the StandIn rule, and the tests rely on it leaving a token stored for
 * the app. start builds the activity and keeps its controller so tearDown can destroy it. After a
 * logout, the old token is tried again through MainModel to confirm the server dropped it too.
 */
package me.brarodex.youtochat.ui.main;

import static me.brarodex.youtochat.StandIn.click;
import static me.brarodex.youtochat.StandIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.ui.login.LoginActivity;
import me.brarodex.youtochat.ui.splash.SplashActivity;
import me.brarodex.youtochat.util.SPUtil;

/**
 * The main screen: reached from the start with a stored session, its tabs, logging out from the
 * Mine tab and the forced logout when the server no longer knows the session.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public StandIn standIn = new StandIn();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void startWithATokenOpensTheFourTabs() {
        standIn.login("13900000001", "wang123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        // Builds MainActivity from the intent the splash started.
        MainActivity main = start(next(splash, MainActivity.class));
        assertEquals(4, main.viewPager.getAdapter().getItemCount());
        click(main.findViewById(R.id.tabMine));
        // Mine is the fourth page, at index 3.
        assertEquals(3, main.viewPager.getCurrentItem());
        assertTrue(main.tvMine.isSelected());
        assertFalse(main.tvAccount.isSelected());
    }

    @Test
    public void logsOutFromTheMineTab() {
        String token = standIn.login("13900000001", "wang123456");
        MainActivity main = start(null);
        click(main.findViewById(R.id.tabMine));
        // Waits until the Mine fragment exists and has a view, since the click alone may not have
        // created it yet.
        StandIn.await(() -> mine(main) != null && mine(main).getView() != null);
        assertEquals("小王", mine(main).tvUserName.getText().toString());
        click(mine(main).getView().findViewById(R.id.rlLogout));
        // Confirms the logout dialog, whose OK button is found through the window.
        click(main.getWindow().getDecorView().findViewById(R.id.tv_ok));
        StandIn.await(main::isFinishing);
        assertEquals("", SPUtil.get("token", ""));
        next(main, LoginActivity.class);
        StandIn.Answer<List<UserCompanyBean>> stale = new StandIn.Answer<>();
        new MainModel().getProjects(token, stale);
        // The old token is sent again, and the answer is flagged loggedOut, so the server has
        // ended the session too.
        assertTrue(stale.await().loggedOut);
    }

    @Test
    public void logsOutWhenTheServerAnswers11008() {
        standIn.login("13900000001", "wang123456");
        // Replaces the token from login with one the server does not know.
        SPUtil.put("token", "expired");
        MainActivity main = start(null);
        StandIn.await(main::isFinishing);
        assertEquals("", SPUtil.get("token", ""));
        // The phone survives the forced logout and is handed to login.
        assertEquals("13900000001", next(main, LoginActivity.class).getStringExtra("phone"));
    }

    /** The main screen, from the given intent or as the login opens it. */
    private MainActivity start(Intent intent) {
        // A null intent gets the extras the login passes, with the version check off.
        if (intent == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCheckVersion", false);
            intent = new Intent().putExtras(bundle);
        }
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Searches the attached fragments and returns null until the Mine fragment exists.
     */
    private static MineFragment mine(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return (MineFragment) fragment;
        }
        return null;
    }

    private static Intent next(Activity from, Class<?> screen) {
        // Takes the next started intent off the queue; a null here throws on the following line.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
