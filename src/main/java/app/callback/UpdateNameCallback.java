/*
 * Handles the reply to a nickname change. On success it writes the new name into the shared user
 * bean and closes the screen; on error it only shows the message.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.UpdataNameActivity;

import app.network.api.BaseObjectCallback;

public class UpdateNameCallback extends BaseObjectCallback<Object> {
    public final UpdataNameActivity activity;
    /**
     * The nickname is captured when the request is made, so the success path can store it without
     * reading the input again.
     */
    public final String nickname;

    public UpdateNameCallback(UpdataNameActivity activity, Context context, String nickname) {
        super(context);
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("修改成功");
        // The shared user bean changes only after the server accepts the name, so a failed request
        // leaves the old nickname in place.
        MyApplition.userBean.setNickname(nickname);
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String message) {
        activity.showToast(message);
    }
}
