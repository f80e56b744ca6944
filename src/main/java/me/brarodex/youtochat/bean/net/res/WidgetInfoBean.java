package me.brarodex.youtochat.bean.net.res;

/**
 * Settings of the support widget. width_chat is the widget channel id.
 */
public class WidgetInfoBean {

    private int company_id;
    private String width_chat;

    public int getCompany_id() {
        return company_id;
    }

    public String getWidth_chat() {
        return width_chat;
    }
}
