package app.callback;

import com.example.jiajiale.activity.SignActivity;
import com.example.jiajiale.bean.ImageBean;

import app.network.api.ResultCallback;

/**
 * Uploads card images one at a time. Each success appends the returned id and a comma, then starts
 * the next upload.
 */
public class SignImageUploadCallback extends ResultCallback<ImageBean>{
    public final SignActivity activity;

    public SignImageUploadCallback(SignActivity signActivity) {
        super();
        this.activity = signActivity;
    }

    @Override // app.network.api.ResultCallback
    public void onSuccess(ImageBean imageBean) {
        SignActivity.setUploadedCards(this.activity, SignActivity.getUploadedCards(this.activity) + imageBean.id + ",");
        SignActivity.nextCardIndex(this.activity);
        // The chain ends after the last image or at the first failure.
        if (SignActivity.getCardIndex(this.activity) < SignActivity.getCardImages(this.activity).size()) {
            SignActivity.uploadCardImage(this.activity);
            return;
        }
        // All images uploaded: store the id list without the trailing comma
        // e.g. "12,34," becomes "12,34". This relies on at least one upload having appended a
        // comma.
        SignActivity.setCardImageUrls(this.activity, SignActivity.getUploadedCards(this.activity).substring(0, SignActivity.getUploadedCards(this.activity).length() - 1));
    }

    @Override // app.network.api.ResultCallback
    public void onFailure(Throwable throwable, String msg) {
        // A failure keeps the ids gathered so far and starts no further upload.
        this.activity.showToast(msg);
    }
}
