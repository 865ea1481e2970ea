/*
 * Wires the views of trackHomeActivity's layout into the activity's fields and routes eight
 * clickable views to its single onViewClicked method. The two-argument constructor does all the
 * lookups against a root view, and the one-argument form passes the window's decor view as that
 * root. Views that only need a click handler, such as iv_back, are found but never stored on the
 * activity; they are kept here so their listeners can be removed later. unbind is the reverse step
 * and must be called at most once: it nulls every activity field first, then detaches the eight
 * listeners held in this class.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.skitrack.track_view.RevealAnimationLayout;
import com.evrivex.pandaski.skitrack.track_view.StopView;

public class trackHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private trackHomeActivity target;

  /**
   * Each viewIv field keeps a clicked view so unbind can remove its listener, including the views
   * that have no matching activity field.
   */
  private View viewIvStart;

  private View viewIvStop;

  private View viewIvLocation;

  private View viewIvStatistics;

  private View viewIvBack;

  private View viewIvSetting;

  private View viewIvImmediatelyStart;

  private View viewIvLockScreen;

  public trackHomeActivity_ViewBinding(trackHomeActivity target) {
    // Uses the whole window content as the lookup root, so every id below must exist somewhere in
    // the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is a required one: Butterknife throws an IllegalStateException naming the
   * field if an id is missing from source, so a layout change that drops or renames one of these
   * ids fails here rather than leaving a null field.
   */
  public trackHomeActivity_ViewBinding(final trackHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class; a wrong class in the
    // layout fails with the quoted field name in the message.
    target.animat_layout = Utils.findRequiredViewAsType(source, R.id.animat_layout, "field 'animat_layout'", RevealAnimationLayout.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tvTitleContent, "field 'tvTitleContent'", TextView.class);
    target.LaView = Utils.findRequiredViewAsType(source, R.id.LaView, "field 'LaView'", LottieAnimationView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.tvCentigrade = Utils.findRequiredViewAsType(source, R.id.tvCentigrade, "field 'tvCentigrade'", TextView.class);
    target.tvGPS = Utils.findRequiredViewAsType(source, R.id.tvGPS, "field 'tvGPS'", TextView.class);
    target.tvLat = Utils.findRequiredViewAsType(source, R.id.tvLat, "field 'tvLat'", TextView.class);
    target.tvLng = Utils.findRequiredViewAsType(source, R.id.tvLng, "field 'tvLng'", TextView.class);
    target.tvElev = Utils.findRequiredViewAsType(source, R.id.tvElev, "field 'tvElev'", TextView.class);
    target.tvShowViewTime = Utils.findRequiredViewAsType(source, R.id.tvShowViewTime, "field 'tvShowViewTime'", TextView.class);
    target.tvShowViewElev = Utils.findRequiredViewAsType(source, R.id.tvShowViewElev, "field 'tvShowViewElev'", TextView.class);
    target.show_view_default = Utils.findRequiredViewAsType(source, R.id.show_view_default, "field 'show_view_default'", LinearLayout.class);
    target.tvShowViewDefaultDistance = Utils.findRequiredViewAsType(source, R.id.tvShowViewDefaultDistance, "field 'tvShowViewDefaultDistance'", TextView.class);
    target.tvShowViewDefaultTime = Utils.findRequiredViewAsType(source, R.id.tvShowViewDefaultTime, "field 'tvShowViewDefaultTime'", TextView.class);
    target.tvShowViewDefaultSlideNum = Utils.findRequiredViewAsType(source, R.id.tvShowViewDefaultSlideNum, "field 'tvShowViewDefaultSlideNum'", TextView.class);
    target.show_view_custom = Utils.findRequiredViewAsType(source, R.id.show_view_custom, "field 'show_view_custom'", LinearLayout.class);
    target.tvCustom_0 = Utils.findRequiredViewAsType(source, R.id.tvCustom_0, "field 'tvCustom_0'", TextView.class);
    target.tvCustom_0_item = Utils.findRequiredViewAsType(source, R.id.tvCustom_0_item, "field 'tvCustom_0_item'", TextView.class);
    target.tvCustom_1 = Utils.findRequiredViewAsType(source, R.id.tvCustom_1, "field 'tvCustom_1'", TextView.class);
    target.tvCustom_1_item = Utils.findRequiredViewAsType(source, R.id.tvCustom_1_item, "field 'tvCustom_1_item'", TextView.class);
    target.tvCustom_2 = Utils.findRequiredViewAsType(source, R.id.tvCustom_2, "field 'tvCustom_2'", TextView.class);
    target.tvCustom_2_item = Utils.findRequiredViewAsType(source, R.id.tvCustom_2_item, "field 'tvCustom_2_item'", TextView.class);
    target.tvCustom_3 = Utils.findRequiredViewAsType(source, R.id.tvCustom_3, "field 'tvCustom_3'", TextView.class);
    target.tvCustom_3_item = Utils.findRequiredViewAsType(source, R.id.tvCustom_3_item, "field 'tvCustom_3_item'", TextView.class);
    // Views that are both fields and click targets are looked up once as plain Views, then cast
    // for the field, so the same instance gets the listener and is stored in viewIvStart.
    view = Utils.findRequiredView(source, R.id.ivStart, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.ivStart, "field 'ivStart'", ImageView.class);
    viewIvStart = view;
    // Butterknife's debouncing listener shares one enabled flag across all such listeners, so a
    // second tap on any bound view before the main thread re-enables it is dropped; this prevents
    // double starts from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight click targets funnel into the same onViewClicked, which must branch on
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStop, "field 'ivStop' and method 'onViewClicked'");
    target.ivStop = Utils.castView(view, R.id.ivStop, "field 'ivStop'", ImageView.class);
    viewIvStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // flLottie sits between the button lookups; lookup order does not matter because each call is
    // independent of the others.
    target.flLottie = Utils.findRequiredViewAsType(source, R.id.flLottie, "field 'flLottie'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are bound as plain Views with no cast, so any view type in the layout is
    // accepted.
    target.track_home_show_view = Utils.findRequiredView(source, R.id.track_home_show_view, "field 'track_home_show_view'");
    target.track_home_content = Utils.findRequiredView(source, R.id.track_home_content, "field 'track_home_content'");
    target.track_home_title = Utils.findRequiredView(source, R.id.track_home_title, "field 'track_home_title'");
    target.viewSpot = Utils.findRequiredViewAsType(source, R.id.viewSpot, "field 'viewSpot'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llBottem0 = Utils.findRequiredViewAsType(source, R.id.llBottem0, "field 'llBottem0'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivStatistics, "field 'ivStatistics' and method 'onViewClicked'");
    target.ivStatistics = Utils.castView(view, R.id.ivStatistics, "field 'ivStatistics'", ImageView.class);
    viewIvStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottem1 = Utils.findRequiredViewAsType(source, R.id.llBottem1, "field 'llBottem1'", LinearLayout.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", StopView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
    // iv_back, iv_Setting, ivImmediatelyStart and ivLockScreen are click-only: the description
    // string omits a field, and only the local viewIv copy keeps the reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImmediatelyStart, "method 'onViewClicked'");
    viewIvImmediatelyStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLockScreen, "method 'onViewClicked'");
    viewIvLockScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's view references so the binding no longer ties the activity to its
   * views.
   */
  @Override
  public void unbind() {
    trackHomeActivity target = this.target;
    // A second call finds target already null and throws, which makes double unbinding visible
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the binding is marked unbound even if a later step
    // throws.
    this.target = null;

    target.animat_layout = null;
    target.tvTitleContent = null;
    target.LaView = null;
    target.tvWeather = null;
    target.tvCentigrade = null;
    target.tvGPS = null;
    target.tvLat = null;
    target.tvLng = null;
    target.tvElev = null;
    target.tvShowViewTime = null;
    target.tvShowViewElev = null;
    target.show_view_default = null;
    target.tvShowViewDefaultDistance = null;
    target.tvShowViewDefaultTime = null;
    target.tvShowViewDefaultSlideNum = null;
    target.show_view_custom = null;
    target.tvCustom_0 = null;
    target.tvCustom_0_item = null;
    target.tvCustom_1 = null;
    target.tvCustom_1_item = null;
    target.tvCustom_2 = null;
    target.tvCustom_2_item = null;
    target.tvCustom_3 = null;
    target.tvCustom_3_item = null;
    target.ivStart = null;
    target.ivStop = null;
    target.flLottie = null;
    target.ivLocation = null;
    target.track_home_show_view = null;
    target.track_home_content = null;
    target.track_home_title = null;
    target.viewSpot = null;
    target.viewpager = null;
    target.llBottem0 = null;
    target.ivStatistics = null;
    target.llBottem1 = null;
    target.ivEnd = null;
    target.ivTips = null;

    // Listeners are removed here because the anonymous listeners capture target; leaving them
    // would keep the activity reachable from the views.
    viewIvStart.setOnClickListener(null);
    viewIvStart = null;
    viewIvStop.setOnClickListener(null);
    viewIvStop = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewIvStatistics.setOnClickListener(null);
    viewIvStatistics = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvImmediatelyStart.setOnClickListener(null);
    viewIvImmediatelyStart = null;
    viewIvLockScreen.setOnClickListener(null);
    viewIvLockScreen = null;
  }
}
