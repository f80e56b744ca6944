package me.brarodex.youtochat.bean.net.res;

/**
 * One work order type option. wd_nane is the server's spelling.
 */
public class TypeBean {

    private int id;
    private String wd_nane;

    public int getId() {
        return id;
    }

    public String getWd_nane() {
        return wd_nane;
    }
}
