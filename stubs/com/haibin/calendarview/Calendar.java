/*
 * Stand-in for haibin calendarview's Calendar (com.haibin.calendarview), which the registry does
 * not serve: one day as a CalendarView shows it, with the marks (schemes) set on that date.
 * getSchemes() is null for a day without marks.
 */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    /**
     * 1 to 12.
     */
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private List<Scheme> schemes;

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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Whether the day belongs to the month the view shows (and is not a day of the month before
     * or after that fills the first or last week).
     */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * Whether the day is today.
     */
    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    public void addScheme(int schemeColor, String scheme) {
        addScheme(new Scheme(schemeColor, scheme));
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public boolean hasScheme() {
        return schemes != null && !schemes.isEmpty();
    }

    public boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int compareTo(Calendar other) {
        if (year != other.year) {
            return Integer.compare(year, other.year);
        }
        if (month != other.month) {
            return Integer.compare(month, other.month);
        }
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && isSameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /**
     * The date as yyyyMMdd: the key of a day in the map given to CalendarView.setSchemeDate.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /**
     * One mark on a day: a colour value the day views draw by. The app's day views show no mark
     * text, so the text is not kept.
     */
    public static final class Scheme implements Serializable {
        private final int shcemeColor;

        public Scheme(int shcemeColor, String scheme) {
            this.shcemeColor = shcemeColor;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }
    }
}
