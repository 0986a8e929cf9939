/*
 * Network callback for adding a client. On success it shows 添加成功, returns RESULT_OK to the caller
 * and closes AdditionClientActivity. On failure it only shows the error message and leaves the
 * screen open.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.network.api.BaseObjectCallback;
import com.example.jiajiale.activity.AdditionClientActivity;

public class AdditionClientCallback extends BaseObjectCallback<Object> {
    public final AdditionClientActivity activity;

    public AdditionClientCallback(AdditionClientActivity additionClientActivity, Context mContext) {
        super(mContext);
        this.activity = additionClientActivity;

    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("添加成功");
        // The Intent carries no extras, so the caller can rely only on the result code.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Throwable throwable, String errorMessage) {
        activity.showToast(errorMessage);

    }
}
