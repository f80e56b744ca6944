/*
 * Declares token and expiry strings but no accessors, so outside code can reach them only by
 * reflection.
 */
package me.brarodex.youtochat.bean.net.res;

public class RegisterBean {

    private String token;

    private String token_expired_time;

}
