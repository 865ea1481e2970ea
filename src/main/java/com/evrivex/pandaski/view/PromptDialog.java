package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;

/**
 * A question with a cancel (left) and a confirm (right) button on the dialog_prompt layout. The
 * message is fixed by the constructor; the handlers are attached when the dialog is first shown.
 */
public class PromptDialog extends Dialog {
    private TextView left_textview, right_textview, message_textview;
    private LinearLayout ll_dialog_layout;
    private View.OnClickListener onClickListener_left, onClickListener_right;
    private String msg;

    public PromptDialog(Context context, int themeResId, String msg, View.OnClickListener onClickListener_left, View.OnClickListener onClickListener_right) {
        super(context, themeResId);
        this.msg = msg;
        this.onClickListener_left = onClickListener_left;
        this.onClickListener_right = onClickListener_right;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);

        left_textview = findViewById(R.id.tv_dlg_left_text);
        right_textview = findViewById(R.id.tv_dlg_right_text);
        message_textview = findViewById(R.id.tv_dlg_message_text);
        ll_dialog_layout = findViewById(R.id.ll_dialog_layout);

        left_textview.setOnClickListener(onClickListener_left);
        right_textview.setOnClickListener(onClickListener_right);
        // A tap outside the two buttons, on the layout itself, closes the dialog without an action.
        ll_dialog_layout.setOnClickListener(v -> dismiss());
        if (msg != null) {
            message_textview.setText(msg);
        }
    }
}
