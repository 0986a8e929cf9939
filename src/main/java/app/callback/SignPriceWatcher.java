/*
 * Keeps the signing screen's deposit field in step with the typed monthly amount, but only while
 * the activity's isSubmitting flag is true.
 */
package app.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.jiajiale.activity.SignActivity;

public class SignPriceWatcher implements TextWatcher {
    public final SignActivity activity;

    public SignPriceWatcher(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When the flag is false, typing leaves the deposit field unchanged.
        if (activity.isSubmitting()) {
            String mothString = s.toString();
            // Clearing the amount sets the deposit to "0" instead of leaving it blank.
            if (TextUtils.isEmpty(mothString)) {
                SignActivity.getDepositEdit(activity).setText("0");
            } else {
                // The deposit is the amount times getContractType(). For example, "2000" with a
                // type of 3 gives "6000".
                int deposit = (Integer.parseInt(mothString) * activity.getContractType());
                SignActivity.getDepositEdit(activity).setText(deposit + "");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
