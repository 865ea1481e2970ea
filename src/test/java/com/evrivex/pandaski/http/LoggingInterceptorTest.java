/*
 * Checks what LoggingInterceptor adds to outgoing form requests by running a real OkHttpClient
 * whose second interceptor acts as the server. That interceptor records every form field that
 * reaches it and answers with a fixed JSON body without calling proceed, so no request leaves the
 * client. The form test first stores a login in the shared preferences. It then compares the added
 * user, device and session fields with values it recomputes from the same inputs. The bodyless
 * test checks that no session field appears.
 */
package com.evrivex.pandaski.http;

import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.util.DeviceUtil;
import com.evrivex.pandaski.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoggingInterceptorTest {

    /** Sends one request through LoggingInterceptor and returns the form fields that leave it. */
    private static Map<String, String> send(Request request) throws IOException {
        // The lambda below fills this map. It runs synchronously inside execute, so the map is
        // complete by the time send returns it.
        Map<String, String> fields = new HashMap<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(chain -> {
                    // Only FormBody fields are recorded, so a GET, or any other body type, leaves
                    // the map empty.
                    if (chain.request().body() instanceof FormBody) {
                        FormBody body = (FormBody) chain.request().body();
                        for (int i = 0; i < body.size(); i++) fields.put(body.name(i), body.value(i));
                    }
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{\"status\":1}")).build();
                }).build();
        // Closing releases the response body; the test needs only the fields captured on the way
        // out.
        client.newCall(request).execute().close();
        return fields;
    }

    @Test
    public void formRequestsCarryTheSessionDigestOfTheStoredLogin() throws IOException {
        // These values are stored before sending, so the fields the interceptor adds can be
        // checked against known inputs.
        BaseApplication.sharedPreferencesHelper.putString("user_id", "42");
        BaseApplication.sharedPreferencesHelper.putString("session", "s3cret");
        Map<String, String> fields = send(new Request.Builder().url("http://127.0.0.1/x.php")
                .post(new FormBody.Builder().add("page", "2").build()).build());

        // The caller's own field still arrives next to the added ones.
        assertEquals("2", fields.get("page"));
        assertEquals("42", fields.get("user_id"));
        assertEquals(DeviceUtil.get_UUID(), fields.get("equipment"));
        // The expected digest hashes the session, the sent time_stamp, the user id and the device
        // UUID joined in that order, for example "s3cret" + stamp + "42" + uuid. Taking the stamp
        // from the sent fields keeps the check independent of the clock.
        String expected = MD5Util.MD5Encode("s3cret" + fields.get("time_stamp") + "42" + DeviceUtil.get_UUID(), "");
        assertEquals(expected, fields.get("session"));
    }

    @Test
    public void requestsWithoutAFormAreLeftAlone() throws IOException {
        // This request has no body. The assertion passes only if the interceptor did not turn it
        // into a form carrying a session.
        Map<String, String> fields = send(new Request.Builder().url("http://127.0.0.1/x.php").build());
        assertNull(fields.get("session"));
    }
}
