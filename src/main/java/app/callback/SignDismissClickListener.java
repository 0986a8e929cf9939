/*
 * Click listener that only dismisses SignActivity's popup window, so nothing picked on its wheels
 * is applied.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.SignActivity;

public class SignDismissClickListener implements View.OnClickListener {
    public final SignActivity activity;

    public SignDismissClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SignActivity.getPopupWindow(this.activity).dismiss();
    }
}
