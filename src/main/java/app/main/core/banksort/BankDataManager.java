/*
 * Maps each character to a pinyin initial by comparing its two-byte GB2312 code with the codes of
 * the characters that start each initial's run. getSpelling walks the text one character at a
 * time, initial finds the run, and code does the encoding.
 */
package app.main.core.banksort;

import java.nio.charset.Charset;

/**
 * Spells Chinese text in pinyin initials for the letter-sorted lists (banks, countries and
 * regions). The first level of GB2312 is ordered by pinyin, so the code of a character there tells
 * its initial; a polyphone gets the reading it is filed under there. Characters outside that level
 * are kept as they are.
 */
public class BankDataManager {
    private static final BankDataManager INSTANCE = new BankDataManager();
    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * The first character of each initial's run in GB2312, in the order of INITIALS.
     */
    private static final String RUN_STARTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * No pinyin syllable starts with I, U or V, so those letters have no run.
     */
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /**
     * The code just past the last character of the first level.
     */
    private static final int LEVEL_ONE_END = 0xD7FA;

    public static BankDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * The initial of each character, e.g. "招商银行" gives "ZSYX" and "ABC银行" gives "ABCYX".
     */
    public String getSpelling(String chinese) {
        StringBuilder spelling = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            spelling.append(initial(chinese.charAt(i)));
        }
        return spelling.toString();
    }

    private static char initial(char c) {
        int code = code(c);
        // A code below the first run, at or past LEVEL_ONE_END, or 0 (no two-byte code, as for an
        // ASCII letter) keeps the character itself, which is why "ABC" stays "ABC".
        if (code < code(RUN_STARTS.charAt(0)) || code >= LEVEL_ONE_END) {
            return c;
        }
        // Scans down from Z and stops at the first run start not above code: for 商 the starts of
        // Z, Y, X, W and T lie above its code and S's does not, giving S.
        int run = INITIALS.length() - 1;
        while (code < code(RUN_STARTS.charAt(run))) {
            run--;
        }
        return INITIALS.charAt(run);
    }

    /**
     * The two-byte GB2312 code of c, or 0 for a character that has none.
     */
    private static int code(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        return bytes.length == 2 ? (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF) : 0;
    }
}
