/*
 * Stores the RecyclerView with id rvList in SkiLessonSpecialExerciseActivity and clears that field
 * on unbind.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class SkiLessonSpecialExerciseActivity_ViewBinding implements Unbinder {
    private SkiLessonSpecialExerciseActivity target;

    public SkiLessonSpecialExerciseActivity_ViewBinding(SkiLessonSpecialExerciseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkiLessonSpecialExerciseActivity_ViewBinding(SkiLessonSpecialExerciseActivity target, View source) {
        this.target = target;

        // Throws if rvList is missing from the layout or is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SkiLessonSpecialExerciseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind call throw.
        this.target = null;

        target.rvList = null;
    }
}
