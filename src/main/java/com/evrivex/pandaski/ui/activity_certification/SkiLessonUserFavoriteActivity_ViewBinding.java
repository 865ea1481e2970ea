/*
 * Fills the activity's tab and pager fields from its inflated layout and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has another type, so a mismatched
 * layout fails when binding rather than later in ViewInit.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class SkiLessonUserFavoriteActivity_ViewBinding implements Unbinder {
  private SkiLessonUserFavoriteActivity target;

  public SkiLessonUserFavoriteActivity_ViewBinding(SkiLessonUserFavoriteActivity target) {
    // With no source view given, the lookups run over the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SkiLessonUserFavoriteActivity_ViewBinding(SkiLessonUserFavoriteActivity target,
      View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SkiLessonUserFavoriteActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
