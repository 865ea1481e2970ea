/*
 * Drives the tickets tab (Fragment4) of MainActivity, whose pager pages at positions 0, 1 and 2
 * each load a list of resorts. Tests page on with pull-up, reload with pull-down, narrow the lists
 * through the filter popup, and open a resort, a ticket, search or the city list. The expectations
 * rest on the server's seeded resorts: four per page, seven on the recommended page in all, and
 * fixed names in fixed orders. The helpers lay views out in fixed tall boxes and feed synthetic
 * MotionEvents, so scrolling and dragging work with no real window. Its child throws when no
 * fragment matches, and MineTabTest uses it too.
 */
package com.evrivex.pandaski.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_home.MainActivity;
import com.evrivex.pandaski.bean.skibean.SkiWhereAreaInside;
import com.evrivex.pandaski.ui.activity_home.CityActivity;
import com.evrivex.pandaski.ui.activity_home.SnowTicketInfoActivity;
import com.evrivex.pandaski.ui.activity_search.Search_Activity;
import com.evrivex.pandaski.ui.login.LoginActivity;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tickets tab lists the resorts of each page type, pages on, filters through its popup and opens a resort. */
public class TicketsTabTest extends AppTest {
    /** Runs what the last tap left queued (ButterKnife lets the next tap through only then). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recommendedListPagesFiltersAndOpensTheResort() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment4_tab1 tab1 = tab(main, 0, Fragment4_tab1.class);
        // The first page holds four resorts.
        waitFor(() -> titles(tab1.rvList).size() == 4);
        assertEquals(Arrays.asList("万龙滑雪场", "南山滑雪场", "松花湖度假区", "亚布力滑雪旅游度假区"), titles(tab1.rvList));

        // A pull up of 400 pixels loads the next page, giving 7 rows. A second pull finds nothing
        // more and only toasts. A pull down reloads the first page, back to 4.
        pull(tab1.refreshLayout, -400);
        waitFor(() -> titles(tab1.rvList).size() == 7);
        pull(tab1.refreshLayout, -400);
        assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());
        pull(tab1.refreshLayout, 400);
        waitFor(() -> titles(tab1.rvList).size() == 4);

        View popup = filter(main);
        // Sorting by most comments keeps four rows but puts 二世谷滑雪场 first.
        tapChip(popup.findViewById(R.id.flLayoutQuickScreen), "评论最多");
        popup.findViewById(R.id.tvPopSure).performClick();
        waitFor(() -> titles(tab1.rvList).size() == 4 && "二世谷滑雪场".equals(titles(tab1.rvList).get(0)));

        // In that sorted order, the second row is resort 4.
        tab1.rvList.getChildAt(1).performClick();
        assertEquals("4", nextStarted(main).getStringExtra("ski_id"));
        main.findViewById(R.id.SearchView).performClick();
        assertEquals(Search_Activity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void buyingAsksForLoginFirstThenOpensTheTicket() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment4_tab1 tab1 = tab(main, 0, Fragment4_tab1.class);
        waitFor(() -> titles(tab1.rvList).size() == 4);
        // While signed out, the first buy button leads to login.
        tab1.rvList.getChildAt(0).findViewById(R.id.tvPromptlyBuy1).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        signIn("1");
        // Once signed in, the first row's second buy button opens ticket 102.
        tab1.rvList.getChildAt(0).findViewById(R.id.tvPromptlyBuy2).performClick();
        Intent ticket = nextStarted(main);
        assertEquals(SnowTicketInfoActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("102", ticket.getStringExtra("SnowTicket_id"));
    }

    @Test
    public void aCityFromTheCityListWithTicketsInAPriceRangeAndAHotCountryNarrowTheLists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment4_tab2 home = tab(main, 1, Fragment4_tab2.class);
        waitFor(() -> titles(home.rvList).size() == 4);
        View popup = filter(main);
        TextView located = popup.findViewById(R.id.tvCityItem);
        // Asks for a new location, then a GPS fix is delivered to the app's listeners.
        popup.findViewById(R.id.tvCityRefresh).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.96);
        fix.setLongitude(115.40);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Relocating answers the fix's city, none here (no address service): the located city is emptied.
        waitFor(() -> located.getText().length() == 0);
        popup.findViewById(R.id.tvCityTitle).performClick();
        // open builds the activity the intent names, so the city list can be read directly.
        CityActivity cities = open(nextStarted(main));
        ListView list = cities.findViewById(R.id.lvBrand);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no convert view builds a fresh row, which is clicked without being laid
            // out. Only the row whose city is 张家口市 is tapped.
            if ("张家口市".equals(((SkiWhereAreaInside) list.getAdapter().getItem(i)).getCity())) list.getAdapter().getView(i, null, list).performClick();
        }
        tapChip(popup.findViewById(R.id.flLayoutQuickScreen), "有票雪场");
        // The city, the tickets-only chip and the halved price together leave exactly two resorts.
        halvePrice(popup);
        popup.findViewById(R.id.tvPopSure).performClick();
        waitFor(() -> titles(home.rvList).equals(Arrays.asList("万龙滑雪场", "太舞滑雪小镇")));

        Fragment4_tab3 abroad = tab(main, 2, Fragment4_tab3.class);
        waitFor(() -> titles(abroad.rvList).size() == 4);
        popup = filter(main);
        // The chip's text includes a count in parentheses, so it must match that text in full.
        tapChip(popup.findViewById(R.id.flLayoutHotCity), "日本 (2)");
        popup.findViewById(R.id.tvPopSure).performClick();
        // Nearest first from the fix the main screen stored: Hakuba lies closer to Chongli than Niseko.
        waitFor(() -> titles(abroad.rvList).equals(Arrays.asList("白马八方尾根滑雪场", "二世谷滑雪场")));
    }

    @Test
    public void theSavedCityChosenAfterTicketsKeepsTheTicketFilterAndItsPrice() {
        // The city is saved before the activity starts, so the popup's tvCity can offer it.
        BaseApplication.sharedPreferencesHelper.putString("userCity", "张家口市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment4_tab2 home = tab(main, 1, Fragment4_tab2.class);
        waitFor(() -> titles(home.rvList).size() == 4);
        View popup = filter(main);
        tapChip(popup.findViewById(R.id.flLayoutQuickScreen), "有票雪场");
        // The saved city is picked after the ticket chip. The expected list checks that the ticket
        // filter and the price both survive that choice.
        popup.findViewById(R.id.tvCity).performClick();
        halvePrice(popup);
        popup.findViewById(R.id.tvPopSure).performClick();
        waitFor(() -> titles(home.rvList).equals(Arrays.asList("万龙滑雪场", "太舞滑雪小镇")));
    }

    /** Drags the price slider's top end to the middle: the top price shown drops to about half. */
    static void halvePrice(View popup) {
        RangeSeekBar price = popup.findViewById(R.id.rsbPrice);
        // Lays the slider out 1000 wide so touch x maps onto its range. The drag goes from x 990,
        // near the right end, to 490.
        price.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        price.layout(0, 0, 1000, 60);
        price.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 990, 30, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 490, 30, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 490, 30, 0));
        // The first two characters of the label precede the number. A range of 300 to 379 is
        // allowed rather than one exact value, because the thumb's padding keeps the drag from
        // landing exactly on the middle.
        int max = Integer.parseInt(((TextView) popup.findViewById(R.id.mTvMaxRule)).getText().toString().substring(2));
        assertTrue("max " + max, max >= 300 && max < 380);
    }

    /** The tickets tab turned to the given page, and that page's fragment. */
    static <T> T tab(MainActivity main, int page, Class<T> type) {
        // Taps the fourth bottom tab and idles so Fragment4 is attached before the lookup. After
        // the page is turned, the page fragment is found by type among Fragment4's children.
        main.findViewById(R.id.rb_home4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment4 tickets = child(main.getSupportFragmentManager().getFragments(), Fragment4.class);
        tickets.viewpager.setCurrentItem(page);
        return child(tickets.getChildFragmentManager().getFragments(), type);
    }

    /** Taps the filter button and answers the popup's content. */
    static View filter(MainActivity main) {
        child(main.getSupportFragmentManager().getFragments(), Fragment4.class).llShaiXuan.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is the latest one the app showed, and its content view holds the filter
        // controls.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Taps the first child whose text matches, and fails with an AssertionError if none does.
     * Every child is cast to TextView, so a child of any other kind throws ClassCastException.
     */
    static void tapChip(ViewGroup chips, String text) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (text.equals(((TextView) chips.getChildAt(i)).getText().toString())) {
                chips.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    /**
     * Unlike HomeTabTest.child, this throws when no fragment matches, so callers never get null.
     */
    static <T> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The resort names the list shows, laid out on a tall screen. */
    public static List<String> titles(RecyclerView list) {
        return titles(list, R.id.tvTitle);
    }

    /** The texts of one view of each row the list shows, laid out on a tall screen. */
    public static List<String> titles(RecyclerView list, int textId) {
        // Runs 20 ms of queued main-thread work first, so pending adapter updates reach the list
        // before layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // A 20000-pixel height lays out every row as a child. Rows beyond that height would be
        // left out of the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<String> names = new ArrayList<>();
        // Every laid-out row must hold a TextView with textId, or findViewById returns null and
        // this throws.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return names;
    }

    /** A finger pulls the content by dy pixels (negative: up, to load more) and lets go. */
    public static void pull(View layout, float dy) {
        // Runs a second of queued work first, so a previous load or animation has settled before
        // the new drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        layout.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 720, 20000);
        // An upward pull starts mid-box at 10000 and a downward one at 100 near the top. For dy
        // -400 the finger ends at 9600.
        float x = 100, y = dy < 0 ? 10000 : 100;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy/10 each, spaced 10 ms apart; for dy -400 that is -40 pixels per step.
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Gives the load or refresh started by the release half a second to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
