/*
 * Drives the lesson answer screen in practice and exam modes. practice and examScreen set the
 * static AnswerListBean flags and then build SkiLessonAnswerActivity. page waits for a question
 * fragment and its option adapter, and tap clicks option rows through the RecyclerView as a user
 * would. Tests then read the counters, popups, tabs and sound pool, and check the learner's rows
 * and level on the server. The flags are static and outlive a test, so each opener sets them again
 * before building the screen.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerOptionsBean;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerListBean;
import com.evrivex.pandaski.ui.activity_certification.util.SoundPoolUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Practice and exam on the answer screen. */
public class AnswerTest extends Lessons {

    /** The question page at index, once the list has arrived and the pager has made it. */
    static SkiLessonAnswerFragment page(SkiLessonAnswerActivity a, int index) {
        // Waits for both the fragment and its option adapter, so callers can read answerBean and
        // the option list straight away.
        waitFor(() -> a.mFragments.size() > index && ((SkiLessonAnswerFragment) a.mFragments.get(index)).selectAdapter != null);
        return (SkiLessonAnswerFragment) a.mFragments.get(index);
    }

    static int rightOption(SkiLessonAnswerFragment page) {
        List<AnswerOptionsBean> options = page.answerBean.getOptions();
        // Picks the first option marked right. A question with none fails the test with an
        // AssertionError.
        for (int i = 0; i < options.size(); i++) if (options.get(i).getIs_answer() == 1) return i;
        throw new AssertionError("no right option");
    }

    static int wrongOption(SkiLessonAnswerFragment page) {
        List<AnswerOptionsBean> options = page.answerBean.getOptions();
        // Picks the first option marked wrong, or fails the same way.
        for (int i = 0; i < options.size(); i++) if (options.get(i).getIs_answer() == 0) return i;
        throw new AssertionError("no wrong option");
    }

    /** Taps the option row as the user would (a multiple choice question takes each of its right options). */
    static void tap(SkiLessonAnswerFragment page, int option) {
        // The number of parts of the answer split on "、" is the number of right options. A single
        // part means a single choice question.
        int n = page.answerBean.getAnswer().split("、").length;
        // A right option on a multiple choice question taps every right option. A wrong one taps
        // it first, then the other options in index order until n taps are made. For example, with
        // n = 2 and four options, option 1 gives the stream 1, 0, 2, 3, cut to taps [1, 0].
        int[] taps = n == 1 ? new int[]{option} : page.answerBean.getOptions().get(option).getIs_answer() == 1 ? rights(page)
                : java.util.stream.IntStream.concat(java.util.stream.IntStream.of(option), java.util.stream.IntStream.range(0, page.answerBean.getOptions().size())
                .filter(i -> i != option)).limit(n).toArray();
        for (int i : taps) {
            // The option row may not be laid out yet, so the test waits for its view holder before
            // clicking.
            waitFor(() -> page.rvOptionlist.findViewHolderForAdapterPosition(i) != null);
            page.rvOptionlist.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rlAnswer).performClick();
        }
    }

    private static int[] rights(SkiLessonAnswerFragment page) {
        List<AnswerOptionsBean> options = page.answerBean.getOptions();
        return java.util.stream.IntStream.range(0, options.size()).filter(i -> options.get(i).getIs_answer() == 1).toArray();
    }

    /** Opens practice as the hub's entries do: practice flags, then the category in the extras. */
    static SkiLessonAnswerActivity practice(int category) {
        // The three static flags are set before the screen is built, so the screen starts in
        // practice mode and not whatever mode a previous test left.
        AnswerListBean.mode = true;
        AnswerListBean.Sataus = true;
        AnswerListBean.modeType = false;
        return open(Lessons.intent(SkiLessonAnswerActivity.class).putExtra("Category", category));
    }

    @Test
    public void practiceCountsRightAndWrongAndHandsThemIn() {
        String uid = Lessons.learner("北京");
        SkiLessonAnswerActivity a = practice(1);
        SkiLessonAnswerFragment first = page(a, 0);
        // The counter shows the first of 18 questions in category 1.
        assertEquals("1 / 18", ((TextView) a.findViewById(R.id.tvCounter)).getText().toString());
        tap(first, rightOption(first));
        assertEquals("1", ((TextView) a.findViewById(R.id.tvYes)).getText().toString());
        assertEquals(View.VISIBLE, first.rlBottom.getVisibility());
        a.viewPager.setCurrentItem(1);
        SkiLessonAnswerFragment second = page(a, 1);
        tap(second, wrongOption(second));
        assertEquals("1", ((TextView) a.findViewById(R.id.tvNo)).getText().toString());

        a.getIvLeftImage().performClick();
        waitFor(a::isFinishing);
        // Leaving the screen hands in both answers and records the one wrong answer separately.
        assertEquals(2, Lessons.count("lesson_answers", uid));
        assertEquals(1, Lessons.count("lesson_wrong", uid));
    }

    @Test
    public void swipingBackToAnEarlierQuestionKeepsTheFurthestOneAsTheProgress() {
        String uid = Lessons.learner("北京");
        SkiLessonAnswerActivity a = practice(1);
        page(a, 0);
        a.viewPager.setCurrentItem(3);
        // The id of question 3, the furthest page reached. Going back to pages 1 and 2 must not
        // replace it as the stored progress.
        String furthest = page(a, 3).answerBean.getId();
        a.viewPager.setCurrentItem(1);
        a.viewPager.setCurrentItem(2);

        a.getIvLeftImage().performClick();
        waitFor(a::isFinishing);
        assertEquals(furthest, server.db.find("lesson_users", "user_id", uid).get("progress").getAsString());
    }

    /** Opens the exam as the identity check does (Category 2 in the extras, exam mode set) and starts its clock. */
    static SkiLessonAnswerActivity exam() {
        return examScreen().get();
    }

    static org.robolectric.android.controller.ActivityController<SkiLessonAnswerActivity> examScreen() {
        // The stored exam level is reset to 0 before the exam screen is built.
        BaseApplication.sharedPreferencesHelper.putInt("用户当前考试等级", 0);
        AnswerListBean.modeType = true;
        // Remembers the latest dialog, so the wait below sees a new start dialog and not one left
        // over from an earlier test.
        Dialog old = ShadowDialog.getLatestDialog();
        org.robolectric.android.controller.ActivityController<SkiLessonAnswerActivity> c = org.robolectric.Robolectric.buildActivity(
                SkiLessonAnswerActivity.class, Lessons.intent(SkiLessonAnswerActivity.class).putExtra("Category", 2)).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnStart).performClick();
        // Draining the looper after Start lets the exam clock and the first page begin.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Answers every exam question, right or wrong, moving on as the screen does. */
    static void answerAll(SkiLessonAnswerActivity a, boolean right) {
        // Goes through five pages, the length the exam test expects.
        for (int i = 0; i < 5; i++) {
            SkiLessonAnswerFragment p = page(a, i);
            // The screen moves to the next page by itself, so each answer waits until that page is
            // the current one.
            waitFor(() -> a.viewPager.getCurrentItem() == a.mFragments.indexOf(p));
            tap(p, right ? rightOption(p) : wrongOption(p));
            // One second of idle time gives the screen time to advance after the answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static String text(PopupWindow w, int id) {
        return ((TextView) w.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void examPassRaisesTheLevelAndAFailOffersTheRetake() {
        String passer = Lessons.learner("北京");
        SkiLessonAnswerActivity a = exam();
        assertTrue(a.getTvTextTitle().getText().toString().startsWith("倒计时  "));
        answerAll(a, true);
        // The result popup fills in its title after the server answers, so the wait covers the
        // popup, its level icon and a non-empty title.
        waitFor(() -> Lessons.popup() != null && Lessons.popup().getContentView().findViewById(R.id.ivLevelIcon) != null
                && text(Lessons.popup(), R.id.tvTitle).length() > 0);
        assertEquals("恭喜通过初级认证考试", text(Lessons.popup(), R.id.tvTitle));
        // Passing raises the learner's level from 0 to 1.
        assertEquals(1, Lessons.level(passer));

        // A second, fresh learner takes the exam again and answers every question wrong.
        String failer = Lessons.learner("北京");
        SkiLessonAnswerActivity b = exam();
        answerAll(b, false);
        waitFor(() -> Lessons.popup().getContentView().findViewById(R.id.tvCentContentItem) != null
                && text(Lessons.popup(), R.id.tvTitle).startsWith("未通过"));
        assertEquals("“错失 5 题”", text(Lessons.popup(), R.id.tvCentContent).split("\n")[0]);
        assertEquals(0, Lessons.level(failer));
    }

    @Test
    public void theClockRunsOutIntoTheHandInPromptButClosingTheScreenOpensNothing() {
        Lessons.learner("北京");
        SkiLessonAnswerActivity a = exam();
        page(a, 0);
        // After 601 seconds of idle time the clock must have run out and the hand-in popup must be
        // showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        assertTrue(Lessons.popup().isShowing());
        assertEquals("4", text(Lessons.popup(), R.id.tvUnanswered));

        // The second exam is kept as a controller so the screen can be paused, stopped and
        // destroyed.
        org.robolectric.android.controller.ActivityController<SkiLessonAnswerActivity> b = examScreen();
        page(b.get(), 0);
        PopupWindow before = Lessons.popup();
        b.pause().stop().destroy();
        // Destroying the screen leaves the latest popup as the very same instance, so closing the
        // screen opens nothing.
        assertTrue(Lessons.popup() == before);
    }

    @Test
    public void theFavouriteTogglesFromWhatTheServerHolds() {
        String uid = Lessons.learner("北京");
        JsonObject fav = new JsonObject();
        fav.addProperty("user_id", uid);
        fav.addProperty("qid", "1");
        fav.addProperty("time", System.currentTimeMillis() / 1000);
        // A collect row for question 1 already exists on the server before the screen opens.
        server.db.insert("lesson_collects", fav);
        SkiLessonAnswerActivity a = practice(1);
        page(a, 0);
        a.findViewById(R.id.llFavorite).performClick();
        assertEquals(R.mipmap.icon_collection, shadowOf(((ImageView) a.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId());
        a.viewPager.setCurrentItem(1);
        page(a, 1);
        a.findViewById(R.id.llFavorite).performClick();
        a.getIvLeftImage().performClick();
        waitFor(a::isFinishing);
        assertEquals(1, Lessons.count("lesson_collects", uid));
        // Two toggles leave one collect row, and it points at question 2.
        assertEquals("2", server.db.find("lesson_collects", "user_id", uid).get("qid").getAsString());
    }

    @Test
    public void reciteModeShowsTheAnswersAndTheSettingsSetFontSizeAndSound() throws Exception {
        Lessons.learner("北京");
        SkiLessonAnswerActivity a = practice(1);
        page(a, 0);
        // The second tab is recite mode. Its page 0 must show the bottom area that holds the
        // answers.
        a.tabLayout.getTabAt(1).select();
        SkiLessonAnswerFragment recite = page(a, 0);
        waitFor(() -> recite.rlBottom != null);
        assertEquals(View.VISIBLE, recite.rlBottom.getVisibility());
        a.tabLayout.getTabAt(0).select();

        a.getIvRightImage().performClick();
        View panel = Lessons.popup().getContentView();
        SeekBar size = find(panel, SeekBar.class);
        // Setting the size bar's progress to 6 must give the question text 20 sp. This is checked
        // by dividing pixels by scaledDensity.
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 6, true);
        SkiLessonAnswerFragment p = page(a, 0);
        assertEquals(20f, p.tvTopic.getTextSize() / RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity, 0.01f);
        android.widget.CompoundButton sound = find(panel, android.widget.CompoundButton.class);
        assertFalse(sound.isChecked());

        // The sound pool is private to the SoundPoolUtil singleton, so it is read by reflection.
        java.lang.reflect.Field f = SoundPoolUtil.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        android.media.SoundPool pool = (android.media.SoundPool) f.get(SoundPoolUtil.getInstance(a));
        // Clears the play record, so only sounds from the taps below are seen.
        shadowOf(pool).clearPlayed();
        tap(p, rightOption(p));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.correct));
        sound.setChecked(true);
        a.viewPager.setCurrentItem(1);
        SkiLessonAnswerFragment q = page(a, 1);
        tap(q, wrongOption(q));
        // After the sound switch is checked, a wrong answer must not play the error sound.
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.error));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls) {
        // A depth-first search in pre-order that returns the first view of the class, v itself
        // included, or null if there is none.
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
