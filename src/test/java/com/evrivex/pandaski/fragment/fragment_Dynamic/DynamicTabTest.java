/*
 * Drives the dynamic tab (Fragment_Dynamic) of MainActivity, whose pager holds three child
 * fragments told apart by their Fragment_Position argument. List 0 is recommended posts, 1 is
 * posts from followed users and 2 is the user's own. The first test seeds a post by user 1, signs
 * in as user 2, and checks the rows, like and follow toggles, share dialog, detail screen and post
 * button. The other tests check the signed-out state and paging by pull-up. It reuses
 * HomeTabTest's child, row, openMain, countLikes and follows, so the checks on the server tables
 * match the home tab's.
 */
package com.evrivex.pandaski.fragment.fragment_Dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.fragment.HomeTabTest;
import com.evrivex.pandaski.ui.activity_dynamic_info.DynamicInfoActivity;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.ui.activity_home.ReleaseDynamicActivity;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.evrivex.pandaski.view.ShareDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dynamic tab's recommend, attention and mine lists with like, follow, share, detail and post. */
public class DynamicTabTest extends AppTest {
    /**
     * Taps the second bottom tab. It then waits until the fragment exists, is visible and has all
     * three page fragments, because list() looks the pages up there.
     */
    static Fragment_Dynamic openDynamicTab(MainActivity main) {
        main.findViewById(R.id.rb_home2).performClick();
        Fragment_Dynamic[] dyn = new Fragment_Dynamic[1];
        // The assignment inside the predicate keeps the latest lookup. child returns null until
        // the fragment is added, so the wait just retries.
        waitFor(() -> (dyn[0] = HomeTabTest.child(main.getSupportFragmentManager().getFragments(), Fragment_Dynamic.class)) != null
                && dyn[0].isVisible() && dyn[0].getChildFragmentManager().getFragments().size() == 3);
        return dyn[0];
    }

    /** The list of the page at that position of the tab's pager. */
    static RecyclerView list(Fragment_Dynamic dyn, int position) {
        for (Fragment f : dyn.getChildFragmentManager().getFragments()) {
            // Each page fragment must have arguments and a view, or this throws. When no position
            // matches, the method returns null.
            if (f.getArguments().getInt("Fragment_Position") == position) return f.getView().findViewById(R.id.rvList);
        }
        return null;
    }

    @Test
    public void listsShowRecommendedFollowedAndOwnPostsWithLikeFollowShareDetailAndPost() {
        JsonObject post = new JsonObject();
        post.addProperty("user_id", "1");
        post.addProperty("content", "夜滑动态");
        post.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        server.db.insert("posts", post);
        String pid = post.get("id").getAsString();
        // User 2 already follows user 1 in the seeded data, so the first follow tap below cancels
        // the follow.
        signIn("2");
        MainActivity main = HomeTabTest.openMain();
        Fragment_Dynamic dyn = openDynamicTab(main);
        TabLayout tabs = dyn.getView().findViewById(R.id.tabtitle);
        assertEquals("关注", tabs.getTabAt(1).getText().toString());

        RecyclerView recommend = list(dyn, 0);
        View row = HomeTabTest.row(recommend, R.id.tvContent, "夜滑动态");
        assertTrue(recommend.getAdapter().getItemCount() >= 2);
        RecyclerView followed = list(dyn, 1), mine = list(dyn, 2);
        // The followed list must show 雪地熊猫 and the own list 单板少年.
        HomeTabTest.row(followed, R.id.tvUserName, "雪地熊猫");
        HomeTabTest.row(mine, R.id.tvUserName, "单板少年");
        assertTrue(followed.getAdapter().getItemCount() >= 2 && mine.getAdapter().getItemCount() >= 2);
        // Each name must be absent from the other list's laid-out rows.
        assertEquals(0, names(followed, "单板少年") + names(mine, "雪地熊猫"));

        row.findViewById(R.id.tvSpotGood).performClick();
        waitFor(() -> "1".equals(((TextView) row.findViewById(R.id.tvSpotGood)).getText().toString()));
        assertEquals(1, HomeTabTest.countLikes(pid, "2"));
        // Because the follow already exists, the first tap gives the cancel toast and the second
        // restores the follows row.
        row.findViewById(R.id.ivGuanZhu).performClick();
        waitFor(() -> "关注已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(HomeTabTest.follows("2", "1"));
        row.findViewById(R.id.ivGuanZhu).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(HomeTabTest.follows("2", "1"));

        row.findViewById(R.id.tvShare).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog is dismissed before the next tap, so it cannot take the following clicks.
        ShadowDialog.getLatestDialog().dismiss();
        row.findViewById(R.id.layout).performClick();
        Intent detail = nextStarted(main);
        assertEquals(DynamicInfoActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the row body opens the detail screen with this post's id.
        assertEquals(pid, detail.getStringExtra("dynamicId"));
        dyn.getView().findViewById(R.id.ivRelease).performClick();
        assertEquals(ReleaseDynamicActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * Counts only the children currently laid out; rows not attached are not counted.
     */
    static int names(RecyclerView rv, String name) {
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tvUserName)).getText().toString())) n++;
        }
        return n;
    }

    @Test
    public void signedOutOnlyRecommendedFillsAndLikeOrPostAskForLogin() {
        MainActivity main = HomeTabTest.openMain();
        Fragment_Dynamic dyn = openDynamicTab(main);
        RecyclerView recommend = list(dyn, 0);
        waitFor(() -> recommend.getAdapter().getItemCount() >= 2);
        // Signed out, the followed and own lists stay empty.
        assertEquals(0, list(dyn, 1).getAdapter().getItemCount());
        assertEquals(0, list(dyn, 2).getAdapter().getItemCount());
        View row = com.evrivex.pandaski.ui.login.Steps.rowView(recommend, 0);
        row.findViewById(R.id.tvSpotGood).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        dyn.getView().findViewById(R.id.ivRelease).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilTheLast() {
        MainActivity main = HomeTabTest.openMain();
        Fragment_Dynamic dyn = openDynamicTab(main);
        RecyclerView recommend = list(dyn, 0);
        // The pull goes to the list's parent, the layout that handles load more.
        View refresh = (View) recommend.getParent();
        int total = server.db.list("posts").size();
        // The first page holds five posts.
        waitFor(() -> recommend.getAdapter().getItemCount() == 5);
        // Each pull must add rows, or waitFor does not pass. The loop ends once every post in the
        // table is shown.
        while (recommend.getAdapter().getItemCount() < total) {
            int before = recommend.getAdapter().getItemCount();
            pullUp(refresh);
            waitFor(() -> recommend.getAdapter().getItemCount() > before);
        }
        // One more pull past the last page only toasts, and the count stays at the total.
        pullUp(refresh);
        waitFor(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(total, recommend.getAdapter().getItemCount());
    }

    /** A finger drags the list's refresh layout up from near its bottom and lets go. */
    static void pullUp(View layout) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 20000);
        long t = SystemClock.uptimeMillis();
        // The finger starts near the bottom of the 20000 box and moves up 2000 pixels in three
        // steps. Event times start from the current uptime, 16 ms apart.
        float[] ys = {19000, 18900, 18000, 17000};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 500, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // Each event is returned to the pool once dispatched.
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 500, 17000, 0);
        layout.dispatchTouchEvent(up);
        up.recycle();
    }
}
