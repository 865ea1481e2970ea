package com.evrivex.pandaski.gps;

import com.google.gson.JsonElement;

/**
 * Reply of the OkHttp form posts: status as text ("1" success) and data as raw JSON.
 */
public class StatusBean {

    private String status;
    private JsonElement data;

    public String getStatus() {
        return status;
    }

    public JsonElement getData() {
        return data;
    }
}
