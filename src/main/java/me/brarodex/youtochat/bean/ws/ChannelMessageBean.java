/*
 * Carries one message result: its text, an int msg_id, an ok flag and a visitor id held as a
 * String. Unset fields read as null, 0 and false.
 */
package me.brarodex.youtochat.bean.ws;

public class ChannelMessageBean {

    private String msg;
    private int msg_id;
    private boolean ok;
    /**
     * A String here, whereas WorkBean keeps visitor_id as an int.
     */
    private String visitor_id;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }
}
