package app.main.core.util;

import java.util.regex.Pattern;

/**
 * Checks and formats for what the user types and the screens show.
 */
public class AmountUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
