/*
 * Handles the reply to a withdraw request. Success shows a toast and returns RESULT_OK to the
 * caller before closing, while an error shows the message and keeps the screen open.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.jiajiale.activity.WithdrawMoneyActivity;

import app.network.api.BaseObjectCallback;

public class WithdrawRequestCallback extends BaseObjectCallback<Object> {
    public final WithdrawMoneyActivity activity;

    public WithdrawRequestCallback(WithdrawMoneyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("提现请求已发送,请稍后");
        // The intent carries no extras; only the RESULT_OK code tells the caller that the request
        // was sent.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String message) {
        activity.showToast(message);
    }
}
