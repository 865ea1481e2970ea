/*
 * Checks the headline list and its page-view counter. The first test reads the rendered rows of
 * rvList. It taps one row to see which WebActivity intent it starts, and taps another row that has
 * no page to see the error toast. The second test starts WebActivity with the marquee's extras and
 * watches headline 2's pageview field in the server's database rise by exactly one.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The headlines list, newest first; a row opens its page, a headline opened from the marquee counts a view. */
public class HeadlineActivityTest extends AppTest {

    @Test
    public void headlinesAreListedAndOpenTheirPages() {
        HeadlineActivity act = Robolectric.buildActivity(HeadlineActivity.class, new Intent()).setup().get();

        assertEquals("各地雪场开板时间汇总", ((TextView) Rows.row(act.rvList, 0).findViewById(R.id.tvHeadlineTitle)).getText().toString());
        assertEquals("资讯", ((TextView) Rows.row(act.rvList, 0).findViewById(R.id.tvHeadlineTitleTag)).getText().toString());
        assertEquals("装备", ((TextView) Rows.row(act.rvList, 1).findViewById(R.id.tvHeadlineTitleTag)).getText().toString());
        // The count text carries a fixed label and four spaces before the number, so the whole
        // string is compared.
        assertEquals("浏览量    120", ((TextView) Rows.row(act.rvList, 1).findViewById(R.id.tvHeadlineNum)).getText().toString());

        Rows.row(act.rvList, 1).performClick();
        Intent web = nextStarted(act);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/board-guide", web.getStringExtra("url"));

        // The oldest headline has no page: the code says the link is wrong.
        Rows.row(act.rvList, 2).performClick();
        assertEquals("链接地址错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHeadlineOpenedFromTheMarqueeCountsOneView() {
        // Read before the screen opens, because the count changes asynchronously once WebActivity
        // is set up.
        String before = StandInServer.str(server.db.byId("headlines", "2"), "pageview");
        // The extras the home tab's marquee puts for a headline.
        Bundle bundle = new Bundle();
        bundle.putString("title", "熊猫头条");
        bundle.putString("headid", "2");
        bundle.putString("url", "https://news.example/openings");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtras(bundle);
        Robolectric.buildActivity(WebActivity.class, intent).setup();
        // Waiting for any change and then comparing with the old value plus one catches both a
        // missing update and a larger jump. For example, a stored 5 must read 6.
        waitFor(() -> !before.equals(StandInServer.str(server.db.byId("headlines", "2"), "pageview")));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(StandInServer.str(server.db.byId("headlines", "2"), "pageview")));
    }
}
