/*
 * Binds trackSplashActivity's view fields from a layout root: an animation view, a calendar frame,
 * four text views, ranking, ski and setting buttons, and a calendar label. Clicks on the calendar
 * frame, ranking, ski, setting and back views go to the activity's onViewClicked. The back view
 * gets only a listener and no field on the activity. unbind nulls all ten fields and detaches all
 * five listeners. A second call throws IllegalStateException.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrivex.pandaski.R;

public class trackSplashActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as already released.
     */
    private trackSplashActivity target;

    /**
     * These five fields hold each clicked view so unbind can remove its listener. They are the
     * only references kept to the back view.
     */
    private View view2131296545;
    private View view2131296618;
    private View view2131296390;
    private View view2131296619;
    private View view2131296714;

    public trackSplashActivity_ViewBinding(trackSplashActivity target) {
        // With no root given, the lookup searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public trackSplashActivity_ViewBinding(final trackSplashActivity target, View source) {
        this.target = target;

        View view;
        // The typed lookups also check the view's class, so a layout view of another type fails
        // here instead of at first use.
        target.LaViewSinCos = Utils.findRequiredViewAsType(source, R.id.LaViewSinCos, "field 'LaViewSinCos'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.fl_calendar, "field 'fl_calendar' and method 'onViewClicked'");
        target.fl_calendar = Utils.castView(view, R.id.fl_calendar, "field 'fl_calendar'", FrameLayout.class);
        view2131296545 = view;
        // The debouncing listener suppresses near-simultaneous repeat clicks, so a quick double
        // tap on any of these views triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tvTotalDistance, "field 'tvTotalDistance'", TextView.class);
        target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tvMaxSpeed, "field 'tvMaxSpeed'", TextView.class);
        target.tvMaxSlope = Utils.findRequiredViewAsType(source, R.id.tvMaxSlope, "field 'tvMaxSlope'", TextView.class);
        target.tvTelpherNumber = Utils.findRequiredViewAsType(source, R.id.tvTelpherNumber, "field 'tvTelpherNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBtnRanking, "field 'ivBtnRanking' and method 'onViewClicked'");
        target.ivBtnRanking = Utils.castView(view, R.id.ivBtnRanking, "field 'ivBtnRanking'", ImageView.class);
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSki, "field 'btnSki' and method 'onViewClicked'");
        target.btnSki = Utils.castView(view, R.id.btnSki, "field 'btnSki'", Button.class);
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBtnSetting, "field 'ivBtnSetting' and method 'onViewClicked'");
        target.ivBtnSetting = Utils.castView(view, R.id.ivBtnSetting, "field 'ivBtnSetting'", ImageView.class);
        view2131296619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_calendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tv_calendar'", TextView.class);
        // Only the click is bound here. The activity has no back-view field, so the view is
        // reached only through view2131296714.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        trackSplashActivity target = this.target;
        // Taking target and nulling it first makes a repeated unbind fail at once instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.LaViewSinCos = null;
        target.fl_calendar = null;
        target.tvTotalDistance = null;
        target.tvMaxSpeed = null;
        target.tvMaxSlope = null;
        target.tvTelpherNumber = null;
        target.ivBtnRanking = null;
        target.btnSki = null;
        target.ivBtnSetting = null;
        target.tv_calendar = null;

        // Detaching every listener drops their references to the activity so it is no longer
        // reachable through these views.
        view2131296545.setOnClickListener(null);
        view2131296545 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296619.setOnClickListener(null);
        view2131296619 = null;
        view2131296714.setOnClickListener(null);
        view2131296714 = null;
    }
}
