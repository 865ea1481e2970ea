/*
 * Binds the answer activity's views to its fields with ButterKnife's Utils helpers and sends taps
 * on two views to the activity's onViewClicked; unbind undoes this. The constructor looks each
 * view up under one root view. It fails at once, naming the quoted field, when an id is missing or
 * has the wrong type. It keeps the two clickable views so unbind can remove their listeners later.
 * unbind must be called at most once for each binding.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.view.NoScrollViewPager;

public class SkiLessonAnswerActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so it also serves as the flag that
     * catches a second unbind call.
     */
    private SkiLessonAnswerActivity target;

    /**
     * Held only so unbind can detach its listener; the activity's own llSubmit field points to the
     * same view.
     */
    private View llSubmitView;
    private View llFavoriteView;

    public SkiLessonAnswerActivity_ViewBinding(SkiLessonAnswerActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SkiLessonAnswerActivity_ViewBinding(final SkiLessonAnswerActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_Title, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        View llSubmitView = Utils.findRequiredView(source, R.id.llSubmit, "field 'llSubmit' and method 'onViewClicked'");
        target.llSubmit = Utils.castView(llSubmitView, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
        this.llSubmitView = llSubmitView;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap on submit reaches the activity once.
        llSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llYes_or_No = Utils.findRequiredViewAsType(source, R.id.llYes_or_No, "field 'llYes_or_No'", LinearLayout.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
        target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
        target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
        // The favorite row has no field on the activity and is looked up only to take clicks. It
        // shares onViewClicked with submit, so the handler must tell the two apart by the view it
        // receives.
        View llFavoriteView = Utils.findRequiredView(source, R.id.llFavorite, "method 'onViewClicked'");
        this.llFavoriteView = llFavoriteView;
        llFavoriteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SkiLessonAnswerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call stops at the check above and
        // does not touch views that are already gone.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.rlBottom = null;
        target.llSubmit = null;
        target.llYes_or_No = null;
        target.ivFavorite = null;
        target.tvYes = null;
        target.tvNo = null;
        target.tvCounter = null;

        llSubmitView.setOnClickListener(null);
        llSubmitView = null;
        llFavoriteView.setOnClickListener(null);
        llFavoriteView = null;
    }
}
