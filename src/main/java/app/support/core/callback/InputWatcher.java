/*
 * Keeps a counter label on OrderPTDetailActivity in step with the text being edited, writing the
 * new character count after each change.
 */
package app.support.core.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.jiajiale.activity.OrderPTDetailActivity;

/**
 * Shows how many characters the follow-up note of a platform order holds, on every change.
 */
public class InputWatcher implements TextWatcher {
    public final OrderPTDetailActivity activity;

    public InputWatcher(OrderPTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change, so deletions lower the count too.
        OrderPTDetailActivity.getEditNumText(activity).setText(String.valueOf(s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
