package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrivex.pandaski.R;

/**
 * The new-version notice on the alert_dialog_upapp layout: title, change notes, a "later" button
 * and an "update" button. Type 2 is a forced update: the later button is hidden and back or an
 * outside tap can't close the dialog, so only the update button leads on.
 */
public class UpDataVersionDialog extends Dialog {
    /** The update type that may not be put off. */
    private static final int TYPE_FORCED = 2;

    private String title;
    private int type;
    private String content;
    private View.OnClickListener onClickListener_cancel, onClickListener_submit;

    public UpDataVersionDialog(Context context, int themeResId, String title, int type, String content,
                               View.OnClickListener onClickListener_cancel, View.OnClickListener onClickListener_submit) {
        super(context, themeResId);
        this.title = title;
        this.type = type;
        this.content = content;
        this.onClickListener_cancel = onClickListener_cancel;
        this.onClickListener_submit = onClickListener_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_upapp);

        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_submit = findViewById(R.id.mtv_btn_submit);
        TextView tv_cancel = findViewById(R.id.mtv_btn_cancel);

        tv_title.setText(title);
        tv_name.setText(content);
        tv_submit.setText("立即更新");
        tv_cancel.setText("以后再说");
        tv_submit.setOnClickListener(onClickListener_submit);
        tv_cancel.setOnClickListener(onClickListener_cancel);

        if (type == TYPE_FORCED) {
            tv_cancel.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
