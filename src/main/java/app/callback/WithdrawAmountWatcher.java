/*
 * Caps the amount typed into the withdraw field at the known balance while the user types, by
 * resetting the field to the full balance text whenever the entry is larger.
 */
package app.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.jiajiale.activity.WithdrawMoneyActivity;

public class WithdrawAmountWatcher implements TextWatcher {
    public final WithdrawMoneyActivity activity;

    public WithdrawAmountWatcher(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The balance is compared as text, so only the exact string "0.00" skips the check, as
        // does an unknown (null) balance.
        if (WithdrawMoneyActivity.getAllMoney(activity) != null && !WithdrawMoneyActivity.getAllMoney(activity).equals("0.00")) {
            // The balance text is parsed again on each change.
            double balance = Double.parseDouble(WithdrawMoneyActivity.getAllMoney(activity));
            String temp = s.toString();
            // Empty input, such as a field that was just cleared, skips the comparison.
            if (!TextUtils.isEmpty(temp)) {
                double amount = Double.parseDouble(temp);
                // clamp the entered amount to the available balance
                if (amount > balance) {
                    // Replacing the text fires this watcher again, but the new value equals the
                    // balance and is not larger, so it stops there; for example, a balance of
                    // "120.50" and an entry of 130 resets the field to 120.50.
                    WithdrawMoneyActivity.getAmountEdit(activity).setText(WithdrawMoneyActivity.getAllMoney(activity));
                    // The cursor is moved to the end of the replaced text so the user keeps typing
                    // after it.
                    WithdrawMoneyActivity.getAmountEdit(activity).setSelection(WithdrawMoneyActivity.getAmountEdit(activity).getText().toString().length());
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
