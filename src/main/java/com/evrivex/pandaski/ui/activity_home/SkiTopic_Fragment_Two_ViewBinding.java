/*
 * Assigns SkiTopic_Fragment_Two's rvList and refreshLayout from views under the given root and
 * nulls them again in unbind. The fields are usable only between the constructor and unbind, which
 * may run a single time.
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

public class SkiTopic_Fragment_Two_ViewBinding implements Unbinder {
  private SkiTopic_Fragment_Two target;

  @UiThread
  public SkiTopic_Fragment_Two_ViewBinding(SkiTopic_Fragment_Two target, View source) {
    this.target = target;

    // Throws with the field name in the message if R.id.rvList is missing or not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkiTopic_Fragment_Two target = this.target;
    // Calling unbind again hits this check, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
