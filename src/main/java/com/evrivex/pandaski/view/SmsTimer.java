package com.evrivex.pandaski.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for resending an SMS code. While it runs the text view shows the seconds left and
 * can't be tapped; when it ends the view offers a resend again.
 */
public class SmsTimer extends CountDownTimer {
    private final TextView textView;

    public SmsTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s后重新发送");
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("重新发送");
    }

    /**
     * Stops the countdown for good, e.g. when the screen closes, so no tick touches the view.
     */
    public void Dsetory() {
        cancel();
    }
}
