/*
 * Hides the soft keyboard whenever a view inside a MoneyAdapter row is touched, using the input
 * method service from the adapter's context.
 */
package app.adapter.listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.jiajiale.adapter.MoneyAdapter;

//定义MoneyAdapter的onTouch()，隐藏键盘
public class HideKeyboardTouchListener implements View.OnTouchListener {

    public final MoneyAdapter adapter;

    public HideKeyboardTouchListener(MoneyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The window token of the touched view identifies the window whose keyboard should close,
        // and flag 0 asks for no special hide behaviour.
        InputMethodManager imm= (InputMethodManager) MoneyAdapter.getContext(adapter).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);

        // Returning false leaves the touch unconsumed, so the view still scrolls, clicks or takes
        // focus as usual.
        return false;
    }
}
