/*
 * Connects Fragment_Dynamic's annotated fields and click handler to views found in the given root,
 * and undoes that on unbind. The constructor looks up each required view by id and casts it where
 * needed; unbind nulls the same fields and detaches the listener.
 */
package com.evrivex.pandaski.fragment.fragment_Dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.refresh.HomePageRefreshLayout;

public class Fragment_Dynamic_ViewBinding implements Unbinder {
  private Fragment_Dynamic target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View ivReleaseView;

  @UiThread
  public Fragment_Dynamic_ViewBinding(final Fragment_Dynamic target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", HomePageRefreshLayout.class);
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivRelease, "method 'onViewClicked'");
    ivReleaseView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Dynamic target = this.target;
    // Because target is cleared on the first call, a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tabtitle = null;
    target.viewPager = null;

    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
  }
}
