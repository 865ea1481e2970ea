/*
 * Uses ButterKnife to bind six views of Fragment4_tab2 by id, with the same ids and shape as the
 * binding for Fragment4_tab1. viewLine is bound as a plain View and the others are type-checked.
 * tv_close gets a debounced listener that forwards to the fragment's OnClick. unbind clears every
 * field, removes the listener and throws if it runs twice.
 */
package com.evrivex.pandaski.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment4_tab2_ViewBinding implements Unbinder {
  private Fragment4_tab2 target;

  /**
   * Needed only by unbind to detach the listener from tv_close.
   */
  private View tvCloseId;

  @UiThread
  public Fragment4_tab2_ViewBinding(final Fragment4_tab2 target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws if viewLine is missing from the layout.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.llShaiXuanTop = Utils.findRequiredViewAsType(source, R.id.llShaiXuanTop, "field 'llShaiXuanTop'", RelativeLayout.class);
    // castView checks that the view found here is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'OnClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyc_top = Utils.findRequiredViewAsType(source, R.id.recyc_top, "field 'recyc_top'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment4_tab2 target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.viewLine = null;
    target.llShaiXuanTop = null;
    target.tv_close = null;
    target.recyc_top = null;

    // Removing the listener drops its reference to the fragment.
    tvCloseId.setOnClickListener(null);
    tvCloseId = null;
  }
}
