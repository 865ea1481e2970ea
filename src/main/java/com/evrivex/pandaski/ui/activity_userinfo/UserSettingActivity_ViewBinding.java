/*
 * Wires the four settings rows of UserSettingActivity to its onViewClicked method. Each row is
 * looked up as a required view, kept in a field and given a debouncing click listener that
 * forwards the clicked view. unbind later uses those fields to remove every listener and drop the
 * references, and a second unbind throws.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  /**
   * Row references are kept so that unbind can detach their listeners.
   */
  private View tvAccountsSecurityView;

  private View tvMessagePushView;

  private View tvPrivacyView;

  private View tvAboutView;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // The label names the bound method and appears in the error if the row is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tvAccountsSecurity, "method 'onViewClicked'");
    tvAccountsSecurityView = view;
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a burst of
    // taps opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessagePush, "method 'onViewClicked'");
    tvMessagePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous classes that hold target, so the rows no longer
    // reach the activity.
    tvAccountsSecurityView.setOnClickListener(null);
    tvAccountsSecurityView = null;
    tvMessagePushView.setOnClickListener(null);
    tvMessagePushView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
  }
}
