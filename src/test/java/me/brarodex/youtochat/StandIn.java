package me.brarodex.youtochat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import me.brarodex.youtochat.base.Constant;
import me.brarodex.youtochat.bean.net.res.UserBean;
import me.brarodex.youtochat.net.BaseDataObserver;
import me.brarodex.youtochat.ui.login.LoginModel;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;
import standin.StandInServer;

/**
 * Starts the stand-in server for a test, points the app's settings at it, and stops it after.
 */
public class StandIn extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer().start();
        Constant.BASE_URL = server.baseUrl();
        Constant.ADMIN_URL = server.baseUrl();
        Constant.WS_URL = server.wsUrl();
    }

    @Override
    protected void after() {
        // runs what the test left queued, such as ButterKnife re-enabling clicks after the last one
        shadowOf(Looper.getMainLooper()).idle();
        try {
            server.stop();
        } catch (Exception ignored) {
        }
    }

    /** Taps a view, then lets the main looper run 100 ms (clicks are debounced until it does). */
    public static void click(View view) {
        view.performClick();
        idle(100);
    }

    /** Lets the main looper run the given time on. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; answers arrive from background threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the app's LoginModel and stores the agent under the keys the app reads. */
    public String login(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", EncryptionUtils.encrypt(phone));
        map.put("password", EncryptionUtils.encrypt(password));
        Answer<UserBean> answer = new Answer<>();
        new LoginModel().login(map, answer);
        UserBean user = answer.await().data;
        SPUtil.put("token", user.getToken());
        SPUtil.put("userphone", user.getPhone());
        SPUtil.put("username", user.getUser_name());
        SPUtil.put("userid", user.getUser_id());
        SPUtil.put("secret", user.getSecret());
        SPUtil.put("companyname", user.getCompany_name());
        SPUtil.put("userpoject", String.valueOf(user.getProject_id()));
        SPUtil.put("userpojectname", user.getProj_nane());
        SPUtil.put("userpojects", new Gson().toJson(user.getProjects()));
        SPUtil.put("isAgree", true);
        return user.getToken();
    }

    /**
     * Pulls the list up once while the table holds a row the stand-in can't read, so the server
     * fails that load more (500), and waits for the footer to end before taking the row out.
     */
    public void failLoadMore(SmartRefreshLayout list, String table, JsonObject unreadable) {
        synchronized (server.state) {
            server.state.table(table).add(unreadable);
        }
        list.autoLoadMore();
        await(() -> {
            idle(500);
            return list.getState() == RefreshState.None;
        });
        synchronized (server.state) {
            server.state.table(table).remove(unreadable);
        }
    }

    /** An observer that keeps what the server answered. */
    public static class Answer<T> extends BaseDataObserver<T> {
        public T data;
        public int code;
        public String msg;
        public boolean done;
        public boolean loggedOut;
        public Throwable error;

        public Answer<T> await() {
            StandIn.await(() -> done);
            if (error != null) throw new AssertionError(error);
            return this;
        }

        @Override
        public void onRequestStart() {
        }

        @Override
        public void onRequestEnd() {
        }

        @Override
        public void onSuccess(T bean, String msg) {
            this.code = 200;
            this.data = bean;
            this.msg = msg;
            done = true;
        }

        @Override
        public void onErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        @Override
        public void onLogout(int code, String msg) {
            loggedOut = true;
            onErrorCode(code, msg);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            error = e;
            done = true;
        }
    }
}
