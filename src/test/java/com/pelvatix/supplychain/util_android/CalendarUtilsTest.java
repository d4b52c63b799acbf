/*
 * Pins the date helpers shared by the pickers, their requests and the charts, using fixed dates. A
 * sweep over every day from 2019 through 2027 checks the week round trip. Fixed dates come from
 * calendar(), which clears all fields first, so each Date is local midnight and equality holds
 * across the helpers.
 */
package com.pelvatix.supplychain.util_android;

import com.belvinia.base.util.DataUtils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The date rules the time pickers, their requests and the charts rest on: day (yyyyMMdd), week
 * (year + two-digit week) and month (yyyyMM) periods, week ranges, and chart labels.
 */
public class CalendarUtilsTest {

    private static Calendar calendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields that getInstance filled from the clock; without it, two
        // dates for the same day would differ by the time of day.
        calendar.clear();
        // Months here are 1-based and converted to Calendar's 0-based months; for example,
        // calendar(2024, 3, 15) sets month 2.
        calendar.set(year, month - 1, day);
        return calendar;
    }

    private static Date date(int year, int month, int day) {
        return calendar(year, month, day).getTime();
    }

    @Test
    public void dayPeriodsAreYyyyMMddAndTheDefaultDayIsYesterday() {
        Calendar now = Calendar.getInstance();
        String today = String.format("%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        assertEquals(today, CalendarUtils.getCurrentDate());
        now.add(Calendar.DAY_OF_YEAR, -1);
        String yesterday = String.format("%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        assertEquals(yesterday, CalendarUtils.getDefaultDate());
        // The 30-day history window of the price screens, across a month and a leap day.
        assertEquals("20240214", com.pelvatix.cookbook.util.DataUtils.getDateBefore30Days("20240315"));
    }

    @Test
    public void periodTextParsesAsDayOrMonthAndOtherTextGivesNull() {
        assertEquals(date(2024, 3, 15), CalendarUtils.parseDate("20240315"));
        // A six-digit month period parses to that month's first day.
        assertEquals(date(2024, 3, 1), CalendarUtils.parseDate("202403"));
        assertEquals(date(2024, 3, 7), CalendarUtils.parseDate("2024-3-7", "yyyy-M-d"));
        // Text that does not fit the pattern, an impossible date such as 29 February 2023, and
        // null all give null. The 2023 case shows the parse rejects the date rather than rolling
        // it over to 1 March.
        assertNull(CalendarUtils.parseDate("2024-03", "yyyyMMdd"));
        assertNull(CalendarUtils.parseDate("20230229", "yyyyMMdd"));
        assertNull(CalendarUtils.parseDate(null, "yyyyMMdd"));
        assertNull(CalendarUtils.format(null, "yyyyMMdd"));
        // getMonth is 1-based: March gives 3.
        assertEquals(3, CalendarUtils.getMonth(calendar(2024, 3, 31)));
    }

    @Test
    public void weekRangesRunMondayToSundayAndStepByWholeWeeks() {
        // The week popup shows this text and parses its start back on every step.
        String label = DataUtils.getWeekStr(date(2024, 3, 17));
        // 17 March 2024 is a Sunday, so its range ends that day and starts on Monday the 11th.
        assertEquals("2024.03.11 - 2024.03.17", label);
        // Parsing the label with yyyy.MM.dd must give back its leading Monday, with the rest of
        // the text ignored.
        Date monday = CalendarUtils.parseDate(label, "yyyy.MM.dd");
        assertEquals(date(2024, 3, 11), monday);
        // Offset 1 moves the range one whole week forward.
        assertEquals("2024.03.18 - 2024.03.24", DataUtils.getWeekStr(monday, 1));
        // 1 January 2025 is a Wednesday, and its week starts on Monday 30 December 2024, so a
        // range can span two years.
        assertEquals("2024.12.30 - 2025.01.05", DataUtils.getWeekStr(date(2025, 1, 1), 0));
        assertEquals("2024.12.30 - 2025.01.05", com.pelvatix.cookbook.util.DataUtils.formatWeekRange(date(2025, 1, 5)));

        // 29 February 2024 is a Thursday; its week runs from Monday 26 February to Sunday 3 March,
        // across the leap day.
        Calendar thursday = calendar(2024, 2, 29);
        assertEquals(date(2024, 2, 26), CalendarUtils.getWeekStart(thursday).getTime());
        assertEquals(date(2024, 3, 3), CalendarUtils.getWeekEnd(thursday).getTime());
        // getWeekStart and getWeekEnd must leave the calendar passed in unchanged.
        assertEquals(date(2024, 2, 29), thursday.getTime());
        // offsetDate with 0 and 7 adds seven days, so 29 February plus 7 is 7 March.
        assertEquals(date(2024, 3, 7), CalendarUtils.offsetDate(date(2024, 2, 29), 0, 7));
    }

    @Test
    public void weekNumbersCountFromTheWeekOfJanuaryFirstWithinTheCalendarYear() {
        // Week 1 is the week holding 1 January, and weeks start on Monday. 1 January 2023 is a
        // Sunday, so Monday the 2nd already starts week 2.
        assertEquals(1, CalendarUtils.getWeekOfYear(calendar(2023, 1, 1)));
        assertEquals(2, CalendarUtils.getWeekOfYear(calendar(2023, 1, 2)));
        assertEquals(11, CalendarUtils.getWeekOfYear(calendar(2024, 3, 17)));
        // The last days of a year stay in that year: 31 December 2024 is week 53, not week 1 of
        // 2025, which begins on 1 January.
        assertEquals(53, CalendarUtils.getWeekOfYear(calendar(2024, 12, 31)));
        assertEquals(1, CalendarUtils.getWeekOfYear(calendar(2025, 1, 1)));
        assertEquals(2, CalendarUtils.getWeekOfYear(calendar(2025, 1, 6)));
        // A week is labelled by its Monday's year and week number, so the week starting 30
        // December 2024 is week 53 of 2024.
        assertEquals("2024年第53周", CalendarUtils.formatWeekOfDate(date(2024, 12, 30)));
        assertEquals("2024年第11周", CalendarUtils.formatWeek(calendar(2024, 3, 11)));
    }

    /**
     * The picker sends a week as YEAR + week number and restores it through getDateOfWeek: every
     * day must come back to its own week and to the same period text.
     */
    @Test
    public void everyWeekPeriodRoundTripsThroughGetDateOfWeek() {
        // Nine full years, 2019 to 2027, so 1 January falls on every weekday and the 2020 and 2024
        // leap years are covered.
        Calendar day = calendar(2019, 1, 1);
        Calendar end = calendar(2028, 1, 1);
        while (day.before(end)) {
            int year = CalendarUtils.getYear(day);
            int week = CalendarUtils.getWeekOfYear(day);
            Calendar restored = Calendar.getInstance();
            restored.setTime(CalendarUtils.getDateOfWeek(year, week));
            // The period text is the year followed by a two-digit week; for example, 2024 week 3
            // gives 202403. The restored date must give the same text.
            String text = year + String.format("%02d", week);
            assertEquals(text, restored.get(Calendar.YEAR) + String.format("%02d", CalendarUtils.getWeekOfYear(restored)));
            // The period text is also the failure message, so a failure names the week;
            // getWeekDate must agree for the original and the restored day.
            assertEquals(text, CalendarUtils.getWeekDate(day.getTime(), 0, 1), CalendarUtils.getWeekDate(restored.getTime(), 0, 1));
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    @Test
    public void chartLabelsShortenDayPeriods() {
        // Day periods shorten to MM.dd on the axis and keep the year in the marker; a six-digit
        // month period passes through formatAxisDate unchanged.
        assertEquals("03.15", CalendarUtils.formatAxisDate("20240315"));
        assertEquals("2024.03.15", CalendarUtils.formatMarkerDate("20240315"));
        assertEquals("202411", CalendarUtils.formatAxisDate("202411"));
    }
}
