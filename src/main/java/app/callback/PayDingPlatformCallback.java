/*
 * Ends a PayDingActivity submission on its platform path. The body is identical to
 * PayDingMerchantCallback: the dialog is dismissed, pay is re-enabled, and the screen either
 * returns RESULT_OK or stays open with the error.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.PayDingActivity;

import app.network.api.ResultCallback;

/**
 * Handles success the same way as PayDingMerchantCallback: dismisses the dialog, re-enables pay,
 * shows a toast and returns RESULT_OK.
 */
public class PayDingPlatformCallback extends ResultCallback<Object> {
    public final PayDingActivity activity;

    public PayDingPlatformCallback(PayDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The dialog is checked for null because it may not exist.
        if (PayDingActivity.getLoadingDialog(activity) != null)
            PayDingActivity.getLoadingDialog(activity).dismiss();

        PayDingActivity.getPayButton(activity).setEnabled(true);
        activity.showToast("提交完成");
        // The caller only gets the result code.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult precedes finish so the result code reaches the caller.
        activity.finish();
    }

    /**
     * Failure sets no result, so if the user later leaves, the caller sees RESULT_CANCELED; the
     * screen stays open with the message shown.
     */
    @Override
    public void onError(Throwable e, String message) {
        if (PayDingActivity.getLoadingDialog(activity) != null)
            PayDingActivity.getLoadingDialog(activity).dismiss();

        PayDingActivity.getPayButton(activity).setEnabled(true);
        activity.showToast(message);
    }
}
