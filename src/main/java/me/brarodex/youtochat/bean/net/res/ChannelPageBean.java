package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * The channels of a project.
 */
public class ChannelPageBean {

    private List<ChannelBean> rows;

    public List<ChannelBean> getRows() {
        return rows;
    }
}
