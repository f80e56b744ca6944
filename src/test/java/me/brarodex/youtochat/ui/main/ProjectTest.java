package me.brarodex.youtochat.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.StandIn;
import me.brarodex.youtochat.bean.net.param.IDParam;
import me.brarodex.youtochat.bean.net.res.BelongBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.UserBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.ui.login.LoginModel;
import me.brarodex.youtochat.util.EncryptionUtils;

/**
 * The agent's projects and colleagues, against the stand-in server.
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
}
