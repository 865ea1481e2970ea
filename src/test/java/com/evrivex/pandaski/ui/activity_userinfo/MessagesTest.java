/*
 * Seeds one private system message, a post with two comments and one like, signs in, and opens
 * each message list from the message centre. Every list is checked for its exact row count and its
 * first rows. list waits until the screen's rvList holds the expected number of rows before
 * returning it, so each call also acts as a check.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.v7.widget.RecyclerView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.login.Steps;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.row;
import static com.evrivex.pandaski.ui.login.Steps.rowText;
import static com.evrivex.pandaski.ui.login.Steps.tap;
import static org.junit.Assert.assertEquals;

/** The message centre's official messages, comments and likes on my posts. */
public class MessagesTest extends AppTest {


    /**
     * Returns only once the adapter reports exactly rows items, so a list that loads too many rows
     * also fails.
     */
    private static RecyclerView list(android.app.Activity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void officialMessagesCommentsAndLikesOnMyPostsAreListed() {
        String me = Steps.newUser(server).get("id").getAsString();
        int everyone = 0;
        // System messages with to_uid "0" are addressed to everyone and are already seeded;
        // counting them lets the official list be expected to hold that many plus the one private
        // message.
        for (com.google.gson.JsonElement e : server.db.list("sysmsgs")) if ("0".equals(e.getAsJsonObject().get("to_uid").getAsString())) everyone++;
        // The large send_time is meant to make this message the newest, so it is expected in row
        // 0.
        row(server, "sysmsgs", "to_uid", me, "type", "2", "title", "私人提醒", "message", "您的雪票即将过期", "send_time", 1999999999);
        JsonArray imgs = new JsonArray();
        imgs.add(server.root + "files/ad1.png");
        JsonObject post = row(server, "posts", "user_id", me, "content", "今天的粉雪", "imgs", imgs, "time", 1765000000);
        row(server, "evals", "post_id", post.get("id").getAsString(), "user_id", "2", "content", "好厉害", "to_user_id", "", "time", 1765000100);
        // This comment is later than the one before (1765000200 against 1765000100), so user 1's
        // "一起去" is expected first and user 2's name, 单板少年, in row 1.
        row(server, "evals", "post_id", post.get("id").getAsString(), "user_id", "1", "content", "一起去", "to_user_id", "", "time", 1765000200);
        row(server, "goods", "post_id", post.get("id").getAsString(), "user_id", "2");
        signIn(me);

        UserMessageActivity centre = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        tap(centre, R.id.rl_GF_Message);
        UserMessageGFActivity official = open(nextStarted(centre));
        RecyclerView rv = list(official, everyone + 1);
        assertEquals("您的雪票即将过期", rowText(rv, 0, R.id.content));

        tap(centre, R.id.rl_Comment_LeaveWord);
        UserMessageCommentActivity comments = open(nextStarted(centre));
        rv = list(comments, 2);
        assertEquals("一起去", rowText(rv, 0, R.id.tvTitle));
        assertEquals("单板少年", rowText(rv, 1, R.id.tvUserName));

        tap(centre, R.id.rl_Spot_Fabulous);
        // The single like by user 2 is listed with the liked post's content as its title.
        UserMessageGoodActivity likes = open(nextStarted(centre));
        rv = list(likes, 1);
        assertEquals("今天的粉雪", rowText(rv, 0, R.id.tvTitle));
    }
}
