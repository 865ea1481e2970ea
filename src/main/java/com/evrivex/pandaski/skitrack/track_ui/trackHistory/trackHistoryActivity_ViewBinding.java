/*
 * Binds trackHistoryActivity's view fields from a layout root and sends clicks on the title, back
 * and settings views to its onViewClicked. The one-argument constructor uses the window's decor
 * view as the root. unbind reverses the binding once. A second call throws IllegalStateException.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class trackHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as already released.
     */
    private trackHistoryActivity target;

    /**
     * These keep the three clickable views so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View view2131297408;
    private View view2131296714;
    private View view2131296682;

    public trackHistoryActivity_ViewBinding(trackHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public trackHistoryActivity_ViewBinding(final trackHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup fails when the id is absent from source, so every view listed
        // here must exist in the layout.
        target.track_home_history = Utils.findRequiredViewAsType(source, R.id.track_home_history, "field 'track_home_history'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTitleContent, "field 'tvTitleContent' and method 'onViewClicked'");
        target.tvTitleContent = Utils.castView(view, R.id.tvTitleContent, "field 'tvTitleContent'", TextView.class);
        view2131297408 = view;
        // The debouncing listener suppresses near-simultaneous repeat clicks, so one tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131296714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        trackHistoryActivity target = this.target;
        // Taking target and nulling it first makes a repeated unbind fail at once instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.track_home_history = null;
        target.tvTitleContent = null;
        target.iv_back = null;
        target.ivSetting = null;
        target.tabtitle = null;
        target.viewpager = null;

        // Removing the listeners drops their references to the activity.
        view2131297408.setOnClickListener(null);
        view2131297408 = null;
        view2131296714.setOnClickListener(null);
        view2131296714 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
    }
}
