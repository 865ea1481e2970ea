/*
 * Binds the activity's list and refresh layout views by id and clears those fields again on
 * unbind.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserFollowActivity_ViewBinding implements Unbinder {
  private UserFollowActivity target;

  @UiThread
  public UserFollowActivity_ViewBinding(UserFollowActivity target) {
    // With no explicit root view, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFollowActivity_ViewBinding(UserFollowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, and the quoted string
    // names the field in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserFollowActivity target = this.target;
    // A second unbind throws instead of doing nothing. target is nulled first, so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
