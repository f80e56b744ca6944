/*
 * Carries a rows list and a total_pages count, exposed read-only through getters.
 */
package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * One page of visitors.
 */
public class VisitorListBean {

    private List<VisitorBean> rows;
    private int total_pages;

    public List<VisitorBean> getRows() {
        return rows;
    }

    public int getTotal_pages() {
        return total_pages;
    }
}
