/*
 * Binds Fragment_Home's annotated view fields and its single OnClick handler to views inside the
 * given root, and releases them again in unbind. The constructor looks up each required view by id
 * and casts it to the field's type. Nine clickable views each get a debouncing listener that
 * forwards to OnClick, and their references are kept so unbind can detach those listeners. unbind
 * clears the target first, then nulls every field and listener, so it can run only once per
 * binding.
 */
package com.evrivex.pandaski.fragment.fragment_Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.refresh.HomePageRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;

public class Fragment_Home_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as used up.
   */
  private Fragment_Home target;

  /**
   * This and the eight view fields below hold the clickable views so unbind can remove their
   * listeners; only ivActivity is also a field of the fragment.
   */
  private View rlSearchView;

  private View ivIcon1View;

  private View ivIcon2View;

  private View ivIcon3View;

  private View ivIcon4View;

  private View ivIcon5View;

  private View tvMoreActivityView;

  private View tvMoreSkiView;

  private View ivActivityView;

  @UiThread
  public Fragment_Home_ViewBinding(final Fragment_Home target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from
    // source, so a layout without one of these views fails here rather than later.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", HomePageRefreshLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvWeatherIcon = Utils.findRequiredViewAsType(source, R.id.tvWeatherIcon, "field 'tvWeatherIcon'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.rvRecommendSki = Utils.findRequiredViewAsType(source, R.id.rvRecommendSki, "field 'rvRecommendSki'", RecyclerView.class);
    target.rlRecommendSki = Utils.findRequiredViewAsType(source, R.id.rlRecommendSki, "field 'rlRecommendSki'", RelativeLayout.class);
    target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rlActivity, "field 'rlActivity'", RelativeLayout.class);
    View view;
    // ivActivity is both a bound field and a click source, so it is found once, cast separately
    // and given the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ivActivity, "field 'ivActivity' and method 'OnClick'");
    target.ivActivity = Utils.castView(view, R.id.ivActivity, "field 'ivActivity'", ImageView.class);
    ivActivityView = view;
    // Every listener forwards to the same OnClick, which picks its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", StandardGSYVideoPlayer.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tvActivityContent, "field 'tvActivityContent'", TextView.class);
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The remaining click sources are not fragment fields; only their listener and the local
    // reference are set.
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'OnClick'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon_1, "method 'OnClick'");
    ivIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon_2, "method 'OnClick'");
    ivIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon_3, "method 'OnClick'");
    ivIcon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon_4, "method 'OnClick'");
    ivIcon4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon_5, "method 'OnClick'");
    ivIcon5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreActivity, "method 'OnClick'");
    tvMoreActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreSki, "method 'OnClick'");
    tvMoreSkiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Home target = this.target;
    // Clearing target first makes a repeated call fail at the check above instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.app_bar = null;
    target.banner = null;
    target.tvWeatherIcon = null;
    target.tvWeather = null;
    target.rvRecommendSki = null;
    target.rlRecommendSki = null;
    target.rlActivity = null;
    target.ivActivity = null;
    target.video_view = null;
    target.tvActivityContent = null;
    target.tabtitle = null;
    target.viewPager = null;

    // Listeners are removed from the views before the references are dropped, so a view that
    // outlives the binding no longer calls into the fragment.
    ivActivityView.setOnClickListener(null);
    ivActivityView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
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
    tvMoreActivityView.setOnClickListener(null);
    tvMoreActivityView = null;
    tvMoreSkiView.setOnClickListener(null);
    tvMoreSkiView = null;
  }
}
