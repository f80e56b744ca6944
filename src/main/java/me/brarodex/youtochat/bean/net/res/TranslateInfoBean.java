/*
 * Wraps an InfoDTO with translation settings for two directions. to_kefu_translate and
 * to_visitor_translate each have a matching _name string, and an int translate_status sits beside
 * them. info is null until setInfo is called, so reads need a null check first. Each _name string
 * is stored separately rather than looked up from the value it sits beside, so the two are never
 * kept in step here.
 */
package me.brarodex.youtochat.bean.net.res;

public class TranslateInfoBean {

    private InfoDTO info;

    public InfoDTO getInfo() {
        return info;
    }

    public void setInfo(InfoDTO info) {
        this.info = info;
    }

    public static class InfoDTO {
        private String to_kefu_translate;
        private String to_visitor_translate;
        /**
         * An int that defaults to 0; no value is given a meaning here.
         */
        private int translate_status;

        private String to_kefu_translate_name;
        private String to_visitor_translate_name;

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

        public int getTranslate_status() {
            return translate_status;
        }

        public void setTranslate_status(int translate_status) {
            this.translate_status = translate_status;
        }

        public String getTo_kefu_translate_name() {
            return to_kefu_translate_name;
        }

        public void setTo_kefu_translate_name(String to_kefu_translate_name) {
            this.to_kefu_translate_name = to_kefu_translate_name;
        }

        public String getTo_visitor_translate_name() {
            return to_visitor_translate_name;
        }

        public void setTo_visitor_translate_name(String to_visitor_translate_name) {
            this.to_visitor_translate_name = to_visitor_translate_name;
        }
    }
}
