/*
 * Handles one step in a chain of photo uploads. Each success adds the returned id to the
 * comma-joined string, advances the photo index, and then either uploads the next photo or, after
 * the last one, submits the payment with the joined ids. An error ends the chain.
 */
package app.callback;

import com.example.jiajiale.activity.PayDingActivity;
import com.example.jiajiale.bean.ImageBean;

import app.network.api.ResultCallback;

public class PayDingUploadCallback extends ResultCallback<ImageBean> {
    public final PayDingActivity activity;

    public PayDingUploadCallback(PayDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageBean result) {
        // Each id is added with a comma. For example, ids 12 and 34 give "12,34," and the voucherIds
        // becomes "12,34".
        PayDingActivity.setUploadedIds(activity, PayDingActivity.getUploadedIds(activity) + result.id + ",");
        PayDingActivity.nextPhotoIndex(activity);

        // The next upload starts only while the index is below the number of selected photos; once
        // it reaches that count, the ids are submitted.
        if (PayDingActivity.getCurrentPhotoIndex(activity) < PayDingActivity.getSelectedMedia(activity).size()) {
            PayDingActivity.uploadPhotoFor(activity);
        } else {
            // all photos uploaded: drop the trailing comma and submit
            PayDingActivity.setVoucherIds(activity, PayDingActivity.getUploadedIds(activity).substring(0, PayDingActivity.getUploadedIds(activity).length() - 1));
            PayDingActivity.submitPayFor(activity);
        }
    }

    @Override
    public void onError(Throwable e, String message) {
        // The loading dialog may not exist, hence the null check.
        if (PayDingActivity.getLoadingDialog(activity) != null)
            PayDingActivity.getLoadingDialog(activity).dismiss();

        // Re-enabling the pay button lets the user start the upload again from the pay screen.
        PayDingActivity.getPayButton(activity).setEnabled(true);
        activity.showToast(message);
    }
}
