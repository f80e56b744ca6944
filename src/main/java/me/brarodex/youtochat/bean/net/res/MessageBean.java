/*
 * Holds one message as received, plus two flags that only the app sets. Nearly every field has a
 * setter, so a message can be built locally or changed in place, for example marked read or
 * withdrawn. The two exceptions are kefu_name and extra, which have getters only and so are never
 * set by code here.
 */
package me.brarodex.youtochat.bean.net.res;

/**
 * One chat message of a message list. mes_type is "kefu" or "visitor" and type the kind of
 * content. msg_id is a primitive long so that comparing it with == against a Long compares
 * values. error and playVoice are local row state that the server does not send.
 */
public class MessageBean {

    private long msg_id;
    private String content;
    /**
     * Translated text of content, kept beside the original; null when none was set.
     */
    private String translation;
    /**
     * The same moment is held twice: time as display text and time_stamp as a long number.
     */
    private String time;
    private long time_stamp;
    private String mes_type;
    private int type;
    private String visitor_id;
    private String visitor_name;
    private String visitor_avator;
    private String kefu_name;
    /**
     * Long, so large file sizes do not overflow; it stays 0 for content that carries no size.
     */
    private long size;
    /**
     * False until set, so a message counts as unread by default.
     */
    private boolean read;
    /**
     * Int flag that defaults to 0 when absent.
     */
    private int withdraw;
    /**
     * Null when the message carries no extra block, so callers must check it before reading
     * duration, img or from.
     */
    private ExtraDTO extra;
    /**
     * Stays null unless setError is called; a null value here is what a message without an error
     * looks like.
     */
    private String error;
    /**
     * False by default; only local code switches it on and off.
     */
    private boolean playVoice;

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getMes_type() {
        return mes_type;
    }

    public void setMes_type(String mes_type) {
        this.mes_type = mes_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public void setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
    }

    public String getVisitor_avator() {
        return visitor_avator;
    }

    public void setVisitor_avator(String visitor_avator) {
        this.visitor_avator = visitor_avator;
    }

    /**
     * No setter, so this value can only come from parsing.
     */
    public String getKefu_name() {
        return kefu_name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * May return null, and there is no setter to fill it locally.
     */
    public ExtraDTO getExtra() {
        return extra;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isPlayVoice() {
        return playVoice;
    }

    public void setPlayVoice(boolean playVoice) {
        this.playVoice = playVoice;
    }

    /**
     * Extra data of a message: voice length, a picture preview and the sender shown on channel
     * messages.
     */
    public static class ExtraDTO {

        /**
         * Primitive long, so it reads 0 when the server sends no duration.
         */
        private long duration;
        private String img;
        private String from;

        public long getDuration() {
            return duration;
        }

        public String getImg() {
            return img;
        }

        public String getFrom() {
            return from;
        }
    }
}
