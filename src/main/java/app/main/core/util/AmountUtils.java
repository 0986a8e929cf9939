/*
 * Static helpers shared across screens: input checks for phone numbers, bank cards and money, a
 * shared click throttle, a login gate, Chinese numerals, date arithmetic on fixed string formats
 * and a one-wheel picker. Each date helper makes its own SimpleDateFormat per call, so concurrent
 * callers share no formatter. The regex patterns are compiled once and reused.
 */
package app.main.core.util;

import android.content.Context;
import android.content.Intent;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks and formats for what the user types and the screens show.
 */
public class AmountUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");
    /**
     * The integer part is 0 or 1 to 9 digits with no leading zero, then an optional dot with one
     * or two digits: "01" and "1." fail, while "0.00" passes here and is rejected later by the
     * above-zero test.
     */
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d{0,8})(\\.\\d{1,2})?$");
    private static final String DIGITS = "零一二三四五六七八九";
    /**
     * Shared by every caller, so an allowed click on one button blocks any other button for the
     * next second.
     */
    private static long lastClickTime;

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkLogin(Context context) {
        if (MyApplition.userBean != null) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * False for a second click within 1 s of the last allowed one, so a double tap acts once.
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // The first call passes, since lastClickTime starts at 0.
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * A title or remark as the screens show it; never null.
     */
    public static String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }

    /**
     * A count from 0 to 99 in Chinese numerals, as in 押一付三 or 付十二.
     */
    public static String toChineseNumber(int number) {
        // Out of range gives plain digits, e.g. 100 gives "100" and -1 gives "-1".
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return String.valueOf(DIGITS.charAt(number));
        }
        // From 10 to 19 the leading 一 is dropped: 12 gives "十二", 30 gives "三十", 35 gives "三十五".
        String tens = number < 20 ? "" : String.valueOf(DIGITS.charAt(number / 10));
        String units = number % 10 == 0 ? "" : String.valueOf(DIGITS.charAt(number % 10));
        return tens + "十" + units;
    }

    /**
     * Compares two times written "yyyy-MM-dd HH": 1 when the first is later, -1 when earlier, 0
     * when equal.
     */
    public static int compareDates(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
        try {
            // signum turns Date.compareTo's result into exactly -1, 0 or 1. parse reads from the
            // start and ignores what follows, so "2021-05-01 10:30" counts as 10 o'clock.
            return Integer.signum(format.parse(first).compareTo(format.parse(second)));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A "yyyy-MM-dd" date moved by whole months, then by days: ("2021-01-31", 1, 0) gives
     * "2021-02-28", ("2021-03-01", 0, -1) gives "2021-02-28".
     */
    public static String addDate(String date, int months, int days) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        // Months go first: ("2021-01-30", 1, 1) gives 2021-02-28 and then 2021-03-01, while adding
        // the day first would give 2021-01-31 and then 2021-02-28.
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * A bank card number: 16 to 19 digits whose last one is the Luhn check digit.
     */
    public static boolean isBankCard(String number) {
        if (number == null || !BANK_CARD.matcher(number).matches()) {
            return false;
        }
        int sum = 0;
        // From the right, every second digit is doubled, less 9 when over 9: for 4111111111111111
        // the leading 4 gives 8, the seven other doubled 1s give 14 and the eight undoubled 1s
        // give 8, a total of 30, which passes.
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * An amount of money above zero, in yuan with at most two decimals: "100", "0.5", "12.30".
     */
    public static boolean isValidAmount(String amount) {
        // The regex runs first, so parseDouble only sees well-formed text; the > 0 test then
        // rejects "0", "0.0" and "0.00".
        return amount != null && AMOUNT.matcher(amount).matches() && Double.parseDouble(amount) > 0;
    }

    /**
     * Opens a one-wheel picker of options, each shown with unit after it ("5" and "号" read
     * "5号"); confirming writes the chosen option, without the unit, into textView.
     */
    public static void showOptionPicker(final android.widget.TextView textView, String title, final java.util.List<String> options,
                                        android.app.Activity activity, String unit) {
        // The unit is for display only; options keeps the plain values in the same order, so the
        // chosen index maps back to them.
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (String option : options) {
            shown.add(option + unit);
        }
        com.bigkoo.pickerview.view.OptionsPickerView<String> picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity,
                new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, android.view.View v) {
                        textView.setText(options.get(options1));
                    }
                }).setSubmitText("确定").setCancelText("取消").setTitleText(title)
                .setContentTextSize(15).setSubCalSize(15).setTitleSize(15).setLineSpacingMultiplier(2.0f)
                .setDividerColor(android.graphics.Color.parseColor("#CCCCCC"))
                .setTitleBgColor(android.graphics.Color.parseColor("#FFFFFF"))
                .setTitleColor(android.graphics.Color.parseColor("#333333"))
                .setSubmitColor(android.graphics.Color.parseColor("#FA8614"))
                .setCancelColor(android.graphics.Color.parseColor("#333333"))
                .build();
        // A null second list gives a single wheel.
        picker.setPicker(shown, null);
        picker.show();
    }
}
