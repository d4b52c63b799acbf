package com.pelvatix.supplychain.util_android;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers in the device's time zone.
 * <p>
 * A day period is sent as yyyyMMdd, a month as yyyyMM, and a week as the year plus a two-digit
 * week number. Weeks run Monday to Sunday; week 1 of a year is the week holding January 1, and a
 * week that runs into the next year keeps its number in the year it started in (Monday 2024-12-30
 * is week 53 of 2024, Wednesday 2025-01-01 week 1 of 2025), so year and week number always name
 * the same Monday.
 */
public final class CalendarUtils {

    private static final String PT_DAY = "yyyyMMdd";
    private static final String PT_MONTH = "yyyyMM";

    private CalendarUtils() {
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getCurrentDate() {
        return formatDate(new Date());
    }

    /**
     * Same as getCurrentDate().
     */
    public static String getDate() {
        return getCurrentDate();
    }

    /**
     * Same as getCurrentDate().
     */
    public static String getToday() {
        return getCurrentDate();
    }

    /**
     * The day a day period starts at when none is given: yesterday, as yyyyMMdd (the time picker
     * offers only days before today).
     */
    public static String getDefaultDate() {
        return formatDate(addDays(new Date(), -1));
    }

    /**
     * The date as yyyyMMdd.
     */
    public static String formatDate(Date date) {
        return formatDate(date, PT_DAY);
    }

    /**
     * A null date gives null.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Same as formatDate(Date, String).
     */
    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * Same as formatDate(Date, String).
     */
    public static String dateToString(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * Reads the text from its start; text after the pattern is ignored ("2024.03.11 - 2024.03.17"
     * with yyyy.MM.dd gives 2024-03-11). Text that does not fit, a day that does not exist, or
     * null gives null.
     */
    public static Date parseDate(String date, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            return format.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads a day (yyyyMMdd) or month (yyyyMM) period; a month gives its first day.
     */
    public static Date parseDate(String date) {
        return parseDate(date, date != null && date.length() == PT_MONTH.length() ? PT_MONTH : PT_DAY);
    }

    /**
     * The date moved by whole months, then by days; the time of day stays.
     */
    public static Date offsetDate(Date date, int months, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static Date addDays(Date date, int days) {
        return offsetDate(date, 0, days);
    }

    /**
     * Day dayOfWeek (1 = Monday ... 7 = Sunday) of the week holding the date, moved by weekShift
     * weeks; the time of day stays.
     */
    public static Date getWeekDate(Date date, int weekShift, int dayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, weekShift * 7 - daysSinceMonday(calendar) + dayOfWeek - 1);
        return calendar.getTime();
    }

    /**
     * Same as getWeekDate(Date, int, int).
     */
    public static Date getDayOfWeek(Date date, int weekShift, int dayOfWeek) {
        return getWeekDate(date, weekShift, dayOfWeek);
    }

    private static int daysSinceMonday(Calendar calendar) {
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /**
     * Week number of the date within its own calendar year (see the class comment).
     */
    public static int getWeekOfYear(Calendar calendar) {
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int firstDaySinceMonday = ((daysSinceMonday(calendar) - (dayOfYear - 1)) % 7 + 7) % 7;
        return (dayOfYear - 1 + firstDaySinceMonday) / 7 + 1;
    }

    /**
     * The first day of that week that lies in that year: its Monday, or January 1 for week 1.
     * The inverse of getWeekOfYear.
     */
    public static Date getDateOfWeek(int year, int week) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        if (week > 1) {
            calendar.add(Calendar.DAY_OF_YEAR, (week - 1) * 7 - daysSinceMonday(calendar));
        }
        return calendar.getTime();
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Month 1 to 12.
     */
    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * A new calendar on the Monday of the calendar's week.
     */
    public static Calendar getWeekStart(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.setTime(getWeekDate(calendar.getTime(), 0, 1));
        return start;
    }

    /**
     * A new calendar on the Sunday of the calendar's week.
     */
    public static Calendar getWeekEnd(Calendar calendar) {
        Calendar end = (Calendar) calendar.clone();
        end.setTime(getWeekDate(calendar.getTime(), 0, 7));
        return end;
    }

    /**
     * Label of a week period, the same year and week number the period is sent with, e.g.
     * "2024年第11周".
     */
    public static String formatWeek(Calendar calendar) {
        return String.format(Locale.getDefault(), "%d年第%d周", getYear(calendar), getWeekOfYear(calendar));
    }

    public static String formatWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return formatWeek(calendar);
    }

    /**
     * Chart axis label of a yyyyMMdd day: "MM.dd". Other text is shown as it is.
     */
    public static String formatAxisDate(String pt) {
        Date date = parseDate(pt, PT_DAY);
        return date == null ? pt : formatDate(date, "MM.dd");
    }

    /**
     * Chart marker label of a yyyyMMdd day: "yyyy.MM.dd". Other text is shown as it is.
     */
    public static String formatMarkerDate(String pt) {
        Date date = parseDate(pt, PT_DAY);
        return date == null ? pt : formatDate(date, "yyyy.MM.dd");
    }
}
