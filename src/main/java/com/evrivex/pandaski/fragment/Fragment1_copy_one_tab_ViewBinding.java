/*
 * Connects a Fragment1_copy_one_tab's rvList and refreshLayout fields to views found by id under
 * the source view. unbind resets them to null.
 */
package com.evrivex.pandaski.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment1_copy_one_tab_ViewBinding implements Unbinder {
  private Fragment1_copy_one_tab target;

  public Fragment1_copy_one_tab_ViewBinding(Fragment1_copy_one_tab target, View source) {
    this.target = target;

    // The required lookup throws, naming this field, if the id is missing or the view is of
    // another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment1_copy_one_tab target = this.target;
    // Once target is null, unbind has already run, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
