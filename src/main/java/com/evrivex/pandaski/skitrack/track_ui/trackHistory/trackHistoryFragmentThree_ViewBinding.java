/*
 * Binds the four annotated view fields of trackHistoryFragmentThree: the constructor looks each
 * one up by id in the source view through ButterKnife, which fails if a view is missing or of the
 * wrong type. unbind clears the fields, and a second call throws.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class trackHistoryFragmentThree_ViewBinding implements Unbinder {
  private trackHistoryFragmentThree target;

  @UiThread
  public trackHistoryFragmentThree_ViewBinding(trackHistoryFragmentThree target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.llDefault, "field 'llDefault'", LinearLayout.class);
    target.tvDefaultContent = Utils.findRequiredViewAsType(source, R.id.tvDefaultContent, "field 'tvDefaultContent'", TextView.class);
    // The field name differs from the id, because the header reuses rlAnimation for another view.
    target.rlAnimationDefault = Utils.findRequiredViewAsType(source, R.id.rlAnimation, "field 'rlAnimationDefault'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    trackHistoryFragmentThree target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llDefault = null;
    target.tvDefaultContent = null;
    target.rlAnimationDefault = null;
  }
}
