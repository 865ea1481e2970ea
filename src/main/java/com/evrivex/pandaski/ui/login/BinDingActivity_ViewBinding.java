/*
 * Looks up the required views of BinDingActivity in a root view, stores them in the activity's
 * package-private fields, and routes clicks on the submit button and the close icon to Onclick.
 * unbind reverses this: it clears the fields and detaches both listeners, and it can run only once
 * per binding.
 */
package com.evrivex.pandaski.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class BinDingActivity_ViewBinding implements Unbinder {
  private BinDingActivity target;

  /**
   * Kept only so unbind can remove the click listener; ivCloseView serves the same purpose for the
   * close icon.
   */
  private View btnSubmissionView;

  private View ivCloseView;

  public BinDingActivity_ViewBinding(BinDingActivity target) {
    // Binding against the window's decor view lets ids anywhere in the activity's content be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BinDingActivity_ViewBinding(final BinDingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", MaterialEditText.class);
    // findRequiredView throws if the id is absent, using the description text in the error. The
    // same view serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.btnSubmission, "field 'btnSubmission' and method 'Onclick'");
    target.btnSubmission = Utils.castView(view, R.id.btnSubmission, "field 'btnSubmission'", Button.class);
    btnSubmissionView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not send two
    // SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    // The close icon is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'Onclick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BinDingActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind call sees null and throws.
    this.target = null;

    target.tv_title = null;
    target.edit_phone = null;
    target.btnSubmission = null;
    target.line1 = null;

    btnSubmissionView.setOnClickListener(null);
    btnSubmissionView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
