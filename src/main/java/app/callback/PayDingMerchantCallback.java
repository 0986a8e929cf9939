/*
 * Ends a PayDingActivity submission. Both outcomes dismiss the loading dialog and re-enable the
 * pay button. Success then closes the screen with RESULT_OK, while failure keeps it open and shows
 * the message passed in.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.PayDingActivity;

import app.network.api.ResultCallback;

/**
 * Runs after the photo uploads have finished. On success it closes the dialog, re-enables pay and
 * returns RESULT_OK.
 */
public class PayDingMerchantCallback extends ResultCallback<Object> {
    public final PayDingActivity activity;

    public PayDingMerchantCallback(PayDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (PayDingActivity.getLoadingDialog(activity) != null)
            PayDingActivity.getLoadingDialog(activity).dismiss();

        // The button is enabled again before finish, in case the screen is still visible.
        PayDingActivity.getPayButton(activity).setEnabled(true);
        activity.showToast("提交完成");
        // The Intent is empty, so the caller only gets the result code.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        // finish() comes after setResult so the result code is delivered to the caller.
        activity.finish();
    }

    /**
     * On failure no result is set and the screen stays open with the pay button enabled again, so
     * another press can resubmit.
     */
    @Override
    public void onError(Throwable e, String message) {
        if (PayDingActivity.getLoadingDialog(activity) != null)
            PayDingActivity.getLoadingDialog(activity).dismiss();

        PayDingActivity.getPayButton(activity).setEnabled(true);
        activity.showToast(message);
    }
}
