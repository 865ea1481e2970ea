/*
 * Connects SkiLessonProofActivity to its layout. The constructor looks up three RelativeLayout
 * sections, three ImageViews and the clear button by resource id and stores them in the activity's
 * fields. It also routes clicks on the clear button to the activity's onViewClicked. unbind
 * reverses this by nulling those fields and removing the click listener, and it can succeed only
 * once per binding object.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class SkiLessonProofActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private SkiLessonProofActivity target;

    /**
     * Clear button's view, kept here so unbind can still detach its listener after the activity's
     * own field has been nulled.
     */
    private View view2131296386;

    /**
     * Uses the window's decor view as the root for every lookup below.
     */
    public SkiLessonProofActivity_ViewBinding(SkiLessonProofActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkiLessonProofActivity_ViewBinding(final SkiLessonProofActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the stated type, so a layout change fails here rather than later.
        target.rlCertification_Top = Utils.findRequiredViewAsType(source, R.id.rlCertification_Top, "field 'rlCertification_Top'", RelativeLayout.class);
        target.rlCertification_Center = Utils.findRequiredViewAsType(source, R.id.rlCertification_Center, "field 'rlCertification_Center'", RelativeLayout.class);
        target.rlCertification_Bottom = Utils.findRequiredViewAsType(source, R.id.rlCertification_Bottom, "field 'rlCertification_Bottom'", RelativeLayout.class);
        target.ivCertification_1 = Utils.findRequiredViewAsType(source, R.id.ivCertification_1, "field 'ivCertification_1'", ImageView.class);
        target.ivCertification_2 = Utils.findRequiredViewAsType(source, R.id.ivCertification_2, "field 'ivCertification_2'", ImageView.class);
        target.ivCertification_3 = Utils.findRequiredViewAsType(source, R.id.ivCertification_3, "field 'ivCertification_3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", Button.class);
        view2131296386 = view;
        // The debouncing listener ignores further clicks until the next frame after an accepted
        // one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SkiLessonProofActivity target = this.target;
        // The target is cleared before the fields so that a second call throws instead of touching
        // an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCertification_Top = null;
        target.rlCertification_Center = null;
        target.rlCertification_Bottom = null;
        target.ivCertification_1 = null;
        target.ivCertification_2 = null;
        target.ivCertification_3 = null;
        target.btnClear = null;

        view2131296386.setOnClickListener(null);
        view2131296386 = null;
    }
}
