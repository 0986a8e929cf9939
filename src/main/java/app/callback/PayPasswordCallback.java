/*
 * A pay password request handler whose success path does nothing; only an error reacts, by showing
 * the message as a toast.
 */
package app.callback;

import com.example.jiajiale.activity.PayPasswordActivity;

import app.network.api.ResultCallback;

public class PayPasswordCallback extends ResultCallback<Object> {
    public final PayPasswordActivity activity;

    public PayPasswordCallback(PayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(Throwable e, String message) {
        activity.showToast(message);
    }
}
