/*
 * One visitor row with contact fields, tags and unread state. Most fields have setters, so a row
 * can be edited in place as new messages arrive. clone() lets a caller take a copy before it edits
 * a row, but because the copy is shallow, a change to a list inside the copy also shows in the
 * original.
 */
package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * One visitor row of the chat list and of the search results. clone() is a shallow copy, so
 * the copy shares tags_list and content_num with the original.
 */
public class VisitorBean implements Cloneable {

    /**
     * Numeric row id, separate from the string visitor_id. It has no setter.
     */
    private int id;
    private String visitor_id;
    /**
     * name and visitor_name are two separate fields, and each has its own setter.
     */
    private String name;
    private String visitor_name;
    private String avator;
    private int status;
    /**
     * No setter, so this flag comes only from parsing and defaults to false.
     */
    private boolean is_channel;
    private String last_content;
    private String last_time;
    /**
     * Unread count, which a caller sets directly; nothing here increments it or keeps it from
     * going negative.
     */
    private int un_read;
    private List<TagBean> tags_list;
    private String phone;
    private String email;
    private String qq;
    private String weixin;
    private String twitter;
    private String feacebook;
    /**
     * The element type is left open as Object, so readers must cast each element. It has a getter
     * only.
     */
    private List<Object> content_num;

    public int getId() {
        return id;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public void setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIs_channel() {
        return is_channel;
    }

    public String getLast_content() {
        return last_content;
    }

    public void setLast_content(String last_content) {
        this.last_content = last_content;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

    public List<TagBean> getTags_list() {
        return tags_list;
    }

    public void setTags_list(List<TagBean> tags_list) {
        this.tags_list = tags_list;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getFeacebook() {
        return feacebook;
    }

    public List<Object> getContent_num() {
        return content_num;
    }

    /**
     * Copies every field by reference. Replacing tags_list with setTags_list on the copy leaves
     * the original's list alone, but adding a tag to the shared list changes both objects. Because
     * the class implements Cloneable, super.clone() does not throw here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
