/*
 * Plain holder for a channel's id and display name, with a getter and a setter for each field.
 */
package me.brarodex.youtochat.bean.net.res;

/**
 * One channel (widget) of the statistics filter.
 */
public class ChannelBean {

    /**
     * Primitive int, so it stays 0 until set.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
