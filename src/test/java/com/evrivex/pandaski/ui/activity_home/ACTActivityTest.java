package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The events screen lists running events under 推荐 and ended ones under 已结束; a row opens its page. */
public class ACTActivityTest extends AppTest {

    @Test
    public void runningAndEndedEventsAreListedAndARowOpensItsPage() {
        ACTActivity act = Robolectric.buildActivity(ACTActivity.class, new Intent()).setup().get();
        ACT_Fragment_One running = (ACT_Fragment_One) act.viewpager.getAdapter().instantiateItem(act.viewpager, 0);
        ACT_Fragment_Two ended = (ACT_Fragment_Two) act.viewpager.getAdapter().instantiateItem(act.viewpager, 1);

        // Newest first: the park jam (sent later) above the opening day.
        assertEquals("单板公园技巧挑战赛", ((TextView) Rows.row(running.rvList, 0).findViewById(R.id.tvContent)).getText().toString());
        assertEquals("崇礼雪季开板大会", ((TextView) Rows.row(running.rvList, 1).findViewById(R.id.tvContent)).getText().toString());
        assertEquals("春季雪道清洁日", ((TextView) Rows.row(ended.rvList, 0).findViewById(R.id.tvContent)).getText().toString());
        assertEquals(2, ended.rvList.getAdapter().getItemCount());

        Rows.row(running.rvList, 1).performClick();
        Intent web = nextStarted(act);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://events.example/open-day", web.getStringExtra("url"));
        assertEquals("崇礼雪季开板大会", web.getStringExtra("title"));

        // An ended event without a page: the code shows a toast and opens nothing.
        Rows.row(ended.rvList, 0).performClick();
        assertEquals("链接null", ShadowToast.getTextOfLatestToast());
    }
}
