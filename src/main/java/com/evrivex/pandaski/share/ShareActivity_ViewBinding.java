/*
 * Binds ShareActivity's views from its layout into the activity's fields and sends clicks on three
 * of them to onViewClicked; unbind undoes both. The one-argument constructor searches under the
 * window's decor view, so the activity's content must already be set, while the two-argument form
 * searches any root it is given. Each clickable view is also kept in a field here, because unbind
 * needs it to detach the listener. unbind may run only once per binding.
 */
package com.evrivex.pandaski.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view2131296714;

  private View view2131296394;

  private View view2131296395;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and the method.
    // A layout without iv_back therefore fails here at bind time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296714 = view;
    // All three listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by id. The debouncing base ignores further clicks until the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tvTitleContent, "field 'tvTitleContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_Share_html, "field 'btn_Share_html' and method 'onViewClicked'");
    target.btn_Share_html = Utils.castView(view, R.id.btn_Share_html, "field 'btn_Share_html'", Button.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Share_img, "field 'btn_Share_img' and method 'onViewClicked'");
    target.btn_Share_img = Utils.castView(view, R.id.btn_Share_img, "field 'btn_Share_img'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // anchorView gets no listener, so unbind only nulls its field.
    target.anchorView = Utils.findRequiredView(source, R.id.view1, "field 'anchorView'");
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // target is checked and cleared before anything else, so a second call throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tvTitleContent = null;
    target.ivImg = null;
    target.btn_Share_html = null;
    target.btn_Share_img = null;
    target.anchorView = null;

    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
