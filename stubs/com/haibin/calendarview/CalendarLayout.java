/*
 * Stand-in for haibin calendarview's CalendarLayout (com.haibin.calendarview): the vertical layout
 * that holds a CalendarView above the content that goes with it, and can shrink the calendar to
 * the week of the selected day and expand it to the whole month again.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private boolean mExpand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpand;
    }

    /**
     * Shows the whole month; returns whether anything changed.
     */
    public boolean expand() {
        return setExpand(true);
    }

    /**
     * Shows only the week of the selected day; returns whether anything changed.
     */
    public boolean shrink() {
        return setExpand(false);
    }

    private boolean setExpand(boolean expand) {
        CalendarView calendarView = findCalendarView();
        if (calendarView == null || mExpand == expand) {
            return false;
        }
        mExpand = expand;
        calendarView.setOnlySelectedWeek(!expand);
        return true;
    }

    private CalendarView findCalendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }
}
