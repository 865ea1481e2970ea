/*
 * Shows a prompt dialog with an icon, a centre message, an extra centre line whose visibility
 * callers can toggle, two text actions and a close icon. The constructors store up to three click
 * listeners and a type string. onCreate inflates the layout, finds the views and attaches whatever
 * listeners were stored. The setters write into those views, so they must be called after onCreate
 * has run on the first show() or create().
 */
package com.evrivex.pandaski.ui.activity_certification.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.pandaski.R;

public class PromptDialogAnswer_2 extends Dialog {
    private ImageView ivLevelIcon;
    private TextView tvCentContent;
    private TextView tvCentContentItem;
    private View.OnClickListener onClickListener_left;
    private View.OnClickListener onClickListener_right;
    private View.OnClickListener onClickListener_iv_close;
    private String type;

    /**
     * This constructor and the protected cancelable one store no listeners, so onCreate attaches
     * null to the close icon and to both text actions.
     */
    public PromptDialogAnswer_2(Context context) {
        super(context);
    }

    public PromptDialogAnswer_2(Context context, int themeResId, View.OnClickListener onClickListener_left,
                                View.OnClickListener onClickListener_right, View.OnClickListener onClickListener_iv_close) {
        super(context, themeResId);
        this.onClickListener_left = onClickListener_left;
        this.onClickListener_right = onClickListener_right;
        this.onClickListener_iv_close = onClickListener_iv_close;
    }
    /**
     * This variant stores the type and the two text listeners but no close listener, so the close
     * icon gets a null listener in onCreate.
     */
    public PromptDialogAnswer_2(Context context, int themeResId,String type,
                                View.OnClickListener onClickListener_left,
                                View.OnClickListener onClickListener_right) {
        super(context, themeResId);
        this.onClickListener_left = onClickListener_left;
        this.onClickListener_right = onClickListener_right;
        this.type = type;
    }

    protected PromptDialogAnswer_2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_answer_2);

        tvCentContent = findViewById(R.id.tvCentContent);
        tvCentContentItem = findViewById(R.id.tvCentContentItem);
        ivLevelIcon = findViewById(R.id.ivLevelIcon);
        ImageView ivClose = findViewById(R.id.ivClose);
        TextView tvTopText = findViewById(R.id.tv_dlg_top_text);
        TextView tvBottomText = findViewById(R.id.tv_dlg_bottom_text);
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

    /**
     * false uses INVISIBLE rather than GONE, so the hidden line still takes up its space and the
     * layout does not shift.
     */
    public void setCentContentItemVisibility(boolean isVisibility){
        if (isVisibility){
            tvCentContentItem.setVisibility(View.VISIBLE);
        }else {
            tvCentContentItem.setVisibility(View.INVISIBLE);
        }
    }
}
