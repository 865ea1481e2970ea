/*
 * Butter Knife binding that fills the list and refresh-container fields of UserSell_Fragment_Two
 * from the inflated view and clears them on unbind; a second unbind throws, because the first one
 * sets target to null.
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

public class UserSell_Fragment_Two_ViewBinding implements Unbinder {
  private UserSell_Fragment_Two target;

  @UiThread
  public UserSell_Fragment_Two_ViewBinding(UserSell_Fragment_Two target, View source) {
    this.target = target;

    // Each lookup fails with an exception if source has no view with this id or the view is of
    // another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSell_Fragment_Two target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
