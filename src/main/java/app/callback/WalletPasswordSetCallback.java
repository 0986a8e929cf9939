/*
 * Handles the reply to setting a wallet password. On success it sets the shared user bean's wallet
 * password status to 1 and closes the screen; on error it shows the message.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.PayPasswordActivity;

import app.network.api.BaseObjectCallback;

public class WalletPasswordSetCallback extends BaseObjectCallback<Object> {
    public final PayPasswordActivity activity;

    public WalletPasswordSetCallback(PayPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("设置成功");
        // The status is written only after the server accepts the password, so other screens
        // reading the bean see it only then.
        MyApplition.userBean.setWallet_pass_status(1);
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String message) {
        activity.showToast(message);
    }
}
