/*
 * Binds the lock screen activity's nine views (eight TextViews and one SlideUnlockView) by looking
 * each one up by resource id and storing it in the activity's fields, and clears them again in
 * unbind. Every lookup is required, so construction only succeeds once the activity's layout
 * holding all nine ids has been set. unbind may be called only once.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.skitrack.track_view.SlideUnlockView;

public class trackLockScreenActivity_ViewBinding implements Unbinder {
  private trackLockScreenActivity target;

  /**
   * This form searches the whole window through its decor view, so any id in the layout set on the
   * activity can be found.
   */
  public trackLockScreenActivity_ViewBinding(trackLockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public trackLockScreenActivity_ViewBinding(trackLockScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tvTotalDistance, "field 'tvTotalDistance'", TextView.class);
    target.tvSkiTime = Utils.findRequiredViewAsType(source, R.id.tvSkiTime, "field 'tvSkiTime'", TextView.class);
    target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tvMaxSpeed, "field 'tvMaxSpeed'", TextView.class);
    target.tvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tvAverageSpeed, "field 'tvAverageSpeed'", TextView.class);
    target.tvMaxSlope = Utils.findRequiredViewAsType(source, R.id.tvMaxSlope, "field 'tvMaxSlope'", TextView.class);
    target.tvSlideDrop = Utils.findRequiredViewAsType(source, R.id.tvSlideDrop, "field 'tvSlideDrop'", TextView.class);
    target.tvSlideNum = Utils.findRequiredViewAsType(source, R.id.tvSlideNum, "field 'tvSlideNum'", TextView.class);
    target.tvTelpherNumber = Utils.findRequiredViewAsType(source, R.id.tvTelpherNumber, "field 'tvTelpherNumber'", TextView.class);
    target.slideUnlockView = Utils.findRequiredViewAsType(source, R.id.slideUnlockView, "field 'slideUnlockView'", SlideUnlockView.class);
  }

  @Override
  public void unbind() {
    trackLockScreenActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalDistance = null;
    target.tvSkiTime = null;
    target.tvMaxSpeed = null;
    target.tvAverageSpeed = null;
    target.tvMaxSlope = null;
    target.tvSlideDrop = null;
    target.tvSlideNum = null;
    target.tvTelpherNumber = null;
    target.slideUnlockView = null;
  }
}
