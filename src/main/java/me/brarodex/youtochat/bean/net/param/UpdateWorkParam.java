package me.brarodex.youtochat.bean.net.param;

/**
 * Body of a work order update. status, is_active and kefu_id are boxed so that a field the
 * caller never sets stays null and is left out of the JSON instead of being sent as 0.
 */
public class UpdateWorkParam {
    //工单id
    private int id;
    //状态
    private Integer status;
    //处理结果
    private String result_desc;
    //转派标记
    private Integer is_active;
    //接单人id
    private Integer kefu_id;

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public void setIs_active(Integer is_active) {
        this.is_active = is_active;
    }

    public void setKefu_id(Integer kefu_id) {
        this.kefu_id = kefu_id;
    }
}
