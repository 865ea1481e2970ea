/*
 * Connects SkiLessonHomeActivity's view fields and click handler to its layout, and undoes that on
 * unbind. The constructor looks up nine views by ID and assigns them to the activity. It then
 * finds six clickable views and gives each a DebouncingOnClickListener that forwards to
 * onViewClicked with the tapped view, whose ID selects the action. The six views are also kept in
 * fields so unbind can remove their listeners. Unbind nulls the activity reference first, so a
 * second call throws.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.view.PercentCircleView;
import com.youth.banner.Banner;

public class SkiLessonHomeActivity_ViewBinding implements Unbinder {
  private SkiLessonHomeActivity target;

  /**
   * These six fields are held only so unbind can detach the listeners; the activity has no fields
   * for these views.
   */
  private View tvExerciseSpecialView;
  private View tvExerciseRandomView;
  private View tvExerciseSignView;
  private View tvExerciseWrongView;
  private View flReprintView;
  private View flExaminationView;

  @UiThread
  public SkiLessonHomeActivity_ViewBinding(SkiLessonHomeActivity target) {
    // Uses the window's decor view, so the content layout must already be set, or every required
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkiLessonHomeActivity_ViewBinding(final SkiLessonHomeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the ID is missing from the layout or the view has another type,
    // naming the field in the message.
    target.TopBanner = Utils.findRequiredViewAsType(source, R.id.TopBanner, "field 'TopBanner'", Banner.class);
    target.viewSpot = Utils.findRequiredViewAsType(source, R.id.viewSpot, "field 'viewSpot'", LinearLayout.class);
    target.rvUserGloryList = Utils.findRequiredViewAsType(source, R.id.rvUserGloryList, "field 'rvUserGloryList'", RecyclerView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.llCenter, "field 'llCenter'", LinearLayout.class);
    target.tvReprint = Utils.findRequiredViewAsType(source, R.id.tvReprint, "field 'tvReprint'", TextView.class);
    target.mProgressBar_1 = Utils.findRequiredViewAsType(source, R.id.progress_bar_1, "field 'mProgressBar_1'", PercentCircleView.class);
    target.tvExamination = Utils.findRequiredViewAsType(source, R.id.tvExamination, "field 'tvExamination'", TextView.class);
    target.tvExerciseWrongNum = Utils.findRequiredViewAsType(source, R.id.tvExerciseWrongNum, "field 'tvExerciseWrongNum'", TextView.class);
    target.mProgressBar_2 = Utils.findRequiredViewAsType(source, R.id.progress_bar_2, "field 'mProgressBar_2'", PercentCircleView.class);
    // One local variable is reused for each clickable view. The field assignment right after each
    // lookup is what keeps a reference for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tvExerciseSpecial, "method 'onViewClicked'");
    tvExerciseSpecialView = view;
    // The debouncing listener ignores further clicks for a short moment after one is handled, so a
    // double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its ID to pick the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExerciseRandom, "method 'onViewClicked'");
    tvExerciseRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExerciseSign, "method 'onViewClicked'");
    tvExerciseSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExerciseWrong, "method 'onViewClicked'");
    tvExerciseWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flReprint, "method 'onViewClicked'");
    flReprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flExamination, "method 'onViewClicked'");
    flExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkiLessonHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in the activity
    // sees null instead of a view.
    target.TopBanner = null;
    target.viewSpot = null;
    target.rvUserGloryList = null;
    target.llCenter = null;
    target.tvReprint = null;
    target.mProgressBar_1 = null;
    target.tvExamination = null;
    target.tvExerciseWrongNum = null;
    target.mProgressBar_2 = null;

    // Listeners are removed before the fields are dropped. The anonymous listeners hold the target
    // activity, so leaving them set would keep it reachable from the views.
    tvExerciseSpecialView.setOnClickListener(null);
    tvExerciseSpecialView = null;
    tvExerciseRandomView.setOnClickListener(null);
    tvExerciseRandomView = null;
    tvExerciseSignView.setOnClickListener(null);
    tvExerciseSignView = null;
    tvExerciseWrongView.setOnClickListener(null);
    tvExerciseWrongView = null;
    flReprintView.setOnClickListener(null);
    flReprintView = null;
    flExaminationView.setOnClickListener(null);
    flExaminationView = null;
  }
}
