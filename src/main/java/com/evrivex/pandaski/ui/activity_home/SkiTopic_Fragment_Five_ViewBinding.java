/*
 * Assigns the recycler view and refresh layout of the discussion fragment from a given root view,
 * and clears both fields on unbind. Each lookup throws if its id is missing or has the wrong type.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkiTopic_Fragment_Five_ViewBinding implements Unbinder {
  private SkiTopic_Fragment_Five target;

  @UiThread
  public SkiTopic_Fragment_Five_ViewBinding(SkiTopic_Fragment_Five target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkiTopic_Fragment_Five target = this.target;
    // A second unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
