/*
 * Looks up the list and refresh-layout views for UserMessageGoodActivity by id and stores them in
 * the activity's fields; the lookup fails if either id is absent from the layout. unbind nulls
 * those fields and this binder's reference, so a second unbind throws.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMessageGoodActivity_ViewBinding implements Unbinder {
  private UserMessageGoodActivity target;

  public UserMessageGoodActivity_ViewBinding(UserMessageGoodActivity target) {
    // With no source view given, the ids are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserMessageGoodActivity_ViewBinding(UserMessageGoodActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserMessageGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
