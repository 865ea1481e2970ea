package com.evrivex.pandaski.bean.dynamicdetailbean;

/**
 * One reply under a comment: its writer and its text.
 */
public class DynamicDetailEvalTo {
    private DynamicDetailEvalToUser eval_user;
    private String content;

    public DynamicDetailEvalToUser getEval_user() {
        return eval_user;
    }

    public String getContent() {
        return content;
    }
}
