/*
 * Result handler for the lease add request from LeaseDetailAmendActivity. Both outcomes close the
 * loading dialog, and only success finishes the activity.
 */
package app.callback;

import com.example.jiajiale.activity.LeaseDetailAmendActivity;

import app.network.api.ResultCallback;

/**
 * Handles the add request. Success closes the screen, while failure keeps it open and shows the
 * server message.
 */
public class LeaseAmendPlatformCallback extends ResultCallback<Object> {
    public final LeaseDetailAmendActivity activity;

    public LeaseAmendPlatformCallback(LeaseDetailAmendActivity leaseDetailAmendActivity) {
        activity = leaseDetailAmendActivity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.showToast("添加成功");
        // Dismisses the loading dialog only when one exists.
        if (activity.getLoadingDialog() != null) {
            activity.getLoadingDialog().dismiss();
        }
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        // Closed on failure too; otherwise the dialog would stay over the screen the user needs to
        // retry from.
        if (activity.getLoadingDialog() != null) {
            activity.getLoadingDialog().dismiss();
        }
        activity.showToast(errorMessage);
    }


}
