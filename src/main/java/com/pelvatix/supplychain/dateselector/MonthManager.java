package com.pelvatix.supplychain.dateselector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The selection shared by all month rows. Days are keys "yyyy-M-d" (month 1-based, no padding).
 * SINGLE keeps the last selected day. INTERVAL takes a first day as the start, a second one as the
 * other end (the earlier of the two starts the range), and a third starts a new range.
 */
public class MonthManager {

    private static final String KEY = "yyyy-M-d";

    private DMode mode = DMode.SINGLE;
    private Date start;
    private Date end;

    public void setMode(DMode mode) {
        this.mode = mode;
    }

    public DMode getMode() {
        return mode;
    }

    public void selectDate(String day) {
        Date date = parse(day);
        if (mode == DMode.SINGLE || start == null || end != null) {
            start = date;
            end = mode == DMode.SINGLE ? date : null;
        } else if (date.before(start)) {
            end = start;
            start = date;
        } else {
            end = date;
        }
    }

    /**
     * Same as selectDate.
     */
    public void selectDay(String day) {
        selectDate(day);
    }

    public boolean isSelected(String day) {
        if (start == null) {
            return false;
        }
        Date date = parse(day);
        Date last = end == null ? start : end;
        return !date.before(start) && !date.after(last);
    }

    /**
     * The selected days in order, from the start to the end of the range.
     */
    public List<String> getSelectedDates() {
        List<String> days = new ArrayList<>();
        if (start == null) {
            return days;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        Date last = end == null ? start : end;
        while (!calendar.getTime().after(last)) {
            days.add(CalendarUtils.format(calendar.getTime(), KEY));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * The selected days of one month (month 0-based).
     */
    public Iterable<String> getSelectedDays(int year, int month) {
        String prefix = year + "-" + (month + 1) + "-";
        List<String> days = new ArrayList<>();
        for (String day : getSelectedDates()) {
            if (day.startsWith(prefix)) {
                days.add(day);
            }
        }
        return days;
    }

    public boolean isRangeStart(String day) {
        return start != null && parse(day).equals(start);
    }

    public boolean isRangeEnd(String day) {
        return end != null && parse(day).equals(end);
    }

    /**
     * A day is chosen in SINGLE mode, both ends in INTERVAL mode.
     */
    public boolean isOkVisible() {
        return mode == DMode.SINGLE ? start != null : end != null;
    }

    private static Date parse(String day) {
        try {
            return new SimpleDateFormat(KEY, Locale.getDefault()).parse(day);
        } catch (ParseException e) {
            throw new IllegalArgumentException(day, e);
        }
    }
}
