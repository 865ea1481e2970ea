/*
 * Binds the detail activity's view fields to views found under a source view and routes clicks on
 * five of them to its onViewClicked. The constructor finds each view with required lookups, stores
 * it on the target, and for clickable ones also keeps the view here and attaches a debouncing
 * listener. unbind reverses this: it nulls the activity's fields, removes the listeners and drops
 * the stored views. Binding therefore has to happen once before the fields are used, and unbind
 * may run only once afterwards.
 */
package com.evrivex.pandaski.ui.activity_dynamic_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicInfoActivity_ViewBinding implements Unbinder {
    private DynamicInfoActivity target;

    /**
     * These hold the views that got click listeners, so unbind can remove exactly those listeners.
     */
    private View view2131296629;
    private View view2131297268;
    private View view2131297267;
    private View view2131296486;
    private View view2131297352;

    @UiThread
    public DynamicInfoActivity_ViewBinding(DynamicInfoActivity target) {
        // With no source given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicInfoActivity_ViewBinding(final DynamicInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type; the quoted
        // text names the field in that error.
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivTitleImg = Utils.findRequiredViewAsType(source, R.id.ivTitleImg, "field 'ivTitleImg'", ImageView.class);
        // Clickable views are fetched once, cast for the field, and kept for the listener, since
        // each one is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        view2131296629 = view;
        // The debouncing listener drops further clicks until it resets, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDynamicLike, "field 'tvDynamicLike' and method 'onViewClicked'");
        target.tvDynamicLike = Utils.castView(view, R.id.tvDynamicLike, "field 'tvDynamicLike'", TextView.class);
        view2131297268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDynamicComment, "field 'tvDynamicComment' and method 'onViewClicked'");
        target.tvDynamicComment = Utils.castView(view, R.id.tvDynamicComment, "field 'tvDynamicComment'", TextView.class);
        view2131297267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Share, list and comment container are only bound as fields; no click handler is attached
        // here.
        target.tvDynamicShare = Utils.findRequiredViewAsType(source, R.id.tvDynamicShare, "field 'tvDynamicShare'", TextView.class);
        target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rvCommentList, "field 'rvCommentList'", XRecyclerView.class);
        target.rlReleaseComment = Utils.findRequiredViewAsType(source, R.id.rlReleaseComment, "field 'rlReleaseComment'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'onViewClicked'");
        target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", EditText.class);
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReleaseComment, "field 'tvReleaseComment' and method 'onViewClicked'");
        target.tvReleaseComment = Utils.castView(view, R.id.tvReleaseComment, "field 'tvReleaseComment'", TextView.class);
        view2131297352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicInfoActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping views from its old layout alive.
        target.app_bar = null;
        target.refreshLayout = null;
        target.ivTitleImg = null;
        target.ivClose = null;
        target.tvDynamicLike = null;
        target.tvDynamicComment = null;
        target.tvDynamicShare = null;
        target.rvCommentList = null;
        target.rlReleaseComment = null;
        target.etComment = null;
        target.tvReleaseComment = null;

        // Each listener refers to the activity through target, so removing it also breaks that
        // reference from the view.
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
        view2131297267.setOnClickListener(null);
        view2131297267 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
        view2131297352.setOnClickListener(null);
        view2131297352 = null;
    }
}
