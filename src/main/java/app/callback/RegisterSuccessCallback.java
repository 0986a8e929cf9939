/*
 * Handles the registration reply. Success toasts a fixed message and finishes RegisterActivity;
 * failure toasts the server message and keeps the form open.
 */
package app.callback;

import android.content.Context;

import com.example.jiajiale.activity.RegisterActivity;

import app.network.api.BaseObjectCallback;

public class RegisterSuccessCallback extends BaseObjectCallback<Object> {

	public final RegisterActivity activity;

	public RegisterSuccessCallback(RegisterActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.showToast("注册成功");
		activity.finish();
	}

	@Override
	public void onFailure(Throwable throwable, String msg) {
		activity.showToast(msg);
	}
}
