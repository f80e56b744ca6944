package me.brarodex.youtochat.bean;

/**
 * One channel of the chat list filter. type 0 stands for all channels. check is local
 * selection state: Java reads it as isCheck(), Kotlin as the property check (getCheck/setCheck).
 */
public class HomeChannelListBean {

    private int type;
    private String name;
    private String icon_url;
    private boolean check;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
