/*
 * Connects SkiLessonProofExamActivity to its layout. The constructor stores the top panel, picture
 * area, re-take icon, both text inputs, the card image and the rule text views in the activity's
 * fields. It wires llPicture, ivPictureRenew, llCenter and btnStart to the activity's single
 * onViewClicked. unbind nulls every stored field and detaches all four listeners, and it can
 * succeed only once.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class SkiLessonProofExamActivity_ViewBinding implements Unbinder {
    private SkiLessonProofExamActivity target;

    /**
     * Clickable views kept so unbind can detach each listener; in declaration order they are the
     * picture area, the re-take icon, llCenter and the start button.
     */
    private View view2131296796;
    private View view2131296670;
    private View view2131296771;
    private View view2131296391;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public SkiLessonProofExamActivity_ViewBinding(SkiLessonProofExamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkiLessonProofExamActivity_ViewBinding(final SkiLessonProofExamActivity target, View source) {
        this.target = target;

        View view;
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        // llPicture is both stored in a field and wired to onViewClicked, so the lookup message
        // names both; castView then throws unless it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.llPicture, "field 'llPicture' and method 'onViewClicked'");
        target.llPicture = Utils.castView(view, R.id.llPicture, "field 'llPicture'", LinearLayout.class);
        view2131296796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPictureRenew, "field 'ivPictureRenew' and method 'onViewClicked'");
        target.ivPictureRenew = Utils.castView(view, R.id.ivPictureRenew, "field 'ivPictureRenew'", ImageView.class);
        view2131296670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvUserPaPerwork = Utils.findRequiredViewAsType(source, R.id.tvUserPaPerwork, "field 'tvUserPaPerwork'", TextView.class);
        target.etUserPaPerworkNum = Utils.findRequiredViewAsType(source, R.id.etUserPaPerworkNum, "field 'etUserPaPerworkNum'", EditText.class);
        target.tvContentLevel = Utils.findRequiredViewAsType(source, R.id.tvContentLevel, "field 'tvContentLevel'", TextView.class);
        target.tvContentScore = Utils.findRequiredViewAsType(source, R.id.tvContentScore, "field 'tvContentScore'", TextView.class);
        target.tvContentStandard = Utils.findRequiredViewAsType(source, R.id.tvContentStandard, "field 'tvContentStandard'", TextView.class);
        target.tvContentRule = Utils.findRequiredViewAsType(source, R.id.tvContentRule, "field 'tvContentRule'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        // llCenter and btnStart are wired for clicks but stored in no activity field, so only the
        // local view reference is kept.
        view = Utils.findRequiredView(source, R.id.llCenter, "method 'onViewClicked'");
        view2131296771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStart, "method 'onViewClicked'");
        view2131296391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SkiLessonProofExamActivity target = this.target;
        // The target is cleared first so that a second unbind throws rather than touching a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTop = null;
        target.llPicture = null;
        target.ivPictureRenew = null;
        target.etUserName = null;
        target.ivPic = null;
        target.tvUserPaPerwork = null;
        target.etUserPaPerworkNum = null;
        target.tvContentLevel = null;
        target.tvContentScore = null;
        target.tvContentStandard = null;
        target.tvContentRule = null;
        target.tvTips = null;

        // Listeners are detached through the held references, since the activity has no fields for
        // llCenter or btnStart.
        view2131296796.setOnClickListener(null);
        view2131296796 = null;
        view2131296670.setOnClickListener(null);
        view2131296670 = null;
        view2131296771.setOnClickListener(null);
        view2131296771 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
    }
}
