package me.brarodex.youtochat.bean.net.res;

/**
 * One agent of a project, as offered for transfer or ownership. secret is the agent's kefu id.
 */
public class BelongBean {

    private int user_id;
    private String user_name;
    private String secret;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getSecret() {
        return secret;
    }
}
