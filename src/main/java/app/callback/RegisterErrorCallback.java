/*
 * A ResultCallback built without a context that ignores success and, on failure, toasts the
 * message on RegisterActivity.
 */
package app.callback;

import com.example.jiajiale.activity.RegisterActivity;

import app.network.api.ResultCallback;

public class RegisterErrorCallback extends ResultCallback<Object> {

	public final RegisterActivity activity;

	public RegisterErrorCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
	}

	@Override
	public void onFailure(Throwable throwable, String msg) {
		activity.showToast(msg);
	}
}
