/*
 * Binds the eight statistic TextViews of trackHomeFragment_One from a source view by id, and
 * unbind sets them back to null. After unbind, the fragment's FragmentListener null checks skip
 * every update.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class trackHomeFragment_One_ViewBinding implements Unbinder {
  private trackHomeFragment_One target;

  /**
   * Each lookup throws an IllegalStateException if its id is missing from source or the view is
   * not a TextView.
   */
  public trackHomeFragment_One_ViewBinding(trackHomeFragment_One target, View source) {
    this.target = target;

    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tvTotalDistance, "field 'tvTotalDistance'", TextView.class);
    target.tvSkiTime = Utils.findRequiredViewAsType(source, R.id.tvSkiTime, "field 'tvSkiTime'", TextView.class);
    target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tvMaxSpeed, "field 'tvMaxSpeed'", TextView.class);
    target.tvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tvAverageSpeed, "field 'tvAverageSpeed'", TextView.class);
    target.tvMaxSlope = Utils.findRequiredViewAsType(source, R.id.tvMaxSlope, "field 'tvMaxSlope'", TextView.class);
    target.tvSlideDrop = Utils.findRequiredViewAsType(source, R.id.tvSlideDrop, "field 'tvSlideDrop'", TextView.class);
    target.tvSlideNum = Utils.findRequiredViewAsType(source, R.id.tvSlideNum, "field 'tvSlideNum'", TextView.class);
    target.tvTelpherNumber = Utils.findRequiredViewAsType(source, R.id.tvTelpherNumber, "field 'tvTelpherNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    trackHomeFragment_One target = this.target;
    // A second unbind throws here, because the target was nulled by the first call.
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
  }
}
