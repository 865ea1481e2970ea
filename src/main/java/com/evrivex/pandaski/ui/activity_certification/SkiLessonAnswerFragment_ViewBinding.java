/*
 * Binds the question fragment's views from its inflated root into the fragment's package-private
 * fields. SkiLessonAnswerFragment reads these in initData, setTextSize, starinit and
 * MessageThread. Each lookup throws, naming the quoted field, if the id is missing or has another
 * type, so every listed id must exist in the fragment's layout. No click listeners are attached
 * here, because the fragment takes option taps through its adapter. unbind nulls the same sixteen
 * fields and rejects a second call.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.JudgeNestedScrollView;

public class SkiLessonAnswerFragment_ViewBinding implements Unbinder {
    private SkiLessonAnswerFragment target;

    /**
     * Unlike the activity binding there is no one-argument form, because a fragment has no window;
     * the caller passes the fragment's root view.
     */
    public SkiLessonAnswerFragment_ViewBinding(SkiLessonAnswerFragment target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        target.jdsc = Utils.findRequiredViewAsType(source, R.id.jdsc, "field 'jdsc'", JudgeNestedScrollView.class);
        target.rvOptionlist = Utils.findRequiredViewAsType(source, R.id.rvOptionlist, "field 'rvOptionlist'", RecyclerView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
        target.tvErrorDetailedTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorDetailedTitle, "field 'tvErrorDetailedTitle'", TextView.class);
        target.tvErrorDetailed = Utils.findRequiredViewAsType(source, R.id.tvErrorDetailed, "field 'tvErrorDetailed'", TextView.class);
        target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tvDifficulty, "field 'tvDifficulty'", TextView.class);
        // iv1 to iv5 are the five difficulty stars that starinit colours from left to right.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        target.tvErrorProbability = Utils.findRequiredViewAsType(source, R.id.tvErrorProbability, "field 'tvErrorProbability'", TextView.class);
    }

    @Override
    public void unbind() {
        SkiLessonAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call stops at the check above.
        this.target = null;

        target.tvLabel = null;
        target.tvTopic = null;
        target.ivImg = null;
        target.jdsc = null;
        target.rvOptionlist = null;
        target.rlBottom = null;
        target.tvAnswer = null;
        target.tvErrorDetailedTitle = null;
        target.tvErrorDetailed = null;
        target.tvDifficulty = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.tvErrorProbability = null;
    }
}
