/*
 * Binds the two permission buttons of trackSkiPermissionSettingActivity. Each view is found by id,
 * cast into the activity's TextView field, and given a debounced click listener that calls
 * onViewClicked. unbind clears the fields and listeners, and throws if it is called a second time.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class trackSkiPermissionSettingActivity_ViewBinding implements Unbinder {
  private trackSkiPermissionSettingActivity target;

  private View view2131297332;

  private View view2131297418;

  public trackSkiPermissionSettingActivity_ViewBinding(trackSkiPermissionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public trackSkiPermissionSettingActivity_ViewBinding(final trackSkiPermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click source. castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvOne, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tvOne, "field 'tvOne'", TextView.class);
    // The view is kept so unbind can later remove its listener.
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwo, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    trackSkiPermissionSettingActivity target = this.target;
    // target is nulled before anything else, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.tvTwo = null;

    // Detaching the listeners drops the activity reference captured by the anonymous classes.
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
  }
}
