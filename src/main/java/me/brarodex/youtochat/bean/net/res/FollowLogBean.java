/*
 * Read-only record of one follow-up step: who acted, which status applied, when, and a note.
 */
package me.brarodex.youtochat.bean.net.res;

/**
 * One follow-up log entry of a visitor.
 */
public class FollowLogBean {

    private String user_name;
    private String status_name;
    /**
     * Kept as text; nothing here parses or orders it.
     */
    private String create_time;
    private String desc;

    public String getUser_name() {
        return user_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }
}
