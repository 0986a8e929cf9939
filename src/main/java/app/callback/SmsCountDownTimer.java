/*
 * Countdown for the SMS code button. Each tick shows the resend label with the remaining seconds;
 * on finish it shows the plain label and makes the button clickable again.
 */
package app.callback;

import android.os.CountDownTimer;

import com.example.jiajiale.activity.RegisterActivity;

public class SmsCountDownTimer extends CountDownTimer {
	
	public final RegisterActivity activity;

	public SmsCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		RegisterActivity.getCodeButton(activity).setText("重新发送");
		RegisterActivity.getCodeButton(activity).setClickable(true);
	}

	@Override
	public void onTick(long t) {
		// t is the milliseconds left, and integer division truncates, so 59999 shows 59s.
		RegisterActivity.getCodeButton(activity).setText("重新发送" + "(" + t / 1000 + "s)");
	}
}
