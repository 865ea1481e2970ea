/*
 * Binds NewbieGuideActivity's image and video fields and routes clicks on tvGoLook, btn_login and
 * btn_cancel to its onViewClicked. The one-argument constructor searches from the activity
 * window's decor view, and each lookup requires its view to exist. The three held views are kept
 * only so unbind can detach their listeners. unbind clears the activity's fields and may run once;
 * a second call throws IllegalStateException.
 */
package com.evrivex.pandaski.ui.activity_splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.CustomVideoView;

public class NewbieGuideActivity_ViewBinding implements Unbinder {
    /**
     * target becomes null in unbind, which is how a repeated unbind is detected.
     */
    private NewbieGuideActivity target;

    /**
     * These three views are held only so unbind can remove their click listeners.
     */
    private View view2131297291;
    private View view2131296398;
    private View view2131296396;

    public NewbieGuideActivity_ViewBinding(NewbieGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewbieGuideActivity_ViewBinding(final NewbieGuideActivity target, View source) {
        this.target = target;

        View view;
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", CustomVideoView.class);
        view = Utils.findRequiredView(source, R.id.tvGoLook, "method 'onViewClicked'");
        view2131297291 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewbieGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.video_view = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the old activity.
        view2131297291.setOnClickListener(null);
        view2131297291 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
    }
}
