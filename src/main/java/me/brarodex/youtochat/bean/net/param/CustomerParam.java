/*
 * Carries the fields of a customer update: project, set type, visitor, label ids, secret, and
 * follow-up status with its note, each behind a plain getter and setter.
 */
package me.brarodex.youtochat.bean.net.param;

public class CustomerParam {
    //项目id
    private String project_id;
    //设置类型
    private int set_type;
    //用户id
    private long visitor_id;
    //标签id串
    private String labels_ids;
    //密钥
    private String secret;
    //跟进状态
    private int follow_status;
    //跟进备注
    private String follow_desc;

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    /**
     * An int, so an unset value reads as 0 rather than null.
     */
    public int getSet_type() {
        return set_type;
    }

    public void setSet_type(int set_type) {
        this.set_type = set_type;
    }

    /**
     * Typed long here, whereas EvaluateParam and TranslateParam hold the visitor id as a String.
     */
    public long getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(long visitor_id) {
        this.visitor_id = visitor_id;
    }

    public String getLabels_ids() {
        return labels_ids;
    }

    /**
     * All label ids go in one string; this class does no splitting or joining.
     */
    public void setLabels_ids(String labels_ids) {
        this.labels_ids = labels_ids;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Also reads as 0 when never set, the same as set_type.
     */
    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public String getFollow_desc() {
        return follow_desc;
    }

    public void setFollow_desc(String follow_desc) {
        this.follow_desc = follow_desc;
    }
}
