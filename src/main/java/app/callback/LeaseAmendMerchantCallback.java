/*
 * Handles the reply to the lease add request from LeaseDetailAmendActivity. Success shows a toast,
 * closes the loading dialog and finishes the screen. Failure closes the dialog and shows the
 * server message.
 */
package app.callback;

import com.example.jiajiale.activity.LeaseDetailAmendActivity;

import app.network.api.ResultCallback;

public class LeaseAmendMerchantCallback extends ResultCallback<Object> {
    public final LeaseDetailAmendActivity activity;

    /**
     * It behaves exactly like LeaseAmendPlatformCallback; only the class differs.
     */
    public LeaseAmendMerchantCallback(LeaseDetailAmendActivity leaseDetailAmendActivity) {
        activity = leaseDetailAmendActivity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.showToast("添加成功");
        // Dismisses the loading dialog if present, then closes the screen after a successful add.
        if (activity.getLoadingDialog() != null) {
            activity.getLoadingDialog().dismiss();
        }
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        // On failure the screen stays open so the user can retry, with the dialog dismissed.
        if (activity.getLoadingDialog() != null) {
            activity.getLoadingDialog().dismiss();
        }
        activity.showToast(errorMessage);
    }


}
