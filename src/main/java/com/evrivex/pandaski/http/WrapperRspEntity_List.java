package com.evrivex.pandaski.http;

import java.util.List;

/**
 * Envelope of a JSON reply whose data is a list.
 */
public class WrapperRspEntity_List<T> {

    private int status;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public List<T> getData() {
        return data;
    }
}
