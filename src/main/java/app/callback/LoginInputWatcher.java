/*
 * Shows the password toggle icon on the login screen only while the watched field has text.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.example.jiajiale.activity.LoginActivity;

public class LoginInputWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text hides the icon with GONE, so it also gives up its layout space. Any single
        // character brings it back.
        if (s.toString().length() > 0) {
            LoginActivity.getPasswordToggleIcon(activity).setVisibility(View.VISIBLE);
        } else {
            LoginActivity.getPasswordToggleIcon(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
