/*
 * Walks through the lesson profile form as a user would. Each save tap with a field missing raises
 * a toast naming it, in the order sex, decade, city. The city comes from the city-list activity,
 * which is started for a result. The test drives that list and then hands its result code and
 * Intent back to the form with receiveResult. Saving writes the lesson_users row and finishes the
 * form, and the medal wall's certificate then shows the chosen sex. Taps go through Lessons.click
 * so the main looper runs between them.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile form (sex, decade, city from the city list) that opens the lessons. */
public class ProfileTest extends Lessons {

    @Test
    public void theFormAsksForEachFieldThenSavesTheProfileWithTheCityPicked() {
        // The learner starts with no profile row; the passed exam and medal 1 give the wall a
        // certificate to read at the end.
        String uid = Lessons.learner(null);
        Lessons.examResult(uid, 1, 90, 200, true);
        MedalTest.medal(uid, "1");
        SkiLessonUserInfoPerfectActivity form = open(Lessons.intent(SkiLessonUserInfoPerfectActivity.class));
        Lessons.click(form.btnDefault);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        Lessons.click(form.iv0);
        Lessons.click(form.btnDefault);
        assertEquals("请选择年代", ShadowToast.getTextOfLatestToast());
        waitFor(() -> form.rvRadio.findViewHolderForAdapterPosition(2) != null);
        // Position 2 of the decade list is the choice that is later saved as decade 90.
        Lessons.click(form.rvRadio.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv));
        Lessons.click(form.btnDefault);
        waitFor(() -> "请选择所在城市".equals(ShadowToast.getTextOfLatestToast()));

        Lessons.click(form.tvRightIcon_Addres);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SkiLessonCityListActivity cities = open(pick);
        waitFor(() -> cities.lvBrand.getAdapter() != null && cities.lvBrand.getAdapter().getCount() > 10);
        assertTrue(cities.lvBrand.getChildAt(1).findViewById(R.id.name).isShown());
        int h = cities.sidrbar.getHeight();
        long t = SystemClock.uptimeMillis();
        // A down event at 2.5/27 of the sidebar height lands in the middle of the third of 27
        // equal letter slots, and the list then selects the C entry.
        cities.sidrbar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, h * 2.5f / 27, 0));
        assertEquals("C", cities.lvBrand.getAdapter().getItem(cities.lvBrand.getSelectedItemPosition()));
        int beijing = 1;
        assertEquals("北京", cities.lvBrand.getAdapter().getItem(beijing));
        // Clicking position 1 sets the city list's result to 北京, and receiveResult passes that
        // result to the form as if the list had returned it.
        cities.lvBrand.performItemClick(null, beijing, beijing);
        shadowOf(form).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("北京", form.tvRightIcon_Addres.getText().toString());

        Lessons.click(form.btnDefault);
        waitFor(form::isFinishing);
        assertEquals("北京", server.db.find("lesson_users", "user_id", uid).get("city").getAsString());
        assertEquals("90", server.db.find("lesson_users", "user_id", uid).get("decade").getAsString());

        // With level 1 set, the wall's certificate must now include 男, the sex picked through iv0.
        BaseApplication.sharedPreferencesHelper.putInt("用户当前考试等级", 1);
        SkiLessonMedalActivity wall = open(Lessons.intent(SkiLessonMedalActivity.class));
        assertTrue(MedalTest.certificate(wall).contains("男"));
    }
}
