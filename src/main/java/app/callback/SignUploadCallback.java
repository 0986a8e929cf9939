/*
 * Uploads SignActivity's photos one at a time. Each success appends the returned id and a comma,
 * advances the photo index, and starts the next upload. After the last photo the trailing comma is
 * cut off, e.g. "12,34," becomes "12,34", the result is stored as vouchers, and the contract image
 * upload starts. A failure shows the message and ends the chain.
 */
package app.callback;

import com.example.jiajiale.activity.SignActivity;
import com.example.jiajiale.bean.ImageBean;

import app.network.api.ResultCallback;

public class SignUploadCallback extends ResultCallback<ImageBean> {
    public final SignActivity activity;

    public SignUploadCallback(SignActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageBean result) {
        SignActivity.setUploadedPhotos(this.activity, SignActivity.getUploadedPhotos(this.activity) + result.id + ",");
        SignActivity.nextPhotoIndex(this.activity);
        // The index moves on before this check, so with two photos the second success sees index 2
        // and ends the chain.
        if (SignActivity.getPhotoIndex(this.activity) < SignActivity.getPhotoList(this.activity).size()) {
            SignActivity.uploadPhotoImage(this.activity);
        } else {
            SignActivity.setVouchers(this.activity, SignActivity.getUploadedPhotos(this.activity).substring(0, SignActivity.getUploadedPhotos(this.activity).length() - 1));
            SignActivity.uploadContractImage(this.activity);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {
        activity.showToast(msg);
    }
}
