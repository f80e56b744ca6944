package me.brarodex.youtochat.bean.net.param;

/**
 * Body of the change-password request. The caller encrypts all three values.
 */
public class UpdatePassParam {
    //手机号
    private String phone;
    //旧密码
    private String old_password;
    //新密码
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
