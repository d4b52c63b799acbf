/*
 * Static date helpers that move a date back a fixed number of days or format a week span, all
 * through CalendarUtils patterns.
 */
package com.pelvatix.cookbook.util;

import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

public class DataUtils {


    // 获取当前时间前30天时间
    public static String getDateBefore30Days(String nowData) {
        Calendar calendar = Calendar.getInstance();
        // The input must follow yyyyMMdd, and the result uses the same pattern. Calendar.add
        // carries across month and year, so a day early in January yields one in the previous
        // December.
        Date date = CalendarUtils.parseDate(nowData, "yyyyMMdd");
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, -30);// 把日期往前减少30天
        return CalendarUtils.formatDate(calendar.getTime(), "yyyyMMdd");
    }

    // 获取当前时间前21天时间
    public static String getDateBefore21Days(Date nowData) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.setTime copies the instant, so the subtraction below leaves the caller's Date
        // unchanged.
        Date date = nowData;
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, -21);// 把日期往前减少21天
        return CalendarUtils.formatDate(calendar.getTime(), "yyyyMMdd");
    }

    /**
     * Both ends call getDayOfWeek with the same date and middle argument, differing only in the
     * last one, and are joined as "yyyy.MM.dd - yyyy.MM.dd".
     */
    public static String formatWeekRange(Date date) {
        String beginTime = CalendarUtils.dateToString(CalendarUtils.getDayOfWeek(date, 0, 1), "yyyy.MM.dd");
        String endTime = CalendarUtils.dateToString(CalendarUtils.getDayOfWeek(date, 0, 7), "yyyy.MM.dd");
        return String.format("%s - %s", beginTime, endTime);
    }

}
