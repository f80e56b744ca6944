package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * One page of a list answer: rows and the number of pages.
 */
public class BasePageBean<T> {

    private List<T> rows;
    private int total_pages;

    public List<T> getRows() {
        return rows;
    }

    public int getTotal_pages() {
        return total_pages;
    }
}
