/*
 * Holds the data of one visitor login: visitor id, name, email, avatar, a welcome string, a to_id,
 * the kefu name, nickname and avatar, a status flag and four int settings. All fields use plain
 * accessors, so an unset int reads 0, status reads false and strings read null. Nothing here
 * cross-checks fields; for example, to_id is never compared with any kefu field.
 */
package me.brarodex.youtochat.bean.net.res;

public class VisitorLoginBean {

    private String avator;
    /**
     * s and top are plain strings that are read and written only through getS/setS and
     * getTop/setTop; nothing here parses them.
     */
    private String s;
    private boolean status;
    private String top;
    private String visitorId;
    private String name;
    private String email;
    private String welcome;
    private String to_id;
    private String kefu_name;
    private String kefu_nickname;
    private String kefu_avator;
    /**
     * is_save, is_send, evaluate and evaluate_status are ints, not booleans, so callers compare
     * them against numbers; the code gives no meaning to any value.
     */
    private int is_save;
    private int is_send;
    private int evaluate;
    private int evaluate_status;



    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    /**
     * The boolean getter uses the is prefix, so the property reads as status.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getKefu_name() {
        return kefu_name;
    }

    public void setKefu_name(String kefu_name) {
        this.kefu_name = kefu_name;
    }

    public String getKefu_nickname() {
        return kefu_nickname;
    }

    public void setKefu_nickname(String kefu_nickname) {
        this.kefu_nickname = kefu_nickname;
    }

    public String getKefu_avator() {
        return kefu_avator;
    }

    public void setKefu_avator(String kefu_avator) {
        this.kefu_avator = kefu_avator;
    }

    public int getIs_save() {
        return is_save;
    }

    public void setIs_save(int is_save) {
        this.is_save = is_save;
    }

    public int getIs_send() {
        return is_send;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getEvaluate_status() {
        return evaluate_status;
    }

    public void setEvaluate_status(int evaluate_status) {
        this.evaluate_status = evaluate_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
