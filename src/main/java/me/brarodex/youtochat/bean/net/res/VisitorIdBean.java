/*
 * Wraps a single list of VisitorBean entries, which is null until setList is called.
 */
package me.brarodex.youtochat.bean.net.res;

import java.util.List;

public class VisitorIdBean {


    private List<VisitorBean> list;

    public List<VisitorBean> getList() {
        return list;
    }

    public void setList(List<VisitorBean> list) {
        this.list = list;
    }


}
