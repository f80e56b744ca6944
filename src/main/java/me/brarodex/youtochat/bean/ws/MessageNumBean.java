/*
 * Holds message counts for one kefu_id and project_id pair: all_num, res_num and un_res_num, each
 * stored exactly as set.
 */
package me.brarodex.youtochat.bean.ws;

public class MessageNumBean {

    private int all_num;
    private String kefu_id;
    private int project_id;
    /**
     * Nothing checks that res_num plus un_res_num equals all_num; with all_num 5 and res_num 2,
     * un_res_num still holds whatever was set.
     */
    private int res_num;
    private int un_res_num;

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public String getKefu_id() {
        return kefu_id;
    }

    public void setKefu_id(String kefu_id) {
        this.kefu_id = kefu_id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getRes_num() {
        return res_num;
    }

    public void setRes_num(int res_num) {
        this.res_num = res_num;
    }

    public int getUn_res_num() {
        return un_res_num;
    }

    public void setUn_res_num(int un_res_num) {
        this.un_res_num = un_res_num;
    }
}
