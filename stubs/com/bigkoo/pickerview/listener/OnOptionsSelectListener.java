// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview; not served by any registry here), not the library itself.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the indexes an {@link com.bigkoo.pickerview.view.OptionsPickerView} was confirmed with.
 */
public interface OnOptionsSelectListener {

    /**
     * @param options1 index in the first list
     * @param options2 index in the second level list of options1 (0 when there is none)
     * @param options3 always 0 here (no third level)
     * @param v        always null here
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
