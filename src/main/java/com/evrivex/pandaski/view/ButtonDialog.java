/*
 * Shows a two-option dialog whose text views get the click listeners supplied to the four-argument
 * constructor. The listeners are read only in onCreate, so reassigning the public fields works
 * only before the dialog is first shown; the other constructors leave them null, and the views
 * then have no click handler.
 */
package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;

public class ButtonDialog extends Dialog {
    private TextView tvBinDing;
    private TextView tvRelieveBinDing;
    public View.OnClickListener BinDingClick;
    public View.OnClickListener RelieveBinDingClick;

    public ButtonDialog(Context context) {
        super(context);
    }

    public ButtonDialog(Context context, int themeResId, View.OnClickListener BinDingClick, View.OnClickListener RelieveBinDingClick) {
        super(context, themeResId);
        this.BinDingClick = BinDingClick;
        this.RelieveBinDingClick = RelieveBinDingClick;
    }

    protected ButtonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_button);
        tvBinDing = (TextView) this.findViewById(R.id.tvBinDing);
        tvRelieveBinDing = (TextView) this.findViewById(R.id.tvRelieveBinDing);

        // Null listeners here leave the views without handlers rather than failing.
        tvBinDing.setOnClickListener(BinDingClick);
        tvRelieveBinDing.setOnClickListener(RelieveBinDingClick);
    }
}
