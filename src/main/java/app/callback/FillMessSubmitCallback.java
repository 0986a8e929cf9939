/*
 * Handles the reply to a form submission: success shows a toast and closes the screen, while an
 * error shows the server's message and leaves the form open with its contents.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.activity.FillMessActivity;

import app.network.api.BaseObjectCallback;

public class FillMessSubmitCallback extends BaseObjectCallback<Object> {
    public final FillMessActivity activity;

    public FillMessSubmitCallback(FillMessActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("提交成功!");
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String message) {
        activity.showToast(message);
    }
}
