/*
 * Shows RegisterActivity's pass-look icon only while the watched field holds text, by checking the
 * whole text's length on each change.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.example.jiajiale.activity.RegisterActivity;

/**
 * 输入框有文字时显示图标，没有文字时隐藏
 */
public class PassLookTextWatcher implements TextWatcher {

	public final RegisterActivity activity;

	public PassLookTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// This runs on every change, so deleting the last character hides the icon at once.
		if (text.toString().length() > 0) {
			// The length comes from the full current text, not from count, so pasting or deleting
			// several characters at once is handled the same way.
			RegisterActivity.getPassLookImage(activity).setVisibility(View.VISIBLE);
		} else {
			RegisterActivity.getPassLookImage(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable text) {
	}
}
