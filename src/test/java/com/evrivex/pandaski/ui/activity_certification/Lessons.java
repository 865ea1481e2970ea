package com.evrivex.pandaski.ui.activity_certification;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.evrivex.pandaski.AppTest;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the lesson tests: a fresh signed-in learner, the latest popup. */
abstract class Lessons extends AppTest {
    private static int next = 0;

    /** Adds an account (and, when city is given, a completed lesson profile in that city) and signs it in. */
    static String learner(String city) {
        JsonObject u = server.db.byId("users", "2").deepCopy();
        u.addProperty("mobile", "1390000" + String.format("%04d", ++next));
        u.addProperty("nickname", "学员" + next);
        server.db.insert("users", u);
        String id = u.get("id").getAsString();
        if (city != null) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", id);
            p.addProperty("time", System.currentTimeMillis() / 1000);
            p.addProperty("sex", "1");
            p.addProperty("decade", "90");
            p.addProperty("city", city);
            p.addProperty("auth", 1);
            server.db.insert("lesson_users", p);
        }
        signIn(id);
        return id;
    }

    /** Adds an exam result for the learner (a pass raises the level). */
    static void examResult(String uid, int level, int score, int seconds, boolean pass) {
        JsonObject x = new JsonObject();
        x.addProperty("user_id", uid);
        x.addProperty("level", level);
        x.addProperty("score", score);
        x.addProperty("time", seconds);
        x.addProperty("status", pass ? 1 : 0);
        x.addProperty("at", System.currentTimeMillis() / 1000);
        server.db.insert("lesson_exams", x);
    }

    /** The highest level the learner has passed, as the server holds it. */
    static int level(String uid) {
        int lv = 0;
        for (com.google.gson.JsonElement e : server.db.list("lesson_exams")) {
            JsonObject x = e.getAsJsonObject();
            if (uid.equals(x.get("user_id").getAsString()) && x.get("status").getAsInt() == 1) lv = Math.max(lv, x.get("level").getAsInt());
        }
        return lv;
    }

    /** A user's tap: the main looper runs first (ButterKnife's click listeners take one tap per looper turn). */
    static void click(android.view.View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static int count(String table, String uid) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.db.list(table)) if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) n++;
        return n;
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }
}
