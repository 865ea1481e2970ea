/*
 * Binds UserInfoActivity's views. The constructor looks up eight display views into the activity's
 * fields and gives seven rows plus the submit button debounced click listeners, all of which
 * forward to onViewClicked. unbind reverses both steps and may run only once.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View rlUserPicView;

  private View llUserSexView;

  private View llUserBirthdayView;

  private View rlUserBGView;

  private View llUserEquipmentView;

  private View llUserSkiAgeView;

  private View llUserSkiAutographView;

  private View btnSubmitView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the requested type; the
    // string names the field in that error.
    target.iv_User_pic = Utils.findRequiredViewAsType(source, R.id.iv_User_pic, "field 'iv_User_pic'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvUserSex'", TextView.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tvUserBirthday, "field 'tvUserBirthday'", TextView.class);
    target.ivUserBG = Utils.findRequiredViewAsType(source, R.id.ivUserBG, "field 'ivUserBG'", ImageView.class);
    target.tvUserEquipment = Utils.findRequiredViewAsType(source, R.id.tvUserEquipment, "field 'tvUserEquipment'", TextView.class);
    target.tvUserSkiAge = Utils.findRequiredViewAsType(source, R.id.tvUserSkiAge, "field 'tvUserSkiAge'", TextView.class);
    target.tvUserSkiAutograph = Utils.findRequiredViewAsType(source, R.id.tvUserSkiAutograph, "field 'tvUserSkiAutograph'", TextView.class);
    // Only a listener is needed here, so the view is found without a type. The debouncing listener
    // ignores clicks that arrive in quick succession, so a double tap doesn't fire onViewClicked
    // twice.
    view = Utils.findRequiredView(source, R.id.rlUser_pic, "method 'onViewClicked'");
    rlUserPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserSex, "method 'onViewClicked'");
    llUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserBirthday, "method 'onViewClicked'");
    llUserBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserBG, "method 'onViewClicked'");
    rlUserBGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserEquipment, "method 'onViewClicked'");
    llUserEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserSkiAge, "method 'onViewClicked'");
    llUserSkiAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserSkiAutograph, "method 'onViewClicked'");
    llUserSkiAutographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button reaches upData through onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not touch these fields after unbind.
    target.iv_User_pic = null;
    target.etUserName = null;
    target.tvUserSex = null;
    target.tvUserBirthday = null;
    target.ivUserBG = null;
    target.tvUserEquipment = null;
    target.tvUserSkiAge = null;
    target.tvUserSkiAutograph = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the activity.
    rlUserPicView.setOnClickListener(null);
    rlUserPicView = null;
    llUserSexView.setOnClickListener(null);
    llUserSexView = null;
    llUserBirthdayView.setOnClickListener(null);
    llUserBirthdayView = null;
    rlUserBGView.setOnClickListener(null);
    rlUserBGView = null;
    llUserEquipmentView.setOnClickListener(null);
    llUserEquipmentView = null;
    llUserSkiAgeView.setOnClickListener(null);
    llUserSkiAgeView = null;
    llUserSkiAutographView.setOnClickListener(null);
    llUserSkiAutographView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
