/*
 * Limits the typed characters of one field through NumberKeyListener's filter.
 */
package app.main.core.callback;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.example.jiajiale.activity.RealNameActivity;

/**
 * Key listener of the real-name ID number field: only digits and the check character X (or x)
 * can be typed.
 */
public class IdCardKeyListener extends NumberKeyListener {

    public IdCardKeyListener(RealNameActivity activity) {
    }

    @Override
    protected char[] getAcceptedChars() {
        return "0123456789Xx".toCharArray();
    }

    @Override
    public int getInputType() {
        // A text input type rather than a number type, so the soft keyboard offers letters and X
        // can be typed; the filter still drops everything outside the accepted set.
        return InputType.TYPE_CLASS_TEXT;
    }
}
