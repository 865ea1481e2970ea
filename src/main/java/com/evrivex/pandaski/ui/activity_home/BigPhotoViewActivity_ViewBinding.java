/*
 * Binds BigPhotoViewActivity's view_pager and tv_num fields to required views under a given root,
 * and sets them back to null on unbind.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class BigPhotoViewActivity_ViewBinding implements Unbinder {
  private BigPhotoViewActivity target;

  public BigPhotoViewActivity_ViewBinding(BigPhotoViewActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BigPhotoViewActivity_ViewBinding(BigPhotoViewActivity target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    BigPhotoViewActivity target = this.target;
    // A second unbind throws because the first one nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tv_num = null;
  }
}
