/*
 * Assigns the tab3 fragment's rvList and refreshLayout from views found by id under the given
 * root. unbind clears them and the stored target.
 */
package com.evrivex.pandaski.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment1_copy_one_tab3_ViewBinding implements Unbinder {
  private Fragment1_copy_one_tab3 target;

  public Fragment1_copy_one_tab3_ViewBinding(Fragment1_copy_one_tab3 target, View source) {
    this.target = target;

    // Throws with this field description when the id is not found or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment1_copy_one_tab3 target = this.target;
    // target serves as the bound marker, so a second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
