/*
 * Binds four fields of trackHistoryFragmentOne to views found by id under a source view, and
 * releases them on unbind.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHistory;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class trackHistoryFragmentOne_ViewBinding implements Unbinder {
  private trackHistoryFragmentOne target;

  public trackHistoryFragmentOne_ViewBinding(trackHistoryFragmentOne target, View source) {
    this.target = target;

    // Required lookups: findRequiredViewAsType throws if an id is absent from source or has the
    // wrong type, naming the field in the message.
    target.LvExpandable = Utils.findRequiredViewAsType(source, R.id.LvExpandable, "field 'LvExpandable'", ExpandableListView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.llDefault, "field 'llDefault'", LinearLayout.class);
    target.tvDefaultContent = Utils.findRequiredViewAsType(source, R.id.tvDefaultContent, "field 'tvDefaultContent'", TextView.class);
    // rlAnimationDefault is resolved from the fragment's source view, separate from the header's
    // rlAnimation that the fragment finds itself.
    target.rlAnimationDefault = Utils.findRequiredViewAsType(source, R.id.rlAnimation, "field 'rlAnimationDefault'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    trackHistoryFragmentOne target = this.target;
    // target is cleared on the first unbind, so a repeated call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LvExpandable = null;
    target.llDefault = null;
    target.tvDefaultContent = null;
    target.rlAnimationDefault = null;
  }
}
