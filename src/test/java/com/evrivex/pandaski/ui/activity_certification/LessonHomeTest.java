/*
 * Exercises the lesson hub. One test reads the progress, the certification label and the banner
 * and medal lists for a learner with a complete profile. It then follows the random-practice entry
 * into the answer screen, answers one question correctly and waits for the medal popup back on the
 * hub. The other test starts without a profile and checks that an entry leads to the profile form
 * instead. The answer steps reuse page, tap and rightOption from AnswerTest, and nextStarted hands
 * each started Intent on to open.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lesson hub shows the banners and progress, gates its entries on the profile and pops a new medal. */
public class LessonHomeTest extends Lessons {

    @Test
    public void hubShowsProgressAndPopsTheMedalAPracticeEarns() {
        String uid = Lessons.learner("北京");
        SkiLessonHomeActivity hub = open(Lessons.intent(SkiLessonHomeActivity.class));
        TextView progress = hub.findViewById(R.id.tvReprint);
        waitFor(() -> progress.getText().length() > 0);
        // A fresh learner has answered nothing, so progress reads 0 of 18.
        assertEquals("0 / 18", progress.getText().toString());
        assertEquals("尚未获得认证", ((TextView) hub.findViewById(R.id.tvExamination)).getText().toString());
        assertEquals(2, hub.viewSpot.getChildCount());
        // Scrolling makes the second medal row get laid out so its view holder can be read; its
        // ivNum badge must not be visible yet.
        hub.rvUserGloryList.scrollToPosition(1);
        waitFor(() -> hub.rvUserGloryList.findViewHolderForAdapterPosition(1) != null);
        assertTrue(hub.rvUserGloryList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivNum).getVisibility() != View.VISIBLE);

        hub.findViewById(R.id.tvExerciseRandom).performClick();
        Intent practice = nextStarted(hub);
        assertEquals(4, practice.getIntExtra("Category", 0));
        SkiLessonAnswerActivity answer = open(practice);
        SkiLessonAnswerFragment page = AnswerTest.page(answer, 0);
        AnswerTest.tap(page, AnswerTest.rightOption(page));
        // Closing the answer screen after one correct answer finishes it. The hub then shows the
        // medal popup, and the server holds exactly one medal row for this learner.
        answer.getIvLeftImage().performClick();
        waitFor(answer::isFinishing);
        waitFor(() -> Lessons.popup() != null && Lessons.popup().isShowing());
        PopupWindow medal = Lessons.popup();
        assertEquals("冰雪初见", ((TextView) medal.getContentView().findViewById(R.id.tvTop)).getText().toString());
        assertEquals(1, Lessons.count("lesson_user_medals", uid));
    }

    @Test
    public void entriesOpenTheProfileFormUntilItIsComplete() {
        // Passing null skips the lesson_users row, so this learner's profile counts as incomplete.
        Lessons.learner(null);
        SkiLessonHomeActivity hub = open(Lessons.intent(SkiLessonHomeActivity.class));
        waitFor(() -> ((TextView) hub.findViewById(R.id.tvReprint)).getText().length() > 0);
        hub.findViewById(R.id.tvExerciseSpecial).performClick();
        assertEquals(SkiLessonUserInfoPerfectActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        // The wrong-answer count badge also stays hidden for a learner without a profile.
        assertTrue(hub.findViewById(R.id.tvExerciseWrongNum).getVisibility() != View.VISIBLE);
    }
}
