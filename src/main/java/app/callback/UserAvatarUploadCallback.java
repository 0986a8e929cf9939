/*
 * Handles the reply to an avatar upload. On success it shows the uploaded bitmap in the avatar
 * view and stores it on the shared user bean; on error it only shows the message. The screen stays
 * open in both cases.
 */
package app.callback;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.UserMessageActivity;

import app.network.api.BaseObjectCallback;

public class UserAvatarUploadCallback extends BaseObjectCallback<Object> {
    public final UserMessageActivity activity;
    public final Bitmap bitmap;

    public UserAvatarUploadCallback(UserMessageActivity activity, Context context, Bitmap bitmap) {
        super(context);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(Object result) {
        // The view and the shared bean get the new bitmap only here, so a failed upload leaves the
        // old avatar in both.
        UserMessageActivity.getAvatarView(activity).setImageBitmap(bitmap);
        activity.showToast("上传成功");
        MyApplition.userBean.setBitmapimg(bitmap);
    }

    @Override
    public void onError(Throwable e, String message) {
        activity.showToast(message);
    }
}
