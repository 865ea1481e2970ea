/*
 * Binds the views of a DisContentActivity layout to the activity's fields using ButterKnife
 * helpers and sends clicks on seven of them to the activity's onViewClicked. The constructor looks
 * up each view by id, checks its type and stores it on the activity; the views that get listeners
 * are also kept in this object's own fields. unbind clears the activity's fields, removes those
 * listeners and can run only once.
 */
package com.evrivex.pandaski.ui.activity_allinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_allinfo.view.CommentsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class DisContentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already cleared.
   */
  private DisContentActivity target;

  /**
   * This and the six similar fields below keep the views that got click listeners, so unbind can
   * remove them.
   */
  private View view2131296829;

  private View view2131296707;

  private View view2131296706;

  private View view2131297391;

  private View view2131296684;

  private View view2131296714;

  private View view2131296705;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run, or the
   * required lookups fail.
   */
  public DisContentActivity_ViewBinding(DisContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisContentActivity_ViewBinding(final DisContentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // The raw view is kept for the listener, while castView checks the type before storing it on
    // the activity.
    view = Utils.findRequiredView(source, R.id.llWeb, "field 'llWeb' and method 'onViewClicked'");
    target.llWeb = Utils.castView(view, R.id.llWeb, "field 'llWeb'", LinearLayout.class);
    view2131296829 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // which prevents double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tvAllTime, "field 'tvAllTime'", TextView.class);
    target.tvSlideDownTime = Utils.findRequiredViewAsType(source, R.id.tvSlideDownTime, "field 'tvSlideDownTime'", TextView.class);
    target.tvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tvLocationInfo, "field 'tvLocationInfo'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    // Like llWeb, this button reports to the same onViewClicked, so the activity has to tell the
    // views apart by v.
    view = Utils.findRequiredView(source, R.id.iv_Title_back, "field 'iv_Title_back' and method 'onViewClicked'");
    target.iv_Title_back = Utils.castView(view, R.id.iv_Title_back, "field 'iv_Title_back'", ImageView.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Setting, "field 'iv_Setting' and method 'onViewClicked'");
    target.iv_Setting = Utils.castView(view, R.id.iv_Setting, "field 'iv_Setting'", ImageView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivGuanZhu = Utils.findRequiredViewAsType(source, R.id.ivGuanZhu, "field 'ivGuanZhu'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv_User_pic = Utils.findRequiredViewAsType(source, R.id.iv_User_pic, "field 'iv_User_pic'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", TextView.class);
    target.tvContentTag = Utils.findRequiredViewAsType(source, R.id.tvContentTag, "field 'tvContentTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSpotGood, "field 'tvSpotGood' and method 'onViewClicked'");
    target.tvSpotGood = Utils.castView(view, R.id.tvSpotGood, "field 'tvSpotGood'", TextView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentsView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.tvReleaseComment = Utils.findRequiredViewAsType(source, R.id.tvReleaseComment, "field 'tvReleaseComment'", TextView.class);
    // iv_back and iv_More below get only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_More, "method 'onViewClicked'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its references to these views.
    target.refreshLayout = null;
    target.llWeb = null;
    target.tvDistance = null;
    target.tvAllTime = null;
    target.tvSlideDownTime = null;
    target.tvLocationInfo = null;
    target.llTop = null;
    target.iv_Title_back = null;
    target.iv_Setting = null;
    target.rlTop = null;
    target.ivImage = null;
    target.ivGuanZhu = null;
    target.banner = null;
    target.iv_User_pic = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContentTitle = null;
    target.tvContentTag = null;
    target.tvContent = null;
    target.tvSpotGood = null;
    target.tvMessage = null;
    target.ivShare = null;
    target.commentView = null;
    target.etComment = null;
    target.tvReleaseComment = null;

    // Removing each listener also drops the listener's reference to the activity held by the view.
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
