package me.brarodex.youtochat.bean.net.param;

/**
 * Body of a visitor transfer. kefu_id carries the receiving agent's secret, not a numeric id.
 */
public class VisitorTransferParam {
    //访客id
    private String visitor_id;
    //项目id
    private int project_id;
    //状态
    private int status;
    //问题概括
    private String desc;
    //接收客服
    private String kefu_id;

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKefu_id(String kefu_id) {
        this.kefu_id = kefu_id;
    }
}
