/*
 * Wraps one WorkBean in the info field; info stays null until set, and toString then prints
 * info=null.
 */
package me.brarodex.youtochat.bean.net.res;

public class WorkInfoBean {
    private WorkBean info;

    public WorkBean getInfo() {
        return info;
    }

    public void setInfo(WorkBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "WorkInfoBean{" +
                "info=" + info +
                '}';
    }
}
