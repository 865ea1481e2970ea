/*
 * Connects SkiTopic_Fragment_Three's rvList and refreshLayout to views found under a given root,
 * and detaches them on unbind. The constructor must run before the fragment touches those fields,
 * and unbind may be called only once.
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

public class SkiTopic_Fragment_Three_ViewBinding implements Unbinder {
  private SkiTopic_Fragment_Three target;

  @UiThread
  public SkiTopic_Fragment_Three_ViewBinding(SkiTopic_Fragment_Three target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkiTopic_Fragment_Three target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
