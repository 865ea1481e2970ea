/*
 * Connects PrivacyActivity to its layout: both switches are looked up and stored in the activity's
 * fields, and taps on the shield-list row go to onViewClicked. The switches get no listener here,
 * since the activity sets its own; unbind clears all of it once.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View llShieldUserListView;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.sb0 = Utils.findRequiredViewAsType(source, R.id.sb0, "field 'sb0'", Switch.class);
    target.sb1 = Utils.findRequiredViewAsType(source, R.id.sb1, "field 'sb1'", Switch.class);
    view = Utils.findRequiredView(source, R.id.llShieldUserList, "method 'onViewClicked'");
    llShieldUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb0 = null;
    target.sb1 = null;

    llShieldUserListView.setOnClickListener(null);
    llShieldUserListView = null;
  }
}
