/*
 * Uploads the selected photos one after another. Each success appends the returned id and a comma
 * to the id string and advances the index, then starts the next upload until all are done. A
 * failure shows the message and stops the chain.
 */
package app.callback;

import com.example.jiajiale.activity.TenantDetailActivity;
import com.example.jiajiale.bean.ImageBean;

import app.network.api.ResultCallback;

public class TenantUploadCallback extends ResultCallback<ImageBean> {

    public final TenantDetailActivity activity;

    public TenantUploadCallback(TenantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageBean data) {
        TenantDetailActivity.setImageCodes(activity, TenantDetailActivity.getImageCodes(activity) + data.id + ",");
        TenantDetailActivity.nextPhotoIndex(activity);
        if (TenantDetailActivity.getPhotoIndex(activity) < TenantDetailActivity.getSelectedMedia(activity).size()) {
            TenantDetailActivity.callUploadPhoto(activity);
        } else {
            // The trailing comma is cut off, so ids 4 and 7 become "4,7". The joined string is
            // stored before the lease request is sent.
            TenantDetailActivity.setUploadedImages(activity, TenantDetailActivity.getImageCodes(activity).substring(0, TenantDetailActivity.getImageCodes(activity).length() - 1));
            TenantDetailActivity.callSubmitLeaseRequest(activity);
        }
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg);
    }
}
