/*
 * Seeds users, a post with a like, a comment and a follower, and two ski tracks straight into
 * server.db, then opens the Mine tab (Fragment5) of MainActivity. The first test checks what the
 * tab shows and which screen each entry opens. The second test changes the stored session so the
 * next profile request is answered 9, then checks the app counts as signed out and returns to the
 * first tab. The @After step drains the main looper after every test. openMine borrows
 * TicketsTabTest.child, so a missing fragment fails with an AssertionError rather than a null.
 */
package com.evrivex.pandaski.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.skitrack.track_ui.trackHistory.trackHistoryActivity;
import com.evrivex.pandaski.ui.activity_home.InvitationActivity;
import com.evrivex.pandaski.ui.activity_home.UserIntegralActivity;
import com.evrivex.pandaski.ui.activity_home.UserSkiTicketActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserDynamicActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserFansActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserFollowActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserInfoActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserMessageActivity;
import com.evrivex.pandaski.ui.activity_userinfo.UserSettingActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity_v2;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab fills the profile, counts and ranks from the server, leads to the user screens and logs out on 9. */
public class MineTabTest extends AppTest {
    /** Runs what the last tap left queued (ButterKnife lets the next tap through only then). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileCountsAndRanksShowAndLeadToTheUserScreens() {
        // Both users have the do-not-disturb flag "0". Only "me" signs in; "other" supplies the
        // like, comment and follow.
        String me = user("雪道飞鱼", "0"), other = user("路人甲", "0");
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        String post = row("posts", "user_id", me, "time", now).get("id").getAsString();
        row("goods", "post_id", post, "user_id", other);
        row("evals", "post_id", post, "user_id", other);
        // "other" follows "me", which is the single fan expected in tvFansNum.
        row("follows", "from", other, "to", me);
        // The distance 12345678 is expected to show as "12345.68", i.e. divided by 1000 and
        // rounded to two places. Other's larger 99999999 on the same day is what leaves "me"
        // second in the week ranking.
        row("tracks", "user_id", me, "skiDistance", "12345678", "starttime", now, "daytime", "2026-12-01", "skifieldname", "万龙滑雪场");
        row("tracks", "user_id", other, "skiDistance", "99999999", "starttime", now, "daytime", "2026-12-01", "skifieldname", "云顶滑雪公园");
        signIn(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment5 mine = openMine(main);
        // Waits until both the name and the week rank have been filled.
        waitFor(() -> "雪道飞鱼".equals(mine.tvUserName.getText().toString()) && "2".equals(mine.tvRankingWeek.getText().toString()));
        assertEquals("1", mine.tvFansNum.getText().toString());
        assertEquals("我的邀请码: INV" + me, mine.mTvInvitationCode.getText().toString());
        assertEquals("12345.68", mine.tvTotalDistance.getText().toString());
        // Both of me's tracks are at one resort, so the count of resorts visited is "1".
        assertEquals("1", mine.tvBeenSnowField.getText().toString());
        // With the flag "0" the message dot shows. The second test checks it stays GONE with the
        // flag "1".
        assertEquals(View.VISIBLE, mine.ivMessageRadPoint.getVisibility());

        // Each pair is a view id and the activity its tap must start. They are checked in order,
        // one nextStarted per tap.
        Object[][] links = {{R.id.ivUserData, UserInfoActivity.class}, {R.id.ivMessage, UserMessageActivity.class},
                {R.id.llMyMall, UserIntegralActivity.class}, {R.id.llTwo, UserFollowActivity.class}, {R.id.llOne, UserFansActivity.class},
                {R.id.llSetting, UserSettingActivity.class}, {R.id.llUserSnowTicket, UserSkiTicketActivity.class},
                {R.id.llRanking, trackHistoryActivity.class}, {R.id.llRankingWeek, WebActivity.class},
                {R.id.llMyDynamic, UserDynamicActivity.class}, {R.id.llIntegralMall, WebActivity_v2.class},
                {R.id.llInvitationCode, InvitationActivity.class}};
        for (Object[] link : links) {
            main.findViewById((Integer) link[0]).performClick();
            assertEquals(((Class<?>) link[1]).getName(), nextStarted(main).getComponent().getClassName());
        }
        // Inviting friends starts no activity. It shows a share dialog instead, found as the
        // latest dialog.
        main.findViewById(R.id.llInvitingFriends).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
    }

    @Test
    public void anEndedSessionLogsOutAndTheDotStaysOffWithoutMessages() {
        String quiet = user("免打扰", "1");
        signIn(quiet);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment5 mine = openMine(main);
        waitFor(() -> "免打扰".equals(mine.tvUserName.getText().toString()));
        assertEquals(View.GONE, mine.ivMessageRadPoint.getVisibility());

        // Signed in elsewhere: the stored session no longer matches, the server answers 9.
        server.db.byId("users", quiet).addProperty("session", "elsewhere");
        // Calls the profile request directly, so the changed session is sent at once rather than
        // on the next screen open.
        mine.getUserInfo();
        waitFor(() -> !BaseApplication.isUserLogin());
        // After logout, the first bottom tab is checked again.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home1)).isChecked());
    }

    static Fragment5 openMine(MainActivity main) {
        // Taps the fifth bottom tab, then idles the main looper so the fragment transaction is
        // committed before the lookup.
        main.findViewById(R.id.rb_home5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return TicketsTabTest.child(main.getSupportFragmentManager().getFragments(), Fragment5.class);
    }

    /** A user of this test's own: a nickname and the do-not-disturb flag. */
    static String user(String nickname, String disturb) {
        JsonObject u = row("users", "nickname", nickname, "disturb", disturb, "pic", "", "back_pic", "", "preference", "单板");
        // The code is built from the id that insert assigns, so it can only be added after the
        // insert.
        u.addProperty("invite_code", "INV" + u.get("id").getAsString());
        return u.get("id").getAsString();
    }

    /**
     * kv alternates keys and values, e.g. ("goods", "post_id", "5", "user_id", "2") inserts
     * {post_id: "5", user_id: "2"}. An odd count makes kv[i + 1] throw on the last key. The
     * inserted object, with its id, is returned.
     */
    static JsonObject row(String table, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        // Locks server.db so the insert cannot interleave with other code synchronized on the same
        // object.
        synchronized (server.db) {
            return server.db.insert(table, o);
        }
    }
}
