package com.quaderia.common.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }

    /**
     * True when the text holds an emoji (or a part of one, such as a variation selector). Chinese
     * text and its punctuation are not emoji.
     */
    public static boolean hasEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)      // pictographs, emoticons, transport, flags…
                || (cp >= 0x2600 && cp <= 0x27BF)    // miscellaneous symbols, dingbats
                || (cp >= 0x2300 && cp <= 0x23FF)    // technical (watch, hourglass…)
                || (cp >= 0x2B00 && cp <= 0x2BFF)    // arrows, squares and stars (⭐)
                || (cp >= 0xE0020 && cp <= 0xE007F)  // tag characters of flag sequences
                || cp == 0x200D                      // zero width joiner
                || cp == 0x20E3                      // combining keycap
                || cp == 0xFE0F                      // emoji presentation selector
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299;
    }
}
