/*
 * Fills the spending list fragment's RecyclerView and refresh layout fields from the given root
 * view and nulls them on unbind. Each lookup throws if the id is missing or the view's type
 * differs, and a second unbind throws.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserIntegral_Fragment_Two_ViewBinding implements Unbinder {
  private UserIntegral_Fragment_Two target;

  public UserIntegral_Fragment_Two_ViewBinding(UserIntegral_Fragment_Two target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserIntegral_Fragment_Two target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
