/*
 * Binds the grade activity's tablayout and viewPager by id, either from the window's decor view or
 * from a given view. unbind clears both fields and throws if it is called a second time.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class SkiLessonUserGradeActivity_ViewBinding implements Unbinder {
  private SkiLessonUserGradeActivity target;

  public SkiLessonUserGradeActivity_ViewBinding(SkiLessonUserGradeActivity target) {
    // The one-argument form searches the whole window's decor view, so both ids must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SkiLessonUserGradeActivity_ViewBinding(SkiLessonUserGradeActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SkiLessonUserGradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
