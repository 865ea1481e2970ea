/*
 * Shows a dialog that describes an exam using the fields of a HomeIndexRule and has one start
 * button whose click handler comes from the caller. The constructor stores the rule and the
 * handler, and onCreate fills five text views from the rule.
 */
package com.evrivex.pandaski.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.ui.activity_certification.bean.HomeIndexRule;

public class PromptDialog_Answer extends Dialog {
    private View.OnClickListener onClickListener;
    private Button btnStart;
    private TextView tvContentLevel;
    private TextView tvContentScore;
    private TextView tvContentStandard;
    private TextView tvContentRule;
    private TextView tvTips;
    private HomeIndexRule rule;


    public PromptDialog_Answer(Context context, int theme, HomeIndexRule rule, View.OnClickListener onClickListener) {
        super(context, theme);
        this.onClickListener = onClickListener;
        this.rule = rule;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_prompt_answe_tips);
        // The back key and outside taps do not close this dialog, so closing it is up to the
        // caller's handler.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tvContentLevel = findViewById(R.id.tvContentLevel);
        tvContentScore = findViewById(R.id.tvContentScore);
        tvContentStandard = findViewById(R.id.tvContentStandard);
        tvContentRule = findViewById(R.id.tvContentRule);
        tvTips = findViewById(R.id.tvTips);
        btnStart = findViewById(R.id.btnStart);
        // The dialog does not dismiss itself here; the handler decides what happens on start.
        btnStart.setOnClickListener(onClickListener);

        // With a null rule the text views keep whatever text the layout gives them.
        if (rule != null) {
            tvContentLevel.setText(rule.getExam_level());
            // The score view shows the exam standard and the standard view shows the pass
            // standard.
            tvContentScore.setText(rule.getExam_standard());
            tvContentStandard.setText(rule.getPass_standard());
            tvContentRule.setText(rule.getProblem_rule());
            tvTips.setText(rule.getReminder());
        }

    }
}
