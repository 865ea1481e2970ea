/*
 * Connects the fragment's two view fields to views found in a source view, and detaches them
 * again. The constructor looks up R.id.rvList and R.id.refreshLayout as required views of the
 * expected types. unbind nulls both fields and the stored target, so calling unbind a second time
 * throws IllegalStateException.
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

public class UserSkiTicket_Fragment_Three_ViewBinding implements Unbinder {
  private UserSkiTicket_Fragment_Three target;

  @UiThread
  public UserSkiTicket_Fragment_Three_ViewBinding(UserSkiTicket_Fragment_Three target,
      View source) {
    this.target = target;

    // Required lookups fail here, at bind time, if the view is missing or has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSkiTicket_Fragment_Three target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
