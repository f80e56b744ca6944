package me.brarodex.youtochat.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.HomeChannelListBean;
import me.brarodex.youtochat.bean.net.param.IDParam;
import me.brarodex.youtochat.bean.net.res.BelongBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.ChannelPageBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.UserBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.net.NetClient;
import me.brarodex.youtochat.ui.login.LoginModel;
import me.brarodex.youtochat.util.EncryptionUtils;

/**
 * The agent's projects and colleagues, the channel lists and the version check of the main
 * screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final MainModel model = new MainModel();
    private String token;

    @Before
    public void setUp() {
        token = standIn.login("13900000001", "wang123456");
    }

    @Test
    public void switchesProjectAndListsColleagues() {
        StandIn.Answer<List<UserCompanyBean>> projects = new StandIn.Answer<>();
        model.getProjects(token, projects);
        assertEquals(2, projects.await().data.size());
        assertEquals("售后服务", projects.data.get(1).getProj_nane());

        assertEquals(200, change(2).code);
        assertEquals("无权切换到该项目", change(3).msg);
        StandIn.Answer<UserBean> again = new StandIn.Answer<>();
        Map<String, String> login = new HashMap<>();
        login.put("phone", EncryptionUtils.encrypt("13900000001"));
        login.put("password", EncryptionUtils.encrypt("wang123456"));
        new LoginModel().login(login, again);
        assertEquals(2, again.await().data.getProject_id());
        assertEquals("售后服务", again.data.getProj_nane());
        token = again.data.getToken();

        assertArrayEquals(new String[]{"小王", "小李"}, colleagues("1", ""));
        assertArrayEquals(new String[]{"小李"}, colleagues("1", "李"));
        assertArrayEquals(new String[]{"小王"}, colleagues("2", ""));
    }

    @Test
    public void listsChannelsAndDownloadsTheUpdate() throws Exception {
        StandIn.Answer<List<HomeChannelListBean>> channels = new StandIn.Answer<>();
        NetClient.getInstance().getNetApi().getChannelList(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(channels);
        assertEquals(0, channels.await().data.get(0).getType());
        assertEquals("WhatsApp API", channels.data.get(2).getName());

        Map<String, String> all = new HashMap<>();
        all.put("project_id", "0");
        StandIn.Answer<ChannelPageBean> widgets = new StandIn.Answer<>();
        model.getWidgets(token, all, widgets);
        assertEquals(3, widgets.await().data.getRows().size());
        Map<String, String> one = new HashMap<>();
        one.put("project_id", "2");
        StandIn.Answer<ChannelPageBean> after = new StandIn.Answer<>();
        model.getWidgets(token, one, after);
        assertEquals("售后邮件", after.await().data.getRows().get(0).getName());

        assertFalse(version("1.0.0").isUpdata());
        VersionBean update = version("0.9.5");
        assertTrue(update.isUpdata());
        assertEquals(standIn.server.baseUrl() + "files/1/youtochat.apk", update.getUrl());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "new.apk");
        String[] saved = new String[1];
        model.downFile(update.getUrl(), apk.getPath(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String path) {
                saved[0] = path;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        });
        StandIn.await(() -> saved[0] != null);
        assertArrayEquals(standIn.server.state.files.get("files/1/youtochat.apk"), Files.readAllBytes(apk.toPath()));
    }

    private StandIn.Answer<EmptyBean> change(int project) {
        StandIn.Answer<EmptyBean> answer = new StandIn.Answer<>();
        model.changeProject(token, new IDParam(project), answer);
        return answer.await();
    }

    private String[] colleagues(String project, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("project_id", project);
        map.put("name", name);
        map.put("page", "1");
        map.put("page_size", "100");
        StandIn.Answer<BelongListBean> answer = new StandIn.Answer<>();
        model.getBelong(token, map, answer);
        List<BelongBean> rows = answer.await().data.getRows();
        String[] names = new String[rows.size()];
        for (int i = 0; i < names.length; i++) names[i] = rows.get(i).getUser_name();
        return names;
    }

    private VersionBean version(String current) {
        Map<String, String> map = new HashMap<>();
        map.put("version", current);
        map.put("plartform", "android");
        StandIn.Answer<VersionBean> answer = new StandIn.Answer<>();
        model.checkVersion("", map, answer);
        return answer.await().data;
    }
}
