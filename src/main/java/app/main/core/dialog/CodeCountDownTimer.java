/*
 * Drives the resend label of BankDialogFragment's code view through the fragment's static
 * getCodeTv accessor.
 */
package app.main.core.dialog;

import android.os.CountDownTimer;

import com.example.jiajiale.dialog.BankDialogFragment;

/**
 * Counts down the wait before the bank dialog's verification code can be sent again, shown on
 * its send button.
 */
public class CodeCountDownTimer extends CountDownTimer {

    public final BankDialogFragment fragment;

    /**
     * millisInFuture is the whole wait and countDownInterval the gap between onTick calls, both in
     * milliseconds.
     */
    public CodeCountDownTimer(BankDialogFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        BankDialogFragment.getCodeTv(fragment).setText("重新发送");
        // The view becomes clickable again only when the countdown ends.
        BankDialogFragment.getCodeTv(fragment).setClickable(true);
    }

    @Override
    public void onTick(long t) {
        // Integer division truncates, e.g. 59999 ms left shows "重新发送(59s)".
        BankDialogFragment.getCodeTv(fragment).setText("重新发送" + "(" + t / 1000 + "s)");
    }
}
