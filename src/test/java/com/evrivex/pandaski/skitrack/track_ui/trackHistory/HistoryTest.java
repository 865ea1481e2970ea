/*
 * Checks the ski history screen: season totals on the first page, and on the day page a bar chart
 * whose tapped bar chooses the day shown above the list. It also checks the empty view for a skier
 * with no tracks. openSeason enters through the start screen's calendar and switches season with
 * the title's popup list, and page() finds a pager page by fragment class. text() returns null
 * until the view exists, so waitFor can poll it, and tap() sends a down and up pair at one point.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.skitrack.track_ui.trackSplashActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.github.mikephil.charting.charts.BarChart;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The history screen shows a season's totals, months and days from the tracks the server holds. */
public class HistoryTest extends AppTest {

    /** The history screen opened from the track start screen's calendar, with the season picked from the title unless it shows already. */
    static trackHistoryActivity openSeason(String season) {
        // The history screen is reached through the start screen's calendar, so it is started the
        // way the app starts it.
        trackSplashActivity splash = Robolectric.buildActivity(trackSplashActivity.class).setup().get();
        splash.findViewById(R.id.fl_calendar).performClick();
        trackHistoryActivity history = open(nextStarted(splash));
        TextView title = history.findViewById(R.id.tvTitleContent);
        // The title stays empty until the screen knows its seasons.
        waitFor(() -> title.getText().length() > 0);
        if (season.equals(title.getText().toString())) return history;
        // The pages ask for the first season at once; let those answers land before the pick.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        title.performClick();
        // The title click shows this popup, so it is the application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView seasons = popup.getContentView().findViewById(R.id.lvSkiYear);
        for (int i = 0; i < seasons.getCount(); i++) {
            // Clicks every entry whose text equals the season. If none matches, the title check
            // below fails.
            if (season.equals(seasons.getItemAtPosition(i))) seasons.performItemClick(null, i, i);
        }
        assertEquals(season, title.getText().toString());
        return history;
    }

    static View page(trackHistoryActivity history, Class<? extends Fragment> cls) {
        // Returns the view of the first fragment of that class. A page the pager has not created
        // yet raises the error below.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** The text of the view with that id once the page has laid it out, else null. */
    static String text(View page, int id) {
        TextView v = page.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart are read as a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aSeasonsTotalsMonthsAndDaysShowAndADayOpensItsPage() {
        signIn("1");
        trackHistoryActivity history = openSeason("2026-2027");
        View total = page(history, trackHistoryFragmentOne.class);
        TextView days = total.findViewById(R.id.tvSlideTime);
        // The test polls until the totals arrive. The first page shows 3 here and a total of 32.0
        // with one decimal, while the day page uses two decimals.
        waitFor(() -> "3".equals(days.getText().toString()));
        assertEquals("32.0", ((TextView) total.findViewById(R.id.tvTotalDistance)).getText().toString());

        ((ViewPager) history.findViewById(R.id.viewpager)).setCurrentItem(3);
        View day = page(history, trackHistoryFragmentFour.class);
        // Before any bar is tapped, the day page's header shows 13.30.
        waitFor(() -> "13.30".equals(text(day, R.id.tvTotalDistance)));

        // The third bar is the third day: the header and the day's row follow it.
        BarChart chart = day.findViewById(R.id.mBarChart);
        // Drawing once lays out the chart's bars so the touch below lands on one.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // With three equal bars spanning 0–1/3, 1/3–2/3 and 2/3–1 of the width, x at 5/6 is the
        // centre of the third bar.
        tap(chart, chart.getWidth() * 5 / 6f, chart.getHeight() / 2f);
        // The header then switches to that day's 6.40.
        waitFor(() -> "6.40".equals(text(day, R.id.tvTotalDistance)));
        RecyclerView rows = day.findViewById(R.id.rvList);
        // The third row is scrolled into view, because its holder is null until it is bound.
        rows.scrollToPosition(2);
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        View row = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("12-06", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());

        row.performClick();
        Intent page = nextStarted(history);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The URL is given as the failure message, and the page must be for the tapped row's day.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("day=2026-12-06"));
    }

    @Test
    public void aSeasonWithoutTracksShowsTheEmptyView() {
        JsonObject skier = new JsonObject();
        skier.addProperty("nickname", "新雪友");
        synchronized (server.db) {
            // The insert fills in the id that is read back for sign-in; the user has only a
            // nickname and no tracks.
            server.db.insert("users", skier);
        }
        signIn(StandInServer.str(skier, "id"));
        trackHistoryActivity history = openSeason("2025-2026");
        View day = page(history, trackHistoryFragmentFour.class);
        // With no tracks, the default view appears and the list is hidden.
        waitFor(() -> day.findViewById(R.id.llDefault).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, day.findViewById(R.id.rvList).getVisibility());
        assertEquals(View.VISIBLE, day.findViewById(R.id.tvDefaultContent).getVisibility());
    }
}
