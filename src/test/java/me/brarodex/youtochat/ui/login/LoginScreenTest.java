/*
 * Drives the login-side screens under Robolectric against the server the StandIn rule runs, and
 * checks outcomes through toasts, the next started activity and values kept by SPUtil. Each test
 * builds its screen, fills fields and clicks, then waits with StandIn.await for the network answer
 * before it asserts. The next helper takes one started intent off the queue and checks its class,
 * so each call uses up one started screen. sentCode reads the texted code straight from the
 * server's sms_codes rows while holding the state's lock.
 */
package me.brarodex.youtochat.ui.login;

import static me.brarodex.youtochat.StandIn.click;
import static me.brarodex.youtochat.StandIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import me.brarodex.youtochat.R;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.base.Constant;
import me.brarodex.youtochat.ui.forget.Forget1Activity;
import me.brarodex.youtochat.ui.main.MainActivity;
import me.brarodex.youtochat.ui.splash.SplashActivity;
import me.brarodex.youtochat.ui.webview.WebViewActivity;
import me.brarodex.youtochat.util.SPUtil;

/**
 * The start without a session, logging in by password or SMS code and the forgotten password,
 * driven on the screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own rule.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void startWithoutATokenOpensLogin() {
        // Only a phone is stored and no token, so the splash must route to login and pass the
        // remembered phone as the phone extra.
        SPUtil.put("userphone", "13900000001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash's routing time to run before the started activity is read.
        idle(1000);
        Intent next = next(splash, LoginActivity.class);
        assertEquals("13900000001", next.getStringExtra("phone"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void logsInByPasswordAndShowsTheAgentsConversations() {
        LoginActivity login = login();
        login.etPhone.setText("13900000001");
        login.etPwd.setText("wang123456");
        click(login.findViewById(R.id.tvSubmit));
        // With the agreement box unticked, the submit stops at this toast and starts no screen.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Ticks the agreement box, which stays ticked for both submits below.
        click(login.ivCheck);
        login.etPwd.setText("wrong");
        click(login.findViewById(R.id.tvSubmit));
        // The wrong-password answer arrives asynchronously, so the test waits for the error toast
        // instead of asserting at once.
        StandIn.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        login.etPwd.setText("wang123456");
        click(login.findViewById(R.id.tvSubmit));
        // A good login finishes the login screen. Robolectric does not launch started activities,
        // so MainActivity is built from the intent the login started.
        StandIn.await(login::isFinishing);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(login, MainActivity.class)).setup();
        // The main screen's first fragment is taken as the chat tab.
        View chat = main.get().getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView rv = chat.findViewById(R.id.rv);
        StandIn.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("官网咨询", ((TextView) chat.findViewById(R.id.tvProjectName)).getText().toString());
        // The agent's projects are kept in SPUtil after login, including one the chat tab does not
        // show.
        assertTrue(SPUtil.get("userpojects", "").contains("售后服务"));
        // Takes the main screen through to destroy before the test ends.
        main.pause().stop().destroy();
    }

    @Test
    public void logsInBySmsCode() {
        LoginActivity login = login();
        login.etPhone.setText("13900000001");
        // Switches the form to SMS-code mode, so tvSend and etVCode are used instead of the
        // password.
        click(login.tvChangeType);
        click(login.tvSend);
        StandIn.await(() -> "短信发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Picks the first sms_codes row of type login.
        login.etVCode.setText(sentCode("login"));
        click(login.ivCheck);
        click(login.findViewById(R.id.tvSubmit));
        StandIn.await(login::isFinishing);
        next(login, MainActivity.class);
        // A non-empty stored token shows that the SMS route saved a session.
        assertNotEquals("", SPUtil.get("token", ""));
    }

    @Test
    public void resetsTheForgottenPassword() {
        LoginActivity login = login();
        click(login.findViewById(R.id.tvForget));
        // Builds the first forgot-password screen from the intent the login started.
        Forget1Activity forget = Robolectric.buildActivity(Forget1Activity.class, next(login, Forget1Activity.class)).setup().get();
        ((TextView) forget.findViewById(R.id.etPhone)).setText("13900000002");
        click(forget.findViewById(R.id.tvSend));
        StandIn.await(() -> "短信发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) forget.findViewById(R.id.etVCode)).setText(sentCode("forget"));
        ((TextView) forget.findViewById(R.id.etPwd)).setText("li654321");
        click(forget.findViewById(R.id.tvSubmit));
        // A successful reset finishes the form and returns to login.
        StandIn.await(forget::isFinishing);
        next(forget, LoginActivity.class);
        // Checks the new password by logging in through the rule; a non-null token means the login
        // worked.
        assertNotNull(standIn.login("13900000002", "li654321"));
    }

    @Test
    public void opensTheAgreementAndTheSupportPageWithoutALogin() throws Exception {
        LoginActivity login = login();
        click(login.findViewById(R.id.tv2));
        // The extra's default of -1 makes the assert fail if jumpType is missing.
        assertEquals(0, next(login, WebViewActivity.class).getIntExtra("jumpType", -1));
        // Opening and closing both assets throws, and fails the test, if either page is not
        // bundled.
        login.getAssets().open("agreement.html").close();
        login.getAssets().open("privacy.html").close();
        click(login.findViewById(R.id.tvVisitor));
        assertEquals(Constant.SUPPORT_URL, next(login, WebViewActivity.class).getStringExtra("content"));
    }

    /** The login screen as the start opens it. */
    private LoginActivity login() {
        // The extras match what the start passes: isShow false, isCheckVersion true and an empty
        // phone.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", false);
        bundle.putBoolean("isCheckVersion", true);
        bundle.putString("phone", "");
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    private static Intent next(Activity from, Class<?> screen) {
        // Takes the next started intent off the shadow's queue, so a second call sees the one
        // after it. If nothing was started, next is null and the following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The code the server texted for this purpose, read from its state as the phone would show it. */
    private String sentCode(String type) {
        // Reads while holding the state's monitor, the same lock the other helpers take.
        synchronized (standIn.server.state) {
            for (JsonObject row : standIn.server.state.rows("sms_codes")) {
                if (row.get("code_type").getAsString().equals(type)) return row.get("code").getAsString();
            }
        }
        // Null when no code of that type was sent.
        return null;
    }
}
