/*
 * Binds a SkiLessonUserGradeFragment_Right_F1's rvList and btnClear fields to views under a root
 * view, and clears them on unbind. Neither view gets a listener, so unbind only nulls the fields.
 * A second call to unbind throws.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SkiLessonUserGradeFragment_Right_F1_ViewBinding implements Unbinder {
  private SkiLessonUserGradeFragment_Right_F1 target;

  @UiThread
  public SkiLessonUserGradeFragment_Right_F1_ViewBinding(
      SkiLessonUserGradeFragment_Right_F1 target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws, with the quoted field name in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkiLessonUserGradeFragment_Right_F1 target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnClear = null;
  }
}
