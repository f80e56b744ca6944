/*
 * Pairs a status id with its display name; both fields have getters only.
 */
package me.brarodex.youtochat.bean.net.res;

/**
 * One follow-up status option.
 */
public class FollowStatusBean {

    private int id;
    private String status_name;

    public int getId() {
        return id;
    }

    public String getStatus_name() {
        return status_name;
    }
}
