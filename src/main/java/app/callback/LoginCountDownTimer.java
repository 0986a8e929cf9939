/*
 * Countdown for the login code button. Each tick shows the remaining whole seconds as 重新发送(Ns); on
 * finish it restores 重新发送 and makes the view clickable again.
 */
package app.callback;

import android.os.CountDownTimer;

import com.example.jiajiale.activity.LoginActivity;

public class LoginCountDownTimer extends CountDownTimer {
    public final LoginActivity activity;

    public LoginCountDownTimer(LoginActivity loginActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = loginActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,800 ms left shows 59s.
        LoginActivity.getSendCodeView(activity).setText("重新发送(" + (millisUntilFinished / 1000) + "s)");
    }

    @Override
    public void onFinish() {
        LoginActivity.getSendCodeView(activity).setText("重新发送");
        LoginActivity.getSendCodeView(activity).setClickable(true);

    }
}
