package me.brarodex.youtochat.bean.net.res;

/**
 * One work order status option.
 */
public class StatusBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
