/*
 * Wires the fragment's placeholder views, list and two buttons to its inflated layout. Both button
 * clicks go to onViewClicked, which tells them apart by view id. The two clickable views are kept
 * so unbind can remove their listeners. The header count labels are not bound here.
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

public class SkiLessonUserFavoriteFragment_Left_ViewBinding implements Unbinder {
  private SkiLessonUserFavoriteFragment_Left target;

  private View btnDefaultView;
  private View btnClearView;

  /**
   * Unlike the activity binding, there is no decor-view constructor, so the caller has to pass the
   * fragment's root view.
   */
  public SkiLessonUserFavoriteFragment_Left_ViewBinding(
      final SkiLessonUserFavoriteFragment_Left target, View source) {
    this.target = target;

    View view;
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ImageView.class);
    target.tvDefault_Up = Utils.findRequiredViewAsType(source, R.id.tvDefault_Up, "field 'tvDefault_Up'", TextView.class);
    target.tvDefault_Down = Utils.findRequiredViewAsType(source, R.id.tvDefault_Down, "field 'tvDefault_Down'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDefault, "field 'btnDefault' and method 'onViewClicked'");
    target.btnDefault = Utils.castView(view, R.id.btnDefault, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread. A quick double tap therefore does not start the answer activity twice or
    // open the dialog twice.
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
    target.DefaultView = Utils.findRequiredView(source, R.id.DefaultView, "field 'DefaultView'");
  }

  @Override
  public void unbind() {
    SkiLessonUserFavoriteFragment_Left target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefault = null;
    target.tvDefault_Up = null;
    target.tvDefault_Down = null;
    target.btnDefault = null;
    target.rvList = null;
    target.btnClear = null;
    target.DefaultView = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // back into the unbound fragment.
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
