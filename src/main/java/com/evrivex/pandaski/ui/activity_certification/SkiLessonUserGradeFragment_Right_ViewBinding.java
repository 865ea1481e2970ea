/*
 * Fills every view field of SkiLessonUserGradeFragment_Right from a root view in one constructor
 * pass, and sends btnDefault clicks to the fragment's onViewClicked. unbind clears the same
 * fields, detaches the click listener through the stored button reference and nulls the target, so
 * a second call throws. The fragment's data callbacks write to these fields and depend on them
 * being set.
 */
package com.evrivex.pandaski.ui.activity_certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.view.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class SkiLessonUserGradeFragment_Right_ViewBinding implements Unbinder {
  private SkiLessonUserGradeFragment_Right target;

  /**
   * The bound btnDefault, kept apart from the fragment's field so its listener can still be
   * removed after that field is nulled.
   */
  private View view2131296387;

  @UiThread
  public SkiLessonUserGradeFragment_Right_ViewBinding(
      final SkiLessonUserGradeFragment_Right target, View source) {
    this.target = target;

    View view;
    // DefaultView is only shown or hidden, so it is bound as a plain View with no cast.
    target.DefaultView = Utils.findRequiredView(source, R.id.DefaultView, "field 'DefaultView'");
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ivDefault, "field 'ivDefault'", ImageView.class);
    target.tvDefault_Up = Utils.findRequiredViewAsType(source, R.id.tvDefault_Up, "field 'tvDefault_Up'", TextView.class);
    target.tvDefault_Down = Utils.findRequiredViewAsType(source, R.id.tvDefault_Down, "field 'tvDefault_Down'", TextView.class);
    // Looked up once as a View so the same reference serves the cast, the listener and the later
    // detach.
    view = Utils.findRequiredView(source, R.id.btnDefault, "field 'btnDefault' and method 'onViewClicked'");
    target.btnDefault = Utils.castView(view, R.id.btnDefault, "field 'btnDefault'", Button.class);
    view2131296387 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not open the
    // certification screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These header views are written by the city request's callback in the fragment.
    target.iv_User_pic = Utils.findRequiredViewAsType(source, R.id.iv_User_pic, "field 'iv_User_pic'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tvAchievement, "field 'tvAchievement'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCertificationLevel = Utils.findRequiredViewAsType(source, R.id.tvCertificationLevel, "field 'tvCertificationLevel'", TextView.class);
    target.tvUserRankNum = Utils.findRequiredViewAsType(source, R.id.tvUserRankNum, "field 'tvUserRankNum'", TextView.class);
    // llTop and DefaultView are switched against each other by DefaultView_visible_or_gone.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.llViewPager = Utils.findRequiredViewAsType(source, R.id.llViewPager, "field 'llViewPager'", LinearLayout.class);
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    // The layout must hold a NoScrollViewPager here; a plain ViewPager would fail the type check,
    // and the fragment relies on its setNoScroll and setScrollAnim.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkiLessonUserGradeFragment_Right target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.DefaultView = null;
    target.ivDefault = null;
    target.tvDefault_Up = null;
    target.tvDefault_Down = null;
    target.btnDefault = null;
    target.iv_User_pic = null;
    target.tvUserName = null;
    target.tvAchievement = null;
    target.tvTime = null;
    target.tvCertificationLevel = null;
    target.tvUserRankNum = null;
    target.llTop = null;
    target.llViewPager = null;
    target.tabtitle = null;
    target.viewPager = null;

    // The listener comes off through the stored reference, because the fragment's btnDefault field
    // was already nulled above.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
