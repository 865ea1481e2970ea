/*
 * Binds Fragment_TagCore_Accessories to its layout, Butterknife style. The constructor looks up
 * the list and refresh views by id and assigns them to the fragment's fields. unbind clears them
 * and the stored target.
 */
package com.evrivex.pandaski.fragment.fragment_Home.fragment_Tab;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_TagCore_Accessories_ViewBinding implements Unbinder {
  private Fragment_TagCore_Accessories target;

  public Fragment_TagCore_Accessories_ViewBinding(Fragment_TagCore_Accessories target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_TagCore_Accessories target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
