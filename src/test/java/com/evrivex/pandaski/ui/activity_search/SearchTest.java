/*
 * Drives the search screen. The test checks the hot resort list, a keyword search with its exact
 * results, and opening a result by its ski_id. It checks that a result list grows on a pull, that
 * a search with no match returns to the start view, that history chips repeat past searches, and
 * that clearing empties both the chips and RecordsDao. search sets the keyword, fires the
 * keyboard's search action and runs queued work, which a tap needs before the next one gets
 * through.
 */
package com.evrivex.pandaski.ui.activity_search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_home.SnowFieldInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.evrivex.pandaski.fragment.TicketsTabTest.pull;
import static com.evrivex.pandaski.fragment.TicketsTabTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen shows the hot resorts and the history, and searches by keyword page by page. */
public class SearchTest extends AppTest {
    /** Runs what the last tap left queued (ButterKnife lets the next tap through only then). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Search_Activity openSearch() {
        return open(new Intent(RuntimeEnvironment.getApplication(), Search_Activity.class));
    }

    /**
     * Sets the keyword, sends the keyboard's search action to the box, then idles the main looper
     * so that queued work runs before the next step.
     */
    static void search(Search_Activity s, String keyword) {
        s.edit_title_search.setText(keyword);
        s.edit_title_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hotResortsShowAndTheKeyboardsSearchListsTheMatchesAndOpensOne() {
        Search_Activity s = openSearch();
        waitFor(() -> titles(s.rvSearch, R.id.tvContent).contains("万龙滑雪场"));
        assertTrue(titles(s.rvSearch, R.id.tvContent).size() > 1);

        search(s, "吉林");
        // tab2 becomes visible once results are shown.
        waitFor(() -> s.tab2.getVisibility() == View.VISIBLE);
        // The three matches must come back in exactly this order.
        assertEquals(Arrays.asList("松花湖度假区", "北大湖滑雪度假区", "北大壶滑雪场"), titles(s.rvList));
        // The keyword just searched becomes the first history chip.
        assertEquals("吉林", ((TextView) s.flLayout.getChildAt(0)).getText().toString());

        s.rvList.getChildAt(1).performClick();
        Intent info = shadowOf(s).getNextStartedActivity();
        assertEquals(SnowFieldInfoActivity.class.getName(), info.getComponent().getClassName());
        // The second result opens the resort detail with ski_id 5.
        assertEquals("5", info.getStringExtra("ski_id"));
    }

    @Test
    public void resultsPageOnNoMatchReturnsAndHistoryChipsSearchAgainUntilCleared() {
        Search_Activity s = openSearch();
        search(s, "滑雪场");
        waitFor(() -> titles(s.rvList).size() == 4);
        // A first page of four results, then a pull of -400 px must add more rows.
        pull(s.refreshLayout, -400);
        waitFor(() -> titles(s.rvList).size() > 4);

        search(s, "月球");
        waitFor(() -> "没有搜索到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, s.tab1.getVisibility());
        // A search with no match shows a toast and goes back from tab2 to tab1.
        assertEquals(View.GONE, s.tab2.getVisibility());

        waitFor(() -> s.flLayout.getChildCount() == 2);
        // Both searches are kept as chips, newest first, so chip 1 is the earlier "滑雪场" and
        // tapping it searches again.
        s.flLayout.getChildAt(1).performClick();
        waitFor(() -> s.tab2.getVisibility() == View.VISIBLE);
        assertEquals("滑雪场", s.edit_title_search.getText().toString());

        s.findViewById(R.id.iv_Clean).performClick();
        assertEquals(View.GONE, s.flLayout.getVisibility());
        // Clearing hides the chips and empties the stored history.
        assertEquals(0, new RecordsDao(s).getRecordsList().size());
    }
}
