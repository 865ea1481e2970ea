/*
 * Binds ReleaseSell_Fragment_One's fields to the views under a given root and clears them in
 * unbind. There is only a two-argument constructor, so the caller must pass the fragment's
 * inflated view and call it on the UI thread. Six views (llNewOldDegree, btnSubmit and four share
 * buttons) get debounced listeners that all call the same onViewClicked, which must branch on the
 * view passed in. rbShare_QQKJ and rgShare are bound without listeners. Each view with a listener
 * is also kept in its own field so unbind can detach it; a second unbind throws
 * IllegalStateException.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.evrivex.pandaski.R;

/**
 * Binds the views of a ReleaseSell_Fragment_One layout to the fragment's fields and routes the
 * clicks of btnSubmit, llNewOldDegree and the four share buttons to its onViewClicked.
 */
public class ReleaseSell_Fragment_One_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is the sign that bindings are already cleared.
   */
  private ReleaseSell_Fragment_One target;

  /**
   * These six references exist only so unbind can remove the listeners it attached.
   */
  private View btnSubmitView;
  private View llNewOldDegreeView;
  private View rbShareWxView;
  private View rbSharePyqView;
  private View rbShareQqView;
  private View rbShareWeiBoView;

  @UiThread
  public ReleaseSell_Fragment_One_ViewBinding(final ReleaseSell_Fragment_One target,
      View source) {
    this.target = target;

    View view;
    // The layout id is Et_Title while the field is etTitle, so renaming either side needs both the
    // layout and this line changed.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.Et_Title, "field 'etTitle'", EditText.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", Switch.class);
    target.tvNewOldDegree = Utils.findRequiredViewAsType(source, R.id.tvNewOldDegree, "field 'tvNewOldDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llNewOldDegree, "field 'llNewOldDegree' and method 'onViewClicked'");
    target.llNewOldDegree = Utils.castView(view, R.id.llNewOldDegree, "field 'llNewOldDegree'", LinearLayout.class);
    llNewOldDegreeView = view;
    // All six listeners go to the one onViewClicked, so adding a clickable view means adding a
    // case there too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.mPhotosSnpl, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share buttons are RadioButtons found by id under source; a missing id throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.rbShare_WX, "field 'rbShare_WX' and method 'onViewClicked'");
    target.rbShare_WX = Utils.castView(view, R.id.rbShare_WX, "field 'rbShare_WX'", RadioButton.class);
    rbShareWxView = view;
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
    view = Utils.findRequiredView(source, R.id.rbShare_WeiBo, "field 'rbShare_WeiBo' and method 'onViewClicked'");
    target.rbShare_WeiBo = Utils.castView(view, R.id.rbShare_WeiBo, "field 'rbShare_WeiBo'", RadioButton.class);
    rbShareWeiBoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rbShare_QQKJ has no listener here, so its clicks do not reach onViewClicked.
    target.rbShare_QQKJ = Utils.findRequiredViewAsType(source, R.id.rbShare_QQKJ, "field 'rbShare_QQKJ'", RadioButton.class);
    // rgShare is bound last; it is only a field, with no listener.
    target.rgShare = Utils.findRequiredViewAsType(source, R.id.rgShare, "field 'rgShare'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSell_Fragment_One target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above fails for every later call.
    this.target = null;

    target.etTitle = null;
    target.sb = null;
    target.tvNewOldDegree = null;
    target.llNewOldDegree = null;
    target.etMoney = null;
    target.etContent = null;
    target.mPhotosSnpl = null;
    target.btnSubmit = null;
    target.rbShare_WX = null;
    target.rbShare_PYQ = null;
    target.rbShare_QQ = null;
    target.rbShare_WeiBo = null;
    target.rbShare_QQKJ = null;
    target.rgShare = null;

    // Detaching the listeners releases the anonymous classes that reference the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llNewOldDegreeView.setOnClickListener(null);
    llNewOldDegreeView = null;
    rbShareWxView.setOnClickListener(null);
    rbShareWxView = null;
    rbSharePyqView.setOnClickListener(null);
    rbSharePyqView = null;
    rbShareQqView.setOnClickListener(null);
    rbShareQqView = null;
    rbShareWeiBoView.setOnClickListener(null);
    rbShareWeiBoView = null;
  }
}
