/*
 * Pairs an int eval_num with a list of DynamicDetailEval entries.
 */
package com.evrivex.pandaski.bean.dynamicdetailbean;

import java.util.List;

public class AddDynamicDetailBean {
    public int eval_num;
    public List<DynamicDetailEval> all_eval;

}
