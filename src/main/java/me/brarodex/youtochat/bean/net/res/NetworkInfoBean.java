package me.brarodex.youtochat.bean.net.res;

/**
 * Answer of the network location lookup. No code reads a member of it.
 */
public class NetworkInfoBean {
}
