/*
 * Binds the medal detail screen's seven views by id under the source view, which defaults to the
 * window's decor view, and writes each to the activity's matching field; unbind nulls those fields
 * again. Utils.findRequiredViewAsType throws when an id is missing from the layout or has the
 * wrong view type, so the layout must provide all seven. unbind works only once, because it clears
 * target first and any later call hits the IllegalStateException check.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class SkiLessonMedalInfoActivity_ViewBinding implements Unbinder {
  private SkiLessonMedalInfoActivity target;

  @UiThread
  public SkiLessonMedalInfoActivity_ViewBinding(SkiLessonMedalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkiLessonMedalInfoActivity_ViewBinding(SkiLessonMedalInfoActivity target, View source) {
    this.target = target;

    // The title views come from the screen's own layout, since the activity hides the standard
    // toolbar.
    target.ivLeftIcon_Share = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon_Share, "field 'ivLeftIcon_Share'", ImageView.class);
    target.tvTitle_Content = Utils.findRequiredViewAsType(source, R.id.tvTitle_Content, "field 'tvTitle_Content'", TextView.class);
    target.ivRightIcon_Share = Utils.findRequiredViewAsType(source, R.id.ivRightIcon_Share, "field 'ivRightIcon_Share'", ImageView.class);

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.ivMedalPic = Utils.findRequiredViewAsType(source, R.id.ivMedalPic, "field 'ivMedalPic'", ImageView.class);
    target.tvMedalName = Utils.findRequiredViewAsType(source, R.id.tvMedalName, "field 'tvMedalName'", TextView.class);
    target.tvMedalInfo = Utils.findRequiredViewAsType(source, R.id.tvMedalInfo, "field 'tvMedalInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkiLessonMedalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the view fields, so a repeated call throws above instead of clearing an
    // activity it no longer owns.
    this.target = null;

    target.ivLeftIcon_Share = null;
    target.tvTitle_Content = null;
    target.ivRightIcon_Share = null;

    target.tvDay = null;
    target.ivMedalPic = null;
    target.tvMedalName = null;
    target.tvMedalInfo = null;
  }
}
