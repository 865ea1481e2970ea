/*
 * Binds the views of a BrandScreenActivity layout onto the activity's fields and routes clicks on
 * the commit button to its onViewClicked handler, and unbind reverses this. The constructor looks
 * up each view by id under a root view. It fails if a view is absent or has the wrong type, so the
 * layout must contain rvScreen as a RecyclerView and rbCommit as a RadioButton.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class BrandScreenActivity_ViewBinding implements Unbinder {
  private BrandScreenActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been cleared.
   */
  private View rbCommitView;

  @UiThread
  public BrandScreenActivity_ViewBinding(BrandScreenActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandScreenActivity_ViewBinding(final BrandScreenActivity target, View source) {
    this.target = target;

    target.rvScreen = Utils.findRequiredViewAsType(source, R.id.rvScreen, "field 'rvScreen'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.rbCommit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = Utils.castView(view, R.id.rbCommit, "field 'rbCommit'", RadioButton.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandScreenActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScreen = null;
    target.rbCommit = null;

    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
  }
}
