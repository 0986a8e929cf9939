/*
 * First stage of the LeaseDetailAmendActivity upload chain. It collects house image ids into
 * vouchersIds, then hands off to uploadContractPhotos when contract images exist, or else to
 * submitLeaseRequest.
 */
package app.callback;

import com.example.jiajiale.activity.LeaseDetailAmendActivity;
import com.example.jiajiale.bean.ImageBean;

import app.network.api.ResultCallback;

/**
 * Uploads house images one at a time: each success appends the returned id, then starts the next
 * image, or moves on to contract images, or submits.
 */
public class LeaseAmendHouseImageCallback extends ResultCallback<ImageBean> {
    public final LeaseDetailAmendActivity activity;

    public LeaseAmendHouseImageCallback(LeaseDetailAmendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageBean imageBean) {
        activity.vouchersIds = activity.vouchersIds + imageBean.id + ",";
        // houseIndex counts finished uploads. With 2 images, the first reply sees 1 < 2 and
        // uploads again, and the second sees 2 and moves on.
        activity.houseIndex++;
        if (activity.houseIndex < activity.houseMedia.size()) {
            activity.uploadHousePhotos();
        } else {
            // Every id carries a trailing comma, for example "12,34,". This strips the last one to
            // give "12,34". It cannot be empty here because an id was just appended.
            activity.houseUrls = activity.vouchersIds.substring(0, activity.vouchersIds.length() - 1);
            if (activity.contractMedia.size() > 0) {
                activity.uploadContractPhotos();
            } else {
                activity.submitLeaseRequest();
            }
        }
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        // A failed upload ends the chain with a toast, and nothing is submitted.
        activity.showToast(errorMessage);
    }
}
