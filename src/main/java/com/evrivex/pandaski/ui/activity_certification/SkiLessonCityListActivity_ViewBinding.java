/*
 * Finds the activity's list view and letter bar in a view tree, assigns them to its fields, and
 * clears both on unbind. The one-argument constructor uses the window's decor view as that tree. A
 * missing or wrongly typed view makes the lookup fail while the binding is constructed. The target
 * is cleared first during unbind, so a second unbind throws.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.ptsidebar.PtSideBar;

public class SkiLessonCityListActivity_ViewBinding implements Unbinder {
  private SkiLessonCityListActivity target;

  @UiThread
  public SkiLessonCityListActivity_ViewBinding(SkiLessonCityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkiLessonCityListActivity_ViewBinding(SkiLessonCityListActivity target, View source) {
    this.target = target;

    target.lvBrand = Utils.findRequiredViewAsType(source, R.id.lvBrand, "field 'lvBrand'", ListView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", PtSideBar.class);
  }

  @Override
  public void unbind() {
    SkiLessonCityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBrand = null;
    target.sidrbar = null;
  }
}
