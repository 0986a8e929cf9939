/*
 * Handles the reply to protecting an order. Success shows a message, returns an OK result with an
 * empty intent and closes the screen. Errors only show the message.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;

import app.network.api.BaseObjectCallback;

public class OrderProtectCallback extends BaseObjectCallback<Object> {

    public final OrderPTDetailActivity activity;

    public OrderProtectCallback(OrderPTDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("保护订单成功");
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg);
    }
}
