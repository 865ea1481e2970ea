/*
 * Checks the brand list end to end. It waits for the first load, checks the letter order and the
 * "#" group, then opens the filter screen from the title bar's right image. There it ticks
 * categories, commits, and reads the reloaded list. The filtered list is read only after the
 * controller pauses and resumes the activity.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.brandbean.BrandListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Brands in letter order with the sidebar, narrowed by the categories ticked on the filter screen. */
public class BrandActivityTest extends AppTest {

    @Test
    public void brandsAreInLetterOrderAndTheFilterKeepsOnlyTheTickedCategories() {
        ActivityController<BrandActivity> c = Robolectric.buildActivity(BrandActivity.class, new Intent()).setup();
        BrandActivity act = c.get();
        // Seven rows is the full unfiltered count. The adapter is null until the first load
        // finishes, so both checks are needed.
        waitFor(() -> act.lvBrand.getAdapter() != null && act.lvBrand.getAdapter().getCount() == 7);
        ListAdapter all = act.lvBrand.getAdapter();
        assertEquals("Atomic", ((BrandListBean) all.getItem(0)).getBrand());
        assertEquals("Burton", ((BrandListBean) all.getItem(1)).getBrand());
        // "686" has no letter: it stands under "#" after the letters.
        assertEquals("#", ((BrandListBean) all.getItem(6)).getAcronym());

        act.getIvRightImage().performClick();
        BrandScreenActivity screen = open(nextStarted(act));
        // Tick snowboards (category 2) and skis (3), then untick snowboards again: only skis stay.
        ((CheckBox) Rows.row(screen.rvScreen, 0).findViewById(R.id.cbDefault)).performClick();
        ((CheckBox) Rows.row(screen.rvScreen, 1).findViewById(R.id.cbDefault)).performClick();
        ((CheckBox) Rows.row(screen.rvScreen, 0).findViewById(R.id.cbDefault)).performClick();
        screen.rbCommit.performClick();
        assertTrue(screen.isFinishing());

        c.pause().resume();
        // The reload installs a new adapter, so comparing identity with the first one tells when
        // the filtered list has arrived.
        waitFor(() -> act.lvBrand.getAdapter() != all);
        ListAdapter skis = act.lvBrand.getAdapter();
        assertEquals(2, skis.getCount());
        assertEquals("Atomic", ((BrandListBean) skis.getItem(0)).getBrand());
        assertEquals("Salomon", ((BrandListBean) skis.getItem(1)).getBrand());
    }
}
