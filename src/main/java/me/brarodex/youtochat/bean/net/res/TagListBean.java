/*
 * Wraps the tag rows of one answer; there is no setter, so the list is filled only by parsing.
 */
package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * All visitor tags.
 */
public class TagListBean {

    private List<TagBean> rows;

    public List<TagBean> getRows() {
        return rows;
    }
}
