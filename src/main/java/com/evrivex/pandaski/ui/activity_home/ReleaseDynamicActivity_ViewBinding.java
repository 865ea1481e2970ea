/*
 * Binds ReleaseDynamicActivity's view fields to the views of its layout, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor looks up each id in the given view. If an id is missing or has the wrong type,
 * Butter Knife's Utils throws with the quoted description. Only ivAdd and btnSubmit get listeners,
 * and both call target.onViewClicked, which must tell them apart by the clicked view. unbind may
 * run once only, and a second call throws IllegalStateException.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.evrivex.pandaski.R;

/**
 * Binds the posting screen's views onto ReleaseDynamicActivity (each id named as its field) and
 * sends the clicks of ivAdd and btnSubmit to its onViewClicked. The share boxes get their click
 * listeners in initDetail.
 */
public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The bound screen. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ReleaseDynamicActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the matching field on target is
   * nulled first.
   */
  private View ivAddView;
  private View btnSubmitView;

  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text goes into the exception message when the id is absent, naming both the field
    // and the bound method.
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread's next
    // pass, so a double tap on ivAdd runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are looked up and cast with no listener, so unbind only needs to null their
    // fields.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvConversation = Utils.findRequiredViewAsType(source, R.id.tvConversation, "field 'tvConversation'", TextView.class);
    target.snpl_moment_add_photos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snpl_moment_add_photos'", BGASortableNinePhotoLayout.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.llWeb, "field 'llWeb'", LinearLayout.class);
    target.tvSlideDownTime = Utils.findRequiredViewAsType(source, R.id.tvSlideDownTime, "field 'tvSlideDownTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tvAllTime, "field 'tvAllTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rbShare_WX = Utils.findRequiredViewAsType(source, R.id.rbShare_WX, "field 'rbShare_WX'", CheckBox.class);
    target.rbShare_QQ = Utils.findRequiredViewAsType(source, R.id.rbShare_QQ, "field 'rbShare_QQ'", CheckBox.class);
    target.rbShare_PYQ = Utils.findRequiredViewAsType(source, R.id.rbShare_PYQ, "field 'rbShare_PYQ'", CheckBox.class);
    target.rbShare_WeiBo = Utils.findRequiredViewAsType(source, R.id.rbShare_WeiBo, "field 'rbShare_WeiBo'", CheckBox.class);
    target.rgShare = Utils.findRequiredViewAsType(source, R.id.rgShare, "field 'rgShare'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ReleaseDynamicActivity target = this.target;
    // The field is read into a local and cleared before any view field is touched, so an unbind
    // that is already under way or finished cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.btnSubmit = null;
    target.etContent = null;
    target.tvConversation = null;
    target.snpl_moment_add_photos = null;
    target.llWeb = null;
    target.tvSlideDownTime = null;
    target.tvDistance = null;
    target.tvAllTime = null;
    target.rvList = null;
    target.rbShare_WX = null;
    target.rbShare_QQ = null;
    target.rbShare_PYQ = null;
    target.rbShare_WeiBo = null;
    target.rgShare = null;

    // Removing the listeners drops the anonymous classes that hold target, so the screen can be
    // collected even if these views outlive it.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
