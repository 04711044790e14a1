/*
 * Stand-in for haibin calendarview's CalendarView (com.haibin.calendarview), which the registry does
 * not serve. It shows one month as six week rows (Sunday first), each a WeekView of the class named
 * by the layout attribute week_view, with the marks given by setSchemeDate; a tap on a day selects
 * it (a day of the month before or after shows that month). showYearSelectLayout shows a year as
 * twelve YearViews (attribute year_view) in place of the month; tapping one shows that month.
 * Listeners hear of selections and month changes. Months are 1 to 12.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        /**
         * A day outside the range the view offers was chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * calendar was selected; isClick when by a tap, not by code.
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int WEEKS = 6;
    private static final int MIN_YEAR = 1971;
    /**
     * The library takes its year range from the min_year and max_year layout attributes. This stub
     * ignores them and fixes the range at 1971 to 2100.
     */
    private static final int MAX_YEAR = 2100;

    private final String mWeekViewClass;
    private final String mYearViewClass;
    private final LinearLayout mMonthLayout;
    private final LinearLayout mYearLayout;
    private final List<WeekView> mWeekViews = new ArrayList<>();
    private final List<YearView> mYearViews = new ArrayList<>();
    private final Calendar mToday = new Calendar();
    private Map<String, Calendar> mSchemes = Collections.emptyMap();
    private Calendar mSelected;
    private int mYear;
    private int mMonth;
    private int mShownYear;
    private OnCalendarSelectListener mOnCalendarSelectListener;
    private OnMonthChangeListener mOnMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeekViewClass = attribute(attrs, "week_view");
        mYearViewClass = attribute(attrs, "year_view");

        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.setCurrentDay(true);
        mToday.setCurrentMonth(true);
        mSelected = copyOf(mToday);

        mMonthLayout = new LinearLayout(context);
        mMonthLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < WEEKS; i++) {
            WeekView weekView = newWeekView(context);
            mWeekViews.add(weekView);
            mMonthLayout.addView(weekView, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(mMonthLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mYearLayout = new LinearLayout(context);
        mYearLayout.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 3; column++) {
                YearView yearView = newYearView(context);
                mYearViews.add(yearView);
                line.addView(yearView, new LinearLayout.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT, 1));
            }
            mYearLayout.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        mYearLayout.setVisibility(GONE);
        addView(mYearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        showMonth(mToday.getYear(), mToday.getMonth());
    }

    private static String attribute(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private WeekView newWeekView(Context context) {
        if (mWeekViewClass != null && !mWeekViewClass.isEmpty()) {
            try {
                return (WeekView) Class.forName(mWeekViewClass).getConstructor(Context.class)
                        .newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("week_view " + mWeekViewClass, e);
            }
        }
        return new WeekView(context) {
        };
    }

    private YearView newYearView(Context context) {
        if (mYearViewClass != null && !mYearViewClass.isEmpty()) {
            try {
                return (YearView) Class.forName(mYearViewClass).getConstructor(Context.class)
                        .newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("year_view " + mYearViewClass, e);
            }
        }
        return new YearView(context) {
        };
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /**
     * The marks of each date, keyed by Calendar.toString() (yyyyMMdd); replaces those given before.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes != null ? schemes : Collections.<String, Calendar>emptyMap();
        showMonth(mYear, mMonth);
        if (mYearLayout.getVisibility() == VISIBLE) {
            showYear(mShownYear);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mOnCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    /**
     * Shows the twelve months of year in place of the month.
     */
    public void showYearSelectLayout(int year) {
        showYear(year);
        mMonthLayout.setVisibility(GONE);
        mYearLayout.setVisibility(VISIBLE);
    }

    public void closeYearSelectLayout() {
        mYearLayout.setVisibility(GONE);
        mMonthLayout.setVisibility(VISIBLE);
    }

    /**
     * Unlike the library, this stub offers no swiping between months. A month changes only when a
     * day of another month is tapped or a month is picked in the year view.
     */
    private void changeMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        showMonth(year, month);
        if (mOnMonthChangeListener != null) {
            mOnMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (mOnCalendarSelectListener != null) {
                mOnCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mSelected = day(calendar.getYear(), calendar.getMonth(), calendar.getDay(),
                calendar.getYear(), calendar.getMonth());
        if (calendar.getYear() != mYear || calendar.getMonth() != mMonth) {
            changeMonth(calendar.getYear(), calendar.getMonth());
        } else {
            showMonth(mYear, mMonth);
        }
        if (mOnCalendarSelectListener != null) {
            mOnCalendarSelectListener.onCalendarSelect(mSelected, isClick);
        }
    }

    private void showMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        int offset = firstDayOffset(year, month);
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        WeekView.OnDayClickListener listener = day -> select(day, true);
        for (WeekView weekView : mWeekViews) {
            List<Calendar> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                Calendar day = day(cursor.get(java.util.Calendar.YEAR),
                        cursor.get(java.util.Calendar.MONTH) + 1,
                        cursor.get(java.util.Calendar.DAY_OF_MONTH), year, month);
                week.add(day);
                cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            weekView.setUp(week, mSelected, listener);
        }
    }

    private void showYear(int year) {
        mShownYear = year;
        YearView.OnMonthClickListener listener = (pickedYear, pickedMonth) -> {
            closeYearSelectLayout();
            changeMonth(pickedYear, pickedMonth);
        };
        for (int i = 0; i < mYearViews.size(); i++) {
            int month = i + 1;
            List<Calendar> days = new ArrayList<>();
            for (int d = 1; d <= daysInMonth(year, month); d++) {
                days.add(day(year, month, d, year, month));
            }
            mYearViews.get(i).setUp(year, month, days, mSelected, listener);
        }
    }

    /**
     * The day as shown in month shownMonth of shownYear, with today's flag and its marks.
     */
    private Calendar day(int year, int month, int dayOfMonth, int shownYear, int shownMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        day.setCurrentMonth(year == shownYear && month == shownMonth);
        day.setCurrentDay(day.isSameDay(mToday));
        Calendar marked = mSchemes.get(day.toString());
        if (marked != null) {
            day.setSchemes(marked.getSchemes());
        }
        return day;
    }

    private static Calendar copyOf(Calendar calendar) {
        Calendar copy = new Calendar();
        copy.setYear(calendar.getYear());
        copy.setMonth(calendar.getMonth());
        copy.setDay(calendar.getDay());
        copy.setCurrentMonth(calendar.isCurrentMonth());
        copy.setCurrentDay(calendar.isCurrentDay());
        copy.setSchemes(calendar.getSchemes());
        return copy;
    }

    /**
     * How many days of the week before the 1st of the month come first in its row (Sunday = 0).
     */
    static int firstDayOffset(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }
}
