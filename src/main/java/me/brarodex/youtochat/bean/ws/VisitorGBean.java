package me.brarodex.youtochat.bean.ws;

/**
 * Visitor payload type of the agent WebSocket. No code reads a member of it.
 */
public class VisitorGBean {
}
