/*
 * Sends form POST requests and reports each reply to an HttpCallBack2Listener on the thread that
 * created this object. Post stores the listener, logs the url, method and form pairs, and enqueues
 * the call on OkHttpUtils' shared client. The OkHttp callback parses the body into a StatusBean
 * and sends handler2 a Message whose what code (1, 9, 11 or -1) becomes OnSucccess, OnOther or
 * OnFail. Every call made through one instance shares the listener field.
 */
package com.evrivex.pandaski.gps;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.util.IOUtils;
import com.evrivex.pandaski.hoo.AppConfig;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.StringUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 方法回调处理
 */
public class HttpConfig {
    /**
     * Read by handler2 when a reply arrives, not when Post runs, so a second Post on the same
     * instance sends the replies of both calls to the newer listener.
     */
    private HttpCallBack2Listener listener2;
    private static OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private static volatile OkHttpClient client;

    /**
     * Builds the client lazily with 60-second read and write timeouts; the volatile field and the
     * second null check inside the lock make concurrent first callers share one instance.
     */
    public static OkHttpClient getInstance() {
        if (client == null) {
            synchronized (HttpConfig.class) {
                if (client == null) {
                    builder.readTimeout(60, TimeUnit.SECONDS);
                    builder.writeTimeout(60, TimeUnit.SECONDS);
                    // 使用系统默认的证书校验和主机名校验
                    client = builder.build();
                }
            }


        }
        return client;
    }

    public void Post(String url, FormBody.Builder body, HttpCallBack2Listener listener2) {
        this.listener2 = listener2;
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure on its worker thread, so the failure is handed to
                // handler2 as what -1 instead of calling the listener here.
                LogUtil.debug("网络错误  " + e.toString());
                Message msg = new Message();
                msg.what = -1;
                handler2.sendMessage(msg);

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, and the body cannot be read a second time.
                String str = response.body().string();
                LogUtil.debug(call.request().url().toString() + "返回报文：" + str);
                // A null or empty body sends no message, so no listener method is called for it.
                if (StringUtil.isNotEmpty(str)) {
                    // parseResponse yields null for malformed text or a top-level primitive; Gson
                    // then gives a null bean, which takes the what 11 branch with a null obj that
                    // handler2 ignores.
                    JsonElement jsonElement = JsonUtil.parseResponse(str);
                    StatusBean result = new GsonBuilder()
                            .serializeNulls().create()
                            .fromJson(jsonElement, StatusBean.class);
                    // Status "1" forwards only the data element; "9" and any other status forward
                    // the whole bean, and both of those reach OnOther.
                    if (result != null && "1".equals(result.getStatus())) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result.getData();
                        handler2.sendMessage(msg);
                    } else {
                        if (result != null && "9".equals(result.getStatus())) {
                            Message msg = new Message();
                            msg.what = 9;
                            msg.obj = result;
                            handler2.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 11;
                            msg.obj = result;
                            handler2.sendMessage(msg);
                        }
                    }
                }
            }
        };
        // Requests go through OkHttpUtils' client with 300-second timeouts, not through
        // getInstance.
        OkHttpClient client = OkHttpUtils.getOkHttpClientInstance();
        RequestBody requestBody = body.build();
        Request mRequest = new Request.Builder()
                .post(requestBody)
                .url(AppConfig.getUrl(url))
                .build();
        //Log日志
        Buffer mBuffer = new Buffer();
        // The body is written into a buffer only for logging; a write error just prints the trace
        // and leaves the buffer empty.
        try {
            requestBody.writeTo(mBuffer);
        } catch (IOException mE) {
            mE.printStackTrace();
        }
        Charset charset = Charset.forName("UTF-8");
        MediaType mContentType = requestBody.contentType();
        // A form body's content type carries no charset parameter, so charset() falls back to the
        // UTF-8 passed in.
        if (mContentType != null) {
            charset = mContentType.charset(IOUtils.UTF8);
        }
        String resultString = null;
        if (charset != null) {
            resultString = mBuffer.readString(charset);
        }
        LogUtil.error("网络请求  "  +  "成功");
        LogUtil.error("请求url == " + mRequest.url());
        LogUtil.error("请求方式 == " + mRequest.method());

        if (resultString != null) {
            // For the body "name=a&pwd=b" this logs [name=a, pwd=b], with the values still
            // URL-encoded.
            LogUtil.error("请求参数 == " + Arrays.toString(resultString.split("&")));
        }
        client.newCall(mRequest).enqueue(callback);
    }

    /**
     * 在下面更新UI
     */
    Handler handler2 = new Handler() {
        // handler2 is built with the no-argument Handler, so it is bound to the Looper of the
        // thread that constructs this object; construct it on the main thread to get the callbacks
        // there.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // JSON null data becomes an empty JsonObject and an object passes through, but
                    // an array or primitive leaves json null, and OnSucccess receives null.
                    JsonObject json = null;
                    JsonElement je = (JsonElement) msg.obj;
                    if (!je.isJsonNull()) {
                        if (je.isJsonObject()) {
                            json = je.getAsJsonObject();
                        }
                    } else {
                        json = new JsonObject();
                    }
                    if (listener2 != null) {
                        listener2.OnSucccess(json);
                    }
                    break;
                case 9:
                    // A null bean is dropped silently, so the listener hears nothing.
                    StatusBean statusMesg9 = (StatusBean) msg.obj;
                    if (statusMesg9 != null) {
                        if (listener2 != null) {
                            listener2.OnOther(statusMesg9);
                        }
                    }
                    break;
                case 11:
                    StatusBean statusMesg = (StatusBean) msg.obj;
                    if (statusMesg != null) {
                        if (listener2 != null) {
                            listener2.OnOther(statusMesg);
                        }
                    }
                    break;
                case -1:
                    if (listener2 != null) {
                        listener2.OnFail();
                    }
                    break;
            }
        }
    };
}
