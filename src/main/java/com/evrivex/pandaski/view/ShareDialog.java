/*
 * Bottom-anchored dialog that only wires the six handlers from its constructor onto the views of
 * the dialog_share layout. None of its code dismisses the dialog, so each handler, including
 * cancel and blank, has to close it itself if it should close.
 */
package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.evrivex.pandaski.R;

/**
 * Bottom share sheet. The handlers are given in this order: WeChat chat, WeChat Moments, Weibo,
 * QQ, cancel, and a tap on the blank strip above the panel.
 */
public class ShareDialog extends Dialog {
    /**
     * Kept from construction until onCreate, which is when the layout's views exist to receive
     * them.
     */
    private View.OnClickListener onClickListener_wx, onClickListener_pyq, onClickListener_wb,
            onClickListener_qq, onClickListener_cancel, onClickListener_blank;

    public ShareDialog(Context context, int themeResId, View.OnClickListener onClickListener_wx,
                       View.OnClickListener onClickListener_pyq, View.OnClickListener onClickListener_wb,
                       View.OnClickListener onClickListener_qq, View.OnClickListener onClickListener_cancel,
                       View.OnClickListener onClickListener_blank) {
        super(context, themeResId);
        this.onClickListener_wx = onClickListener_wx;
        this.onClickListener_pyq = onClickListener_pyq;
        this.onClickListener_wb = onClickListener_wb;
        this.onClickListener_qq = onClickListener_qq;
        this.onClickListener_cancel = onClickListener_cancel;
        this.onClickListener_blank = onClickListener_blank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Only gravity is set here; the window's size is left to the theme and the layout.
        getWindow().setGravity(Gravity.BOTTOM);

        // Each handler is set as passed, so a caller can pass one listener for several views and
        // tell them apart by the clicked view's id.
        findViewById(R.id.tv_share_wx).setOnClickListener(onClickListener_wx);
        findViewById(R.id.tv_share_pyq).setOnClickListener(onClickListener_pyq);
        findViewById(R.id.tv_share_wb).setOnClickListener(onClickListener_wb);
        findViewById(R.id.tv_share_qq).setOnClickListener(onClickListener_qq);
        findViewById(R.id.tv_share_cancel).setOnClickListener(onClickListener_cancel);
        findViewById(R.id.ll_share_blank).setOnClickListener(onClickListener_blank);
    }
}
