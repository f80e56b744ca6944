/*
 * Fields are set once in the constructor and there are no setters; only request and data can be
 * read back, and id has no getter.
 */
package me.brarodex.youtochat.base;

/**
 * EventBus 消息：request 为事件名，data 为携带的数据
 */
public class MsgEvent {
    private String request;
    private String id;
    /**
     * Untyped payload, so a receiver must cast it to whatever type its sender stored.
     */
    private Object data;

    public MsgEvent(String request, String id, Object data) {
        this.request = request;
        this.id = id;
        this.data = data;
    }

    public String getRequest() {
        return request;
    }

    public Object getData() {
        return data;
    }
}
