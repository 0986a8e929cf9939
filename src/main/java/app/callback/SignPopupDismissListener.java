/*
 * Runs whenever SignActivity's popup window is dismissed, whether by either button or by other
 * means. It sets the window alpha back to 1.0.
 */
package app.callback;

import android.widget.PopupWindow;

import com.example.jiajiale.activity.SignActivity;

public class SignPopupDismissListener implements PopupWindow.OnDismissListener {
    public final SignActivity activity;

    public SignPopupDismissListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.activity.setWindowAlpha(1.0f);
    }
}
