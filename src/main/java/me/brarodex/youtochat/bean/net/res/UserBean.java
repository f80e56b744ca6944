package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * Answer of the login request: the session token and the agent's profile with its current
 * project and all its projects, which the app keeps in SPUtil.
 */
public class UserBean {

    private String token;
    private int user_id;
    private String user_name;
    private String phone;
    private String secret;
    private String company_name;
    private int project_id;
    private String proj_nane;
    private List<UserCompanyBean> projects;

    public String getToken() {
        return token;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSecret() {
        return secret;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getProject_id() {
        return project_id;
    }

    public String getProj_nane() {
        return proj_nane;
    }

    public List<UserCompanyBean> getProjects() {
        return projects;
    }
}
