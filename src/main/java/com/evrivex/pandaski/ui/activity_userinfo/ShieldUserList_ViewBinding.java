/*
 * Looks up the list and the refresh layout under the activity's decor view and stores them in
 * ShieldUserList's fields. It sets no listeners, since the activity wires its own in initDetail.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShieldUserList_ViewBinding implements Unbinder {
  private ShieldUserList target;

  public ShieldUserList_ViewBinding(ShieldUserList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShieldUserList_ViewBinding(ShieldUserList target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShieldUserList target = this.target;
    // unbind can run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
