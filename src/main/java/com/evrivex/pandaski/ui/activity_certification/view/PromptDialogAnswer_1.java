/*
 * Shows a prompt dialog with an icon, a centre message, two text actions and a close icon, and
 * wires each action to a listener passed to the constructor. onCreate inflates the layout, finds
 * the views and attaches the listeners. setLevelIcon and setCentContent write into views found
 * there, so they work only after onCreate has run, which Dialog does on the first show() or
 * create().
 */
package com.evrivex.pandaski.ui.activity_certification.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;

public class PromptDialogAnswer_1 extends Dialog {
    private ImageView ivLevelIcon;
    private TextView tvCentContent;
    private View.OnClickListener onClickListener_left;
    private View.OnClickListener onClickListener_right;
    private View.OnClickListener onClickListener_iv_close;

    public PromptDialogAnswer_1(Context context, int themeResId, View.OnClickListener onClickListener_left,
                              View.OnClickListener onClickListener_right, View.OnClickListener onClickListener_iv_close) {
        super(context, themeResId);
        this.onClickListener_left = onClickListener_left;
        this.onClickListener_right = onClickListener_right;
        this.onClickListener_iv_close = onClickListener_iv_close;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_answer_1);

        tvCentContent = findViewById(R.id.tvCentContent);
        TextView tvTopText = findViewById(R.id.tv_dlg_top_text);
        TextView tvBottomText = findViewById(R.id.tv_dlg_bottom_text);
        ivLevelIcon = findViewById(R.id.ivLevelIcon);
        ImageView ivClose = findViewById(R.id.ivClose);

        // Listeners are attached exactly as given. A null listener leaves that view with no click
        // action.
        tvTopText.setOnClickListener(onClickListener_left);
        tvBottomText.setOnClickListener(onClickListener_right);
        ivClose.setOnClickListener(onClickListener_iv_close);
    }

    public void setLevelIcon(int icon){
        ivLevelIcon.setImageResource(icon);
    }

    public void setCentContent(String content){
        tvCentContent.setText(content);
    }
}
