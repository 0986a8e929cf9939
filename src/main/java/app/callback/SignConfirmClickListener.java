/*
 * Applies the two wheel choices when the popup's confirm button in SignActivity is clicked. The
 * popup is dismissed first. The deposit wheel then selects either manual entry or a deposit that
 * is a whole number of months of rent, and the month wheel sets the pay count shown.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.SignActivity;

public class SignConfirmClickListener implements View.OnClickListener {
    public final SignActivity activity;

    public SignConfirmClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SignActivity.getPopupWindow(this.activity).dismiss();
        int currentItem = SignActivity.getCashWheel(this.activity).getCurrentItem();
        int monthItem = SignActivity.getMonthWheel(this.activity).getCurrentItem();
        // The last wheel entry lets the user type the deposit by hand
        if (currentItem == 12) {
            // Manual entry sets contract type 0 and shows "-" as the pledge. It then unlocks and
            // focuses the deposit field and places the cursor after its current text.
            SignActivity.setSubmitting(this.activity, false);
            SignActivity.getPledgeView(this.activity).setText("-");
            SignActivity.getDepositEdit(this.activity).setEnabled(true);
            SignActivity.getDepositEdit(this.activity).setFocusable(true);
            SignActivity.getDepositEdit(this.activity).setFocusableInTouchMode(true);
            SignActivity.getDepositEdit(this.activity).requestFocus();
            SignActivity.setContractType(this.activity, 0);
            SignActivity.getDepositEdit(this.activity).setSelection(SignActivity.getDepositEdit(this.activity).getText().toString().length());
        } else {
            SignActivity.setSubmitting(this.activity, true);
            // Wheel items count from zero, so item n means n+1 months. For example, item 1 with a
            // monthly rent of 2000 gives 2 months and a deposit of 4000.
            int months = currentItem + 1;
            SignActivity.setContractType(this.activity, months);
            SignActivity.getPledgeView(this.activity).setText(months + "");
            SignActivity.getDepositEdit(this.activity).setEnabled(false);
            // The monthly rent text must be a plain integer for parseInt; empty or decimal text
            // throws NumberFormatException.
            int deposit = Integer.parseInt(SignActivity.getMonthRentText(this.activity)) * months;
            SignActivity.getDepositEdit(this.activity).setText(deposit + "");
        }
        // The pay count is also the zero-based item plus one, and it is set after either branch.
        SignActivity.getPayNumView(this.activity).setText((monthItem + 1) + "");
    }
}
