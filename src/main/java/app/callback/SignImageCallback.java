/*
 * Chains the contract image uploads through the activity's contractIndex, then joins the returned
 * ids and submits the contract once the last upload is done.
 */
package app.callback;

import com.example.jiajiale.activity.SignActivity;
import com.example.jiajiale.bean.ImageBean;

import app.network.api.ResultCallback;

/**
 * Uploads contract images one by one. Each returned id is chained into uploadedContracts before the next
 * upload starts.
 */
public class SignImageCallback extends ResultCallback<ImageBean> {
    public final SignActivity activity;

    public SignImageCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageBean imageBean) {
        // Each id is added with a trailing comma. For example, ids 11 and 12 build "11,12,".
        activity.uploadedContracts = activity.uploadedContracts + imageBean.id + ",";
        activity.contractIndex++;
        // The index is advanced before this check, so the next upload reads the next contract
        // item.
        if (activity.contractIndex < activity.contractList.size()) {
            SignActivity.uploadContractImage(activity);
        } else {
            // Drops the trailing comma, so "11,12," becomes "11,12", before the final submit.
            activity.leaseImages = activity.uploadedContracts.substring(0, activity.uploadedContracts.length() - 1);
            activity.submitContractData();
        }
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        // A failed upload stops the chain without advancing the index.
        activity.showToast(errorMessage);
    }
}
