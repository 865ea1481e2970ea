/*
 * Connects the layout's views to SkiLessonUserInfoPerfectActivity's fields and clicks. The
 * constructor looks up each required view in the source view, casts it into the matching field,
 * and gives five views a debounced click listener that calls target.onViewClicked. unbind reverses
 * this by clearing the fields and listeners. It can run only once.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SkiLessonUserInfoPerfectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private SkiLessonUserInfoPerfectActivity target;

    /**
     * Each holds one clickable view so that unbind can remove its listener later.
     */
    private View view2131296655;
    private View view2131297359;
    private View view2131296607;
    private View view2131296609;
    private View view2131296387;

    @UiThread
    public SkiLessonUserInfoPerfectActivity_ViewBinding(SkiLessonUserInfoPerfectActivity target) {
        // Uses the window's decor view, so the ids are searched across the whole window. The
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkiLessonUserInfoPerfectActivity_ViewBinding(final SkiLessonUserInfoPerfectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent, so a missing
        // view stops binding at once rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.ivLeftIcon_Share, "field 'ivLeftIcon_Share' and method 'onViewClicked'");
        target.ivLeftIcon_Share = Utils.castView(view, R.id.ivLeftIcon_Share, "field 'ivLeftIcon_Share'", ImageView.class);
        view2131296655 = view;
        // The debouncing listener drops rapid repeat clicks. This matters for btnDefault, where
        // every accepted click can enqueue a new request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRightIcon_Addres, "field 'tvRightIcon_Addres' and method 'onViewClicked'");
        target.tvRightIcon_Addres = Utils.castView(view, R.id.tvRightIcon_Addres, "field 'tvRightIcon_Addres'", TextView.class);
        view2131297359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv0, "field 'iv0' and method 'onViewClicked'");
        target.iv0 = Utils.castView(view, R.id.iv0, "field 'iv0'", CircleImageView.class);
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // iv00 and iv11 get no listener; the activity only toggles their visibility.
        target.iv00 = Utils.findRequiredViewAsType(source, R.id.iv00, "field 'iv00'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
        target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", CircleImageView.class);
        view2131296609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv11 = Utils.findRequiredViewAsType(source, R.id.iv11, "field 'iv11'", ImageView.class);
        // No listener here; taps on grid items are handled inside the adapter.
        target.rvRadio = Utils.findRequiredViewAsType(source, R.id.rvRadio, "field 'rvRadio'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnDefault, "field 'btnDefault' and method 'onViewClicked'");
        target.btnDefault = Utils.castView(view, R.id.btnDefault, "field 'btnDefault'", Button.class);
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SkiLessonUserInfoPerfectActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping views after unbinding.
        target.ivLeftIcon_Share = null;
        target.tvRightIcon_Addres = null;
        target.iv0 = null;
        target.iv00 = null;
        target.iv1 = null;
        target.iv11 = null;
        target.rvRadio = null;
        target.btnDefault = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity alive.
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131297359.setOnClickListener(null);
        view2131297359 = null;
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;

    }
}
