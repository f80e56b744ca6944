package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * The agents of a project.
 */
public class BelongListBean {

    private List<BelongBean> rows;

    public List<BelongBean> getRows() {
        return rows;
    }
}
