package me.brarodex.youtochat.bean.net.param;

/**
 * Body of a visitor record update. The caller encrypts the contact fields; kefu_secret stays
 * null, and so is left out, when no owner was chosen.
 */
public class VisitorUpdateParam {
    //访客记录id
    private long id;
    //公司
    private String enterprise;
    //手机号
    private String phone;
    //微信
    private String weixin;
    //邮箱
    private String email;
    //QQ
    private String qq;
    //姓名
    private String visitor_name;
    //Facebook
    private String feacebook;
    //Twitter
    private String twitter;
    //备注
    private String remark;
    //固话
    private String telephone;
    //加入客户库 1是 0否
    private int add_lib;
    //职位
    private String post;
    //决策权 1有 0无
    private int power;
    //企业 1是 0否
    private int company_type;
    //归属客服
    private String kefu_secret;

    public void setId(long id) {
        this.id = id;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
    }

    public void setFeacebook(String feacebook) {
        this.feacebook = feacebook;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setAdd_lib(int add_lib) {
        this.add_lib = add_lib;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }

    public void setKefu_secret(String kefu_secret) {
        this.kefu_secret = kefu_secret;
    }
}
