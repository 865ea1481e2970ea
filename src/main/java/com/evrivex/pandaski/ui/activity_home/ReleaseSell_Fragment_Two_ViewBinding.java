/*
 * Binds the views of the second sell-release fragment to its fields and wires up click handling.
 * The constructor looks up each required view in the given root and assigns it to the fragment's
 * fields. For six of the views it also installs a debouncing listener that forwards to the
 * fragment's single onViewClicked method, which must tell the clicks apart by the clicked view.
 * Those six views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind may be called only once per instance, and afterwards the fragment's
 * bound fields are null.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.evrivex.pandaski.R;

public class ReleaseSell_Fragment_Two_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; after that, null marks the binding as cleared.
   */
  private ReleaseSell_Fragment_Two target;

  /**
   * These views received click listeners and are kept only so unbind can remove those listeners.
   * llNewOldDegreeView is kept here even though the fragment has no field for it.
   */
  private View rbShareWxView;
  private View rbSharePyqView;
  private View rbShareQqView;
  private View rbShareWeiBoView;
  private View btnSubmitView;
  private View llNewOldDegreeView;

  @UiThread
  public ReleaseSell_Fragment_Two_ViewBinding(final ReleaseSell_Fragment_Two target,
      View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener, so one
    // lookup serves both.
    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the
    // requested type. A layout missing any of these ids therefore fails here rather than later
    // inside the fragment.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.MoeryLine = Utils.findRequiredView(source, R.id.MoeryLine, "field 'MoeryLine'");
    target.etMoneyItem = Utils.findRequiredViewAsType(source, R.id.etMoneyItem, "field 'etMoneyItem'", EditText.class);
    target.tvNewOldDegree = Utils.findRequiredViewAsType(source, R.id.tvNewOldDegree, "field 'tvNewOldDegree'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", Switch.class);
    target.rgShare = Utils.findRequiredViewAsType(source, R.id.rgShare, "field 'rgShare'", RadioGroup.class);
    // The description names both the field and the method, so a missing view reports everything
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.rbShare_WX, "field 'rbShare_WX' and method 'onViewClicked'");
    target.rbShare_WX = Utils.castView(view, R.id.rbShare_WX, "field 'rbShare_WX'", RadioButton.class);
    rbShareWxView = view;
    // The debouncing listener drops further clicks until ButterKnife re-enables clicks on the next
    // main-thread pass, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbShare_PYQ, "field 'rbShare_PYQ' and method 'onViewClicked'");
    target.rbShare_PYQ = Utils.castView(view, R.id.rbShare_PYQ, "field 'rbShare_PYQ'", RadioButton.class);
    rbSharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbShare_QQ, "field 'rbShare_QQ' and method 'onViewClicked'");
    target.rbShare_QQ = Utils.castView(view, R.id.rbShare_QQ, "field 'rbShare_QQ'", RadioButton.class);
    rbShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This radio button is bound to a field but gets no listener, unlike its siblings in the same
    // group.
    target.rbShare_QQKJ = Utils.findRequiredViewAsType(source, R.id.rbShare_QQKJ, "field 'rbShare_QQKJ'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rbShare_WeiBo, "field 'rbShare_WeiBo' and method 'onViewClicked'");
    target.rbShare_WeiBo = Utils.castView(view, R.id.rbShare_WeiBo, "field 'rbShare_WeiBo'", RadioButton.class);
    rbShareWeiBoView = view;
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
    // Bound for its click only; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.llNewOldDegree, "method 'onViewClicked'");
    llNewOldDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSell_Fragment_Two target = this.target;
    // A second unbind on the same instance fails here, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the steps below, so the binding stops referencing the fragment
    // even if a later step throws.
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.mPhotosSnpl = null;
    target.etMoney = null;
    target.MoeryLine = null;
    target.etMoneyItem = null;
    target.tvNewOldDegree = null;
    target.sb = null;
    target.rgShare = null;
    target.rbShare_WX = null;
    target.rbShare_PYQ = null;
    target.rbShare_QQ = null;
    target.rbShare_QQKJ = null;
    target.rbShare_WeiBo = null;
    target.btnSubmit = null;

    // Each listener is removed because the anonymous listeners capture the fragment, and a view
    // that outlives the fragment would otherwise keep it reachable.
    rbShareWxView.setOnClickListener(null);
    rbShareWxView = null;
    rbSharePyqView.setOnClickListener(null);
    rbSharePyqView = null;
    rbShareQqView.setOnClickListener(null);
    rbShareQqView = null;
    rbShareWeiBoView.setOnClickListener(null);
    rbShareWeiBoView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llNewOldDegreeView.setOnClickListener(null);
    llNewOldDegreeView = null;
  }
}
