/*
 * Builds month lists from date strings for the lease screens.
 */
package app.core.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date lists for the lease pickers.
 */
public class DateUtil {

    /**
     * The months from the month of begin to the month of end, both "yyyy-MM-dd", written
     * "yyyy-MM": ("2021-03-15", "2021-05-14") gives 2021-03, 2021-04, 2021-05.
     */
    public static List<String> getMonthsBetween(String begin, String end) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar current = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        try {
            current.setTime(day.parse(begin));
            last.setTime(day.parse(end));
        } catch (ParseException e) {
            // An unparsable date throws IllegalArgumentException with the ParseException as its
            // cause.
            throw new IllegalArgumentException(e);
        }
        // Both ends move to the first of their month so only the month counts: from 2021-03-15,
        // adding two months reaches 2021-05-15, which is after 2021-05-14 and would drop May.
        current.set(Calendar.DAY_OF_MONTH, 1);
        last.set(Calendar.DAY_OF_MONTH, 1);
        List<String> months = new ArrayList<>();
        // A begin in a later month than end gives an empty list.
        while (!current.after(last)) {
            months.add(month.format(current.getTime()));
            current.add(Calendar.MONTH, 1);
        }
        return months;
    }
}
