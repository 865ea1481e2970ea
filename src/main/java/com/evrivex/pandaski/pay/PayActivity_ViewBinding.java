/*
 * ButterKnife-style view binding for PayActivity. The constructor finds each view by id in source,
 * stores it in the matching PayActivity field, and then hooks up btnBuy's listener. unbind nulls
 * the same fields and removes that listener. Binding must happen after the layout is set, and
 * unbind may run only once per binding.
 */
package com.evrivex.pandaski.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

/**
 * Binds the order screen's views onto PayActivity and sends btnBuy's clicks to its onViewClicked.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as cleared.
   */
  private PayActivity target;

  /**
   * Kept apart from target.btnBuy because unbind nulls that field before it removes the listener.
   */
  private View btnBuyView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the whole window, so the content view must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // from source or the view is not of the given type.
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvInfoTitle, "field 'tvInfoTitle'", TextView.class);
    target.tvMoneyItem = Utils.findRequiredViewAsType(source, R.id.tvMoneyItem, "field 'tvMoneyItem'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    target.rbWX = Utils.findRequiredViewAsType(source, R.id.rbWX, "field 'rbWX'", RadioButton.class);
    target.rbZFB = Utils.findRequiredViewAsType(source, R.id.rbZFB, "field 'rbZFB'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // The debouncing listener lets only one of several quick taps through, so a double tap on buy
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tvReduce, "field 'tvReduce'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rgPay, "field 'rgPay'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoTitle = null;
    target.tvMoneyItem = null;
    target.tvMoney = null;
    target.etPhone = null;
    target.etName = null;
    target.tvCardType = null;
    target.etCardNum = null;
    target.rbWX = null;
    target.rbZFB = null;
    target.btnBuy = null;
    target.tvAdd = null;
    target.tvReduce = null;
    target.tvNum = null;
    target.rgPay = null;

    // Clearing the listener drops its hold on target, so the activity can be collected.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
