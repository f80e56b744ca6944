/*
 * Full profile of one visitor, used for showing and editing contact details. Setters exist only
 * for the name, contact, city and IP fields. The business fields, flags, owner, translation and
 * tags have getters only, so they reflect the last parse.
 */
package me.brarodex.youtochat.bean.net.res;

import java.util.List;

/**
 * Full record of one visitor. power, company_type and is_lib are 1 for yes; translate_status 2
 * means translation is off. extra is a Base64 JSON string (see VisitorExtraBean).
 */
public class VisitorInfoBean {

    /**
     * Numeric record id, distinct from the string visitor_id.
     */
    private int id;
    private String visitor_id;
    private String visitor_name;
    /**
     * Like VisitorBean, this class keeps both name and visitor_name, and either can be set on its
     * own.
     */
    private String name;
    private String phone;
    private String email;
    private String qq;
    private String weixin;
    private String twitter;
    /**
     * This field is spelled feacebook, matching VisitorBean and VisitorUpdateParam; it has a
     * getter but no setter.
     */
    private String feacebook;
    private String telephone;
    private String city;
    /**
     * client_ip and source_ip are two separate address strings, and each has a setter.
     */
    private String client_ip;
    private String source_ip;
    private String enterprise;
    private String post;
    /**
     * power, company_type and is_lib are ints that default to 0 when absent, which reads as no.
     */
    private int power;
    private int company_type;
    private String remark;
    private int is_lib;
    /**
     * The owning agent and follow-up status are held here only as display names, not ids.
     */
    private String kf_name;
    private String follow_name;
    private String widget_chan_name;
    /**
     * Defaults to 0 when absent; only 2 is documented, as translation off.
     */
    private int translate_status;
    /**
     * Each translation direction has its own name field, one toward the agent and one toward the
     * visitor.
     */
    private String to_kefu_translate_name;
    private String to_visitor_translate_name;
    private String extra;
    private List<TagBean> tags_list;

    public int getId() {
        return id;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public void setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public String getSource_ip() {
        return source_ip;
    }

    public void setSource_ip(String source_ip) {
        this.source_ip = source_ip;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public String getPost() {
        return post;
    }

    public int getPower() {
        return power;
    }

    public int getCompany_type() {
        return company_type;
    }

    public String getRemark() {
        return remark;
    }

    public int getIs_lib() {
        return is_lib;
    }

    public String getKf_name() {
        return kf_name;
    }

    public String getFollow_name() {
        return follow_name;
    }

    public String getWidget_chan_name() {
        return widget_chan_name;
    }

    public int getTranslate_status() {
        return translate_status;
    }

    public String getTo_kefu_translate_name() {
        return to_kefu_translate_name;
    }

    public String getTo_visitor_translate_name() {
        return to_visitor_translate_name;
    }

    /**
     * Returns the raw encoded string as stored; the caller must decode it before any field can be
     * read.
     */
    public String getExtra() {
        return extra;
    }

    /**
     * Getter only, so the tag list cannot be swapped out through this class.
     */
    public List<TagBean> getTags_list() {
        return tags_list;
    }
}
