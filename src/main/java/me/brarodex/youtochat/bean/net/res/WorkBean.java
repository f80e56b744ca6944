/*
 * Holds one work record as plain mutable data: numeric ids and status codes, text fields, time
 * values kept as Strings, an images String and a list of image entries. Each field has a matching
 * get/set pair that stores or returns the value unchanged, and toString prints every field in
 * declaration order. The nested WorkTickImgDTO holds one image entry, and the outer record keeps a
 * list of them in work_tick_img. Nothing is validated or derived: ints start at 0, and Strings and
 * the list start as null until a setter runs.
 */
package me.brarodex.youtochat.bean.net.res;

import java.util.List;

public class WorkBean {

    private int id;
    /**
     * Both timestamps are kept as raw text with no parsing or ordering check, so a caller that
     * compares them has to parse them first.
     */
    private String created_at;
    private String updated_at;
    private int company_id;
    private String title;
    private String desc;
    private int project_id;
    /**
     * The numeric code pairs with work_status_name further down, but the two are set independently
     * and nothing keeps them consistent.
     */
    private int work_status;
    private int visitor_id;
    private int status;
    private int kefu_id;
    private int priority;
    /**
     * reckon_time and reality_time are Strings like the timestamps, and delay_days below is stored
     * as given rather than computed from them.
     */
    private String reckon_time;
    private String reality_time;
    /**
     * A single String, separate from the work_tick_img list; the bean neither splits it nor keeps
     * it in step with that list.
     */
    private String images;
    private String result_desc;
    private int delay_days;
    private int creator_id;
    /**
     * An int flag rather than a boolean, so any value is accepted, and it reads as 0 while unset.
     */
    private int is_active;
    private String project_name;
    private String work_status_name;
    private String visitor_name;
    private String kefu_name;
    private String creator_name;
    /**
     * Null until set; the WorkTickImgDTO entries it holds have a work_ticket_id that is never
     * checked against this record's id.
     */
    private List<WorkTickImgDTO> work_tick_img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public int getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(int visitor_id) {
        this.visitor_id = visitor_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getKefu_id() {
        return kefu_id;
    }

    public void setKefu_id(int kefu_id) {
        this.kefu_id = kefu_id;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getReckon_time() {
        return reckon_time;
    }

    public void setReckon_time(String reckon_time) {
        this.reckon_time = reckon_time;
    }

    public String getReality_time() {
        return reality_time;
    }

    public void setReality_time(String reality_time) {
        this.reality_time = reality_time;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public int getDelay_days() {
        return delay_days;
    }

    public void setDelay_days(int delay_days) {
        this.delay_days = delay_days;
    }

    public int getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(int creator_id) {
        this.creator_id = creator_id;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getWork_status_name() {
        return work_status_name;
    }

    public void setWork_status_name(String work_status_name) {
        this.work_status_name = work_status_name;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public void setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
    }

    public String getKefu_name() {
        return kefu_name;
    }

    public void setKefu_name(String kefu_name) {
        this.kefu_name = kefu_name;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to it changes this
     * bean.
     */
    public List<WorkTickImgDTO> getWork_tick_img() {
        return work_tick_img;
    }

    /**
     * Stores the caller's list without copying it, so the caller and this bean share it
     * afterwards.
     */
    public void setWork_tick_img(List<WorkTickImgDTO> work_tick_img) {
        this.work_tick_img = work_tick_img;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null, so an unset title prints as
        // title='null', while ints print bare, e.g. id=7. The list is appended through its own
        // toString, which calls WorkTickImgDTO.toString for each entry and gives
        // work_tick_img=[WorkTickImgDTO{id=1, ...}], or work_tick_img=null when unset.
        return "WorkBean{" +
                "id=" + id +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", company_id=" + company_id +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", project_id=" + project_id +
                ", work_status=" + work_status +
                ", visitor_id=" + visitor_id +
                ", status=" + status +
                ", kefu_id=" + kefu_id +
                ", priority=" + priority +
                ", reckon_time='" + reckon_time + '\'' +
                ", reality_time='" + reality_time + '\'' +
                ", images='" + images + '\'' +
                ", result_desc='" + result_desc + '\'' +
                ", delay_days=" + delay_days +
                ", creator_id=" + creator_id +
                ", is_active=" + is_active +
                ", project_name='" + project_name + '\'' +
                ", work_status_name='" + work_status_name + '\'' +
                ", visitor_name='" + visitor_name + '\'' +
                ", kefu_name='" + kefu_name + '\'' +
                ", creator_name='" + creator_name + '\'' +
                ", work_tick_img=" + work_tick_img +
                '}';
    }

    /**
     * A static nested class, so entries can be created and filled without an enclosing WorkBean
     * instance.
     */
    public static class WorkTickImgDTO {

        private int id;
        private int company_id;
        private String image;
        private int work_ticket_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getWork_ticket_id() {
            return work_ticket_id;
        }

        public void setWork_ticket_id(int work_ticket_id) {
            this.work_ticket_id = work_ticket_id;
        }

        @Override
        public String toString() {
            // Uses the same format as the outer toString: image='null' when unset, with the
            // numbers printed bare.
            return "WorkTickImgDTO{" +
                    "id=" + id +
                    ", company_id=" + company_id +
                    ", image='" + image + '\'' +
                    ", work_ticket_id=" + work_ticket_id +
                    '}';
        }
    }
}
