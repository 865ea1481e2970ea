/*
 * Covers the medal wall. The test seeds medal rows straight into the server's lesson_user_medals
 * table, opens the wall and reads its certificate page and medal list. It then opens one medal's
 * detail screen and uses the share popup's save action, which must write a JPEG under DCIM/xmhx.
 * Native graphics mode is set so the card image can actually be drawn into a file. certificate
 * joins the centre text and the bottom-left text of the pager's first page; ProfileTest reuses it.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The medal wall with its certificate, a medal's detail and saving its card image. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MedalTest extends Lessons {

    /**
     * Inserts one earned-medal row. The serial number is XH2026 followed by the user id and the
     * medal id, so user 5 with medal 1 gives XH202651.
     */
    static void medal(String uid, String medalId) {
        JsonObject h = new JsonObject();
        h.addProperty("user_id", uid);
        h.addProperty("medal_id", medalId);
        h.addProperty("day", "2026年12月01日");
        h.addProperty("serial_number", "XH2026" + uid + medalId);
        server.db.insert("lesson_user_medals", h);
    }

    /** The text of the certificate page the medal wall shows. */
    static String certificate(SkiLessonMedalActivity a) {
        waitFor(() -> a.viewPager.getAdapter() != null && a.viewPager.getChildCount() > 0);
        return ((TextView) a.viewPager.getChildAt(0).findViewById(R.id.tvCenter)).getText().toString()
                + ((TextView) a.viewPager.getChildAt(0).findViewById(R.id.tvBotto_Lift)).getText().toString();
    }

    @Test
    public void wallShowsTheCertificateAndAMedalsCardIsSaved() {
        String uid = Lessons.learner("北京");
        Lessons.examResult(uid, 1, 90, 200, true);
        medal(uid, "1");
        medal(uid, "7");
        // The current exam level is put in shared preferences too, matching the passed level-1
        // exam seeded above.
        BaseApplication.sharedPreferencesHelper.putInt("用户当前考试等级", 1);
        SkiLessonMedalActivity wall = open(Lessons.intent(SkiLessonMedalActivity.class));
        // The wait needs the list at 3 items and row 0 laid out, because the click below goes
        // through that row's view holder.
        waitFor(() -> wall.TopAdapter.getItemCount() == 3 && wall.rvTop.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, wall.viewPager.getVisibility());
        assertEquals(1, wall.viewPager.getAdapter().getCount());
        // A single certificate page for level 1; its text ends with medal 1's serial number.
        assertTrue(certificate(wall).endsWith("XH2026" + uid + "1"));

        wall.rvTop.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        Intent detail = shadowOf(wall).getNextStartedActivity();
        SkiLessonMedalInfoActivity info = open(detail);
        assertEquals("初级认证", info.tvMedalName.getText().toString());
        assertEquals(View.VISIBLE, info.ivRightIcon_Share.getVisibility());

        // Share opens a popup whose tvCopy action saves the card. The 300 ms of looper time lets
        // the save finish and its toast show before the DCIM/xmhx folder is checked for a .jpg
        // file.
        info.ivRightIcon_Share.performClick();
        Lessons.popup().getContentView().findViewById(R.id.tvCopy).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "xmhx")
                .listFiles((d, n) -> n.endsWith(".jpg"));
        assertTrue(saved != null && saved.length > 0);
    }
}
