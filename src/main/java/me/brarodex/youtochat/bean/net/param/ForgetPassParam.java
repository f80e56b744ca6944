package me.brarodex.youtochat.bean.net.param;

/**
 * Body of the forgot-password request. The caller encrypts phone and password; code is sent as
 * typed.
 */
public class ForgetPassParam {
    //手机号
    private String phone;
    //验证码
    private String code;
    //新密码
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
