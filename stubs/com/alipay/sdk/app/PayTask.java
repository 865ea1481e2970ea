// Stand-in for the Alipay SDK's payment task (not served; billing stand-in): pay() answers "not paid" (user cancelled) unless a test has set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The answer of a payment the user cancelled: resultStatus 6001, nothing paid. */
    public static final String UNPAID_RESULT = "resultStatus={6001};memo={用户中途取消};result={}";

    private static volatile String answerForTests;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers UNPAID_RESULT; no payment is made. */
    public String pay(String orderInfo) {
        String answer = answerForTests;
        return answer != null ? answer : UNPAID_RESULT;
    }

    /** For tests only: the raw result pay() returns from now on; null restores UNPAID_RESULT. */
    public static void setAnswerForTests(String rawResult) {
        answerForTests = rawResult;
    }
}
