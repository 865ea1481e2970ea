/*
 * Finds the three Switch views by id and assigns them to UserMessagePushActivity's fields; a
 * missing id fails the lookup. unbind clears the fields and the held activity, and throws if
 * called twice.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class UserMessagePushActivity_ViewBinding implements Unbinder {
  private UserMessagePushActivity target;

  public UserMessagePushActivity_ViewBinding(UserMessagePushActivity target) {
    // The one-argument form searches under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserMessagePushActivity_ViewBinding(UserMessagePushActivity target, View source) {
    this.target = target;

    target.sb0 = Utils.findRequiredViewAsType(source, R.id.sb0, "field 'sb0'", Switch.class);
    target.sb1 = Utils.findRequiredViewAsType(source, R.id.sb1, "field 'sb1'", Switch.class);
    target.sb2 = Utils.findRequiredViewAsType(source, R.id.sb2, "field 'sb2'", Switch.class);
  }

  @Override
  public void unbind() {
    UserMessagePushActivity target = this.target;
    // A cleared target means unbind already ran, so the repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb0 = null;
    target.sb1 = null;
    target.sb2 = null;
  }
}
