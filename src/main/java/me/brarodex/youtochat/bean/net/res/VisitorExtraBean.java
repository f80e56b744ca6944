package me.brarodex.youtochat.bean.net.res;

/**
 * The decoded extra JSON of a visitor; only the operating system is read.
 */
public class VisitorExtraBean {

    private String getOS;

    public String getGetOS() {
        return getOS;
    }
}
