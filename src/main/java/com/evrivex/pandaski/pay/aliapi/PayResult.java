package com.evrivex.pandaski.pay.aliapi;

import android.text.TextUtils;

/**
 * The raw answer of PayTask.pay, e.g. "resultStatus={9000};memo={...};result={...}", split into its
 * three parts. A part missing from the answer reads as null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part);
            } else if (part.startsWith("result")) {
                result = valueOf(part);
            } else if (part.startsWith("memo")) {
                memo = valueOf(part);
            }
        }
    }

    /**
     * The text between the first "{" and the last "}" of a "key={value}" part.
     */
    private String valueOf(String part) {
        int start = part.indexOf('{');
        int end = part.lastIndexOf('}');
        if (start < 0 || end <= start) {
            return null;
        }
        return part.substring(start + 1, end);
    }

    /**
     * "9000" paid, "8000" being confirmed; any other code is not paid.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
