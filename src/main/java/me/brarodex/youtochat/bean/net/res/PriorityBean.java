package me.brarodex.youtochat.bean.net.res;

/**
 * One work order priority option.
 */
public class PriorityBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
