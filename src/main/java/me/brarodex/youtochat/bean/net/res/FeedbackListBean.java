package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * One page of feedback entries.
 */
public class FeedbackListBean {

    private List<FeedbackBean> rows;

    public List<FeedbackBean> getRows() {
        return rows;
    }
}
