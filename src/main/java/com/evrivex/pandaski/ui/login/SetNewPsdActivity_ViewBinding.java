/*
 * Binds the views of SetNewPsdActivity's layout to its fields and routes clicks on btn_regist and
 * iv_back to its OnClick method. unbind() reverses this exactly once. Every lookup requires the
 * view to exist, so the binding must be created after the layout is set.
 */
package com.evrivex.pandaski.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class SetNewPsdActivity_ViewBinding implements Unbinder {
  private SetNewPsdActivity target;

  private View btnRegistView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public SetNewPsdActivity_ViewBinding(SetNewPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPsdActivity_ViewBinding(final SetNewPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view is
    // of another type.
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
    target.box_showpsd = Utils.findRequiredViewAsType(source, R.id.box_showpsd, "field 'box_showpsd'", CheckBox.class);
    target.box_showpsd2 = Utils.findRequiredViewAsType(source, R.id.box_showpsd2, "field 'box_showpsd2'", CheckBox.class);
    target.edit_set_new_psd = Utils.findRequiredViewAsType(source, R.id.edit_set_new_psd, "field 'edit_set_new_psd'", MaterialEditText.class);
    target.edit_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'edit_confirm_password'", MaterialEditText.class);
    target.edit_trouductcode = Utils.findRequiredViewAsType(source, R.id.edit_trouductcode, "field 'edit_trouductcode'", MaterialEditText.class);
    // btn_regist is both a field and a click target, so it is looked up once, cast for the field
    // and kept in btnRegistView for unbind().
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btn_regist' and method 'OnClick'");
    target.btn_regist = Utils.castView(view, R.id.btn_regist, "field 'btn_regist'", Button.class);
    btnRegistView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to OnClick,
    // where its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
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
    SetNewPsdActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line2 = null;
    target.line1 = null;
    target.line3 = null;
    target.box_showpsd = null;
    target.box_showpsd2 = null;
    target.edit_set_new_psd = null;
    target.edit_confirm_password = null;
    target.edit_trouductcode = null;
    target.btn_regist = null;
    target.tv_protocol = null;
    target.imageView5 = null;

    // Detaching the listeners drops the references their anonymous classes hold to the activity.
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
