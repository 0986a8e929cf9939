/*
 * A touch listener that hides the soft keyboard using the touched view's window token.
 */
package app.callback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.jiajiale.activity.MyHomesActivity;

public class HideKeyboardTouchListener implements View.OnTouchListener {
	
	public final MyHomesActivity activity;

	public HideKeyboardTouchListener(MyHomesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
		// The keyboard is hidden on every touch event, including moves. Returning false leaves the
		// event unconsumed, so the view's own touch and click handling still runs.
		return false;
	}
}
