/*
 * Ends the contract signing flow. Both outcomes close the loading dialog, and only success returns
 * RESULT_OK and closes the screen.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.SignActivity;

import app.network.api.ResultCallback;

public class SignSubmitCallback extends ResultCallback<Object> {
    public final SignActivity activity;

    public SignSubmitCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The null check allows for a flow that never showed a loading dialog.
        if (activity.getLoadingDialog() != null) {
            activity.getLoadingDialog().dismiss();
        }
        activity.showToast("签约成功");
        // An empty intent is sent, so the caller gets only the OK code.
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
