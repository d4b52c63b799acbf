package com.pelvatix.supplychain.util_android;

import java.util.GregorianCalendar;

/**
 * A calendar set to now whose weeks start on Monday, like the weeks of CalendarUtils.
 */
public class YearCalendar extends GregorianCalendar {

    public static YearCalendar create() {
        YearCalendar calendar = new YearCalendar();
        calendar.setFirstDayOfWeek(MONDAY);
        return calendar;
    }
}
