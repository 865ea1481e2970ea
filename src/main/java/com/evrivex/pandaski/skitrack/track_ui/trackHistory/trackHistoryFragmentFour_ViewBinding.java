/*
 * Binds four fields of trackHistoryFragmentFour to views found by id under a source view, and
 * nulls them again on unbind.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class trackHistoryFragmentFour_ViewBinding implements Unbinder {
  private trackHistoryFragmentFour target;

  public trackHistoryFragmentFour_ViewBinding(trackHistoryFragmentFour target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws when the id is missing, and the field
    // description goes into the error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.llDefault, "field 'llDefault'", LinearLayout.class);
    target.tvDefaultContent = Utils.findRequiredViewAsType(source, R.id.tvDefaultContent, "field 'tvDefaultContent'", TextView.class);
    // rlAnimationDefault takes the R.id.rlAnimation view found under source; the header's view
    // with the same id is looked up separately by the fragment.
    target.rlAnimationDefault = Utils.findRequiredViewAsType(source, R.id.rlAnimation, "field 'rlAnimationDefault'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    trackHistoryFragmentFour target = this.target;
    // Because target is nulled on the first call, a second unbind throws IllegalStateException
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llDefault = null;
    target.tvDefaultContent = null;
    target.rlAnimationDefault = null;
  }
}
