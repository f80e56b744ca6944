package me.brarodex.youtochat.bean.net.param;

import java.util.List;

/**
 * Body of a new work order. kefu_id is boxed so that it is left out of the JSON when no
 * recipient was picked; images stays null when there are no pictures.
 */
public class WorkParam {
    //项目id
    private int project_id;
    //标题
    private String title;
    //问题描述
    private String desc;
    //接单人id
    private Integer kefu_id;
    //优先级id
    private int priority;
    //预计完成时间
    private String reckon_time;
    //工单类型id
    private int work_status;
    //访客id
    private String visitor_id;
    //图片
    private List<ImagesDTO> images;

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKefu_id(Integer kefu_id) {
        this.kefu_id = kefu_id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReckon_time(String reckon_time) {
        this.reckon_time = reckon_time;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    public void setImages(List<ImagesDTO> images) {
        this.images = images;
    }

    /**
     * One uploaded picture, by its URL.
     */
    public static class ImagesDTO {
        private String image;

        public void setImage(String image) {
            this.image = image;
        }
    }
}
