/*
 * Wires a SkiLessonUserGradeFragment_Left's view fields to the views found under a root view, and
 * sends clicks on its two buttons to the fragment's onViewClicked. The constructor does every
 * lookup and listener hookup in one pass. unbind later drops those references and detaches both
 * listeners, and it can run only once per binding.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SkiLessonUserGradeFragment_Left_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null value marks the binding as already cleared.
   */
  private SkiLessonUserGradeFragment_Left target;

  /**
   * The bound btnDefault, kept apart from the fragment's field so its listener can still be
   * removed after that field is nulled.
   */
  private View view2131296387;

  /**
   * The bound btnClear, kept for the same reason as the view above.
   */
  private View view2131296386;

  @UiThread
  public SkiLessonUserGradeFragment_Left_ViewBinding(final SkiLessonUserGradeFragment_Left target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws with the quoted field name in its message when the view is
    // missing or has the wrong type, so a layout without one of these ids cannot bind.
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ImageView.class);
    target.tvDefault_Up = Utils.findRequiredViewAsType(source, R.id.tvDefault_Up, "field 'tvDefault_Up'", TextView.class);
    target.tvDefault_Down = Utils.findRequiredViewAsType(source, R.id.tvDefault_Down, "field 'tvDefault_Down'", TextView.class);
    // Looked up once as a plain View so the same reference serves the cast, the listener and the
    // later detach.
    view = Utils.findRequiredView(source, R.id.btnDefault, "field 'btnDefault' and method 'onViewClicked'");
    target.btnDefault = Utils.castView(view, R.id.btnDefault, "field 'btnDefault'", Button.class);
    view2131296387 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", Button.class);
    view2131296386 = view;
    // Both buttons feed the same handler, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.DefaultView = Utils.findRequiredView(source, R.id.DefaultView, "field 'DefaultView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SkiLessonUserGradeFragment_Left target = this.target;
    // A second call to unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefault = null;
    target.tvDefault_Up = null;
    target.tvDefault_Down = null;
    target.btnDefault = null;
    target.rvList = null;
    target.btnClear = null;
    target.DefaultView = null;

    // The listeners come off through the stored references, because the fragment's own button
    // fields were already nulled above.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
