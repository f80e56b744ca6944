package me.brarodex.youtochat.bean.ws;

/**
 * Payload of a kefureadtime frame.
 */
public class ReadGBean {

    private long msgId;

    public long getMsgId() {
        return msgId;
    }
}
