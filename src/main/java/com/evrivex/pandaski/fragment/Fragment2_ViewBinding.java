/*
 * Uses ButterKnife to bind Fragment2's views. The constructor looks up rvList and refreshLayout by
 * id in the inflated view and assigns them to the fragment. It attaches a debounced click listener
 * to ivRelease that forwards to onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listener, and it throws if it is called a second time.
 */
package com.evrivex.pandaski.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment2_ViewBinding implements Unbinder {
  private Fragment2 target;

  /**
   * Kept only so unbind can detach the listener, because the fragment has no field for this view.
   */
  private View ivReleaseId;

  @UiThread
  public Fragment2_ViewBinding(final Fragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRelease, "method 'onViewClicked'");
    ivReleaseId = view;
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
    Fragment2 target = this.target;
    // The target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;

    ivReleaseId.setOnClickListener(null);
    ivReleaseId = null;
  }
}
