/*
 * Wires a Fragment4_tab3 instance to its layout: the constructor finds each required view by id in
 * the given root, casts it to the field's type and stores it on the target. It also attaches a
 * debouncing click listener to the close text view that forwards to target.OnClick. unbind nulls
 * those fields and detaches the listener, so the fragment stops holding the views; it can run only
 * once per binding.
 */
package com.evrivex.pandaski.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment4_tab3_ViewBinding implements Unbinder {
  private Fragment4_tab3 target;

  /**
   * Kept so unbind can remove the click listener from the same close view the constructor
   * registered it on.
   */
  private View view2131297457;

  public Fragment4_tab3_ViewBinding(final Fragment4_tab3 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name in its message if the id is absent
    // from the layout.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.llShaiXuanTop = Utils.findRequiredViewAsType(source, R.id.llShaiXuanTop, "field 'llShaiXuanTop'", RelativeLayout.class);
    // Fetched as a plain View first because this one instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'OnClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.recyc_top = Utils.findRequiredViewAsType(source, R.id.recyc_top, "field 'recyc_top'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment4_tab3 target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.viewLine = null;
    target.llShaiXuanTop = null;
    target.tv_close = null;
    target.recyc_top = null;

    view2131297457.setOnClickListener(null);
    view2131297457 = null;
  }
}
