/*
 * When protecting an order succeeds, confirms it to the user, returns RESULT_OK to the caller and
 * closes the order screen.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.jiajiale.activity.OrderDetailActivity;

import app.network.api.BaseObjectCallback;

public class ProtectOrderCallback extends BaseObjectCallback<Object> {
    public final OrderDetailActivity activity;

    public ProtectOrderCallback(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object datas) {
        activity.showToast("保护订单成功");
        // An empty result intent is sent. The caller only gets the OK code, with no extras.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        activity.showToast(errorMessage);
    }
}
