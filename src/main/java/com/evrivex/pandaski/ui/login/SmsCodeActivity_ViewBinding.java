/*
 * Binds SmsCodeActivity's title, code field, button and countdown view to its fields and routes
 * clicks on btn_set_new_psd, tv_seconds and iv_back to its OnClick method. unbind() clears the
 * fields exactly once.
 */
package com.evrivex.pandaski.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.view.PwdEditText;

public class SmsCodeActivity_ViewBinding implements Unbinder {
  private SmsCodeActivity target;

  private View btnSetNewPsdView;
  private View ivBackView;

  /**
   * Looks up every view under the window's decor view.
   */
  public SmsCodeActivity_ViewBinding(SmsCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsCodeActivity_ViewBinding(final SmsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edit_sms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'edit_sms'", PwdEditText.class);
    // The button is looked up once for both its field and its click handler, and it is kept in
    // btnSetNewPsdView for unbind().
    view = Utils.findRequiredView(source, R.id.btn_set_new_psd, "field 'btn_set_new_psd' and method 'OnClick'");
    target.btn_set_new_psd = Utils.castView(view, R.id.btn_set_new_psd, "field 'btn_set_new_psd'", TextView.class);
    btnSetNewPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_seconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
    // The listener is attached through the tv_seconds field, so taps on the countdown reach
    // OnClick's resend branch.
    target.tv_seconds.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_back has only a click handler, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsCodeActivity target = this.target;
    // target is nulled on the first call, so calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edit_sms = null;
    target.btn_set_new_psd = null;
    target.tv_seconds = null;

    // Detaching these listeners drops the references their anonymous classes hold to the activity.
    btnSetNewPsdView.setOnClickListener(null);
    btnSetNewPsdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
