/*
 * Drives the home tab of MainActivity against the server's in-memory tables (server.db, inherited
 * from AppTest). A test seeds a resort and a post, signs in, opens the main screen, and checks the
 * banners, headlines, recommended resorts, feed pager and shortcut icons. Each tap is followed by
 * nextStarted to read the Intent it started, so taps and reads alternate one at a time. The static
 * helpers child, row, openMain, countLikes and follows are reused by DynamicTabTest, which checks
 * likes and follows the same way, in the UI and in the goods and follows tables.
 */
package com.evrivex.pandaski.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.activity_certification.SkiLessonHomeActivity;
import com.evrivex.pandaski.ui.activity_home.ACTActivity;
import com.evrivex.pandaski.ui.activity_home.BrandActivity;
import com.evrivex.pandaski.ui.activity_home.SnowFieldInfoActivity;
import com.evrivex.pandaski.ui.activity_home.SnowGearTransactionActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity_v2;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab filled from index/homepage.php, its feed pager by tag with like and follow, pull to refresh. */
public class HomeTabTest extends AppTest {
    /**
     * Returns the first fragment that is an instance of type, or null when none is. openDynamicTab
     * waits on this null inside a predicate, so it must not throw, unlike TicketsTabTest.child.
     */
    public static <T extends Fragment> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The row of a list whose text view with the given id shows the text, once laid out. */
    public static View row(RecyclerView rv, int id, String text) {
        // A one-slot array lets the lambda passed to waitFor hand back the view it finds.
        View[] found = new View[1];
        waitFor(() -> {
            // An adapter not yet set counts as zero rows, so the predicate fails and waitFor tries
            // again.
            int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            for (int p = 0; p < count && found[0] == null; p++) {
                // Only attached children can be searched, so each position is scrolled to and then
                // laid out in a fixed 1080 by 6000 box. The outer loop stops at the first position
                // whose pass finds a match.
                rv.scrollToPosition(p);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 6000);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    TextView t = rv.getChildAt(i).findViewById(id);
                    // Within one pass, if several laid-out children match, the last one checked
                    // wins.
                    if (t != null && text.equals(t.getText().toString())) found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The main screen as a returning user sees it (privacy already agreed). */
    public static MainActivity openMain() {
        // This is written before buildActivity, so the value is stored by the time setup() starts
        // the activity.
        BaseApplication.sharedPreferencesHelper.putBoolean("user_privacy_state", false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeTabShowsTheServersPageAndItsFeedWithLikeAndFollow() {
        JsonObject resort = new JsonObject();
        resort.addProperty("name", "新开雪场");
        resort.addProperty("img", "files/banner1.png");
        resort.addProperty("price", "300");
        JsonArray tickets = new JsonArray();
        // Each ticket's id equals its price. The row is expected to show the cheaper ticket, "¥
        // 188 起", rather than the resort's own price of 300.
        for (String price : new String[]{"250", "188"}) {
            JsonObject t = new JsonObject();
            t.addProperty("id", price);
            t.addProperty("price", price);
            tickets.add(t);
        }
        resort.add("tickets", tickets);
        resort.addProperty("recommend", "1");
        server.db.insert("resorts", resort);
        JsonObject post = new JsonObject();
        post.addProperty("user_id", "2");
        post.addProperty("content", "粉雪动态");
        post.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        server.db.insert("posts", post);
        // insert puts the assigned id into this same object, which is why it can be read back
        // here.
        String pid = post.get("id").getAsString();
        // The post belongs to user 2 and the viewer is user 1, so the follow button on that row
        // applies to another user.
        signIn("1");

        MainActivity main = openMain();
        Fragment1_copy_one home = child(main.getSupportFragmentManager().getFragments(), Fragment1_copy_one.class);
        int banners = server.db.list("banners").size();
        // The banner count is read from the table first, then awaited, because the pager's adapter
        // is filled asynchronously.
        waitFor(() -> home.banner.getViewPage().getAdapter() != null && home.banner.getViewPage().getAdapter().getCount() == banners);
        // One child of upview2 is expected for each headline row.
        assertEquals(server.db.list("headlines").size(), home.upview2.getChildCount());
        View ski = row(home.rvRecommendSki, R.id.tvSkiName, "新开雪场");
        assertEquals("¥ 188 起", ((TextView) ski.findViewById(R.id.tvSkiMoney)).getText().toString());
        ski.performClick();
        Intent resortPage = nextStarted(main);
        assertEquals(SnowFieldInfoActivity.class.getName(), resortPage.getComponent().getClassName());
        assertEquals(resort.get("id").getAsString(), resortPage.getStringExtra("ski_id"));
        assertEquals(4, home.tabtitle.getTabCount());
        assertEquals("动态", home.tabtitle.getTabAt(1).getText().toString());

        // The recommend and dynamic pages are looked up by type among the home fragment's
        // children.
        Fragment1_copy_one_tab recommend = child(home.getChildFragmentManager().getFragments(), Fragment1_copy_one_tab.class);
        waitFor(() -> recommend.rvList.getAdapter().getItemCount() >= 2);
        Fragment1_copy_one_tab1 dynamic = child(home.getChildFragmentManager().getFragments(), Fragment1_copy_one_tab1.class);
        View mine = row(dynamic.rvList, R.id.tvContentTitle, "粉雪动态");
        mine.findViewById(R.id.tvSpotGood).performClick();
        // The like count on the row reaches "1", and the goods table must then hold exactly one
        // row for this post and user 1.
        waitFor(() -> "1".equals(((TextView) mine.findViewById(R.id.tvSpotGood)).getText().toString()));
        assertEquals(1, countLikes(pid, "1"));
        // The follow button toggles. The first tap follows user 2, giving the success toast and a
        // follows row. The second tap cancels it, and the row is gone.
        mine.findViewById(R.id.ivGuanZhu).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows("1", "2"));
        mine.findViewById(R.id.ivGuanZhu).performClick();
        waitFor(() -> "关注已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(follows("1", "2"));

        // Tapping the first banner page must open WebActivity with that banner's open_url.
        home.banner.getViewPage().getChildAt(0).performClick();
        Intent web = nextStarted(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StandInServer.str(server.db.list("banners").get(0).getAsJsonObject(), "open_url"), web.getStringExtra("url"));
    }

    /**
     * Counts goods rows whose post_id and user_id both match. Duplicates count separately, so a
     * second like row would make the count 2 and fail an equals(1) check.
     */
    public static int countLikes(String post, String user) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.db.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (post.equals(StandInServer.str(g, "post_id")) && user.equals(StandInServer.str(g, "user_id"))) n++;
        }
        return n;
    }

    /**
     * Returns true at the first follows row going from "from" to "to". An empty table gives false.
     */
    public static boolean follows(String from, String to) {
        for (com.google.gson.JsonElement e : server.db.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (from.equals(StandInServer.str(f, "from")) && to.equals(StandInServer.str(f, "to"))) return true;
        }
        return false;
    }

    @Test
    public void shortcutsOpenTheirScreensAndLessonsNeedALogin() {
        MainActivity main = openMain();
        // The expected classes line up with the icons by index. While signed out, the first icon
        // leads to LoginActivity.
        String[] expected = {LoginActivity.class.getName(), ACTActivity.class.getName(), BrandActivity.class.getName(),
                SnowGearTransactionActivity.class.getName(), WebActivity_v2.class.getName()};
        int[] icons = {R.id.ivIcon_1, R.id.ivIcon_2, R.id.ivIcon_3, R.id.ivIcon_4, R.id.ivIcon_5};
        for (int i = 0; i < icons.length; i++) {
            main.findViewById(icons[i]).performClick();
            assertEquals(expected[i], nextStarted(main).getComponent().getClassName());
        }
        // After signing in, the same first icon opens the lesson home screen instead.
        signIn("1");
        main.findViewById(R.id.ivIcon_1).performClick();
        assertEquals(SkiLessonHomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // A headline opens its page in the web screen, counted by its id.
        Fragment1_copy_one home = child(main.getSupportFragmentManager().getFragments(), Fragment1_copy_one.class);
        waitFor(() -> home.upview2.getChildCount() > 0);
        ((android.view.ViewGroup) home.upview2.getChildAt(0)).getChildAt(0).performClick();
        Intent headline = nextStarted(main);
        assertEquals(WebActivity.class.getName(), headline.getComponent().getClassName());
        assertEquals("熊猫头条", headline.getStringExtra("title"));
        assertEquals("2", headline.getStringExtra("headid"));
    }
}
