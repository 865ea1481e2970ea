/*
 * Connects the fragment's rvList and refreshLayout fields to the views with those ids under the
 * root view passed in, since this binding takes no window-based constructor. unbind sets both
 * fields and the stored target to null. Calling it a second time throws IllegalStateException.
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

public class UserSkiTicket_Fragment_One_ViewBinding implements Unbinder {
  private UserSkiTicket_Fragment_One target;

  @UiThread
  public UserSkiTicket_Fragment_One_ViewBinding(UserSkiTicket_Fragment_One target, View source) {
    this.target = target;

    // Either lookup throws when the id is absent or the view has a different class.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSkiTicket_Fragment_One target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
