/*
 * Binds the favorite fragment's views by id with ButterKnife's Utils helpers and routes clicks on
 * btnDefault and btnClear to the fragment's onViewClicked. The constructor fills the target's
 * package-private fields from the source view. unbind nulls those fields, removes both click
 * listeners, and works only once.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SkiLessonUserFavoriteFragment_Right_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a second unbind finds null and throws.
   */
  private SkiLessonUserFavoriteFragment_Right target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View btnDefaultView;
  private View btnClearView;

  public SkiLessonUserFavoriteFragment_Right_ViewBinding(
      final SkiLessonUserFavoriteFragment_Right target, View source) {
    this.target = target;

    View view;
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ImageView.class);
    target.tvDefault_Up = Utils.findRequiredViewAsType(source, R.id.tvDefault_Up, "field 'tvDefault_Up'", TextView.class);
    target.tvDefault_Down = Utils.findRequiredViewAsType(source, R.id.tvDefault_Down, "field 'tvDefault_Down'", TextView.class);
    // findRequiredView throws if source lacks the id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnDefault, "field 'btnDefault' and method 'onViewClicked'");
    target.btnDefault = Utils.castView(view, R.id.btnDefault, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    // The debouncing listener ignores a repeat click until the previous one has been handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", Button.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View without a cast, since the fragment only changes its visibility.
    target.DefaultView = Utils.findRequiredView(source, R.id.DefaultView, "field 'DefaultView'");
  }

  @Override
  public void unbind() {
    SkiLessonUserFavoriteFragment_Right target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefault = null;
    target.tvDefault_Up = null;
    target.tvDefault_Down = null;
    target.btnDefault = null;
    target.rvList = null;
    target.btnClear = null;
    target.DefaultView = null;

    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
