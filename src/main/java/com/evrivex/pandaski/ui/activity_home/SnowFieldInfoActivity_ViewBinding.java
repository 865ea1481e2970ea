/*
 * Binds SnowFieldInfoActivity's rvList and refreshLayout and routes clicks on btnSubmit to its
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given root. The clicked view is kept so
 * unbind can detach its listener.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SnowFieldInfoActivity_ViewBinding implements Unbinder {
  private SnowFieldInfoActivity target;

  /**
   * Held only so unbind can remove the click listener; it is nulled afterwards.
   */
  private View view7f090189;

  @UiThread
  public SnowFieldInfoActivity_ViewBinding(SnowFieldInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnowFieldInfoActivity_ViewBinding(SnowFieldInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    view7f090189 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnowFieldInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;

    // The listener is removed before the reference is dropped so the button no longer calls into
    // the unbound activity.
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
  }
}
