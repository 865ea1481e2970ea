/*
 * Binds the account-binding screen's views to fields on the target activity and sends taps on five
 * views to its one onViewClicked method, passing the tapped view so the handler can tell them
 * apart. The constructor looks up each view by id in the source tree and fails at once if a view
 * is missing or has the wrong type. It keeps the clickable views in its own fields so that unbind
 * can later detach their listeners. unbind clears the target's fields and listeners, and a second
 * call throws.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class UserBindingAccountsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private UserBindingAccountsActivity target;

  /**
   * Held only so unbind can remove the listener; the target's tvWx field points at this same view.
   */
  private View wxClickView;
  private View qqClickView;
  private View wbClickView;
  private View bangdingClickView;
  private View signOutClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public UserBindingAccountsActivity_ViewBinding(UserBindingAccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserBindingAccountsActivity_ViewBinding(final UserBindingAccountsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tvWx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tvWx, "field 'tvWx'", TextView.class);
    wxClickView = view;
    // DebouncingOnClickListener ignores further taps until the current click has been dispatched,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "field 'tvQQ' and method 'onViewClicked'");
    target.tvQQ = Utils.castView(view, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWB, "field 'tvWB' and method 'onViewClicked'");
    target.tvWB = Utils.castView(view, R.id.tvWB, "field 'tvWB'", TextView.class);
    wbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBangding and tvSignOut get a listener but no field on the target, so they are looked up
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.llBangding, "method 'onViewClicked'");
    bangdingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignOut, "method 'onViewClicked'");
    signOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserBindingAccountsActivity target = this.target;
    // Reading into a local first lets the fields be cleared after this.target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvWx = null;
    target.tvQQ = null;
    target.tvWB = null;

    wxClickView.setOnClickListener(null);
    wxClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    wbClickView.setOnClickListener(null);
    wbClickView = null;
    bangdingClickView.setOnClickListener(null);
    bangdingClickView = null;
    signOutClickView.setOnClickListener(null);
    signOutClickView = null;
  }
}
