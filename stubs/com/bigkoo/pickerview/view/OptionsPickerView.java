// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview; not served by any registry here), not the library itself.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * A two-level list picker: the first wheel shows the first list, the second wheel the sub-list
 * of the first wheel's item. Confirm passes both indexes to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView firstWheel;
    private final WheelView secondWheel;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    /** The first-level index whose sub-list the second wheel shows. */
    private int shownFirst;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        firstWheel = createWheel();
        secondWheel = createWheel();
        firstWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showSecondLevel(index);
            }
        });
    }

    /**
     * The first level and, for each of its items, the second level (null for one level only).
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        firstWheel.setAdapter(new ArrayWheelAdapter<>(options1Items));
        firstWheel.setCurrentItem(0);
        showSecondLevel(0);
    }

    private void showSecondLevel(int first) {
        shownFirst = first;
        List<T> second = null;
        if (options2Items != null && first >= 0 && first < options2Items.size()) {
            second = options2Items.get(first);
        }
        secondWheel.setVisibility(options2Items == null ? WheelView.GONE : WheelView.VISIBLE);
        secondWheel.setAdapter(new ArrayWheelAdapter<>(second));
        if (mPickerOptions.isRestoreItem) {
            secondWheel.setCurrentItem(0);
        }
    }

    @Override
    protected void onSubmit() {
        if (options1Items == null || options1Items.isEmpty()
                || mPickerOptions.optionsSelectListener == null) {
            return;
        }
        int first = firstWheel.getCurrentItem();
        if (first != shownFirst) {
            // The first wheel moved but has not settled yet: its sub-list is what counts.
            showSecondLevel(first);
        }
        int second = options2Items == null ? 0 : secondWheel.getCurrentItem();
        mPickerOptions.optionsSelectListener.onOptionsSelect(first, second, 0, null);
    }
}
