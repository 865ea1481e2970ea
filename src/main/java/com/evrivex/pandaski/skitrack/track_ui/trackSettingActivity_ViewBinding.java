/*
 * Connects trackSettingActivity to its layout. The constructor finds ten widgets by id and stores
 * them in the activity's fields, then attaches debounced click listeners to three views that all
 * forward to onViewClicked. unbind undoes both steps. Each clickable view is kept in its own field
 * so unbind can remove its listener, and the target field acts as the guard that makes a second
 * unbind throw.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.jaygoo.widget.RangeSeekBar;

public class trackSettingActivity_ViewBinding implements Unbinder {
  private trackSettingActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener. The next two fields do the same for
   * the custom-data and permission rows.
   */
  private View view2131296654;

  private View view2131296984;

  private View view2131296997;

  public trackSettingActivity_ViewBinding(trackSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. They hold their own reference even
   * after this.target is cleared, which is why unbind also removes the listeners.
   */
  public trackSettingActivity_ViewBinding(final trackSettingActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before the view is stored in its own field.
    View view;
    target.SwitchTips = Utils.findRequiredViewAsType(source, R.id.SwitchTips, "field 'SwitchTips'", Switch.class);
    target.rlSetVoice = Utils.findRequiredViewAsType(source, R.id.rlSetVoice, "field 'rlSetVoice'", RelativeLayout.class);
    target.tvSetVoice = Utils.findRequiredViewAsType(source, R.id.tvSetVoice, "field 'tvSetVoice'", TextView.class);
    target.SwitchSetVoice = Utils.findRequiredViewAsType(source, R.id.SwitchSetVoice, "field 'SwitchSetVoice'", Switch.class);
    target.SwitchDelayBroadcast = Utils.findRequiredViewAsType(source, R.id.SwitchDelayBroadcast, "field 'SwitchDelayBroadcast'", Switch.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.rsbPrice = Utils.findRequiredViewAsType(source, R.id.rsbPrice, "field 'rsbPrice'", RangeSeekBar.class);
    target.SwitchScreenLight = Utils.findRequiredViewAsType(source, R.id.SwitchScreenLight, "field 'SwitchScreenLight'", Switch.class);
    target.SwitchShockTips = Utils.findRequiredViewAsType(source, R.id.SwitchShockTips, "field 'SwitchShockTips'", Switch.class);
    target.SwitchReportTime = Utils.findRequiredViewAsType(source, R.id.SwitchReportTime, "field 'SwitchReportTime'", Switch.class);
    // findRequiredView throws if the id is missing, and the message names onViewClicked as the
    // member that needed the view.
    view = Utils.findRequiredView(source, R.id.ivLeftIcon, "method 'onViewClicked'");
    view2131296654 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCustomShowData, "method 'onViewClicked'");
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSkiPermissionSetting, "method 'onViewClicked'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    trackSettingActivity target = this.target;
    // Because the target field is nulled first, a repeated unbind throws instead of running the
    // clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SwitchTips = null;
    target.rlSetVoice = null;
    target.tvSetVoice = null;
    target.SwitchSetVoice = null;
    target.SwitchDelayBroadcast = null;
    target.llPrice = null;
    target.rsbPrice = null;
    target.SwitchScreenLight = null;
    target.SwitchShockTips = null;
    target.SwitchReportTime = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // classes.
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
