/*
 * TextWatcher for the OrderDetailActivity follow-up note. It writes the current text length into
 * the counter view from onTextChanged; the before and after hooks are empty.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.jiajiale.activity.OrderDetailActivity;

/**
 * Shows how many characters the follow-up note holds, on every change.
 */
public class EditNumWatcher implements TextWatcher {
    public final OrderDetailActivity activity;

    public EditNumWatcher(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the full text after the change, so the counter shows the total length, not just
        // the characters typed now.
        OrderDetailActivity.getEditNumText(activity).setText(String.valueOf(s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
