/*
 * Confirming the dialog calls the merchant phone number held by the order detail screen;
 * cancelling does nothing.
 */
package app.callback;

import com.example.jiajiale.activity.OrderPTDetailActivity;

import app.main.core.dialog.ConfirmDialog;

public class OrderPermissionListener implements ConfirmDialog.ConfirmListener {

    public final OrderPTDetailActivity activity;

    public OrderPermissionListener(OrderPTDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.callPhone(OrderPTDetailActivity.getMerchantPhone(activity));
    }

    @Override
    public void onCancel() {
        //取消操作
    }
}
