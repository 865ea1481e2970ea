/*
 * Dialog with an edit field and two text buttons whose listeners come from the constructor, plus
 * an outer layout that closes it when tapped. Initial text and hint are stored by setContent and
 * setContentHint and applied only in onCreate, so they must be set before the dialog is shown. The
 * methods that change the button views use fields bound in onCreate and so need the dialog to have
 * been created first.
 */
package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.pandaski.R;

public class EditDialog extends Dialog {
    private EditText etText;
    private LinearLayout ll_dialog_layout;
    private View.OnClickListener onClickListener_left;
    private View.OnClickListener onClickListener_right;
    private TextView left_textview;
    private TextView right_textview;
    /**
     * Holds the constructor's value until getContent or setRight_text overwrite it with the edit
     * field's current text.
     */
    private String content;
    private String introduce;
    private String contentHint;

    public EditDialog(Context context) {
        super(context);
    }

    public EditDialog(Context context, int theme, String content, View.OnClickListener onClickListener_left, View.OnClickListener onClickListener_right) {
        super(context, theme);

        this.onClickListener_left = onClickListener_left;
        this.onClickListener_right = onClickListener_right;
        this.content = content;
    }

    protected EditDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        left_textview = findViewById(R.id.tv_dlg_left_text);
        right_textview = findViewById(R.id.tv_dlg_right_text);
        etText = findViewById(R.id.etText);
        ll_dialog_layout = findViewById(R.id.ll_dialog_layout);
        left_textview.setOnClickListener(onClickListener_left);
        right_textview.setOnClickListener(onClickListener_right);
        // Tapping the outer layout dismisses the dialog, even when the listeners passed in do not.
        ll_dialog_layout.setOnClickListener(view -> dismiss());
        // An empty or null introduce leaves the layout's own text in place, and the hint check
        // below follows the same rule.
        if (!TextUtils.isEmpty(introduce)) {
            etText.setText(introduce);
        }
        if (!TextUtils.isEmpty(contentHint)) {
            etText.setHint(contentHint);
        }
    }

    /**
     * Hides the left button entirely, so the view takes no space.
     */
    public void dismessLeft() {
        left_textview.setVisibility(View.GONE);
    }

    public void serLeft_text(String content) {
        left_textview.setText(content);
    }

    /**
     * Besides relabelling the right button, takes a snapshot of the typed text into content.
     */
    public void setRight_text(String content) {
        right_textview.setText(content);
        this.content = etText.getText().toString();

    }

    /**
     * Reads the field every time, so later edits are always reflected.
     */
    public String getContent() {
        this.content = etText.getText().toString();
        return this.content;
    }

    public void setContent(String introduce) {
        this.introduce = introduce;
    }

    public void setContentHint(String contentHint) {
        this.contentHint = contentHint;
    }
}
