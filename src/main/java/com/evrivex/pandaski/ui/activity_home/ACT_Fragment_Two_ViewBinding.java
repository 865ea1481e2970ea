/*
 * Connects ACT_Fragment_Two's three view fields to the views with ids viewLine, rvList and
 * refreshLayout inside the fragment's root view, and sets them back to null on unbind.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ACT_Fragment_Two_ViewBinding implements Unbinder {
  private ACT_Fragment_Two target;

  /**
   * Each lookup is required, so a missing id or a wrong view type fails here rather than later,
   * when the fragment uses the field.
   */
  public ACT_Fragment_Two_ViewBinding(ACT_Fragment_Two target, View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ACT_Fragment_Two target = this.target;
    // unbind works once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}
