/*
 * Binds Search_Activity's view fields to views found by id in a root view and routes taps on three
 * views to its OnClick. Each required lookup fails if the id is missing or the view has the wrong
 * type. The clickable views are kept so that unbind can detach their listeners, and unbind clears
 * the activity's view fields and may run only once.
 */
package com.evrivex.pandaski.ui.activity_search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Search_Activity_ViewBinding implements Unbinder {
  private Search_Activity target;

  private View view7f0901c0;

  private View view7f090154;

  private View view7f0903b2;

  @UiThread
  public Search_Activity_ViewBinding(Search_Activity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search_Activity_ViewBinding(final Search_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view; the string names the field in its
    // error message.
    target.edit_title_search = Utils.findRequiredViewAsType(source, R.id.edit_title_search, "field 'edit_title_search'", EditText.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
    target.rlHistorySearch = Utils.findRequiredViewAsType(source, R.id.rlHistorySearch, "field 'rlHistorySearch'", RelativeLayout.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.flLayout, "field 'flLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_Clean, "field 'iv_Clean' and method 'OnClick'");
    target.iv_Clean = Utils.castView(view, R.id.iv_Clean, "field 'iv_Clean'", ImageView.class);
    view7f0901c0 = view;
    // The debouncing listener drops rapid repeat taps before passing the view to OnClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_search_delete, "field 'imv_search_delete' and method 'OnClick'");
    target.imv_search_delete = Utils.castView(view, R.id.imv_search_delete, "field 'imv_search_delete'", ImageView.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // tvCancel has no field on the activity; only its listener is wired.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'OnClick'");
    view7f0903b2 = view;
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
    Search_Activity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_title_search = null;
    target.tab1 = null;
    target.rlHistorySearch = null;
    target.flLayout = null;
    target.iv_Clean = null;
    target.imv_search_delete = null;
    target.rvSearch = null;
    target.tab2 = null;
    target.refreshLayout = null;
    target.rvList = null;

    // Listeners are removed so these views no longer reference the activity after unbinding.
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
