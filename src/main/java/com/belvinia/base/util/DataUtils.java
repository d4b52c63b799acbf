/*
 * Builds display strings for weeks. The range methods ask CalendarUtils.getWeekDate for day 1 and
 * day 7 of a week, shifted by a number of weeks, and format both as yyyy.MM.dd. getWeekTitleName
 * and getWeekTitleValue turn a week count into a "近N周" label and back.
 */
package com.belvinia.base.util;

import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class DataUtils {

    /**
     * Throwing here stops the class from being created, even through reflection.
     */
    private DataUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Same as the weekShift overload with a shift of 0.
     */
    public static String getWeekStr(final Date date) {
        String endWeekStr = CalendarUtils.formatDate(CalendarUtils.getWeekDate(date, 0, 7), "yyyy.MM.dd");
        String startWeekStr = CalendarUtils.formatDate(CalendarUtils.getWeekDate(date, 0, 1), "yyyy.MM.dd");
        return String.format("%s - %s", startWeekStr, endWeekStr);
    }

    public static String getWeekStr(final Date date, int weekShift) {
        String endWeekStr = CalendarUtils.formatDate(CalendarUtils.getWeekDate(date, weekShift, 7), "yyyy.MM.dd");
        String startWeekStr = CalendarUtils.formatDate(CalendarUtils.getWeekDate(date, weekShift, 1), "yyyy.MM.dd");
        return String.format("%s - %s", startWeekStr, endWeekStr);
    }

    /**
     * formatStr receives two arguments, start first and end second. For example, "%s ~ %s" yields
     * "start ~ end".
     */
    public static String getWeekStr(final Date date, final String formatStr) {
        String endWeekStr = CalendarUtils.formatDate(CalendarUtils.getWeekDate(date, 0, 7), "yyyy.MM.dd");
        String startWeekStr = CalendarUtils.formatDate(CalendarUtils.getWeekDate(date, 0, 1), "yyyy.MM.dd");
        return String.format(formatStr , startWeekStr, endWeekStr);
    }

    public static String getWeekTitleName(int weekNum) {
        // For example, 4 gives "近4周". The default locale is used to format the digits.
        return String.format(Locale.getDefault(), "近%d周", weekNum);
    }

    public static String getWeekTitleValue(String weekNum) {
        // The pattern allows zero digits, so "近周" matches and returns "". "近12周" returns "12". Any
        // input that does not match also returns "", so the caller cannot tell those two cases
        // apart.
        if (Pattern.compile("^近\\d*周$").matcher(weekNum).matches()) {
            return weekNum.replace("近", "").replace("周", "");
        }
        return "";
    }
}
