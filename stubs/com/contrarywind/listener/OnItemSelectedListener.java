// Stand-in for Android-PickerView's wheel listener (com.contrarywind.listener; not served by any registry here), not the library itself.
package com.contrarywind.listener;

/**
 * Told the index of the item a {@link com.contrarywind.view.WheelView} settles on after a scroll.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
