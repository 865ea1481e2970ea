/*
 * Binds BrandActivity's lvBrand list and sidrbar side bar to required views under a root view, and
 * sets them back to null on unbind.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.ptsidebar.PtSideBar;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  public BrandActivity_ViewBinding(BrandActivity target) {
    // Uses the activity window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    target.lvBrand = Utils.findRequiredViewAsType(source, R.id.lvBrand, "field 'lvBrand'", ListView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", PtSideBar.class);
  }

  @Override
  public void unbind() {
    BrandActivity target = this.target;
    // Unbinding twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBrand = null;
    target.sidrbar = null;
  }
}
