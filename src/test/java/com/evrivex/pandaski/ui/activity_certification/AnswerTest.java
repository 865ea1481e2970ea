package com.evrivex.pandaski.ui.activity_certification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerOptionsBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J35: practice and exam on the answer screen. */
public class AnswerTest extends Lessons {

    /** The question page at index, once the list has arrived and the pager has made it. */
    static SkiLessonAnswerFragment page(SkiLessonAnswerActivity a, int index) {
        waitFor(() -> a.mFragments.size() > index && ((SkiLessonAnswerFragment) a.mFragments.get(index)).selectAdapter != null);
        return (SkiLessonAnswerFragment) a.mFragments.get(index);
    }

    static int rightOption(SkiLessonAnswerFragment page) {
        List<AnswerOptionsBean> options = page.answerBean.getOptions();
        for (int i = 0; i < options.size(); i++) if (options.get(i).getIs_answer() == 1) return i;
        throw new AssertionError("no right option");
    }

    static int wrongOption(SkiLessonAnswerFragment page) {
        List<AnswerOptionsBean> options = page.answerBean.getOptions();
        for (int i = 0; i < options.size(); i++) if (options.get(i).getIs_answer() == 0) return i;
        throw new AssertionError("no wrong option");
    }

    /** Taps the option row as the user would (a multiple choice question takes each of its right options). */
    static void tap(SkiLessonAnswerFragment page, int option) {
        int[] taps = page.answerBean.getAnswer().split("、").length > 1 && page.answerBean.getOptions().get(option).getIs_answer() == 1
                ? rights(page) : new int[]{option};
        for (int i : taps) {
            waitFor(() -> page.rvOptionlist.findViewHolderForAdapterPosition(i) != null);
            page.rvOptionlist.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rlAnswer).performClick();
        }
    }

    private static int[] rights(SkiLessonAnswerFragment page) {
        List<AnswerOptionsBean> options = page.answerBean.getOptions();
        return java.util.stream.IntStream.range(0, options.size()).filter(i -> options.get(i).getIs_answer() == 1).toArray();
    }

    @Test
    public void practiceCountsRightAndWrongAndHandsThemIn() {
        String uid = Lessons.learner("北京");
        Intent intent = Lessons.intent(SkiLessonAnswerActivity.class).putExtra("Category", 1);
        SkiLessonAnswerActivity a = open(intent);
        SkiLessonAnswerFragment first = page(a, 0);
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
        assertEquals(2, Lessons.count("lesson_answers", uid));
        assertEquals(1, Lessons.count("lesson_wrong", uid));
    }
}
