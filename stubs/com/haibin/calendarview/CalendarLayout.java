/*
 * Stand-in for haibin calendarview's CalendarLayout (com.haibin.calendarview): the vertical layout
 * that holds a CalendarView above the content that goes with it. The app never shrinks the
 * calendar to one week, so the whole month stays shown.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
