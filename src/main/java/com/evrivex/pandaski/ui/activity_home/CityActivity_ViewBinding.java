/*
 * Looks up the ListView and the PtSideBar of a CityActivity layout by id and assigns them to the
 * activity's fields, failing if either is missing or has the wrong type. unbind clears those
 * fields and may be called only once.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.ptsidebar.PtSideBar;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    target.lvBrand = Utils.findRequiredViewAsType(source, R.id.lvBrand, "field 'lvBrand'", ListView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", PtSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.lvBrand = null;
    target.sidrbar = null;
  }
}
