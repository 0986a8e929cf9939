/*
 * Hides the soft keyboard whenever the view this listener is attached to is touched.
 */
package app.callbacks;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.jiajiale.fragment.QueryFragment;

public class KeyboardHideTouchListener implements View.OnTouchListener {
    public final QueryFragment fragment;

    public KeyboardHideTouchListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        // Returning false leaves the touch unconsumed, so the view's own scrolling and clicks
        // still run.
        return false;
    }
}
