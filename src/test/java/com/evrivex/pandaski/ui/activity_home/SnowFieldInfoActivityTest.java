/*
 * Opens a resort's detail by its ski_id and checks the header row's weather, distance, trail
 * counts and ticket entry. It then checks the reviews below the header and the trail map's link
 * into the photo viewer. After that it writes a five-star review through ReleaseCommentActivity:
 * the test checks that a review with no rating is refused, gives the rating with a tap, and picks
 * a tag to fill the text. The review that gets saved is read back from the server's resort_reviews
 * table.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A resort's detail (weather, distance, tickets, trails, reviews) and a review written for it. */
public class SnowFieldInfoActivityTest extends AppTest {

    /**
     * Reads a TextView's text by id under root; an id that is missing makes findViewById return
     * null, and the test then fails with a NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theResortShowsItsDetailAndTakesAReview() {
        signIn("1");
        // The resort list rows open the detail with the resort id as "ski_id".
        SnowFieldInfoActivity act = open(new Intent(RuntimeEnvironment.getApplication(), SnowFieldInfoActivity.class).putExtra("ski_id", "21"));
        // Four rows at least: the header at position 1 and two reviews at positions 2 and 3.
        waitFor(() -> act.rvList.getAdapter() != null && act.rvList.getAdapter().getItemCount() >= 4);
        View head = Rows.row(act.rvList, 1);
        assertEquals("太舞滑雪小镇", text(head, R.id.tvSkiName));
        assertEquals("-12℃   北风2级   小雪", text(head, R.id.tvSkiNameItem));
        // The distance is parsed after the " km" suffix is stripped and is checked only against a
        // range, not an exact figure.
        float km = Float.parseFloat(text(head, R.id.tvDistance).replace(" km", ""));
        assertTrue(km > 100 && km < 160);
        assertEquals("26条", text(head, R.id.tvSnoFielRoadNum));
        assertEquals("8 条", text(head, R.id.tvSnoFielRoadPrimary));
        assertEquals("全天滑雪票", text(head, R.id.tvTimeTitle1));
        assertEquals("需预约", text(head, R.id.tvTimeTitleTag1));
        assertEquals(View.VISIBLE, head.findViewById(R.id.tvMore).getVisibility());
        // Reviews follow the header, newest first.
        assertEquals("雪具大厅有点挤", text(Rows.row(act.rvList, 2), R.id.tvContent));
        assertEquals("雪质很好，排队不长", text(Rows.row(act.rvList, 3), R.id.tvContent));

        // The trail map opens in the photo viewer.
        head.findViewById(R.id.ivSnoFielRoad).performClick();
        // The click starts the viewer with the trail map's URL, under the server root, as the
        // first entry of img_BigList.
        assertEquals(server.root + "files/trail21.png", nextStarted(act).getStringArrayListExtra("img_BigList").get(0));

        act.findViewById(R.id.btnSubmit).performClick();
        ReleaseCommentActivity review = open(nextStarted(act));
        review.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no stars is refused with a toast, and no wait is needed because the
        // check runs on the click.
        assertEquals("请为雪场评分", ShadowToast.getTextOfLatestToast());

        // Five stars: a tap on the bar's right end.
        RatingBar stars = review.findViewById(R.id.ratingBar);
        waitFor(() -> stars.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // Touching at x = width - 1, halfway down, lands in the last star, so the bar reads 5.0
        // after the release.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, stars.getWidth() - 1, stars.getHeight() / 2f, 0));
        assertEquals(5f, stars.getRating(), 0);
        // The tags load after the screen opens, so the test waits for all three before it taps the
        // second one, which copies its text into the content box.
        waitFor(() -> ((FlexboxLayout) review.findViewById(R.id.flTags)).getChildCount() == 3);
        ((FlexboxLayout) review.findViewById(R.id.flTags)).getChildAt(1).performClick();
        assertEquals("强烈推荐", ((EditText) review.findViewById(R.id.etContent)).getText().toString());
        review.findViewById(R.id.btnSubmit).performClick();
        // The screen finishes only after the server accepts the review, so the toast and the table
        // are checked after that.
        waitFor(review::isFinishing);
        assertEquals("点评发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject last = null;
        for (JsonElement e : server.db.list("resort_reviews")) last = e.getAsJsonObject();
        assertEquals("21", StandInServer.str(last, "ski_id"));
        assertEquals("1", StandInServer.str(last, "uid"));
        // The rating is stored as a string, and five full stars give 5.
        assertEquals("5", StandInServer.str(last, "tota_eval"));
        assertEquals("强烈推荐", StandInServer.str(last, "introduce"));
    }
}
