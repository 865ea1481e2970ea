/*
 * Looks up the required views of CellPhoneActivity in a root view, stores them in the activity's
 * fields, and routes clicks on the back icon, the login button and the forgot-password text to
 * OnClick. unbind clears the seven fields, detaches the three click listeners, and fails if called
 * a second time.
 */
package com.evrivex.pandaski.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CellPhoneActivity_ViewBinding implements Unbinder {
  private CellPhoneActivity target;

  /**
   * This and the next two fields hold the click-source views only so unbind can detach their
   * listeners.
   */
  private View ivBackView;

  private View btnLoginView;

  private View tvForgPsdView;

  public CellPhoneActivity_ViewBinding(CellPhoneActivity target) {
    // The decor view is the root of the activity window, so every id set by its layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CellPhoneActivity_ViewBinding(final CellPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source; findRequiredView throws with this
    // description if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debouncing drops rapid repeated taps, so one back tap produces one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", MaterialEditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'OnClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btnLoginView = view;
    // The login button's listener calls OnClick even when the button is disabled is impossible to
    // reach by tapping, because a disabled view does not deliver clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.box_showpsd = Utils.findRequiredViewAsType(source, R.id.box_showpsd, "field 'box_showpsd'", CheckBox.class);
    // tv_forg_psd is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_forg_psd, "method 'OnClick'");
    tvForgPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CellPhoneActivity target = this.target;
    // Guards against a double unbind, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.line2 = null;
    target.line1 = null;
    target.edit_phone = null;
    target.edit_password = null;
    target.btn_login = null;
    target.box_showpsd = null;

    // Listeners are removed so the views no longer hold references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgPsdView.setOnClickListener(null);
    tvForgPsdView = null;
  }
}
