/*
 * Holds three int counters, all_num, res_num and un_res_num, each 0 until set. No code here checks
 * that the last two add up to the first, and toString prints all three on one line.
 */
package me.brarodex.youtochat.bean.net.res;

public class MessageNumBean {

    private int all_num;
    private int res_num;
    private int un_res_num;

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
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

    @Override
    public String toString() {
        return "MessageNumBean{" +
                "all_num=" + all_num +
                ", res_num=" + res_num +
                ", un_res_num=" + un_res_num +
                '}';
    }
}
