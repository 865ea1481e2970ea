/*
 * One comment record made of public string fields plus the private to_userinfo, eval_user and
 * to_eval, which are reached only through their accessors.
 */
package com.evrivex.pandaski.bean.dynamicdetailbean;

import java.util.List;

public class DynamicDetailEval {

    public String id;
    public String to_user;
    public String to_eval_id;
    public String uid;
    public String send_time;
    public String content;
    public String status;
    public String topic_id;
    /**
     * to_userinfo and eval_user share the DynamicDetailEvalToUser type.
     */
    private DynamicDetailEvalToUser to_userinfo;
    private DynamicDetailEvalToUser eval_user;
    public String readed;
    private List<DynamicDetailEvalTo> to_eval;

    public List<DynamicDetailEvalTo> getTo_eval() {
        return to_eval;
    }

    /**
     * Setters store the reference given, so a list passed in stays shared with the caller, and
     * null is kept as is.
     */
    public void setTo_eval(List<DynamicDetailEvalTo> to_eval) {
        this.to_eval = to_eval;
    }

    /**
     * to_eval_id is public and also has accessors, so both routes read and write the same field.
     */
    public String getTo_eval_id() {
        return to_eval_id;
    }

    public void setTo_eval_id(String to_eval_id) {
        this.to_eval_id = to_eval_id;
    }

    public DynamicDetailEvalToUser getTo_userinfo() {
        return to_userinfo;
    }

    public void setTo_userinfo(DynamicDetailEvalToUser to_userinfo) {
        this.to_userinfo = to_userinfo;
    }

    public DynamicDetailEvalToUser getEval_user() {
        return eval_user;
    }

    public void setEval_user(DynamicDetailEvalToUser eval_user) {
        this.eval_user = eval_user;
    }
}
