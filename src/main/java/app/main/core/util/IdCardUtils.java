/*
 * Validates an 18-character ID number in three steps: its shape by a regex, its birth date by a
 * strict date parse, then its last character against a weighted sum of the first 17 digits.
 */
package app.main.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 17 digits with the birth date at 7 to 14, then the check
 * character worked out from them (weights 2^(17-i) mod 11, "10X98765432").
 */
public class IdCardUtils {
    /**
     * Weight i is 2^(17-i) mod 11; for i = 0 that is 131072 mod 11 = 7.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * True when the number has 18 characters and its last one is the check character of the first
     * 17 digits, a lower-case x counting as X. A birth date that is no calendar day throws.
     */
    public static boolean isValid(String idNumber) throws ParseException {
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat birthFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing makes day 30 of February throw instead of rolling over into March,
        // and it runs before the sum, so a bad date throws even when the check character is wrong.
        birthFormat.setLenient(false);
        birthFormat.parse(idNumber.substring(6, 14));
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder of the sum picks the check character: a remainder of 2 needs X, and a
        // remainder of 0 needs 1.
        return Character.toUpperCase(idNumber.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
