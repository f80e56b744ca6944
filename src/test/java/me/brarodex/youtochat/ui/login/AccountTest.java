package me.brarodex.youtochat.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.param.ForgetPassParam;
import me.brarodex.youtochat.bean.net.param.UpdatePassParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.UserBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.ui.forget.ForgetModel;
import me.brarodex.youtochat.ui.main.MainModel;
import me.brarodex.youtochat.ui.set.SetModel;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;

/**
 * Logging in, resetting and changing the password, and logging out, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void logsInByPasswordOrSmsCode() {
        LoginView view = new LoginView();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);

        presenter.login(form("13900000001", "password", EncryptionUtils.encrypt("wrong")));
        StandIn.await(() -> view.error != null);
        assertEquals("10001 账号或密码错误", view.error);

        presenter.login(form("13900000001", "password", EncryptionUtils.encrypt("wang123456")));
        StandIn.await(() -> view.user != null);
        UserBean user = view.user;
        assertEquals(101, user.getUser_id());
        assertEquals("小王", user.getUser_name());
        assertEquals("13900000001", user.getPhone());
        assertEquals("kefu_101", user.getSecret());
        assertEquals("官网咨询", user.getProj_nane());

        // SMS code login: a wrong code is refused, the sent one logs in and ends the older session
        assertEquals(200, answer(a -> new LoginModel().sendsms(form("13900000001", "code_type", "login"), a)).code);
        String code = sentCode("login");
        StandIn.Answer<UserBean> refused = new StandIn.Answer<>();
        new LoginModel().login(form("13900000001", "code", code.equals("000000") ? "111111" : "000000"), refused);
        assertEquals("验证码错误", refused.await().msg);
        StandIn.Answer<UserBean> byCode = new StandIn.Answer<>();
        new LoginModel().login(form("13900000001", "code", code), byCode);
        assertNotEquals(user.getToken(), byCode.await().data.getToken());
        assertEquals(11008, projects(user.getToken()).code);
        assertEquals(200, projects(byCode.data.getToken()).code);
    }

    @Test
    public void resetsChangesPasswordAndLogsOut() {
        Map<String, String> sms = new HashMap<>();
        sms.put("phone", EncryptionUtils.encrypt("13900000002"));
        sms.put("code_type", "forget");
        assertEquals(200, answer(a -> new ForgetModel().sendsms(sms, a)).code);
        ForgetPassParam forget = new ForgetPassParam();
        forget.setPhone(EncryptionUtils.encrypt("13900000002"));
        forget.setCode(sentCode("forget"));
        forget.setPassword(EncryptionUtils.encrypt("li654321"));
        assertEquals(200, answer(a -> new ForgetModel().forgetPass(forget, a)).code);
        assertEquals("账号或密码错误", login("13900000002", "li123456").msg);

        standIn.login("13900000002", "li654321");
        SPUtil.put("userphone", "13900000002");
        UpdatePassParam change = new UpdatePassParam();
        change.setPhone(EncryptionUtils.encrypt("13900000002"));
        change.setOld_password(EncryptionUtils.encrypt("wrong"));
        change.setPassword(EncryptionUtils.encrypt("li111111"));
        assertEquals("原密码错误", answer(a -> new SetModel().changePass(change, a)).msg);
        change.setOld_password(EncryptionUtils.encrypt("li654321"));
        assertEquals(200, answer(a -> new SetModel().changePass(change, a)).code);

        String current = standIn.login("13900000002", "li111111");
        assertEquals(200, answer(a -> new MainModel().logout(a)).code);
        StandIn.Answer<List<UserCompanyBean>> stale = projects(current);
        assertTrue(stale.loggedOut);
        assertEquals("登录已失效，请重新登录", stale.msg);
    }

    private Map<String, String> form(String phone, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", EncryptionUtils.encrypt(phone));
        map.put(key, value);
        return map;
    }

    /** The code the server texted for this purpose, read from its state as the phone would show it. */
    private String sentCode(String type) {
        synchronized (standIn.server.state) {
            for (JsonObject row : standIn.server.state.rows("sms_codes")) {
                if (row.get("code_type").getAsString().equals(type)) return row.get("code").getAsString();
            }
        }
        return null;
    }

    private StandIn.Answer<UserBean> login(String phone, String password) {
        StandIn.Answer<UserBean> answer = new StandIn.Answer<>();
        new LoginModel().login(form(phone, "password", EncryptionUtils.encrypt(password)), answer);
        return answer.await();
    }

    private StandIn.Answer<List<UserCompanyBean>> projects(String token) {
        StandIn.Answer<List<UserCompanyBean>> answer = new StandIn.Answer<>();
        new MainModel().getProjects(token, answer);
        return answer.await();
    }

    private StandIn.Answer<EmptyBean> answer(Consumer<StandIn.Answer<EmptyBean>> call) {
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        call.accept(answer);
        return answer.await();
    }

    static class LoginView implements ILoginContract.View {
        UserBean user;
        String error;

        @Override
        public void login(UserBean data) {
            user = data;
        }

        @Override
        public void showError(String title, String description) {
            error = title + " " + description;
        }

        @Override
        public void sendsms(EmptyBean data) {
        }

        @Override
        public void checkVersion(VersionBean data) {
        }

        @Override
        public void downFile(String path) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void logout() {
        }
    }
}
