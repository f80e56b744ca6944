package me.brarodex.youtochat.bean.ws;

/**
 * One WebSocket frame: type names the event and data carries its payload.
 */
public class BaseGBean<T> {

    private String type;
    private T data;

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
