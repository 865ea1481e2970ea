/*
 * Five String lists filled from the JSON keys "1" through "5".
 */
package com.evrivex.pandaski.bean.totaevalbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* 获取话题列表  话题类型
* */
public class TotaEvalBean {
    /**
     * Gson maps the key "1" onto num_1 because a Java field name can't begin with a digit; keys 2
     * to 5 follow the same pattern.
     */
    @SerializedName("1")
    public List<String> num_1;
    @SerializedName("2")
    public List<String> num_2;
    @SerializedName("3")
    public List<String> num_3;
    @SerializedName("4")
    public List<String> num_4;
    @SerializedName("5")
    public List<String> num_5;

}
