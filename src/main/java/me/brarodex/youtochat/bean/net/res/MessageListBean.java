/*
 * One page of messages with its paging figures. A caller can compare the page it has reached with
 * total_pages to see whether more pages remain; page_size gives the number of rows asked for per
 * page.
 */
package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * One page of chat messages.
 */
public class MessageListBean {

    private List<MessageBean> rows;
    private int total_pages;
    private int page_size;

    /**
     * Null when the answer has no rows field, so callers should check it before iterating.
     */
    public List<MessageBean> getRows() {
        return rows;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public int getPage_size() {
        return page_size;
    }
}
