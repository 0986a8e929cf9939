// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview; not served by any registry here), not the library itself.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date and time picker: one wheel for each of year, month, day, hour, minute and second that
 * the builder's type turns on, each offering only the values that keep the date inside the
 * builder's range (for example the months of the start year begin at the start month). A change
 * on one wheel narrows the wheels after it. Confirm passes the picked date to the
 * OnTimeSelectListener; fields without a wheel keep the values of the initial date (setDate,
 * else now), moved into the range if needed.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar start;
    private final Calendar end;
    /** The chosen value of each field, month zero-based. */
    private final int[] values = new int[FIELDS.length];
    private final int[] minimum = new int[FIELDS.length];
    private final int[] maximum = new int[FIELDS.length];
    private final WheelView[] wheels = new WheelView[FIELDS.length];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = rangeStart(pickerOptions.startDate);
        end = rangeEnd(pickerOptions.endDate, start);
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        boolean[] type = pickerOptions.type;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && type[i]) {
                final int field = i;
                WheelView wheel = createWheel();
                if (pickerOptions.labels != null && i < pickerOptions.labels.length) {
                    wheel.setLabel(pickerOptions.labels[i]);
                }
                wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        values[field] = minimum[field] + index;
                        updateRanges(field + 1);
                    }
                });
                wheels[i] = wheel;
            }
        }
        updateRanges(0);
    }

    /**
     * Recomputes the allowed range of each field from this one on, clamps its value into it and
     * refills its wheel.
     */
    private void updateRanges(int from) {
        for (int i = from; i < FIELDS.length; i++) {
            int low = sameAs(start, i) ? start.get(FIELDS[i]) : naturalMinimum(i);
            int high = sameAs(end, i) ? end.get(FIELDS[i]) : naturalMaximum(i);
            values[i] = Math.max(low, Math.min(values[i], high));
            WheelView wheel = wheels[i];
            if (wheel != null && (low != minimum[i] || high != maximum[i]
                    || wheel.getAdapter() == null)) {
                List<String> items = new ArrayList<>();
                for (int value = low; value <= high; value++) {
                    items.add(format(i, value));
                }
                wheel.setAdapter(new ArrayWheelAdapter<>(items));
            }
            minimum[i] = low;
            maximum[i] = high;
            if (wheel != null) {
                wheel.setCurrentItem(values[i] - low);
            }
        }
    }

    /**
     * Whether every field before this one equals the bound's.
     */
    private boolean sameAs(Calendar bound, int field) {
        for (int i = 0; i < field; i++) {
            if (values[i] != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private int naturalMinimum(int field) {
        if (field == 0) {
            return start.get(Calendar.YEAR);
        }
        return field == 2 ? 1 : 0;
    }

    private int naturalMaximum(int field) {
        switch (field) {
            case 0:
                return end.get(Calendar.YEAR);
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static String format(int field, int value) {
        if (field == 1) {
            return String.valueOf(value + 1);
        }
        if (field >= 3) {
            return value < 10 ? "0" + value : String.valueOf(value);
        }
        return String.valueOf(value);
    }

    private static Calendar rangeStart(Calendar given) {
        if (given != null) {
            return (Calendar) given.clone();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar;
    }

    private static Calendar rangeEnd(Calendar given, Calendar start) {
        Calendar calendar;
        if (given != null) {
            calendar = (Calendar) given.clone();
        } else {
            calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        return calendar.before(start) ? (Calendar) start.clone() : calendar;
    }

    @Override
    protected void onSubmit() {
        // A wheel may still be settling: take what each shows now, narrowing as on a selection.
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                values[i] = minimum[i] + wheels[i].getCurrentItem();
                updateRanges(i + 1);
            }
        }
        if (mPickerOptions.timeSelectListener != null) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(values[0], values[1], values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), null);
        }
    }
}
