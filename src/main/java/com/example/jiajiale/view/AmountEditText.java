/*
 * Money input that offers a decimal keypad and, through one input filter, refuses any edit whose
 * result would not be digits, an optional point and at most two decimals.
 */
package com.example.jiajiale.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input for a sum of money: digits first, then at most two decimals.
 */
public class AmountEditText extends AppCompatEditText {

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the part before the change, the
                // new characters, then the part after.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // Null accepts the edit, and returning the replaced span keeps the old text. Empty
                // text matches, so clearing works. Example: 12.3 plus 4 gives 12.34 and is kept,
                // while 12.345 or a leading .5 is refused.
                return result.matches("(\\d+(\\.\\d{0,2})?)?") ? null : dest.subSequence(dstart, dend);
            }
        }});
    }
}
