package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * SMS verification codes: a random 6-digit code per phone, valid 5 minutes, good for one successful
 * use, dropped after 5 wrong tries. Sending prints the code to the log instead of texting it. No
 * fixed or universal code exists. Callers hold the server's lock.
 */
public final class SmsCodes {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final long VALID_MILLIS = 5 * 60 * 1000L;
    private static final int MAX_WRONG = 5;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();

    /** Whether the text is a mainland mobile number as the client checks it. */
    static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** Makes a new code for the phone (replacing any earlier one) and logs it. */
    String send(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + VALID_MILLIS));
        System.out.println("[SMS] to " + phone + " code " + code + " (valid 5 min)");
        return code;
    }

    /** The code last sent to the phone and still usable, or null. */
    String last(String phone) {
        Code code = codes.get(phone);
        return code == null || code.expired() ? null : code.value;
    }

    /** Refuses unless {@code given} is the phone's current code. Does not use it up. */
    void check(String phone, String given) {
        if (given == null) {
            throw ApiError.refuse("请输入验证码");
        }
        Code code = codes.get(phone);
        if (code == null) {
            throw ApiError.refuse("验证码错误");
        }
        if (code.expired()) {
            codes.remove(phone);
            throw ApiError.refuse("验证码已过期，请重新获取");
        }
        if (!code.value.equals(given)) {
            if (++code.wrong >= MAX_WRONG) {
                codes.remove(phone);
            }
            throw ApiError.refuse("验证码错误");
        }
    }

    /** Uses up the phone's code after the request it checked has succeeded. */
    void consume(String phone) {
        codes.remove(phone);
    }

    /** One sent code. */
    private static final class Code {
        final String value;
        final long expiresAt;
        int wrong;

        Code(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }

        boolean expired() {
            return System.currentTimeMillis() > expiresAt;
        }
    }
}
