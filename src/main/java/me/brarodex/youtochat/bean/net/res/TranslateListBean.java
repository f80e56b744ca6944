/*
 * Wraps a list of TranslateDTO entries, each holding three strings: translate_key, english and
 * translate_name. The list is null until setList is called. No lookup by key is provided, so
 * finding an entry means scanning the list, and nothing prevents two entries with the same key.
 */
package me.brarodex.youtochat.bean.net.res;

import java.util.List;

public class TranslateListBean {


    private List<TranslateDTO> list;

    public List<TranslateDTO> getList() {
        return list;
    }

    public void setList(List<TranslateDTO> list) {
        this.list = list;
    }

    public static class TranslateDTO {
        private String translate_key;
        private String english;
        private String translate_name;

        public String getTranslate_key() {
            return translate_key;
        }

        public void setTranslate_key(String translate_key) {
            this.translate_key = translate_key;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public String getTranslate_name() {
            return translate_name;
        }

        public void setTranslate_name(String translate_name) {
            this.translate_name = translate_name;
        }
    }
}
