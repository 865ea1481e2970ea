/*
 * Binds SplashActivity's four view fields and sends clicks on the ad image and the countdown label
 * to its onViewClicked. iv_splash is taken from R.id.ivLogo and tv_goto from R.id.tvLogo, while
 * ivLogo_bg and tvTime match their ids. The two held views are kept only so unbind can detach
 * their listeners. unbind clears the fields and throws IllegalStateException if it is called
 * again.
 */
package com.evrivex.pandaski.ui.activity_splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View view2131296661;
    private View view2131297397;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // The field name differs from the id: iv_splash is bound to the ivLogo view.
        target.iv_splash = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'iv_splash'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivLogo_bg, "field 'ivLogo_bg' and method 'onViewClicked'");
        // castView checks that the view found for ivLogo_bg is an ImageView before assigning it.
        target.ivLogo_bg = Utils.castView(view, R.id.ivLogo_bg, "field 'ivLogo_bg'", ImageView.class);
        // Held only so unbind can remove this click listener.
        view2131296661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        view2131297397 = view;
        // The debouncing listener keeps a quick double tap on the skip label from running
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_goto is bound to the tvLogo view and has no click handler.
        target.tv_goto = Utils.findRequiredViewAsType(source, R.id.tvLogo, "field 'tv_goto'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_splash = null;
        target.ivLogo_bg = null;
        target.tvTime = null;
        target.tv_goto = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the old activity.
        view2131296661.setOnClickListener(null);
        view2131296661 = null;
        view2131297397.setOnClickListener(null);
        view2131297397 = null;
    }
}
