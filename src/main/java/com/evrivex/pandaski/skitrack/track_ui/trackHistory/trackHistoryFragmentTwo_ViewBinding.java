/*
 * Binds four views of the fragment's layout to its fields when constructed and sets them back to
 * null in unbind. A second unbind throws, because the first call clears target.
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

public class trackHistoryFragmentTwo_ViewBinding implements Unbinder {
  private trackHistoryFragmentTwo target;

  @UiThread
  public trackHistoryFragmentTwo_ViewBinding(trackHistoryFragmentTwo target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.llDefault, "field 'llDefault'", LinearLayout.class);
    target.tvDefaultContent = Utils.findRequiredViewAsType(source, R.id.tvDefaultContent, "field 'tvDefaultContent'", TextView.class);
    // rlAnimationDefault is bound to the layout's rlAnimation id, not to the header view of the
    // same id that initData finds.
    target.rlAnimationDefault = Utils.findRequiredViewAsType(source, R.id.rlAnimation, "field 'rlAnimationDefault'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    trackHistoryFragmentTwo target = this.target;
    // target serves as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llDefault = null;
    target.tvDefaultContent = null;
    target.rlAnimationDefault = null;
  }
}
