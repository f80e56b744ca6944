/*
 * Holds one emoji entry: an id, its Chinese label, an icon name and a resource marker, each with a
 * getter and setter.
 */
package me.brarodex.youtochat.bean;

public class EmojiBean {
    private int id;
    private String chs;   //表情中文
    private String png; //表情图标
    private int res;    //表情资源标志


    public EmojiBean() {
    }

    public EmojiBean(int id, String chs, String png, int res) {
        this.id = id;
        this.chs = chs;
        this.png = png;
        this.res = res;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChs() {
        return chs;
    }

    public void setChs(String chs) {
        this.chs = chs;
    }

    public String getPng() {
        return png;
    }

    public void setPng(String png) {
        this.png = png;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    /**
     * Strings are wrapped in single quotes, so an unset chs prints as chs='null'.
     */
    @Override
    public String toString() {
        return "EmojiBean{" +
                "id=" + id +
                ", chs='" + chs + '\'' +
                ", png='" + png + '\'' +
                ", res=" + res +
                '}';
    }
}
