/*
 * Uses ButterKnife to bind Fragment4's views. The constructor assigns ten view fields and attaches
 * debounced click listeners to four views, each forwarding to OnClick. Three of those views are
 * also stored in fields, and edit_title_search gets a listener only. Every listener target is kept
 * here so unbind can detach it. unbind clears all fields and listeners, and it throws if it is
 * called twice.
 */
package com.evrivex.pandaski.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class Fragment4_ViewBinding implements Unbinder {
  private Fragment4 target;

  /**
   * These four references exist only to remove the click listeners in unbind.
   */
  private View searchViewId;
  private View llSearchId;
  private View llShaiXuanId;
  private View editTitleSearchId;

  @UiThread
  public Fragment4_ViewBinding(final Fragment4 target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    // One lookup serves both the field and the listener; castView checks that the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.SearchView, "field 'SearchView' and method 'OnClick'");
    target.SearchView = Utils.castView(view, R.id.SearchView, "field 'SearchView'", LinearLayout.class);
    searchViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imv_search_delete = Utils.findRequiredViewAsType(source, R.id.imv_search_delete, "field 'imv_search_delete'", ImageView.class);
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // llSearch is the search row that the app bar listener fades and scales.
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'OnClick'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    llSearchId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Clicks here make Fragment4 post the filter event.
    view = Utils.findRequiredView(source, R.id.llShaiXuan, "field 'llShaiXuan' and method 'OnClick'");
    target.llShaiXuan = Utils.castView(view, R.id.llShaiXuan, "field 'llShaiXuan'", LinearLayout.class);
    llShaiXuanId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivShaiXuan = Utils.findRequiredViewAsType(source, R.id.ivShaiXuan, "field 'ivShaiXuan'", ImageView.class);
    // This view has no field in Fragment4, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.edit_title_search, "method 'OnClick'");
    editTitleSearchId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment4 target = this.target;
    // A second unbind throws because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.llTitle = null;
    target.SearchView = null;
    target.imv_search_delete = null;
    target.tabtitle = null;
    target.viewpager = null;
    target.llSearch = null;
    target.llShaiXuan = null;
    target.ivShaiXuan = null;

    // Detaching the listeners drops their references to the fragment.
    searchViewId.setOnClickListener(null);
    searchViewId = null;
    llSearchId.setOnClickListener(null);
    llSearchId = null;
    llShaiXuanId.setOnClickListener(null);
    llShaiXuanId = null;
    editTitleSearchId.setOnClickListener(null);
    editTitleSearchId = null;
  }
}
