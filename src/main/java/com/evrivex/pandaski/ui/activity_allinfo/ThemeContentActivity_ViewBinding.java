/*
 * Binds the views of ThemeContentActivity's layout to the activity's fields and routes taps on
 * four of them to its onViewClicked method; unbind later undoes both. The constructor looks each
 * view up by id under a root view, fills the matching target field, and for clickable views
 * attaches a debouncing listener that forwards the tapped view. All four listeners call the same
 * method, so onViewClicked must tell the views apart by the one it receives. The clickable views
 * are also kept here so that unbind can detach their listeners.
 */
package com.evrivex.pandaski.ui.activity_allinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_allinfo.view.CommentsView_v2;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThemeContentActivity_ViewBinding implements Unbinder {
  private ThemeContentActivity target;

  private View view2131297391;

  private View view2131296684;

  private View view2131296714;

  private View view2131296705;

  /**
   * With no root given, the lookup runs over the activity window's whole decor view, so every id
   * below must appear somewhere in that window.
   */
  public ThemeContentActivity_ViewBinding(ThemeContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThemeContentActivity_ViewBinding(final ThemeContentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the quoted description in the library's message, if the id
    // is absent or the view is not of the given class; a layout change can therefore break
    // binding.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivGuanZhu = Utils.findRequiredViewAsType(source, R.id.ivGuanZhu, "field 'ivGuanZhu'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv_User_pic = Utils.findRequiredViewAsType(source, R.id.iv_User_pic, "field 'iv_User_pic'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", TextView.class);
    target.tvContentTag = Utils.findRequiredViewAsType(source, R.id.tvContentTag, "field 'tvContentTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // tvSpotGood is both a field and a click source, so it is first found as a plain View, then
    // cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tvSpotGood, "field 'tvSpotGood' and method 'onViewClicked'");
    target.tvSpotGood = Utils.castView(view, R.id.tvSpotGood, "field 'tvSpotGood'", TextView.class);
    // Kept only so unbind can clear this listener.
    view2131297391 = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentsView_v2.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.tvReleaseComment = Utils.findRequiredViewAsType(source, R.id.tvReleaseComment, "field 'tvReleaseComment'", TextView.class);
    // iv_back and iv_More have no target field; they are bound only to forward clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_More, "method 'onViewClicked'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeContentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed as well as fields nulled, so the views no longer hold a path back to
    // the activity.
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
