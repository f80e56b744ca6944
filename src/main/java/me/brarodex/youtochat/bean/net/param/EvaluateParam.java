/*
 * Carries only a visitor id, kept as a String.
 */
package me.brarodex.youtochat.bean.net.param;

public class EvaluateParam {

    //用户id
    private String visitor_id;

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }
}
