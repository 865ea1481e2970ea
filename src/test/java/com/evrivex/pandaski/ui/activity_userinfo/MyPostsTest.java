/*
 * Opens UserDynamicActivity with the signed-in user's data and checks its two fragments. Tab 0
 * must list only that user's posts, newest first. Tab 1 must list the user's gear listings, each
 * with a buy or sell label taken from its type. Tapping a post must start DisContentActivity with
 * that post's id as dynamicId. list picks a fragment by its index in the fragment manager and
 * waits for its row count.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.userbean.UserDataBean;
import com.evrivex.pandaski.ui.activity_allinfo.DisContentActivity;
import com.evrivex.pandaski.ui.login.Steps;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evrivex.pandaski.ui.login.Steps.row;
import static com.evrivex.pandaski.ui.login.Steps.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My page lists my posts (newest first) and my gear listings; a post opens its detail. */
public class MyPostsTest extends AppTest {


    private static RecyclerView list(UserDynamicActivity a, int tab, int rows) {
        // Relies on getFragments() returning the tabs in order: index 0 for posts, index 1 for
        // gear.
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView rv = f.getView().findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void myPostsAndListingsAreListedAndAPostOpensItsDetail() {
        JsonObject u = Steps.newUser(server);
        String me = u.get("id").getAsString();
        row(server, "posts", "user_id", me, "content", "第一次上高级道", "time", 1764000000);
        JsonObject newest = row(server, "posts", "user_id", me, "content", "雪场的早晨", "time", 1765000000);
        // Another user's post with the newest time; it must not appear, so the posts tab stays at
        // 2 rows.
        row(server, "posts", "user_id", "2", "content", "别人的动态", "time", 1765500000);
        // Listings as the gear market stores them (secondhand/inssave.php).
        row(server, "gear", "uid", me, "type", "1", "title", "出一副雪板", "introduce", "九成新", "price", "1200", "status", "1", "ctime", 1765100000, "imgs", JsonParser.parseString("[{\"img_id\": \"91\", \"url\": \"files/gear1.png\"}]"));
        // Type "2" with a later ctime than the type "1" listing, so it is expected first and
        // labelled 求购, while the type "1" listing, whose introduce is 九成新, is labelled 出售; the
        // label therefore follows the type, not the introduce text.
        row(server, "gear", "uid", me, "type", "2", "title", "收雪镜", "introduce", "求购", "price", "300", "status", "1", "ctime", 1765200000, "imgs", new JsonArray());
        signIn(me);
        JsonObject info = u.deepCopy();
        info.remove("password");
        // The same extra UserInfoActivity receives: the record without its password, converted to
        // UserDataBean by Gson.
        Intent intent = new Intent().putExtra("user_data", new Gson().fromJson(info, UserDataBean.class));
        UserDynamicActivity page = Robolectric.buildActivity(UserDynamicActivity.class, intent).setup().get();

        RecyclerView posts = list(page, 0, 2);
        assertEquals("雪场的早晨", rowText(posts, 0, R.id.tvContent));
        assertEquals("第一次上高级道", rowText(posts, 1, R.id.tvContent));
        RecyclerView gear = list(page, 1, 2);
        assertEquals("收雪镜", rowText(gear, 0, R.id.tvContent));
        assertEquals("求购", rowText(gear, 0, R.id.TextView1));
        assertEquals("出售", rowText(gear, 1, R.id.TextView1));

        // Row 0 is the newest post, so its id is the one expected as dynamicId.
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(DisContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.get("id").getAsString(), detail.getStringExtra("dynamicId"));
    }
}
