/*
 * Looks up rvList and refreshLayout by id in the source view and assigns them to the tab2
 * fragment. unbind nulls both fields and the stored target.
 */
package com.evrivex.pandaski.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment1_copy_one_tab2_ViewBinding implements Unbinder {
  private Fragment1_copy_one_tab2 target;

  public Fragment1_copy_one_tab2_ViewBinding(Fragment1_copy_one_tab2 target, View source) {
    this.target = target;

    // Throws with this field description if the id is absent or the view is of another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment1_copy_one_tab2 target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
