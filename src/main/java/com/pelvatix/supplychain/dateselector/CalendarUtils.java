package com.pelvatix.supplychain.dateselector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month layout facts for MonthView; month is 0-based like Calendar.MONTH.
 */
public class CalendarUtils {

    private static Calendar firstDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar;
    }

    /**
     * Weekday of the 1st, Sunday = 1 ... Saturday = 7 (the grid's first column is Sunday).
     */
    public static int getFirstDayOfWeek(int year, int month) {
        return firstDay(year, month).get(Calendar.DAY_OF_WEEK);
    }

    public static int getDaysInMonth(int year, int month) {
        return firstDay(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rows the month needs in a Sunday-first grid.
     */
    public static int getWeekCount(int year, int month) {
        return (getFirstDayOfWeek(year, month) - 1 + getDaysInMonth(year, month) + 6) / 7;
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
