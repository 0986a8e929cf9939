/*
 * Counts down on the resend code button: each tick shows the seconds left, and when it finishes
 * the button text resets and the button becomes clickable again.
 */
package app.callback;

import android.os.CountDownTimer;

import com.example.jiajiale.activity.PayPasswordActivity;

public class PayPasswordCountdownTimer extends CountDownTimer {
    public final PayPasswordActivity activity;

    public PayPasswordCountdownTimer(PayPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms left shows as 59s.
        PayPasswordActivity.getPassCodeButton(activity).setText("重新发送(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        PayPasswordActivity.getPassCodeButton(activity).setText("重新发送");
        PayPasswordActivity.getPassCodeButton(activity).setClickable(true);
    }
}
