/*
 * Binds the statistics text views, the custom-data icon and two layouts found under source into
 * fields of trackHomeFragment_Two, and routes clicks on the icon to its onViewClicked. Every
 * lookup is required, so a missing id or a wrong view type fails inside the constructor. unbind
 * reverses the binding: it nulls each field and detaches the click listener, and it can run only
 * once.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class trackHomeFragment_Two_ViewBinding implements Unbinder {
  private trackHomeFragment_Two target;

  private View view2131296991;

  public trackHomeFragment_Two_ViewBinding(final trackHomeFragment_Two target, View source) {
    this.target = target;

    View view;
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tvTotalDistance, "field 'tvTotalDistance'", TextView.class);
    target.tvTotalDistanceItem = Utils.findRequiredViewAsType(source, R.id.tvTotalDistanceItem, "field 'tvTotalDistanceItem'", TextView.class);
    target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tvMaxSpeed, "field 'tvMaxSpeed'", TextView.class);
    target.tvMaxSpeedItem = Utils.findRequiredViewAsType(source, R.id.tvMaxSpeedItem, "field 'tvMaxSpeedItem'", TextView.class);
    target.tvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tvAverageSpeed, "field 'tvAverageSpeed'", TextView.class);
    target.tvAverageSpeedItem = Utils.findRequiredViewAsType(source, R.id.tvAverageSpeedItem, "field 'tvAverageSpeedItem'", TextView.class);
    target.tvMaxSlope = Utils.findRequiredViewAsType(source, R.id.tvMaxSlope, "field 'tvMaxSlope'", TextView.class);
    target.tvMaxSlopeItem = Utils.findRequiredViewAsType(source, R.id.tvMaxSlopeItem, "field 'tvMaxSlopeItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCustomData, "field 'ivCustomData' and method 'onViewClicked'");
    target.ivCustomData = Utils.castView(view, R.id.ivCustomData, "field 'ivCustomData'", ImageView.class);
    // Kept so that unbind can remove the click listener after the target field has been cleared.
    view2131296991 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
    // handled, so a burst of taps does not call onViewClicked over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    trackHomeFragment_Two target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalDistance = null;
    target.tvTotalDistanceItem = null;
    target.tvMaxSpeed = null;
    target.tvMaxSpeedItem = null;
    target.tvAverageSpeed = null;
    target.tvAverageSpeedItem = null;
    target.tvMaxSlope = null;
    target.tvMaxSlopeItem = null;
    target.ivCustomData = null;
    target.llTop = null;
    target.llBtn = null;

    // Without this, the view's listener would keep a reference to the fragment after unbinding.
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
  }
}
