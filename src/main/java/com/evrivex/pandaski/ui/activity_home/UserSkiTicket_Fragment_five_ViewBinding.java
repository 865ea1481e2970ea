/*
 * Points the fragment's rvList and refreshLayout fields at the views with those ids under source,
 * and sets both fields back to null on unbind.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserSkiTicket_Fragment_five_ViewBinding implements Unbinder {
  private UserSkiTicket_Fragment_five target;

  @UiThread
  public UserSkiTicket_Fragment_five_ViewBinding(UserSkiTicket_Fragment_five target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserSkiTicket_Fragment_five target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
