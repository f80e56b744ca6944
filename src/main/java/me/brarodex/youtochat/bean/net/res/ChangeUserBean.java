/*
 * Holds a token and its expiry time, both as plain strings with one getter and one setter each;
 * neither value is checked or parsed, and both are null until set.
 */
package me.brarodex.youtochat.bean.net.res;

public class ChangeUserBean {


    /**
     * token
     */
    private String token;
    /**
     * token_expired_time
     */
    private String token_expired_time;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken_expired_time() {
        return token_expired_time;
    }

    public void setToken_expired_time(String token_expired_time) {
        this.token_expired_time = token_expired_time;
    }
}
