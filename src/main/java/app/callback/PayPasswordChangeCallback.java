/*
 * Handles the reply to a pay password change. Success shows a toast and closes the screen, while
 * an error shows the message and keeps the screen open.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.activity.PayPasswordActivity;

import app.network.api.BaseObjectCallback;

public class PayPasswordChangeCallback extends BaseObjectCallback<Object> {
    public final PayPasswordActivity activity;

    public PayPasswordChangeCallback(PayPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("修改成功");
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String message) {
        activity.showToast(message);
    }
}
