/*
 * Identifies a month row by its year and 0-based month; equals and hashCode use only these two
 * fields.
 */
package com.pelvatix.supplychain.dateselector;

/**
 * One month row; month is 0-based like Calendar.MONTH. Equal by year and month.
 */
public class MonthBean {
    private int year;
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MonthBean)) return false;
        MonthBean other = (MonthBean) o;
        return year == other.year && month == other.month;
    }

    @Override
    public int hashCode() {
        // year*12+month differs for every month 0 to 11; for example, 2024 and 2 give 24290.
        return year * 12 + month;
    }
}
