/*
 * Covers the settings screens. The privacy switches write nolookme and nolook on the user's
 * record, and the blocked-user list lets an entry be removed. A change made after the session
 * token is replaced must be rolled back. The push switches stop JPush only when all three are off,
 * and the about page shows the version and opens the privacy page. block inserts shields rows
 * directly, so the blocked list has two entries before any screen opens.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.ui.login.Steps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import standin.server.StandInServer;

import static com.evrivex.pandaski.ui.login.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings -> push switches, privacy switches and blocked users, about. */
public class SettingsTest extends AppTest {


    /**
     * Inserts a {from, to} row into shields while holding server.db's lock, the same lock the
     * other tests take when they read or write tables.
     */
    private static void block(String from, String to) {
        JsonObject row = new JsonObject();
        row.addProperty("from", from);
        row.addProperty("to", to);
        synchronized (server.db) {
            server.db.insert("shields", row);
        }
    }

    @Test
    public void privacySwitchesReachTheServerAndBlockedUsersCanBeLetBack() {
        JsonObject u = Steps.newUser(server, "mobile", Steps.newPhone());
        String me = u.get("id").getAsString();
        block(me, "1");
        block(me, "2");
        signIn(me);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        tap(settings, R.id.tvPrivacy);
        PrivacyActivity privacy = open(nextStarted(settings));
        ((Switch) privacy.findViewById(R.id.sb0)).setChecked(true);
        waitFor(() -> "1".equals(u.get("nolookme").getAsString()));
        ((Switch) privacy.findViewById(R.id.sb1)).setChecked(true);
        waitFor(() -> "1".equals(u.get("nolook").getAsString()));
        ((Switch) privacy.findViewById(R.id.sb0)).setChecked(false);
        waitFor(() -> "0".equals(u.get("nolookme").getAsString()));

        tap(privacy, R.id.llShieldUserList);
        ShieldUserList list = open(nextStarted(privacy));
        RecyclerView rv = list.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition has a holder to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        String name = ((TextView) first.itemView.findViewById(R.id.tvUserName)).getText().toString();
        first.itemView.findViewById(R.id.rbPingbi).performClick();
        Steps.confirm();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // A second layout after the removal, so position 0 is bound to the remaining row.
        rv.layout(0, 0, 1080, 1920);
        String left = ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUserName)).getText().toString();
        // Only users 1 and 2 were blocked, so the remaining row must be whichever of them was not
        // removed.
        assertTrue(!left.equals(name) && (left.equals("雪地熊猫") || left.equals("单板少年")));

        // Signed in elsewhere meanwhile, the server refuses the change: the switch and its setting go back.
        u.addProperty("session", StandInServer.token());
        // A new token on the record no longer matches the app's session, so unchecking sb1 must be
        // undone: the switch turns back on, the NotLookOtherDynamic preference stays true and
        // nolook stays "1".
        Switch sb1 = privacy.findViewById(R.id.sb1);
        sb1.setChecked(false);
        waitFor(sb1::isChecked);
        assertTrue(BaseApplication.sharedPreferencesHelper.getBoolean("NotLookOtherDynamic", false));
        assertEquals("1", u.get("nolook").getAsString());
    }

    @Test
    public void pushSwitchesStopAndResumePush() {
        signIn("1");
        // Push is initialised before the push screen opens, so isPushStopped reports on a started
        // service.
        JPushInterface.init(RuntimeEnvironment.getApplication()); // as the app's start does
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        tap(settings, R.id.tvMessagePush);
        UserMessagePushActivity push = open(nextStarted(settings));
        Switch comments = push.findViewById(R.id.sb0);
        assertTrue(comments.isChecked());
        comments.setChecked(false);
        // With one of the three switches off, push keeps running. Once sb1 and sb2 are off too, it
        // stops, and turning sb0 back on resumes it.
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        ((Switch) push.findViewById(R.id.sb1)).setChecked(false);
        ((Switch) push.findViewById(R.id.sb2)).setChecked(false);
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        comments.setChecked(true);
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPage() {
        // Runs without signing in; the version label must read "1.0", and the privacy link must
        // start WebActivity with a url ending in /privacy.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        tap(settings, R.id.tvAbout);
        AboutActivity about = open(nextStarted(settings));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        tap(about, R.id.tvPrivacy);
        Intent web = nextStarted(about);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/privacy"));
    }
}
