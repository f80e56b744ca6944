/*
 * Carries the translation texts for both sides of a chat, one toward the agent and one toward the
 * visitor, plus a status and the visitor id as a String.
 */
package me.brarodex.youtochat.bean.net.param;

public class TranslateParam {
    //接待翻译内容
    private String to_kefu_translate;
    //访客翻译内容
    private String to_visitor_translate;
    //翻译状态
    private int translate_status;
    //访客id
    private String visitor_id;

    public String getTo_kefu_translate() {
        return to_kefu_translate;
    }

    public void setTo_kefu_translate(String to_kefu_translate) {
        this.to_kefu_translate = to_kefu_translate;
    }

    public String getTo_visitor_translate() {
        return to_visitor_translate;
    }

    public void setTo_visitor_translate(String to_visitor_translate) {
        this.to_visitor_translate = to_visitor_translate;
    }

    /**
     * An unset status reads as 0, because the field is a plain int.
     */
    public int getTranslate_status() {
        return translate_status;
    }

    public void setTranslate_status(int translate_status) {
        this.translate_status = translate_status;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }


}
