/*
 * Ends the signing request with the same steps as SignSubmitCallback. Both paths dismiss the
 * loading dialog, and success shows a toast, returns RESULT_OK with an empty intent and finishes.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.SignActivity;

import app.network.api.ResultCallback;

public class SignSubmitCallbackAlt extends ResultCallback<Object> {
    public final SignActivity activity;

    public SignSubmitCallbackAlt(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The dialog is dismissed before the toast and finish, and only when one exists.
        if (activity.getLoadingDialog() != null) {
            activity.getLoadingDialog().dismiss();
        }
        activity.showToast("签约成功");
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        if (activity.getLoadingDialog() != null) {
            activity.getLoadingDialog().dismiss();
        }
        activity.showToast(errorMessage);
    }
}
