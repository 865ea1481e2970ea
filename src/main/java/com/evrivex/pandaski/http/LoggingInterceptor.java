/*
 * Intercepts every OkHttp request. A form-encoded body is rebuilt with its original fields plus
 * device, user, version and timestamp fields and an MD5 session signature, then sent on. Other
 * requests pass through unchanged. After the response arrives, the URL, method, form fields,
 * duration, status, message and body are written to the network log. The response is returned
 * intact because only a clone of its buffered body is read.
 */
package com.evrivex.pandaski.http;

import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.util.ApiUtils;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.DeviceUtils;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.MD5Util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

    /**
     * Fallback charset, used when a content type names no charset.
     */
    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request request2;

        // 给所有表单请求追加公共参数和签名
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();

            //把原来的参数添加到新的构造器
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }

            // One timestamp is sent both as a field and inside the signature, so the two always
            // match.
            String time_stamp = String.valueOf(System.currentTimeMillis());
            // 获取保存在sp里面的user_id
            String user_id = BaseApplication.sharedPreferencesHelper.getString("user_id", "");
            String uuid = DeviceUtil.get_UUID();


            bodyBuilder.addEncoded("mobilemodel", DeviceUtils.getSystemModel());            // 手机型号
            bodyBuilder.addEncoded("manufacturer", ApiUtils.getDeviceBrand());             // 手机品牌
            bodyBuilder.addEncoded("system_version", ("Android " + ApiUtils.getSystemVersion()));     // 系统版本
            bodyBuilder.addEncoded("user_id", user_id);
            bodyBuilder.addEncoded("app_vertion", String.valueOf(ApiUtils.getLocalVersionName(BaseApplication.getAppContext())));
            bodyBuilder.addEncoded("time_stamp", time_stamp);
            bodyBuilder.addEncoded("equipment", DeviceUtil.get_UUID());
            //保存在sp里面的session值
            String session = BaseApplication.sharedPreferencesHelper.getString("session", "");
            // The signature input joins the stored session, the timestamp, the user id and the
            // device id, in that order.
            String s = session + time_stamp + user_id + uuid;
            bodyBuilder.addEncoded("session", MD5Util.MD5Encode(s, ""));
            // Method, URL and headers are kept; only the body is replaced.
            request2 = request.newBuilder().method(request.method(), bodyBuilder.build()).build();
        } else {
            request2 = request;
        }


        RequestBody requestBody = request2.body();
        String requestBodyStr = null;
        if (requestBody != null) {
            // Copies the outgoing body into a buffer just for logging; proceed below still sends
            // the body itself.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            requestBodyStr = buffer.readString(charset);
        }

        long start = System.nanoTime();
        Response response = chain.proceed(request2);
        long end = System.nanoTime();
        // Elapsed time in whole milliseconds; for example, 1534 ms is logged below as 1.534
        // seconds.
        long time = TimeUnit.NANOSECONDS.toMillis(end - start);

        ResponseBody responseBody = response.body();
        String responseBodyStr = null;
        if (HttpHeaders.hasBody(response)) {
            BufferedSource source = responseBody.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading a clone leaves the buffered bytes in place for the caller; reading the
            // buffer itself would empty the body returned below.
            responseBodyStr = buffer.clone().readString(charset);
        }

        LogUtil.network("请求url == " + response.request().url());
        LogUtil.network("请求方式 == " + response.request().method());

        String param = requestBodyStr;

        // 多个条件参数的时候用循环逐个显示
        if (param != null) {
            // Splits the encoded form text on '&' so each field prints on its own; for example,
            // a=1&b=2 becomes [a=1, b=2].
            LogUtil.network("请求参数 == " + Arrays.toString(param.split("&")));

        }

        LogUtil.network("请求时长 == " + (time / 1000.0) + " 秒");

        LogUtil.network("返回状态 == " + response.code());

        LogUtil.network("返回信息 == " + response.message());

        LogUtil.network("返回数据 == " + responseBodyStr);

        return response;
    }

}
