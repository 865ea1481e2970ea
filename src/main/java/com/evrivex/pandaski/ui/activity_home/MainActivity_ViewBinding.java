/*
 * Binds MainActivity's radio group, radio buttons and centre image to their views by ID when it is
 * constructed, and clears those fields in unbind.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without a source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required, so the view must exist in the layout and have the expected type.
    target.rgActivityMain = Utils.findRequiredViewAsType(source, R.id.rg_activity_main, "field 'rgActivityMain'", RadioGroup.class);
    target.rbHome1 = Utils.findRequiredViewAsType(source, R.id.rb_home1, "field 'rbHome1'", RadioButton.class);
    target.rbHome2 = Utils.findRequiredViewAsType(source, R.id.rb_home2, "field 'rbHome2'", RadioButton.class);
    target.iv_home3 = Utils.findRequiredViewAsType(source, R.id.iv_home3, "field 'iv_home3'", ImageView.class);
    target.rbHome4 = Utils.findRequiredViewAsType(source, R.id.rb_home4, "field 'rbHome4'", RadioButton.class);
    target.rbHome5 = Utils.findRequiredViewAsType(source, R.id.rb_home5, "field 'rbHome5'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgActivityMain = null;
    target.rbHome1 = null;
    target.rbHome2 = null;
    target.iv_home3 = null;
    target.rbHome4 = null;
    target.rbHome5 = null;
  }
}
