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
        synchronized (server.db) {
            String code = null;
            for (JsonElement e : server.db.list("sms")) {
                JsonObject c = e.getAsJsonObject();
                if (mobile.equals(StandInServer.str(c, "mobile"))) code = StandInServer.str(c, "code");
            }
            return code;
        }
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

    /** The given row of a list (laid out first, as on screen). */
    public static android.view.View rowView(android.support.v7.widget.RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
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

    /** Scrolls the list to its end and pulls the refresh layout around it up, as a finger asking for more. */
    public static void pullUp(android.app.Activity a, android.support.v7.widget.RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppTest.waitFor(() -> true);
        android.view.View l = (android.view.View) rv.getParent();
        while (!(l instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) l = (android.view.View) l.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float x = l.getWidth() / 2f, y = l.getHeight() - 5;
        l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, x, y - 800, 0));
    }

    /** How many rows of the server table have the value under the key. */
    public static int count(StandInServer server, String table, String key, String value) {
        synchronized (server.db) {
            int n = 0;
            for (JsonElement e : server.db.list(table)) if (value.equals(StandInServer.str(e.getAsJsonObject(), key))) n++;
            return n;
        }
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
