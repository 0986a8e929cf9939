/*
 * Handles the password reset reply. Success toasts a fixed confirmation and finishes
 * RegisterActivity; failure toasts the message and keeps the screen open.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.activity.RegisterActivity;

import app.network.api.BaseObjectCallback;

public class PasswordResetCallback extends BaseObjectCallback<Object> {

	public final RegisterActivity activity;

	public PasswordResetCallback(RegisterActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.showToast("密码修改成功");
		activity.finish();
	}

	@Override
	public void onFailure(Throwable throwable, String msg) {
		activity.showToast(msg);
	}
}
