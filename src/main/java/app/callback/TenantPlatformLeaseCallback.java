/*
 * Closes the add-tenant flow on the platform lease path with the same steps as
 * TenantMerchantLeaseCallback; only the class name differs.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.TenantDetailActivity;

import app.network.api.ResultCallback;

/**
 * Does the same as TenantMerchantLeaseCallback: shows a toast, dismisses the dialog, returns RESULT_OK
 * and finishes.
 */
public class TenantPlatformLeaseCallback extends ResultCallback<Object> {
    public final TenantDetailActivity activity;

    public TenantPlatformLeaseCallback(TenantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("添加成功");
        // The dialog is checked for null because it may never have been created.
        if (TenantDetailActivity.getLoadingDialog(activity) != null)
            TenantDetailActivity.getLoadingDialog(activity).dismiss();

        // The empty Intent carries no data, so the caller learns only that a tenant was added.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * On failure the dialog closes and the message shows, but the screen stays open and no result
     * is set.
     */
    @Override
    public void onError(Throwable e, String message) {
        if (TenantDetailActivity.getLoadingDialog(activity) != null)
            TenantDetailActivity.getLoadingDialog(activity).dismiss();
        activity.showToast(message);
    }
}
