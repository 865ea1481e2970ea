/*
 * Drives the topic screens through Robolectric against the test server. One test goes from the
 * snowboard tab's only topic into its detail, then posts a comment and a reply and likes the
 * topic. The other test seeds extra topics and pulls the whole list up to load its second page.
 * Each screen is reached by a click whose started intent is then opened, so every step depends on
 * the one before it. Results are checked both on screen and in the server's tables, with lastEval
 * reading back the comment just posted.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_allinfo.ThemeContentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Topics by theme; a topic's detail with its comments takes a comment, a reply and a like. */
public class SkiTopicActivityTest extends AppTest {

    /**
     * Walks the whole discuss_evals table and keeps the final element, so the assertions rely on a
     * newly posted comment coming last in server.db.list; returns null when the table is empty.
     */
    static JsonObject lastEval() {
        JsonObject last = null;
        for (JsonElement e : server.db.list("discuss_evals")) last = e.getAsJsonObject();
        return last;
    }

    @Test
    public void aThemesTopicOpensItsDetailWhichTakesACommentAReplyAndALike() {
        signIn("1");
        SkiTopicActivity topics = open(new Intent(RuntimeEnvironment.getApplication(), SkiTopicActivity.class));
        // instantiateItem hands back the fragment for pages 0 and 1 of the pager, so the test can
        // read each tab's list without swiping to it.
        SkiTopic_Fragment_One all = (SkiTopic_Fragment_One) topics.viewpager.getAdapter().instantiateItem(topics.viewpager, 0);
        SkiTopic_Fragment_Two snowboard = (SkiTopic_Fragment_Two) topics.viewpager.getAdapter().instantiateItem(topics.viewpager, 1);
        // Both tabs load on their own, so the test waits for both lists: at least three topics on
        // the first tab and exactly one on the second.
        waitFor(() -> all.rvList.getAdapter().getItemCount() >= 3 && snowboard.rvList.getAdapter().getItemCount() == 1);
        View row = Rows.row(snowboard.rvList, 0);
        assertEquals("反脚刻滑怎么练", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The three trailing spaces are part of the expected label, so a trimmed or reformatted
        // tag text fails this check.
        assertEquals("单板技术   ", ((TextView) row.findViewById(R.id.tvTopicName)).getText().toString());

        row.performClick();
        ThemeContentActivity detail = open(nextStarted(topics));
        TextView title = detail.findViewById(R.id.tvContentTitle);
        waitFor(() -> "反脚刻滑怎么练".equals(title.getText().toString()));
        assertEquals("单板技术", ((TextView) detail.findViewById(R.id.tvContentTag)).getText().toString());
        assertEquals("单板少年", ((TextView) detail.findViewById(R.id.tvUserName)).getText().toString());
        android.view.ViewGroup comments = detail.findViewById(R.id.commentView);
        // The comment count is taken before anything is posted, so the later waits look for
        // exactly one and then two new children.
        int shown = comments.getChildCount();
        assertTrue(shown >= 1);

        // An empty comment is refused on the screen.
        detail.findViewById(R.id.tvReleaseComment).performClick();
        // The toast is read with no wait, so the empty-box refusal must happen on the click
        // itself, before any request.
        assertEquals("发布评论信息不能为空", ShadowToast.getTextOfLatestToast());

        EditText box = detail.findViewById(R.id.etComment);
        box.setText("谢谢分享");
        detail.findViewById(R.id.tvReleaseComment).performClick();
        waitFor(() -> comments.getChildCount() == shown + 1);
        assertEquals("谢谢分享", StandInServer.str(lastEval(), "content"));
        // The comment row carries the id of the topic opened from the snowboard tab, which must be
        // 501 for this check to pass.
        assertEquals("501", StandInServer.str(lastEval(), "discuss_id"));

        // A reply to the first comment (by 雪地熊猫).
        comments.getChildAt(0).performClick();
        // Tapping a comment turns the same input box into a reply, and the hint names the author
        // being answered.
        assertEquals("回复雪地熊猫", box.getHint().toString());
        box.setText("再补充一点");
        detail.findViewById(R.id.tvReleaseComment).performClick();
        waitFor(() -> comments.getChildCount() == shown + 2);
        // A reply is stored with to_eval_id set to the id of the first comment, which is 1 here.
        assertEquals("1", StandInServer.str(lastEval(), "to_eval_id"));
        // The reply is appended after the plain comment, at index shown + 1, as a TextView whose
        // text names the author it answers.
        assertTrue(((TextView) comments.getChildAt(shown + 1)).getText().toString().contains(" 回复 雪地熊猫"));

        detail.findViewById(R.id.tvSpotGood).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like label reads 1 after a single tap, so the topic has to start with no likes.
        waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.tvSpotGood)).getText().toString()));
    }

    /**
     * Eight extra rows push the first tab past one page: its first load is expected to hold
     * exactly 10 topics, and the rest must come from the pull.
     */
    @Test
    public void pullingUpAtTheEndLoadsTheNextPageOfTopics() {
        // Enough older topics that "all" spans two pages.
        for (int i = 0; i < 8; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("user_id", "2");
            d.addProperty("title", "旧话题" + i);
            d.addProperty("content", "第二页的话题");
            d.addProperty("themeid", "4");
            d.add("imgs", new com.google.gson.JsonArray());
            // Each seeded topic gets a distinct time string so that the rows do not tie.
            d.addProperty("time", String.valueOf(1700000000 + i));
            d.addProperty("pageview", "0");
            server.db.insert("discuss", d);
        }
        // The total is counted after the inserts, so it covers both the seeded topics and the new
        // ones that the second page must bring in.
        int total = server.db.list("discuss").size();
        SkiTopicActivity topics = open(new Intent(RuntimeEnvironment.getApplication(), SkiTopicActivity.class));
        SkiTopic_Fragment_One all = (SkiTopic_Fragment_One) topics.viewpager.getAdapter().instantiateItem(topics.viewpager, 0);
        waitFor(() -> all.rvList.getAdapter().getItemCount() == 10);
        // Laying the list out 20000 px tall renders all ten rows at once, so the list is already
        // at its end when the pull starts.
        Rows.row(all.rvList, 9);
        // The user pulls the list up past its end and lets go.
        long t = SystemClock.uptimeMillis();
        all.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Ten moves, each 200 px higher than the last, take the finger from y=100 to y=-1900, well
        // past the end of the list.
        for (int k = 1; k <= 10; k++) {
            all.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 100, 100 - k * 200, 0));
        }
        all.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, -1900, 0));
        // The pull only counts as working if the list grows to the full table size, meaning the
        // second page held every remaining topic.
        waitFor(() -> all.rvList.getAdapter().getItemCount() == total);
    }
}
