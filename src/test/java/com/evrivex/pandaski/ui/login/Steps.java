package com.evrivex.pandaski.ui.login;

import android.app.Activity;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Small steps shared by the account tests: typing, tapping, toasts, the logged SMS code, own users. */
public class Steps {
    private static int next = 0;

    /**
     * Retrofit hands its answers to the main thread only when it sees the Dalvik VM; on this JVM they would come on
     * OkHttp's threads (where toasts fail). Call before the first request (the lead may move this into AppTest).
     */
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return String.format("139%04d%04d", (int) (System.nanoTime() / 1000 % 10000), ++next);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view once the main looper is idle (the click debouncer lets one tap through per frame). */
    public static void tap(Activity a, int id) {
        AppTest.waitFor(() -> true);
        a.findViewById(id).performClick();
    }

    public static void waitToast(String text) {
        AppTest.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The last code the stand-in server logged as sent to the mobile. */
    public static String smsCode(StandInServer server, String mobile) {
        String code = null;
        for (JsonElement e : server.db.list("sms")) {
            JsonObject c = e.getAsJsonObject();
            if (mobile.equals(StandInServer.str(c, "mobile"))) code = StandInServer.str(c, "code");
        }
        return code;
    }

    /** Adds a row to a server table (e.g. follows, posts, sysmsgs) and returns it; fields as name, value pairs. */
    public static JsonObject row(StandInServer server, String table, Object... fields) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i + 1] instanceof com.google.gson.JsonElement) r.add((String) fields[i], (com.google.gson.JsonElement) fields[i + 1]);
            else r.addProperty((String) fields[i], String.valueOf(fields[i + 1]));
        }
        synchronized (server.db) {
            return server.db.insert(table, r);
        }
    }

    /** The text of a view in the given row of a list (laid out first, as on screen). */
    public static String rowText(android.support.v7.widget.RecyclerView rv, int position, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the right (confirm) button of the prompt dialog on screen. */
    public static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.evrivex.pandaski.R.id.tv_dlg_right_text).performClick();
    }

    /** A new user row (password 123456) with the given fields set, e.g. "mobile", "139...". */
    public static JsonObject newUser(StandInServer server, String... fields) {
        JsonObject u = server.db.byId("users", "1").deepCopy();
        for (String k : new String[]{"mobile", "qq", "weixin", "weibo", "session", "invited_by"}) u.addProperty(k, "");
        u.addProperty("nickname", "测试用户");
        for (int i = 0; i + 1 < fields.length; i += 2) u.addProperty(fields[i], fields[i + 1]);
        synchronized (server.db) {
            server.db.insert("users", u);
        }
        u.addProperty("invite_code", "T" + StandInServer.str(u, "id") + "XYZ");
        return u;
    }
}
