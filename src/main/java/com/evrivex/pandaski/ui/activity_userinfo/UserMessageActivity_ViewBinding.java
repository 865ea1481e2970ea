/*
 * Connects UserMessageActivity to its layout. The constructor looks up the four text views and the
 * three row views in the given root view, and keeps the rows so their listeners can be removed
 * later. Each row's click is forwarded to target.onViewClicked through a
 * DebouncingOnClickListener, which drops taps that come in quick succession. unbind undoes all of
 * this and may be called only once.
 */
package com.evrivex.pandaski.ui.activity_userinfo;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  private View rlGfMessage;

  private View rlCommentLeaveWord;

  private View rlSpotFabulous;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tv_GF_Message = Utils.findRequiredViewAsType(source, R.id.tv_GF_Message, "field 'tv_GF_Message'", TextView.class);
    target.tv_GF_Message_Num = Utils.findRequiredViewAsType(source, R.id.tv_GF_Message_Num, "field 'tv_GF_Message_Num'", TextView.class);
    target.tv_Comment_LeaveWord = Utils.findRequiredViewAsType(source, R.id.tv_Comment_LeaveWord, "field 'tv_Comment_LeaveWord'", TextView.class);
    target.tv_Comment_LeaveWord_Num = Utils.findRequiredViewAsType(source, R.id.tv_Comment_LeaveWord_Num, "field 'tv_Comment_LeaveWord_Num'", TextView.class);
    // The description names the method that needs this view, for the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_GF_Message, "method 'onViewClicked'");
    // Kept so unbind can detach the listener from this row.
    rlGfMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Comment_LeaveWord, "method 'onViewClicked'");
    rlCommentLeaveWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Spot_Fabulous, "method 'onViewClicked'");
    rlSpotFabulous = view;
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
    UserMessageActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_GF_Message = null;
    target.tv_GF_Message_Num = null;
    target.tv_Comment_LeaveWord = null;
    target.tv_Comment_LeaveWord_Num = null;

    // Removing each listener drops the anonymous class's reference to the activity before the row
    // fields are cleared.
    rlGfMessage.setOnClickListener(null);
    rlGfMessage = null;
    rlCommentLeaveWord.setOnClickListener(null);
    rlCommentLeaveWord = null;
    rlSpotFabulous.setOnClickListener(null);
    rlSpotFabulous = null;
  }
}
