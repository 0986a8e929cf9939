/*
 * Ends an add-tenant request from TenantDetailActivity. Both outcomes dismiss the loading dialog.
 * Success also returns RESULT_OK and closes the screen, while failure keeps it open and shows the
 * message.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.TenantDetailActivity;

import app.network.api.ResultCallback;

/**
 * Handles the add-tenant result. On success it sends RESULT_OK back to the caller and closes the
 * screen.
 */
public class TenantMerchantLeaseCallback extends ResultCallback<Object> {
    public final TenantDetailActivity activity;

    public TenantMerchantLeaseCallback(TenantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The toast is shown first, even though the screen closes right after.
        activity.showToast("添加成功");
        // The loading dialog may be null, so both paths check it before dismissing.
        if (TenantDetailActivity.getLoadingDialog(activity) != null)
            TenantDetailActivity.getLoadingDialog(activity).dismiss();

        // The Intent has no extras, so the caller can only read the result code.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * No result is set on failure, so the screen stays usable for another attempt.
     */
    @Override
    public void onError(Throwable e, String message) {
        if (TenantDetailActivity.getLoadingDialog(activity) != null)
            TenantDetailActivity.getLoadingDialog(activity).dismiss();
        activity.showToast(message);
    }
}
