package me.brarodex.youtochat.bean.net.res;

/**
 * One feedback entry. status 0 means not yet handled; imgs is a comma-separated list of URLs
 * and desc the handling note.
 */
public class FeedbackBean {

    private int id;
    private String created_at;
    private int status;
    private String result_desc;
    private String phone;
    private String email;
    private String desc;
    private String imgs;
    private String processor_time_string;

    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgs() {
        return imgs;
    }

    public String getProcessor_time_string() {
        return processor_time_string;
    }
}
