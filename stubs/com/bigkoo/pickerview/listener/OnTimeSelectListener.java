// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview; not served by any registry here), not the library itself.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the date a {@link com.bigkoo.pickerview.view.TimePickerView} was confirmed with.
 */
public interface OnTimeSelectListener {

    /**
     * @param date the picked date; fields without a wheel keep the initial date's values
     * @param v    always null here
     */
    void onTimeSelect(Date date, View v);
}
