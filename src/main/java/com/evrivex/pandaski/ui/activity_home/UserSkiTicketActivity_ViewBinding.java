/*
 * Connects the activity's tabtitle and viewpager fields to the views with the matching ids. It
 * looks them up under the window's decor view unless another root is given. unbind clears both
 * fields and the stored target. A second unbind throws IllegalStateException because the target is
 * already null.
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

public class UserSkiTicketActivity_ViewBinding implements Unbinder {
  private UserSkiTicketActivity target;

  @UiThread
  public UserSkiTicketActivity_ViewBinding(UserSkiTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSkiTicketActivity_ViewBinding(UserSkiTicketActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSkiTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabtitle = null;
    target.viewpager = null;
  }
}
