/*
 * Drives the exam-grade screen in Robolectric by seeding a learner with the Lessons helpers,
 * opening the grade activity and reading its two fragments through their fields: the record list
 * on page 0 and the ranking on page 1. Every assertion waits on a waitFor poll first, because the
 * screen fills in after its data arrives. The ranking fragment builds two child pages, city and
 * then nation, and each page carries its rank list in its arguments under "rankBean". rankPage
 * fetches one of those pages, and shadowIdle drains the main looper when there is nothing to poll
 * on.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The exam record and the city and national rankings. */
public class GradeTest extends Lessons {

    /**
     * Waits until the ranking fragment holds both child pages, so index 0 (city) or 1 (nation)
     * exists before the cast; any other index throws from get.
     */
    static SkiLessonUserGradeFragment_Right_F1 rankPage(SkiLessonUserGradeFragment_Right r, int i) {
        waitFor(() -> r.mFragments.size() == 2);
        return (SkiLessonUserGradeFragment_Right_F1) r.mFragments.get(i);
    }

    @Test
    public void recordListsTheExamsAndTheRankingsSplitCityFromNation() {
        String uid = Lessons.learner("崇礼");
        // Two results for the same learner, one passed and one failed; the record must list both,
        // and the ranking reports the 100 score.
        Lessons.examResult(uid, 1, 100, 150, true);
        Lessons.examResult(uid, 2, 40, 300, false);
        SkiLessonUserGradeActivity a = open(Lessons.intent(SkiLessonUserGradeActivity.class));
        SkiLessonUserGradeFragment_Left record = (SkiLessonUserGradeFragment_Left) a.mFragments.get(0);
        waitFor(() -> record.gradeAdapter.getItemCount() == 2);
        assertEquals(View.GONE, record.DefaultView.getVisibility());

        // The ranking fragment's views only exist after the pager moves to page 1, which is why
        // the wait below also checks tvUserRankNum for null.
        a.viewPager.setCurrentItem(1);
        SkiLessonUserGradeFragment_Right rank = (SkiLessonUserGradeFragment_Right) a.mFragments.get(1);
        waitFor(() -> rank.tvUserRankNum != null && rank.tvUserRankNum.getText().length() > 0);
        assertEquals("1", rank.tvUserRankNum.getText().toString());
        assertEquals("成绩：100", rank.tvAchievement.getText().toString());
        assertEquals("城市排名", rank.tabtitle.getTabAt(0).getText().toString());
        // Every row on the city page must carry the learner's own city. The city page holds
        // exactly 3 rows and the national page more than 3, so the city page is a narrower list
        // than the national one.
        for (com.evrivex.pandaski.ui.activity_certification.bean.RankList row : rankPage(rank, 0).getArguments()
                .<com.evrivex.pandaski.ui.activity_certification.bean.RankBean>getParcelable("rankBean").getList()) {
            assertEquals("崇礼", row.getCity());
        }
        assertEquals(3, rankPage(rank, 0).getArguments().<com.evrivex.pandaski.ui.activity_certification.bean.RankBean>getParcelable("rankBean").getList().size());
        assertEquals(true, rankPage(rank, 1).getArguments().<com.evrivex.pandaski.ui.activity_certification.bean.RankBean>getParcelable("rankBean").getList().size() > 3);
    }

    @Test
    public void withoutAnExamTheRankingShowsItsEmptyState() {
        // This learner has a profile but no exam results.
        Lessons.learner("北京");
        SkiLessonUserGradeActivity a = open(Lessons.intent(SkiLessonUserGradeActivity.class));
        SkiLessonUserGradeFragment_Left record = (SkiLessonUserGradeFragment_Left) a.mFragments.get(0);
        waitFor(() -> record.DefaultView.getVisibility() == View.VISIBLE && record.tvDefault_Up.getText().length() > 0);
        assertEquals("暂时未发现成绩", record.tvDefault_Up.getText().toString());
        a.viewPager.setCurrentItem(1);
        SkiLessonUserGradeFragment_Right rank = (SkiLessonUserGradeFragment_Right) a.mFragments.get(1);
        // The ranking's empty state has no text to poll, so once its views exist, shadowIdle lets
        // pending main-looper work finish before the test checks that the empty view shows and no
        // child rank pages were built.
        waitFor(() -> rank.DefaultView != null);
        shadowIdle();
        assertEquals(View.VISIBLE, rank.DefaultView.getVisibility());
        assertEquals(0, rank.mFragments.size());
    }

    /**
     * Runs 20 rounds, each draining the main looper and then sleeping 25 ms, about half a second
     * in all, so results posted from other threads get delivered and run. An interrupted sleep is
     * rethrown as an unchecked exception.
     */
    static void shadowIdle() {
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
