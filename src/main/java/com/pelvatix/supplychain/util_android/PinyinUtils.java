package com.pelvatix.supplychain.util_android;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

/**
 * Search matching for Chinese names.
 */
public final class PinyinUtils {

    private PinyinUtils() {
    }

    /**
     * True when the query is empty, when the text holds it (letters in any case), or when it
     * spells the pinyin initials of consecutive characters of the text ("xhs" finds "西红柿炒蛋";
     * any reading of a character with several counts). Characters that are not Chinese stand for
     * themselves.
     */
    public static boolean matches(String text, String query) {
        if (query == null || query.isEmpty()) {
            return true;
        }
        if (text == null) {
            return false;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        if (lowerText.contains(lowerQuery)) {
            return true;
        }
        String[] initials = new String[lowerText.length()];
        for (int i = 0; i < initials.length; i++) {
            initials[i] = initialsOf(lowerText.charAt(i));
        }
        for (int start = 0; start + lowerQuery.length() <= initials.length; start++) {
            int i = 0;
            while (i < lowerQuery.length() && initials[start + i].indexOf(lowerQuery.charAt(i)) >= 0) {
                i++;
            }
            if (i == lowerQuery.length()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first letters of every reading of the character, or the character itself.
     */
    private static String initialsOf(char c) {
        String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
        if (readings == null || readings.length == 0) {
            return String.valueOf(c);
        }
        StringBuilder builder = new StringBuilder();
        for (String reading : readings) {
            builder.append(reading.charAt(0));
        }
        return builder.toString();
    }
}
