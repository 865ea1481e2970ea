/*
 * Assigns the tab strip and pager of the topic activity from its layout and clears them on unbind.
 * The one-argument constructor uses the window's decor view as the root to search, and each lookup
 * throws if its id is missing or has the wrong type.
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

public class SkiTopicActivity_ViewBinding implements Unbinder {
  private SkiTopicActivity target;

  @UiThread
  public SkiTopicActivity_ViewBinding(SkiTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkiTopicActivity_ViewBinding(SkiTopicActivity target, View source) {
    this.target = target;

    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkiTopicActivity target = this.target;
    // A second unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabtitle = null;
    target.viewpager = null;
  }
}
