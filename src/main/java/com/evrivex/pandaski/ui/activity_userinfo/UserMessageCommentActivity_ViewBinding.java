/*
 * Binds the recycler view and refresh layout of UserMessageCommentActivity by id from the given
 * root view and clears both fields again in unbind. The one-argument constructor uses the
 * activity's decor view as the root, and unbind throws if it is called a second time.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMessageCommentActivity_ViewBinding implements Unbinder {
  private UserMessageCommentActivity target;

  public UserMessageCommentActivity_ViewBinding(UserMessageCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMessageCommentActivity_ViewBinding(UserMessageCommentActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
