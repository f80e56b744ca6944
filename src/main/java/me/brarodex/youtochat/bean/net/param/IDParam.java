package me.brarodex.youtochat.bean.net.param;

/**
 * Body holding a single id, as sent by change_project.
 */
public class IDParam {
    private int id;

    public IDParam(int id) {
        this.id = id;
    }
}
