/*
 * Assigns the RecyclerView and SmartRefreshLayout of a HeadlineActivity layout to the activity's
 * fields by id lookup, throwing if either is absent or of the wrong type. unbind sets both fields
 * back to null and throws on a second call.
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

public class HeadlineActivity_ViewBinding implements Unbinder {
  private HeadlineActivity target;

  @UiThread
  public HeadlineActivity_ViewBinding(HeadlineActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadlineActivity_ViewBinding(HeadlineActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
