/*
 * Checks that list screens show a first page of 10 rows and load the rest when pulled up. Each
 * list is seeded with 12 rows, so the second page holds 2. For fans and blocked users, a row on
 * the second page is also changed, and the list must drop back to the first page's 10 rows. rows
 * waits for an exact count and returns rvList, so every call also acts as a check.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.v7.widget.RecyclerView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.login.Steps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.pullUp;
import static com.evrivex.pandaski.ui.login.Steps.row;

/** The user lists load further pages (10 rows a page) when pulled up, and reload from the first page after a change. */
public class PagingTest extends AppTest {


    private static RecyclerView rows(android.app.Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        return rv;
    }

    @Test
    public void theMessageListsLoadTheirSecondPage() {
        String me = Steps.newUser(server).get("id").getAsString();
        int everyone = 0;
        // Counts the messages already addressed to everyone so the private ones can top the total
        // up to 12; with 3 to everyone, for example, 12 - 3 = 9 private messages are added.
        for (com.google.gson.JsonElement e : server.db.list("sysmsgs")) if ("0".equals(e.getAsJsonObject().get("to_uid").getAsString())) everyone++;
        JsonObject post = row(server, "posts", "user_id", me, "content", "帖子", "time", 1765000000);
        for (int i = 0; i < 12 - everyone; i++) row(server, "sysmsgs", "to_uid", me, "type", "2", "message", "消息" + i, "send_time", 1765000000 + i);
        // 12 comments one second apart and 12 likes alternating between users 1 (even i) and 2
        // (odd i), so each list has exactly 2 rows past the first page.
        for (int i = 0; i < 12; i++) row(server, "evals", "post_id", post.get("id").getAsString(), "user_id", "2", "content", "评论" + i, "time", 1765000000 + i);
        for (int i = 0; i < 12; i++) row(server, "goods", "post_id", post.get("id").getAsString(), "user_id", i % 2 == 0 ? "1" : "2");
        signIn(me);

        UserMessageGFActivity official = Robolectric.buildActivity(UserMessageGFActivity.class).setup().get();
        // The inner rows call waits for the first page of 10; only then does pullUp ask for page
        // two, after which 12 rows are expected.
        pullUp(official, rows(official, 10));
        rows(official, 12);
        UserMessageCommentActivity comments = Robolectric.buildActivity(UserMessageCommentActivity.class).setup().get();
        pullUp(comments, rows(comments, 10));
        rows(comments, 12);
        UserMessageGoodActivity likes = Robolectric.buildActivity(UserMessageGoodActivity.class).setup().get();
        pullUp(likes, rows(likes, 10));
        rows(likes, 12);
    }

    @Test
    public void fansReloadFromTheFirstPageAfterAFollowBack() {
        String me = Steps.newUser(server).get("id").getAsString();
        // Each fan is a freshly created user, so the 12 follows rows name 12 distinct users.
        for (int i = 0; i < 12; i++) row(server, "follows", "from", Steps.newUser(server).get("id").getAsString(), "to", me);
        signIn(me);
        UserFansActivity fans = Robolectric.buildActivity(UserFansActivity.class).setup().get();
        pullUp(fans, rows(fans, 10));
        RecyclerView rv = rows(fans, 12);
        // Row 11 is on the second page; following that fan back must leave exactly one follows row
        // from me, and the list must reload to the first page's 10 rows.
        Steps.rowView(rv, 11).findViewById(R.id.rbGuanZhu).performClick();
        waitFor(() -> Steps.count(server, "follows", "from", me) == 1);
        rows(fans, 10);
    }

    @Test
    public void blockedUsersReloadFromTheFirstPageAfterOneIsLetBack() {
        String me = Steps.newUser(server).get("id").getAsString();
        for (int i = 0; i < 12; i++) row(server, "shields", "from", me, "to", Steps.newUser(server).get("id").getAsString());
        signIn(me);
        ShieldUserList list = Robolectric.buildActivity(ShieldUserList.class).setup().get();
        pullUp(list, rows(list, 10));
        RecyclerView rv = rows(list, 12);
        // Unblocking row 11 needs a confirmation and must leave 11 shields rows from me, after
        // which the list again shows only its first 10.
        Steps.rowView(rv, 11).findViewById(R.id.rbPingbi).performClick();
        Steps.confirm();
        waitFor(() -> Steps.count(server, "shields", "from", me) == 11);
        rows(list, 10);
    }
}
