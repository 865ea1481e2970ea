package com.evrivex.pandaski.pay.wxapi;

import com.evrivex.pandaski.util.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP helper for the WeChat pay requests; call it off the main thread.
 */
public class wxUtil {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * POSTs entity (the XML order) to url and returns the response body, or null on any failure or
     * non-2xx answer. entity holds the UTF-8 bytes as ISO8859-1 chars (see genProductArgs), so its
     * ISO8859-1 bytes are what goes out.
     */
    public static byte[] httpPost(String url, String entity) {
        if (url == null || entity == null) {
            return null;
        }
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), entity.getBytes("ISO8859-1")))
                    .build();
            return execute(request);
        } catch (Exception e) {
            LogUtil.error("httpPost exception == " + e.getMessage());
            return null;
        }
    }

    private static byte[] execute(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtil.error("httpPost fail, code == " + response.code());
                return null;
            }
            return response.body().bytes();
        }
    }
}
