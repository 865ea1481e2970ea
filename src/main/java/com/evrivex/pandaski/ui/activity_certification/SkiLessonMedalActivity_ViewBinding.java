/*
 * Binds the medal screen's eight views. The constructor looks each id up under the source view,
 * which defaults to the window's decor view, and stores it in the activity's matching
 * package-private field; unbind clears those same fields. Utils.findRequiredViewAsType throws if
 * an id is missing from the layout or the view has another type, so the layout must contain all
 * eight.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.JudgeNestedScrollView;

public class SkiLessonMedalActivity_ViewBinding implements Unbinder {
  private SkiLessonMedalActivity target;

  @UiThread
  public SkiLessonMedalActivity_ViewBinding(SkiLessonMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkiLessonMedalActivity_ViewBinding(SkiLessonMedalActivity target, View source) {
    this.target = target;

    target.JnScrollView = Utils.findRequiredViewAsType(source, R.id.JnScrollView, "field 'JnScrollView'", JudgeNestedScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rvTop, "field 'rvTop'", RecyclerView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.llCenter, "field 'llCenter'", LinearLayout.class);
    target.rvCenter = Utils.findRequiredViewAsType(source, R.id.rvCenter, "field 'rvCenter'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rvBottom, "field 'rvBottom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkiLessonMedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check above instead of
    // touching the activity again.
    this.target = null;

    target.JnScrollView = null;
    target.viewPager = null;
    target.llTop = null;
    target.rvTop = null;
    target.llCenter = null;
    target.rvCenter = null;
    target.llBottom = null;
    target.rvBottom = null;
  }
}
