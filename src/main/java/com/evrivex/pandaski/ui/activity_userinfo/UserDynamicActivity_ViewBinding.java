/*
 * Binds fourteen views of the user-profile screen to fields of the same name on the target
 * activity, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, so the content view must be set first. Each lookup fails at once with an exception naming
 * the field if the id is missing or the view has the wrong type. No listeners are attached here;
 * the activity sets its own back-arrow listener. unbind clears all fourteen fields and throws if
 * it is called a second time.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null shows the bindings have already been cleared.
   */
  private UserDynamicActivity target;

  public UserDynamicActivity_ViewBinding(UserDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDynamicActivity_ViewBinding(UserDynamicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view, so a layout view of another class
    // fails here rather than when it is first used.
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivUserBG = Utils.findRequiredViewAsType(source, R.id.ivUserBG, "field 'ivUserBG'", ImageView.class);
    // User_Portrait must be a CircleImageView in the layout, matching the field's declared type.
    target.User_Portrait = Utils.findRequiredViewAsType(source, R.id.User_Portrait, "field 'User_Portrait'", CircleImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserNameItem = Utils.findRequiredViewAsType(source, R.id.tvUserNameItem, "field 'tvUserNameItem'", TextView.class);
    target.tvUserNameItem_two = Utils.findRequiredViewAsType(source, R.id.tvUserNameItem_two, "field 'tvUserNameItem_two'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tvFollowNum, "field 'tvFollowNum'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.ivUserData = Utils.findRequiredViewAsType(source, R.id.ivUserData, "field 'ivUserData'", ImageView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tvAutograph, "field 'tvAutograph'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the target's fields be cleared after this.target has been nulled.
    UserDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabtitle = null;
    target.viewpager = null;
    target.ivUserBG = null;
    target.User_Portrait = null;
    target.tvDefault = null;
    target.iv_back = null;
    target.tvUserName = null;
    target.tvUserNameItem = null;
    target.tvUserNameItem_two = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.ivMessage = null;
    target.ivUserData = null;
    target.tvAutograph = null;
  }
}
