/*
 * Attaches ACT_Fragment_One's divider, list and refresh layout fields to views inside the given
 * source view, and sets them to null on unbind. Each lookup is required, so a layout without any
 * of the three ids fails at bind time.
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

public class ACT_Fragment_One_ViewBinding implements Unbinder {
  private ACT_Fragment_One target;

  @UiThread
  public ACT_Fragment_One_ViewBinding(ACT_Fragment_One target, View source) {
    this.target = target;

    // viewLine is bound as a plain View because the fragment only changes its visibility.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_Fragment_One target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}
