package me.brarodex.youtochat.bean.net.res;

/**
 * Answer of the login request. No code in the tree reads a member of it yet.
 */
public class UserBean {
}
