/*
 * Binds RegisterActivity's title, marquee, phone field, underline and get-code button, and sends
 * clicks on the button, close icon and login link to the activity's Onclick. Clickable views are
 * kept in private fields so unbind() can remove their listeners after clearing the activity's
 * references. Calling unbind() twice throws.
 */
package com.evrivex.pandaski.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.stx.xmarqueeview.XMarqueeView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296397;

  private View view2131296716;

  private View view2131297508;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required, so a missing or wrongly typed view makes binding throw here.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.upview2 = Utils.findRequiredViewAsType(source, R.id.upview2, "field 'upview2'", XMarqueeView.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", MaterialEditText.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    // The get-code button is the only view that is both an activity field and a click source.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'Onclick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The close icon and login link are bound only for clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'Onclick'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_Login, "method 'Onclick'");
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target before the rest makes any repeated unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.upview2 = null;
    target.edit_phone = null;
    target.line1 = null;
    target.btn_get_code = null;

    // Detaching the listeners stops later clicks from reaching the unbound activity.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
  }
}
