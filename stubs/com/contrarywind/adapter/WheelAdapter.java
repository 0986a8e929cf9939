// Stand-in for Android-PickerView's wheel adapter type (com.contrarywind.adapter; not served by any registry here), not the library itself.
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} shows; each is drawn as its toString().
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
