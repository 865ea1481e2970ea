/*
 * Connects the views of one inflated layout to the fields of Fragment1_copy_one, and sends clicks
 * on eleven of those views to the fragment's OnClick method. The constructor looks up each view by
 * id and casts it to the field's type. For each clickable view it also keeps its own reference, so
 * unbind can later remove the listener. unbind may run only once after construction; it clears the
 * fragment's view fields and the listeners.
 */
package com.evrivex.pandaski.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.refresh.HomePageRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;

public class Fragment1_copy_one_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private Fragment1_copy_one target;

    /**
     * Views that got a click listener, kept only so unbind can remove those listeners later.
     */
    private View ivIcon1View;
    private View ivIcon2View;
    private View ivIcon3View;
    private View ivIcon4View;
    private View ivIcon5View;
    private View ivHeadLineView;
    private View ivActivityView;
    private View tvActivityContentView;
    private View tvMoreActivityView;
    private View tvMoreSkiView;
    private View tvDynamicSkiView;

    /**
     * Each findRequired and castView call throws, naming the quoted field or method, when source
     * lacks the id or the view is not of the stated class. Views bound before the failing one are
     * left set on the target.
     */
    public Fragment1_copy_one_ViewBinding(Fragment1_copy_one target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", HomePageRefreshLayout.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        // view_line is kept as a plain View, so no cast is needed.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        View view;
        // Each clickable view is found once, cast for the field, stored for unbind, then given a
        // listener. All these listeners call the same target.OnClick and pass the clicked view, so
        // the view passed in is how OnClick tells the clicks apart.
        view = Utils.findRequiredView(source, R.id.ivIcon_1, "field 'ivIcon_1' and method 'OnClick'");
        target.ivIcon_1 = Utils.castView(view, R.id.ivIcon_1, "field 'ivIcon_1'", ImageView.class);
        ivIcon1View = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
        // main thread has run, so a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIcon_2, "field 'ivIcon_2' and method 'OnClick'");
        target.ivIcon_2 = Utils.castView(view, R.id.ivIcon_2, "field 'ivIcon_2'", ImageView.class);
        ivIcon2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIcon_3, "field 'ivIcon_3' and method 'OnClick'");
        target.ivIcon_3 = Utils.castView(view, R.id.ivIcon_3, "field 'ivIcon_3'", ImageView.class);
        ivIcon3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIcon_4, "field 'ivIcon_4' and method 'OnClick'");
        target.ivIcon_4 = Utils.castView(view, R.id.ivIcon_4, "field 'ivIcon_4'", ImageView.class);
        ivIcon4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIcon_5, "field 'ivIcon_5' and method 'OnClick'");
        target.ivIcon_5 = Utils.castView(view, R.id.ivIcon_5, "field 'ivIcon_5'", ImageView.class);
        ivIcon5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // These three containers are bound to fields but get no listener.
        target.llHeadline = Utils.findRequiredViewAsType(source, R.id.llHeadline, "field 'llHeadline'", LinearLayout.class);
        target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rlActivity, "field 'rlActivity'", RelativeLayout.class);
        target.rlRecommendSki = Utils.findRequiredViewAsType(source, R.id.rlRecommendSki, "field 'rlRecommendSki'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivHeadLine, "field 'ivHeadLine' and method 'OnClick'");
        target.ivHeadLine = Utils.castView(view, R.id.ivHeadLine, "field 'ivHeadLine'", ImageView.class);
        ivHeadLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // upview2 is bound as a field only and gets no click listener.
        target.upview2 = Utils.findRequiredViewAsType(source, R.id.upview2, "field 'upview2'", XMarqueeView.class);
        view = Utils.findRequiredView(source, R.id.ivActivity, "field 'ivActivity' and method 'OnClick'");
        target.ivActivity = Utils.castView(view, R.id.ivActivity, "field 'ivActivity'", ImageView.class);
        ivActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // video_view is bound as a field only and gets no click listener.
        target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", StandardGSYVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.tvActivityContent, "field 'tvActivityContent' and method 'OnClick'");
        target.tvActivityContent = Utils.castView(view, R.id.tvActivityContent, "field 'tvActivityContent'", TextView.class);
        tvActivityContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The list, tabs and pager are bound as fields only and get no click listeners.
        target.rvRecommendSki = Utils.findRequiredViewAsType(source, R.id.rvRecommendSki, "field 'rvRecommendSki'", RecyclerView.class);
        target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // tvMoreActivity, tvMoreSki and tvDynamicSki have no field on the fragment. They are
        // looked up only to attach the listener, which is why the description names only the
        // method.
        view = Utils.findRequiredView(source, R.id.tvMoreActivity, "method 'OnClick'");
        tvMoreActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMoreSki, "method 'OnClick'");
        tvMoreSkiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDynamicSki, "method 'OnClick'");
        tvDynamicSkiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Copies target into a local and nulls the field before anything else, so a second call throws
     * instead of clearing twice.
     */
    @Override
    public void unbind() {
        Fragment1_copy_one target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these fields releases the fragment's references to the old view tree.
        target.swipeRefreshLayout = null;
        target.app_bar = null;
        target.view_line = null;
        target.banner = null;
        target.ivIcon_1 = null;
        target.ivIcon_2 = null;
        target.ivIcon_3 = null;
        target.ivIcon_4 = null;
        target.ivIcon_5 = null;
        target.llHeadline = null;
        target.rlActivity = null;
        target.rlRecommendSki = null;
        target.ivHeadLine = null;
        target.upview2 = null;
        target.ivActivity = null;
        target.video_view = null;
        target.tvActivityContent = null;
        target.rvRecommendSki = null;
        target.tabtitle = null;
        target.viewpager = null;

        // Each listener is removed before its stored view is dropped. The anonymous listener
        // captured target, so a listener left on a view would keep the fragment reachable from
        // that view. Clearing the stored view first would leave nothing to remove the listener
        // from.
        ivIcon1View.setOnClickListener(null);
        ivIcon1View = null;
        ivIcon2View.setOnClickListener(null);
        ivIcon2View = null;
        ivIcon3View.setOnClickListener(null);
        ivIcon3View = null;
        ivIcon4View.setOnClickListener(null);
        ivIcon4View = null;
        ivIcon5View.setOnClickListener(null);
        ivIcon5View = null;
        ivHeadLineView.setOnClickListener(null);
        ivHeadLineView = null;
        ivActivityView.setOnClickListener(null);
        ivActivityView = null;
        tvActivityContentView.setOnClickListener(null);
        tvActivityContentView = null;
        tvMoreActivityView.setOnClickListener(null);
        tvMoreActivityView = null;
        tvMoreSkiView.setOnClickListener(null);
        tvMoreSkiView = null;
        tvDynamicSkiView.setOnClickListener(null);
        tvDynamicSkiView = null;
    }
}
