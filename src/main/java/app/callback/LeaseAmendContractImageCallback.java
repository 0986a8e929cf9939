/*
 * Drives the contract-image stage of the LeaseDetailAmendActivity upload chain. Each reply adds
 * one id to the activity's comma list and advances contractIndex. It then either starts the next
 * upload or builds contractUrls and submits the lease.
 */
package app.callback;

import com.example.jiajiale.activity.LeaseDetailAmendActivity;
import com.example.jiajiale.bean.ImageBean;

import app.network.api.ResultCallback;

/**
 * Uploads contract images one by one. Ids collect in leaseImagesIds, and the form is submitted
 * after the last image.
 */
public class LeaseAmendContractImageCallback extends ResultCallback<ImageBean> {
    public final LeaseDetailAmendActivity activity;

    public LeaseAmendContractImageCallback(LeaseDetailAmendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageBean imageBean) {
        activity.leaseImagesIds = activity.leaseImagesIds + imageBean.id + ",";
        // The index names the next image to send. With 3 images, replies 1 and 2 start another
        // upload, and reply 3 moves on to submission.
        activity.contractIndex++;
        if (activity.contractIndex < activity.contractMedia.size()) {
            activity.uploadContractPhotos();
        } else {
            // Removes the trailing comma, for example "7,8," becomes "7,8". There is always one,
            // since an id was just appended.
            activity.contractUrls = activity.leaseImagesIds.substring(0, activity.leaseImagesIds.length() - 1);
            activity.submitLeaseRequest();
        }
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        // An error stops the chain, and contractIndex and the partial id list stay as they are.
        activity.showToast(errorMessage);
    }
}
