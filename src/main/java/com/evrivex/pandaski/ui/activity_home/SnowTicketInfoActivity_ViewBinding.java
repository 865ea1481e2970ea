/*
 * Binds the ticket info screen's layout views into the activity's fields and routes taps on the
 * buy button to the activity's onViewClicked, then undoes both on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be set
 * when it runs. Each lookup throws if the id is absent from the layout or the view has a different
 * type. The buy button's view is also kept in a field of this class, so unbind can still detach
 * its listener after the activity's fields are nulled. unbind may run only once; a second call
 * throws.
 */
package com.evrivex.pandaski.ui.activity_home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class SnowTicketInfoActivity_ViewBinding implements Unbinder {
  private SnowTicketInfoActivity target;

  /**
   * Keeps the buy button's view for unbind, because target.btnBuy is already null by the time the
   * listener is removed.
   */
  private View view2131296384;

  public SnowTicketInfoActivity_ViewBinding(SnowTicketInfoActivity target) {
    // Uses the whole window as the search root, so every bound id must exist somewhere in the
    // activity's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SnowTicketInfoActivity_ViewBinding(final SnowTicketInfoActivity target, View source) {
    this.target = target;

    View view;
    target.Default = Utils.findRequiredViewAsType(source, R.id.Default, "field 'Default'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rlBuy, "field 'rlBuy'", RelativeLayout.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvInfoTitle, "field 'tvInfoTitle'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvReserveIf = Utils.findRequiredViewAsType(source, R.id.tvReserveIf, "field 'tvReserveIf'", TextView.class);
    target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tvRefunds, "field 'tvRefunds'", TextView.class);
    target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tvBusinessHours, "field 'tvBusinessHours'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    // The button is looked up once and used both for the typed field and for the click wiring,
    // which is why the error text names both uses.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    view2131296384 = view;
    // The debouncing listener filters out repeated taps that come in quick succession before
    // forwarding one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNeedReserve = Utils.findRequiredViewAsType(source, R.id.tvNeedReserve, "field 'tvNeedReserve'", TextView.class);
    target.tvNeedReserveItem = Utils.findRequiredViewAsType(source, R.id.tvNeedReserveItem, "field 'tvNeedReserveItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SnowTicketInfoActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Default = null;
    target.sv = null;
    target.rlBuy = null;
    target.tvInfoTitle = null;
    target.tvCost = null;
    target.tvReserveIf = null;
    target.tvRefunds = null;
    target.tvBusinessHours = null;
    target.tvUseTime = null;
    target.tvInstructions = null;
    target.tvMoney = null;
    target.tvOriginalPrice = null;
    target.btnBuy = null;
    target.tvNeedReserve = null;
    target.tvNeedReserveItem = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
