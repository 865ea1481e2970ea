/*
 * Binds ACTActivity's tab strip and pager fields to views in its window, and clears those fields
 * on unbind. Lookups use Utils.findRequiredViewAsType, which fails at bind time if a view is
 * missing or has the wrong type.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class ACTActivity_ViewBinding implements Unbinder {
  private ACTActivity target;

  @UiThread
  public ACTActivity_ViewBinding(ACTActivity target) {
    // Without an explicit source view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ACTActivity_ViewBinding(ACTActivity target, View source) {
    this.target = target;

    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACTActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabtitle = null;
    target.viewpager = null;
  }
}
