package com.evrivex.pandaski.http;

/**
 * Envelope of every JSON reply: status (1 is success, 3 and 9 mean the session has ended), msg
 * and data.
 */
public class WrapperRspEntity<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "WrapperRspEntity{status=" + status + ", msg=" + msg + ", data=" + data + "}";
    }
}
