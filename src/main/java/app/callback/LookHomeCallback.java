/*
 * Callback for the look-home booking request. Success toasts 预约成功 and closes LookHomeActivity.
 * Failure toasts the server message and keeps the screen open.
 */
package app.callback;

import android.content.Context;

import app.network.api.BaseObjectCallback;
import com.example.jiajiale.activity.LookHomeActivity;

public class LookHomeCallback extends BaseObjectCallback<Object> {
    public final LookHomeActivity activity;

    public LookHomeCallback(LookHomeActivity lookHomeActivity, Context mContext) {
        super(mContext);
        this.activity = lookHomeActivity;

    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("预约成功");
        // No result is set before finishing, so the caller receives the default canceled result.
        activity.finish();
    }

    @Override
    public void onFailure(Throwable throwable, String errorMessage) {
        activity.showToast(errorMessage);
    }
}
