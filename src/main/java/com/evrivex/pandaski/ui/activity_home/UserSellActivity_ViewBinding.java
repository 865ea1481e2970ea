/*
 * Butter Knife view binding for UserSellActivity: the constructors look up the tab strip, pager,
 * round avatar and name views by id and store them in the activity's fields, and unbind clears
 * those fields again. A binding can be unbound only once, because the first call drops its target.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSellActivity_ViewBinding implements Unbinder {
  private UserSellActivity target;

  @UiThread
  public UserSellActivity_ViewBinding(UserSellActivity target) {
    // With no root given, lookups start at the window's decor view, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSellActivity_ViewBinding(UserSellActivity target, View source) {
    this.target = target;

    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_User_pic = Utils.findRequiredViewAsType(source, R.id.iv_User_pic, "field 'iv_User_pic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabtitle = null;
    target.viewpager = null;
    target.iv_User_pic = null;
    target.tvName = null;
  }
}
