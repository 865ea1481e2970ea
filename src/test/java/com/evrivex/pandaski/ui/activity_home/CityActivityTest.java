/*
 * Opens the city picker with a list name in the "CityList" extra and checks that the domestic list
 * is sorted by its letter field. It then taps the first row and sees the result three ways: the
 * message and content of the MessageEvent received while this test is registered on the default
 * EventBus, and the stored "userCity" preference.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.widget.ListAdapter;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.skibean.SkiWhereAreaInside;
import com.evrivex.pandaski.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The domestic and overseas city lists of index/where.php (type 2), in letter order; a tap hands the city back. */
public class CityActivityTest extends AppTest {

    /**
     * Last event delivered to on(). It stays null unless a MessageEvent is posted while this test
     * is registered.
     */
    private MessageEvent got;

    @Subscribe
    public void on(MessageEvent e) {
        got = e;
    }

    static CityActivity list(String which) {
        // The tickets tab's city title opens the screen with "CityList".
        CityActivity act = open(new Intent(RuntimeEnvironment.getApplication(), CityActivity.class).putExtra("CityList", which));
        // More than one row is required so the ordering loop has at least one pair to compare.
        waitFor(() -> act.lvBrand.getAdapter() != null && act.lvBrand.getAdapter().getCount() > 1);
        return act;
    }

    @Test
    public void citiesAreInLetterOrderAndATapHandsTheCityBack() {
        CityActivity act = list("国内");
        ListAdapter cities = act.lvBrand.getAdapter();
        for (int i = 1; i < cities.getCount(); i++) {
            String a = ((SkiWhereAreaInside) cities.getItem(i - 1)).getmChar(), b = ((SkiWhereAreaInside) cities.getItem(i)).getmChar();
            // A "#" entry may follow anything. Otherwise letters must not decrease: "B" after "A"
            // passes, "A" after "B" fails.
            assertTrue(a + " before " + b, "#".equals(b) || a.compareTo(b) <= 0);
        }
        SkiWhereAreaInside first = (SkiWhereAreaInside) cities.getItem(0);
        // Unregistering in finally keeps a failing click from leaving this test subscribed for
        // later tests.
        EventBus.getDefault().register(this);
        try {
            cities.getView(0, null, act.lvBrand).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("选择城市返回结果(国内)", got.getMessage());
        assertEquals(first.getCity(), got.getContent());
        assertEquals(first.getCity(), BaseApplication.sharedPreferencesHelper.getString("userCity", ""));

        ListAdapter countries = list("国外").lvBrand.getAdapter();
        boolean japan = false;
        for (int i = 0; i < countries.getCount(); i++) japan |= "日本".equals(((SkiWhereAreaInside) countries.getItem(i)).getCity());
        assertTrue(japan);
    }
}
