/*
 * Checks the special-practice list and the two tabs of the favourites activity, wrong answers and
 * favourites. mark seeds a row in a named server table, keyed by user and question id. Each test
 * opens its screen, waits for the adapter to load, taps an entry and then follows the result:
 * either the started Intent into the answer screen or the confirm dialog. Assertions read the
 * fragments' fields and row views directly.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Special practice by question type; the wrong answers and favourites lists, opened and cleared. */
public class PracticeListsTest extends Lessons {

    /**
     * Writes a user and question row with the current time in seconds into the given table; the
     * tests use it for lesson_wrong and lesson_collects.
     */
    static void mark(String table, String uid, String qid) {
        JsonObject m = new JsonObject();
        m.addProperty("user_id", uid);
        m.addProperty("qid", qid);
        m.addProperty("time", System.currentTimeMillis() / 1000);
        server.db.insert(table, m);
    }

    @Test
    public void specialPracticeOpensTheQuestionsOfTheTypeTapped() {
        Lessons.learner("北京");
        SkiLessonSpecialExerciseActivity a = open(Lessons.intent(SkiLessonSpecialExerciseActivity.class));
        // The wait covers both the adapter's count of 3 question types and row 1 being laid out,
        // since the test then reads and clicks that row's views.
        waitFor(() -> a.rvList.getAdapter() != null && a.rvList.getAdapter().getItemCount() == 3
                && a.rvList.findViewHolderForAdapterPosition(1) != null);
        View row = a.rvList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("滑雪技巧", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("6", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
        row.findViewById(R.id.rlLayout).performClick();
        Intent next = nextStarted(a);
        // Qtype travels as a String extra. The type row tapped holds 6 questions, so the answer
        // screen opens at 1 / 6.
        assertEquals("2", next.getStringExtra("Qtype"));
        SkiLessonAnswerActivity answer = open(next);
        SkiLessonAnswerFragment first = AnswerTest.page(answer, 0);
        assertEquals("1 / 6", ((TextView) answer.findViewById(R.id.tvCounter)).getText().toString());
        assertEquals("初学者减速最常用的动作是？", first.answerBean.getQuestion());
    }

    @Test
    public void wrongAnswersAreListedByTypeAndClearedAfterConfirming() {
        String uid = Lessons.learner("北京");
        // Three wrong answers are seeded, yet the list must show 2 items. The list groups by
        // question type, so two of these questions share a type.
        mark("lesson_wrong", uid, "1");
        mark("lesson_wrong", uid, "3");
        mark("lesson_wrong", uid, "9");
        SkiLessonUserFavoriteActivity a = open(Lessons.intent(SkiLessonUserFavoriteActivity.class));
        SkiLessonUserFavoriteFragment_Left wrong = (SkiLessonUserFavoriteFragment_Left) a.mFragments.get(0);
        waitFor(() -> wrong.exerciseAdapter != null && wrong.exerciseAdapter.getItemCount() == 2);
        assertEquals(View.GONE, wrong.DefaultView.getVisibility());

        // Clearing asks for confirmation first, and the dialog's right button confirms. After that
        // the empty view shows and the server holds no wrong-answer rows for the learner.
        wrong.btnClear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_right_text).performClick();
        waitFor(() -> wrong.DefaultView.getVisibility() == View.VISIBLE);
        assertEquals(0, Lessons.count("lesson_wrong", uid));
    }

    @Test
    public void theFavouritesCountOpensTheFavouredQuestions() {
        String uid = Lessons.learner("北京");
        // Two favourites make one list item, a single type, while the total count shown reads 2.
        mark("lesson_collects", uid, "5");
        mark("lesson_collects", uid, "12");
        SkiLessonUserFavoriteActivity a = open(Lessons.intent(SkiLessonUserFavoriteActivity.class));
        // The favourites fragment's views exist only after the pager moves to page 1.
        a.viewPager.setCurrentItem(1);
        SkiLessonUserFavoriteFragment_Right favs = (SkiLessonUserFavoriteFragment_Right) a.mFragments.get(1);
        waitFor(() -> favs.exerciseAdapter != null && favs.exerciseAdapter.getItemCount() == 1);
        TextView all = favs.getView().findViewById(R.id.tvCount_Right);
        assertEquals("2", all.getText().toString());
        // Tapping the total opens the answer screen over both favourites with category 6; the
        // counter reads 1 / 2 and the screen stays open.
        all.performClick();
        Intent next = nextStarted(a);
        assertEquals(6, next.getIntExtra("Category", 0));
        SkiLessonAnswerActivity answer = open(next);
        AnswerTest.page(answer, 1);
        assertEquals("1 / 2", ((TextView) answer.findViewById(R.id.tvCounter)).getText().toString());
        assertFalse(answer.isFinishing());
    }
}
