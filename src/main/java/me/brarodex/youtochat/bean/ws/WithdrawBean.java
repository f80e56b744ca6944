/*
 * Pairs an int msg_id with a String visitor_id to name one message; unset, they read as 0 and
 * null.
 */
package me.brarodex.youtochat.bean.ws;

public class WithdrawBean {

    private int msg_id;
    private String visitor_id;

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }
}
