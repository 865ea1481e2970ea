/*
 * Checks the fans list and the follows list against the server's follows table, whose rows are
 * from/to pairs of user ids. The test seeds users 1 and 2 as fans of a new user and one follow
 * back to user 1. It follows fan 2 back from the fans list, then opens the follows list and
 * expects both users there. Finally it unfollows user 1 from the fans list after a confirmation
 * and waits for that row to disappear.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.v7.widget.RecyclerView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.login.Steps;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.row;
import static com.evrivex.pandaski.ui.login.Steps.rowText;
import static org.junit.Assert.assertEquals;

/** My fans (follow one back, unfollow) and whom I follow. */
public class FansFollowsTest extends AppTest {


    /**
     * Scans the table while holding server.db's lock, the same lock the other tests take to write
     * it; returns true on the first row whose from and to both match, and false when none does.
     */
    private static boolean follows(String from, String to) {
        synchronized (server.db) {
            for (com.google.gson.JsonElement e : server.db.list("follows")) {
                com.google.gson.JsonObject f = e.getAsJsonObject();
                if (from.equals(f.get("from").getAsString()) && to.equals(f.get("to").getAsString())) return true;
            }
            return false;
        }
    }

    @Test
    public void fansCanBeFollowedBackAndUnfollowedAndFollowsAreListed() {
        String me = Steps.newUser(server).get("id").getAsString();
        row(server, "follows", "from", "1", "to", me);
        row(server, "follows", "from", "2", "to", me);
        row(server, "follows", "from", me, "to", "1");
        signIn(me);

        UserFansActivity fans = Robolectric.buildActivity(UserFansActivity.class).setup().get();
        RecyclerView rv = fans.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("单板少年", rowText(rv, 0, R.id.tvUserName));
        // Row 0 is user 2 (单板少年), not yet followed back; tapping its button must add a from=me,
        // to=2 row while the list keeps its 2 fans.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rbGuanZhu).performClick();
        waitFor(() -> follows(me, "2"));
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        UserFollowActivity following = Robolectric.buildActivity(UserFollowActivity.class).setup().get();
        RecyclerView list = following.findViewById(R.id.rvList);
        // Both fans are now followed, so the list holds 2 rows with 单板少年 first and 雪地熊猫 second.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("单板少年", rowText(list, 0, R.id.tvUserName));
        assertEquals("雪地熊猫", rowText(list, 1, R.id.tvUserName));

        assertEquals("雪地熊猫", rowText(rv, 1, R.id.tvUserName));
        // Row 1 is user 1, already followed, so its button asks for confirmation before the
        // from=me, to=1 row is removed.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rbGuanZhu).performClick();
        Steps.confirm();
        waitFor(() -> !follows(me, "1"));
    }
}
