/*
 * Binds the list and the refresh layout of UserDynamic_Fragment_one from a given root view, fails
 * at once if either id is missing or has the wrong type, and clears both fields on unbind. There
 * is no one-argument constructor, so the caller must pass the fragment's inflated view. A second
 * unbind throws.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDynamic_Fragment_one_ViewBinding implements Unbinder {
  private UserDynamic_Fragment_one target;

  public UserDynamic_Fragment_one_ViewBinding(UserDynamic_Fragment_one target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserDynamic_Fragment_one target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
