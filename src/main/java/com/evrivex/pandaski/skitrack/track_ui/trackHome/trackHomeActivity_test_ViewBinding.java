/*
 * Wires trackHomeActivity_test to its layout: the constructor looks up seventeen views by id and
 * assigns them to the activity's fields. It also attaches debounced click listeners to eight
 * views, and every listener forwards to the activity's single onViewClicked(View) method. Each
 * click view is also kept in a field of its own, so unbind can detach the listener later. Create
 * the binding once, after the activity's content is in place, and call unbind at most once. Unbind
 * nulls the activity's view fields, removes the eight listeners and marks the binding as cleared,
 * so a second call throws.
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
import com.evrivex.pandaski.skitrack.track_view.StopView;

public class trackHomeActivity_test_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private trackHomeActivity_test target;

  /**
   * This field and the seven like it below hold the views that got click listeners, so unbind can
   * remove each listener without looking the views up again.
   */
  private View view2131296689;

  private View view2131296658;

  private View view2131296652;

  private View view2131296714;

  private View view2131296706;

  private View view2131296659;

  private View view2131296687;

  private View view2131296688;

  public trackHomeActivity_test_ViewBinding(trackHomeActivity_test target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole window;
    // every id must already be present there, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public trackHomeActivity_test_ViewBinding(final trackHomeActivity_test target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException if the id is missing or the view
    // has the wrong type; the quoted text only names the field in that message.
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tvTitleContent, "field 'tvTitleContent'", TextView.class);
    target.LaView = Utils.findRequiredViewAsType(source, R.id.LaView, "field 'LaView'", LottieAnimationView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.tvCentigrade = Utils.findRequiredViewAsType(source, R.id.tvCentigrade, "field 'tvCentigrade'", TextView.class);
    target.tvGPS = Utils.findRequiredViewAsType(source, R.id.tvGPS, "field 'tvGPS'", TextView.class);
    // A single lookup serves both purposes: the view is cast into the ivStop field and also kept
    // for its click listener.
    view = Utils.findRequiredView(source, R.id.ivStop, "field 'ivStop' and method 'onViewClicked'");
    target.ivStop = Utils.castView(view, R.id.ivStop, "field 'ivStop'", ImageView.class);
    view2131296689 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight click views call this same method, so the activity must tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.flLottie = Utils.findRequiredViewAsType(source, R.id.flLottie, "field 'flLottie'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are typed as plain View, so no cast is applied to them.
    target.track_home_show_view = Utils.findRequiredView(source, R.id.track_home_show_view, "field 'track_home_show_view'");
    target.track_home_content = Utils.findRequiredView(source, R.id.track_home_content, "field 'track_home_content'");
    target.track_home_title = Utils.findRequiredView(source, R.id.track_home_title, "field 'track_home_title'");
    view = Utils.findRequiredView(source, R.id.ivImmediatelyStart, "field 'ivImmediatelyStart' and method 'onViewClicked'");
    target.ivImmediatelyStart = Utils.castView(view, R.id.ivImmediatelyStart, "field 'ivImmediatelyStart'", ImageView.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewSpot = Utils.findRequiredViewAsType(source, R.id.viewSpot, "field 'viewSpot'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llBottem0 = Utils.findRequiredViewAsType(source, R.id.llBottem0, "field 'llBottem0'", LinearLayout.class);
    target.llBottem1 = Utils.findRequiredViewAsType(source, R.id.llBottem1, "field 'llBottem1'", LinearLayout.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", StopView.class);
    // Views from here on are bound only for clicks; the viewNNN field is the only reference kept
    // to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Setting, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLockScreen, "method 'onViewClicked'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStart, "method 'onViewClicked'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStatistics, "method 'onViewClicked'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    trackHomeActivity_test target = this.target;
    // Guards against a double unbind; the second call fails here instead of hitting null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before the fields are reset, using the local copy taken
    // just above.
    this.target = null;

    target.tvTitleContent = null;
    target.LaView = null;
    target.tvWeather = null;
    target.tvCentigrade = null;
    target.tvGPS = null;
    target.ivStop = null;
    target.flLottie = null;
    target.ivLocation = null;
    target.track_home_show_view = null;
    target.track_home_content = null;
    target.track_home_title = null;
    target.ivImmediatelyStart = null;
    target.viewSpot = null;
    target.viewpager = null;
    target.llBottem0 = null;
    target.llBottem1 = null;
    target.ivEnd = null;

    // Detaching each listener stops the views from keeping a reference to the anonymous listener,
    // which captures the activity.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
  }
}
