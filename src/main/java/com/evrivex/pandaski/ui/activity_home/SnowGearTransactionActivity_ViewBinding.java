/*
 * Connects the views of SnowGearTransactionActivity's layout to its fields and routes their clicks
 * to its onViewClicked. The constructor looks up each required view under the given root, which is
 * the window's decor view by default, and stores it in the activity field. For each of the five
 * clickable views it also keeps a reference here and sets a debouncing click listener. unbind
 * nulls the activity fields and removes those listeners through the kept references. It can run
 * only once; a second call throws.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SnowGearTransactionActivity_ViewBinding implements Unbinder {
  private SnowGearTransactionActivity target;

  /**
   * These references are kept only so that unbind can remove the listener from each clickable
   * view.
   */
  private View view2131296653;

  private View view2131296676;

  private View view2131296477;

  private View view2131296596;

  private View view2131296675;

  public SnowGearTransactionActivity_ViewBinding(SnowGearTransactionActivity target) {
    // Searches for the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SnowGearTransactionActivity_ViewBinding(final SnowGearTransactionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // binding stops at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296653 = view;
    // The listener passes the tap to onViewClicked and ignores rapid repeats. All five clickable
    // views share that one handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_title_search, "field 'edit_title_search' and method 'onViewClicked'");
    target.edit_title_search = Utils.castView(view, R.id.edit_title_search, "field 'edit_title_search'", EditText.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_search_delete, "field 'imv_search_delete' and method 'onViewClicked'");
    target.imv_search_delete = Utils.castView(view, R.id.imv_search_delete, "field 'imv_search_delete'", ImageView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvList and refreshLayout get no click listener, so no reference to them is kept for unbind.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRelease, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = Utils.castView(view, R.id.ivRelease, "field 'ivRelease'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SnowGearTransactionActivity target = this.target;
    // A cleared target marks this binding as already spent, so a second unbind throws here instead
    // of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.edit_title_search = null;
    target.imv_search_delete = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivRelease = null;

    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
