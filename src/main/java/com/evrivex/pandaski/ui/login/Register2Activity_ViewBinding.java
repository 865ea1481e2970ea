/*
 * Connects the second registration screen's views to the activity's fields and sends clicks on the
 * action button, the countdown text and the back icon to Register2Activity.OnClick. The
 * constructor finds each required view under a root view and stores it in the target. It also
 * keeps every clickable view in a private field. unbind() uses those fields to clear the target's
 * references and detach the listeners, and may run only once per binding.
 */
package com.evrivex.pandaski.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.PwdEditText;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  private View view2131296402;

  private View view2131297504;

  private View view2131296714;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  public Register2Activity_ViewBinding(Register2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edit_sms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'edit_sms'", PwdEditText.class);
    // The clickable view is both cast into the activity field and kept here, so unbind can later
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_set_new_psd, "field 'btn_set_new_psd' and method 'OnClick'");
    target.btn_set_new_psd = Utils.castView(view, R.id.btn_set_new_psd, "field 'btn_set_new_psd'", TextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seconds, "field 'tv_seconds' and method 'OnClick'");
    target.tv_seconds = Utils.castView(view, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back icon gets only a click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Register2Activity target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edit_sms = null;
    target.btn_set_new_psd = null;
    target.tv_seconds = null;

    // Removing the listeners stops the views from calling into an activity that has been unbound.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
  }
}
