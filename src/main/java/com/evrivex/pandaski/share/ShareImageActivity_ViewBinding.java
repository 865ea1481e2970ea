/*
 * Binds ShareImageActivity's views into its fields and sends clicks on eight of them to one
 * onViewClicked; unbind reverses both. The constructor looks up views in a fixed order and throws
 * at the first required id not found under the source view, so a layout missing any of these ids
 * fails at bind time. Each clickable view is also held in its own field here, which unbind relies
 * on to detach listeners after the activity's fields are nulled.
 */
package com.evrivex.pandaski.share;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class ShareImageActivity_ViewBinding implements Unbinder {
  private ShareImageActivity target;

  private View view2131296714;

  private View view2131297266;

  private View view2131297441;

  private View view2131297445;

  private View view2131297440;

  private View view2131297344;

  private View view2131297345;

  private View view2131297229;

  public ShareImageActivity_ViewBinding(ShareImageActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareImageActivity_ViewBinding(final ShareImageActivity target, View source) {
    this.target = target;

    View view;
    // Four views are only looked up and cast: track_home_title, tvTitleContent, ll_layout and
    // mViewPager. They get no listener, and unbind just nulls them.
    target.track_home_title = Utils.findRequiredViewAsType(source, R.id.track_home_title, "field 'track_home_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tvTitleContent, "field 'tvTitleContent'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The fields ivDynamic, ivWX, ivWxPYQ, ivWB, ivQQ, ivQQKJ and ivCopy are filled from the ids
    // tvDynamic, tvWX, tvWxPYQ, tvWB, tvQQ, tvQQKJ and tvCopy and cast to TextView. castView
    // throws, citing the given field name, if the view found has another type.
    view = Utils.findRequiredView(source, R.id.tvDynamic, "field 'ivDynamic' and method 'onViewClicked'");
    target.ivDynamic = Utils.castView(view, R.id.tvDynamic, "field 'ivDynamic'", TextView.class);
    view2131297266 = view;
    // Every listener here forwards to the same onViewClicked, so the activity must branch on the
    // view's id. The debouncing base ignores further clicks until the current one has been
    // handled, which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWX, "field 'ivWX' and method 'onViewClicked'");
    target.ivWX = Utils.castView(view, R.id.tvWX, "field 'ivWX'", TextView.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWxPYQ, "field 'ivWxPYQ' and method 'onViewClicked'");
    target.ivWxPYQ = Utils.castView(view, R.id.tvWxPYQ, "field 'ivWxPYQ'", TextView.class);
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWB, "field 'ivWB' and method 'onViewClicked'");
    target.ivWB = Utils.castView(view, R.id.tvWB, "field 'ivWB'", TextView.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "field 'ivQQ' and method 'onViewClicked'");
    target.ivQQ = Utils.castView(view, R.id.tvQQ, "field 'ivQQ'", TextView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQKJ, "field 'ivQQKJ' and method 'onViewClicked'");
    target.ivQQKJ = Utils.castView(view, R.id.tvQQKJ, "field 'ivQQKJ'", TextView.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.tvCopy, "field 'ivCopy'", TextView.class);
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareImageActivity target = this.target;
    // target is checked and cleared first, so a second call throws IllegalStateException rather
    // than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.track_home_title = null;
    target.iv_back = null;
    target.tvTitleContent = null;
    target.ll_layout = null;
    target.mViewPager = null;
    target.ivDynamic = null;
    target.ivWX = null;
    target.ivWxPYQ = null;
    target.ivWB = null;
    target.ivQQ = null;
    target.ivQQKJ = null;
    target.ivCopy = null;

    // Listeners are removed through the views held in this class, because the activity's fields
    // were nulled just above. The held view fields are then cleared as well.
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
  }
}
