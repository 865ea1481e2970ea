/*
 * Shows a prompt dialog from the dialog_prompt layout with a title, a message and left and right
 * text buttons. Constructors only store the two button click listeners and an optional message;
 * onCreate inflates the layout, attaches the listeners, hides the left button and makes a tap on
 * the outer layout dismiss the dialog. The view fields are filled only in onCreate, so the text
 * setters and dismessLeft work only after the dialog has been created, for example by show();
 * called earlier they hit null fields and throw NullPointerException.
 */
package com.evrivex.pandaski.toolutil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;

public class NoPromptDialog extends Dialog {
    // 左边的按钮 右边的按钮
    private TextView left_textview, right_textview, title_textview, message_textview;
    // 左边按钮的点击事件 右边按钮的点击事件
    private View.OnClickListener onClickListener_left, onClickListener_right;
    private LinearLayout ll_dialog_layout;
    private String msg;

    /**
     * No listeners are stored here, so onCreate sets null listeners on both buttons and tapping
     * them does nothing.
     */
    public NoPromptDialog(Context context) {
        super(context);
    }

    public NoPromptDialog(Context context, int themeResId, View.OnClickListener onClickListener_left, View.OnClickListener onClickListener_right) {
        super(context, themeResId);
        this.onClickListener_left = onClickListener_left;
        this.onClickListener_right = onClickListener_right;
    }

    public NoPromptDialog(Context context, int themeResId, String msg, View.OnClickListener onClickListener_left, View.OnClickListener onClickListener_right) {
        super(context, themeResId);
        this.onClickListener_left = onClickListener_left;
        this.onClickListener_right = onClickListener_right;
        this.msg = msg;
    }

    protected NoPromptDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);

        left_textview = findViewById(R.id.tv_dlg_left_text);
        right_textview = findViewById(R.id.tv_dlg_right_text);
        title_textview = findViewById(R.id.tv_dlg_title_text);
        message_textview = findViewById(R.id.tv_dlg_message_text);
        ll_dialog_layout = findViewById(R.id.ll_dialog_layout);

        // The listeners are read from the fields at this point, so they must be passed to a
        // constructor; nothing shown changes them afterwards.
        left_textview.setOnClickListener(onClickListener_left);
        right_textview.setOnClickListener(onClickListener_right);
        // The left button is hidden on every creation, whatever listener it has; nothing shown
        // makes it visible again.
        left_textview.setVisibility(View.GONE);

        // Any tap that reaches the outer layout closes the dialog, in addition to whatever the
        // buttons' own listeners do.
        ll_dialog_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 初始化界面数据
        if (msg != null) {
            message_textview.setText(msg);
        }
    }

    /**
     * Hides the left button again; it needs onCreate to have run first.
     */
    public void dismessLeft() {
        left_textview.setVisibility(View.GONE);
    }

    /**
     * 设置左边按钮显示的内容
     *
     * @param left_text
     */
    public void serLeft_text(String left_text) {
        left_textview.setText(left_text);
    }

    /**
     * 设置右边按钮显示的内容
     *
     * @param right_text
     */
    public void setRight_text(String right_text) {
        right_textview.setText(right_text);
    }
}
