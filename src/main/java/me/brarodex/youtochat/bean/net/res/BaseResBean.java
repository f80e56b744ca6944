package me.brarodex.youtochat.bean.net.res;

/**
 * Envelope of every server answer: code 200 means success, 11008 an expired login; data
 * holds the payload and stays null when the server sends none.
 */
public class BaseResBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
