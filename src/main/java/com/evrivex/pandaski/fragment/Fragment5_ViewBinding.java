/*
 * Wires the views of a Fragment5 instance from a root view. The constructor looks up each id under
 * source and stores twenty-one of the views in the fragment's fields. It also attaches a
 * debouncing click listener to nineteen views, and every listener forwards to the fragment's
 * single onViewClicked. The views that carry listeners are also kept in this object's own fields,
 * since some have no fragment field, so that unbind can detach every listener. Construction must
 * come first; unbind then clears the fields and listeners once, and a second unbind throws.
 */
package com.evrivex.pandaski.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Fragment5_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private Fragment5 target;

  /**
   * Each view below is kept only so unbind can remove its click listener; the list covers every
   * view given a listener in the constructor, including the thirteen with no field on the
   * fragment.
   */
  private View userPortraitView;
  private View tvDefaultView;
  private View ivMessageView;
  private View ivMessageRadPointView;
  private View ivUserDataView;
  private View llMyDynamicView;
  private View llOneView;
  private View llTwoView;
  private View llMyMallView;
  private View llRankingWeekView;
  private View llRankingSeasonView;
  private View llRankingAllView;
  private View tvRankingView;
  private View llRankingView;
  private View llUserSnowTicketView;
  private View llIntegralMallView;
  private View llSettingView;
  private View llInvitingFriendsView;
  private View llInvitationCodeView;

  /**
   * Every lookup uses Butter Knife's required variants, so a missing id throws
   * IllegalStateException naming the quoted field or method, and a view of the wrong class fails
   * the cast the same way; binding stops at the first failure and leaves the fragment partly
   * filled.
   */
  public Fragment5_ViewBinding(final Fragment5 target, View source) {
    this.target = target;

    View view;
    target.ivUserBG = Utils.findRequiredViewAsType(source, R.id.ivUserBG, "field 'ivUserBG'", ImageView.class);
    // A view that both fills a field and receives a listener is found once as a plain View and
    // then cast, so the same instance is stored in the fragment and retained here.
    view = Utils.findRequiredView(source, R.id.User_Portrait, "field 'User_Portrait' and method 'onViewClicked'");
    target.User_Portrait = Utils.castView(view, R.id.User_Portrait, "field 'User_Portrait'", CircleImageView.class);
    userPortraitView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one is released,
    // so a rapid double tap reaches onViewClicked once; the anonymous class captures target, which
    // keeps the fragment reachable from the view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nineteen listeners call this same method with the clicked view, so that view is the
        // only thing that tells the sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDefault, "field 'tvDefault' and method 'onViewClicked'");
    target.tvDefault = Utils.castView(view, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    tvDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get a field but no listener, so nothing is retained for them here.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserNameItem = Utils.findRequiredViewAsType(source, R.id.tvUserNameItem, "field 'tvUserNameItem'", TextView.class);
    target.tvUserNameItem_two = Utils.findRequiredViewAsType(source, R.id.tvUserNameItem_two, "field 'tvUserNameItem_two'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tvFollowNum, "field 'tvFollowNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessageRadPoint, "field 'ivMessageRadPoint' and method 'onViewClicked'");
    target.ivMessageRadPoint = Utils.castView(view, R.id.ivMessageRadPoint, "field 'ivMessageRadPoint'", ImageView.class);
    ivMessageRadPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUserData, "field 'ivUserData' and method 'onViewClicked'");
    target.ivUserData = Utils.castView(view, R.id.ivUserData, "field 'ivUserData'", ImageView.class);
    ivUserDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tvAutograph, "field 'tvAutograph'", TextView.class);
    target.tvRankingWeek = Utils.findRequiredViewAsType(source, R.id.tvRankingWeek, "field 'tvRankingWeek'", TextView.class);
    target.tvRankingSeason = Utils.findRequiredViewAsType(source, R.id.tvRankingSeason, "field 'tvRankingSeason'", TextView.class);
    target.tvRankingAll = Utils.findRequiredViewAsType(source, R.id.tvRankingAll, "field 'tvRankingAll'", TextView.class);
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tvTotalDistance, "field 'tvTotalDistance'", TextView.class);
    target.tvCumulativeDayNum = Utils.findRequiredViewAsType(source, R.id.tvCumulativeDayNum, "field 'tvCumulativeDayNum'", TextView.class);
    target.tvGlideSnowSeason = Utils.findRequiredViewAsType(source, R.id.tvGlideSnowSeason, "field 'tvGlideSnowSeason'", TextView.class);
    target.tvBeenSnowField = Utils.findRequiredViewAsType(source, R.id.tvBeenSnowField, "field 'tvBeenSnowField'", TextView.class);
    // The field name differs from the layout id tv_invitation_code, so renaming either side means
    // editing this line.
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMyDynamic, "field 'llMyDynamic' and method 'onViewClicked'");
    target.llMyDynamic = Utils.castView(view, R.id.llMyDynamic, "field 'llMyDynamic'", LinearLayout.class);
    llMyDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views get a listener but no fragment field; the fragment can reach them
    // only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.llOne, "method 'onViewClicked'");
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTwo, "method 'onViewClicked'");
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyMall, "method 'onViewClicked'");
    llMyMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRankingWeek, "method 'onViewClicked'");
    llRankingWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRankingSeason, "method 'onViewClicked'");
    llRankingSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRankingAll, "method 'onViewClicked'");
    llRankingAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvRanking is bound for clicks only and is a different id from tvRankingWeek, tvRankingSeason
    // and tvRankingAll, which were bound above as fields.
    view = Utils.findRequiredView(source, R.id.tvRanking, "method 'onViewClicked'");
    tvRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRanking, "method 'onViewClicked'");
    llRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserSnowTicket, "method 'onViewClicked'");
    llUserSnowTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIntegralMall, "method 'onViewClicked'");
    llIntegralMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSetting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInvitingFriends, "method 'onViewClicked'");
    llInvitingFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInvitationCode, "method 'onViewClicked'");
    llInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run after the constructor and only once, when the bound views are no longer needed.
   */
  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before anything else makes a second unbind throw
    // instead of touching the views again.
    Fragment5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be collected even if the fragment
    // object outlives it; fragment code that reads these fields after unbind gets null.
    target.ivUserBG = null;
    target.User_Portrait = null;
    target.tvDefault = null;
    target.tvUserName = null;
    target.tvUserNameItem = null;
    target.tvUserNameItem_two = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.ivMessage = null;
    target.ivMessageRadPoint = null;
    target.ivUserData = null;
    target.tvAutograph = null;
    target.tvRankingWeek = null;
    target.tvRankingSeason = null;
    target.tvRankingAll = null;
    target.tvTotalDistance = null;
    target.tvCumulativeDayNum = null;
    target.tvGlideSnowSeason = null;
    target.tvBeenSnowField = null;
    target.mTvInvitationCode = null;
    // llMyDynamic is the only layout view with a fragment field; llOne and the other listener-only
    // layouts have no field to clear.
    target.llMyDynamic = null;

    // Removing each listener drops that listener's captured reference to the fragment; the
    // retained fields are then nulled so this binding holds no views either.
    userPortraitView.setOnClickListener(null);
    userPortraitView = null;
    tvDefaultView.setOnClickListener(null);
    tvDefaultView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivMessageRadPointView.setOnClickListener(null);
    ivMessageRadPointView = null;
    ivUserDataView.setOnClickListener(null);
    ivUserDataView = null;
    llMyDynamicView.setOnClickListener(null);
    llMyDynamicView = null;
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    llMyMallView.setOnClickListener(null);
    llMyMallView = null;
    llRankingWeekView.setOnClickListener(null);
    llRankingWeekView = null;
    llRankingSeasonView.setOnClickListener(null);
    llRankingSeasonView = null;
    llRankingAllView.setOnClickListener(null);
    llRankingAllView = null;
    tvRankingView.setOnClickListener(null);
    tvRankingView = null;
    llRankingView.setOnClickListener(null);
    llRankingView = null;
    llUserSnowTicketView.setOnClickListener(null);
    llUserSnowTicketView = null;
    llIntegralMallView.setOnClickListener(null);
    llIntegralMallView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llInvitingFriendsView.setOnClickListener(null);
    llInvitingFriendsView = null;
    llInvitationCodeView.setOnClickListener(null);
    llInvitationCodeView = null;
  }
}
