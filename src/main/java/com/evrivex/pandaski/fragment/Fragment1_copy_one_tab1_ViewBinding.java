/*
 * Binds the tab1 fragment's rvList and refreshLayout fields to views looked up by id in the given
 * root view. unbind releases them again.
 */
package com.evrivex.pandaski.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment1_copy_one_tab1_ViewBinding implements Unbinder {
  private Fragment1_copy_one_tab1 target;

  public Fragment1_copy_one_tab1_ViewBinding(Fragment1_copy_one_tab1 target, View source) {
    this.target = target;

    // The lookup throws with this field description when the id is missing or the view has another
    // type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment1_copy_one_tab1 target = this.target;
    // target doubles as a bound marker, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
