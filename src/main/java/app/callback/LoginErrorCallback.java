/*
 * Result callback for a login request where only failure is acted on: errors are toasted and a
 * successful result is ignored.
 */
package app.callback;

import app.network.api.ResultCallback;
import com.example.jiajiale.activity.LoginActivity;

public class LoginErrorCallback extends ResultCallback<Object> {
    public final LoginActivity activity;

    public LoginErrorCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFailure(Throwable throwable, String errorMessage) {
        activity.showToast(errorMessage);
    }

    /**
     * Success leaves the screen unchanged.
     */
    @Override
    public void onSuccess(Object data) {
    }
}
