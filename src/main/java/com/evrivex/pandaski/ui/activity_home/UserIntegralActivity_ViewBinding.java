/*
 * Fills the points screen's balance text, tab strip and pager fields from the layout and clears
 * them on unbind. The one-argument constructor searches the window's decor view, and each lookup
 * throws if the id is missing or the view's type differs.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class UserIntegralActivity_ViewBinding implements Unbinder {
  private UserIntegralActivity target;

  public UserIntegralActivity_ViewBinding(UserIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserIntegralActivity_ViewBinding(UserIntegralActivity target, View source) {
    this.target = target;

    target.tvPkiMoney = Utils.findRequiredViewAsType(source, R.id.tvPkiMoney, "field 'tvPkiMoney'", TextView.class);
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserIntegralActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPkiMoney = null;
    target.tabtitle = null;
    target.viewpager = null;
  }
}
