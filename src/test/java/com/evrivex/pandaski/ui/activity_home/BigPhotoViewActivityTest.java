/*
 * Opens the gear market with nobody signed in, finds the two-photo board listing by its title and
 * taps it. The photo viewer must then show one pager page per photo, in the listing's order, and
 * move to the second page.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.base.BaseApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A gear listing's photos open in the viewer, one page each, and the user swipes through them. */
public class BigPhotoViewActivityTest extends AppTest {

    @Test
    public void aListingsPhotosOpenOnePageEachAndSwipe() {
        // An empty user_id leaves nobody signed in.
        BaseApplication.sharedPreferencesHelper.putString("user_id", "");
        SnowGearTransactionActivity market = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SnowGearTransactionActivity.class));
        // The two-photo board listing of user 2.
        int row = -1;
        waitFor(() -> market.SellList.size() >= 3);
        // The row is located by its title; if no title matches, row stays -1.
        for (int i = 0; i < market.SellList.size(); i++) if ("出一块二手单板".equals(market.SellList.get(i).title)) row = i;
        Rows.row(market.rvList, row).performClick();
        BigPhotoViewActivity viewer = open(nextStarted(market));

        assertEquals(2, viewer.view_pager.getAdapter().getCount());
        // Photo URLs are the server root plus files/gearN.png, so index 0 is gear1.png and index 1
        // is gear2.png.
        assertEquals(server.root + "files/gear1.png", viewer.imgList.get(0));
        viewer.view_pager.setCurrentItem(1);
        assertEquals(1, viewer.view_pager.getCurrentItem());
        assertEquals(server.root + "files/gear2.png", viewer.imgList.get(1));
    }
}
