package com.zenbenia.ui.view.calendarPicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom popup to pick a date range: the twelve months up to the given date, one group a month
 * (oldest first), one child a day of it. Mode 1 picks a range (first tap the start, second the
 * end); any other mode one day. Days after the given date cannot be picked, nor the date itself
 * unless setCanSelectToday. Confirm hands the dates ("yyyyMMdd") and their group and child
 * positions to the listener.
 */
public class DatePopupWindow extends PopupWindow {

    /**
     * Number of month groups shown; group 0 is the oldest, group MONTHS-1 holds the given date.
     */
    private static final int MONTHS = 12;

    public interface DateOnClickListener {
        void getDate(String startDate, String endDate, int startGroup, int startChild, int endGroup, int endChild);
    }

    private final Builder mBuilder;
    private final List<List<TextView>> mDayViews = new ArrayList<>();
    private final List<Calendar> mMonths = new ArrayList<>();
    /**
     * A group is an index into mMonths and a child is the day of the month minus one; -1 as the
     * start group means nothing is picked, and -1 as the end group with a start set means a range
     * begun but not ended.
     */
    private int mStartGroup, mStartChild, mEndGroup, mEndChild;

    private DatePopupWindow(Builder builder) {
        super(builder.activity);
        mBuilder = builder;
        mStartGroup = builder.startGroup;
        mStartChild = builder.startChild;
        mEndGroup = builder.endGroup;
        mEndChild = builder.endChild;

        // Day 1 is set before the months are subtracted, so month arithmetic never clamps a 31st:
        // 2024-03-15 gives 2023-04-01 as group 0.
        Calendar first = Calendar.getInstance();
        first.setTime(builder.date);
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.MONTH, -(MONTHS - 1));
        for (int i = 0; i < MONTHS; i++) {
            // Each group gets its own copy, set to the first of its month.
            Calendar month = (Calendar) first.clone();
            month.add(Calendar.MONTH, i);
            mMonths.add(month);
        }
        // The last allowed day is picked only when no selection came through setInitSelect.
        if (mStartGroup < 0 && builder.initDay) {
            selectLastAllowedDay();
        }

        // The selection is painted only after buildView has filled mDayViews.
        setContentView(buildView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(builder.activity.getResources().getDimensionPixelSize(R.dimen.y1162));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable, so the popup takes the touches and the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        refreshSelection();
    }

    private void selectLastAllowedDay() {
        Calendar day = Calendar.getInstance();
        day.setTime(mBuilder.date);
        if (!mBuilder.canSelectToday) {
            // This day is the given date or the day before it, at most one month back, so it
            // always falls inside the twelve groups.
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        for (int g = 0; g < mMonths.size(); g++) {
            Calendar month = mMonths.get(g);
            if (month.get(Calendar.YEAR) == day.get(Calendar.YEAR) && month.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                mStartGroup = mEndGroup = g;
                mStartChild = mEndChild = day.get(Calendar.DAY_OF_MONTH) - 1;
            }
        }
    }

    private View buildView() {
        Activity activity = mBuilder.activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(activity);
        cancel.setText(R.string.es_date_popup_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = new TextView(activity);
        confirm.setText(R.string.es_date_popup_confirm);
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        int barHeight = activity.getResources().getDimensionPixelSize(R.dimen.y122);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, barHeight, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, barHeight, 1));
        root.addView(bar);

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout months = new LinearLayout(activity);
        months.setOrientation(LinearLayout.VERTICAL);
        for (int g = 0; g < mMonths.size(); g++) {
            Calendar month = mMonths.get(g);
            TextView title = new TextView(activity);
            title.setText(String.format(Locale.getDefault(), "%d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
            title.setGravity(Gravity.CENTER);
            months.addView(title);

            GridLayout grid = new GridLayout(activity);
            grid.setColumnCount(7);
            // Blank cells push day 1 into its weekday column, Sunday first; a month starting on a
            // Wednesday gets three blanks.
            int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            for (int i = 0; i < offset; i++) {
                grid.addView(new View(activity), dayParams());
            }
            List<TextView> days = new ArrayList<>();
            int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int c = 0; c < count; c++) {
                TextView day = new TextView(activity);
                day.setText(String.valueOf(c + 1));
                day.setGravity(Gravity.CENTER);
                // Final copies for the click listener to capture.
                final int group = g;
                final int child = c;
                // Whether a day can be picked is fixed when the view is built; disabled days get
                // no clicks.
                day.setEnabled(isAllowed(g, c));
                day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(group, child);
                    }
                });
                grid.addView(day, dayParams());
                days.add(day);
            }
            mDayViews.add(days);
            months.addView(grid);
        }
        scrollView.addView(months);
        // Height 0 with weight 1 gives the scroll area whatever height the bar leaves.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private GridLayout.LayoutParams dayParams() {
        // Width 0 with column weight 1 makes the seven columns share the width equally.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        params.height = mBuilder.activity.getResources().getDimensionPixelSize(R.dimen.y110);
        return params;
    }

    /**
     * The child must be below the month's day count; the day number is child + 1.
     */
    private Calendar dayOf(int group, int child) {
        Calendar day = (Calendar) mMonths.get(group).clone();
        day.set(Calendar.DAY_OF_MONTH, child + 1);
        return day;
    }

    private boolean isAllowed(int group, int child) {
        Calendar limit = Calendar.getInstance();
        limit.setTime(mBuilder.date);
        Calendar day = dayOf(group, child);
        // Compares dates without the time of day. MONTH counts from 0, so 2024-03-15 gives
        // 20240215; the order holds because month and day stay below 100.
        int dayKey = day.get(Calendar.YEAR) * 10000 + day.get(Calendar.MONTH) * 100 + day.get(Calendar.DAY_OF_MONTH);
        int limitKey = limit.get(Calendar.YEAR) * 10000 + limit.get(Calendar.MONTH) * 100 + limit.get(Calendar.DAY_OF_MONTH);
        return mBuilder.canSelectToday ? dayKey <= limitKey : dayKey < limitKey;
    }

    /**
     * In range mode, a tap after a finished range (or before the start) starts a new one; the
     * next tap ends it. Otherwise the tapped day is both ends.
     */
    private void onDayClick(int group, int child) {
        // A range is open when it has a start and no end yet.
        boolean rangeOpen = mStartGroup >= 0 && mEndGroup < 0;
        // Tapping the start day itself also ends the range, giving a one-day range.
        boolean afterStart = rangeOpen && (group > mStartGroup || (group == mStartGroup && child >= mStartChild));
        if (mBuilder.mode == 1 && afterStart) {
            mEndGroup = group;
            mEndChild = child;
        } else {
            mStartGroup = group;
            mStartChild = child;
            if (mBuilder.mode == 1) {
                // The end is cleared, so the next tap can finish the range.
                mEndGroup = -1;
                mEndChild = -1;
            } else {
                mEndGroup = group;
                mEndChild = child;
            }
        }
        refreshSelection();
    }

    private void refreshSelection() {
        for (int g = 0; g < mDayViews.size(); g++) {
            List<TextView> days = mDayViews.get(g);
            for (int c = 0; c < days.size(); c++) {
                TextView day = days.get(c);
                boolean selected = inRange(g, c);
                day.setSelected(selected);
                day.setBackgroundColor(selected ? Color.parseColor("#FF1E88E5") : Color.TRANSPARENT);
                // Days that cannot be picked stay grey even inside the range.
                day.setTextColor(!day.isEnabled() ? Color.LTGRAY : selected ? Color.WHITE : Color.DKGRAY);
            }
        }
    }

    private boolean inRange(int g, int c) {
        if (mStartGroup < 0) {
            return false;
        }
        // Day keys order by group and then by day; days stay below 100, so groups never overlap:
        // group 2, child 4 gives 204.
        int key = g * 100 + c;
        int start = mStartGroup * 100 + mStartChild;
        // An open range shows only its start.
        int end = mEndGroup < 0 ? start : mEndGroup * 100 + mEndChild;
        return key >= start && key <= end;
    }

    /**
     * With no day picked, confirm only closes; with only a start, the range is that day.
     */
    private void confirm() {
        // Without a listener, confirm still closes the popup.
        if (mStartGroup >= 0 && mBuilder.listener != null) {
            if (mEndGroup < 0) {
                // A range left open is closed on its start day, and the fields keep that end.
                mEndGroup = mStartGroup;
                mEndChild = mStartChild;
            }
            // The positions count from this popup's oldest month, so passed back through
            // setInitSelect they mean the same days only with the same date.
            mBuilder.listener.getDate(CalendarUtil.formatBill(dayOf(mStartGroup, mStartChild)),
                    CalendarUtil.formatBill(dayOf(mEndGroup, mEndChild)),
                    mStartGroup, mStartChild, mEndGroup, mEndChild);
        }
        dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private final Date date;
        private final View parentView;
        /**
         * -1 means nothing is picked at start.
         */
        private int startGroup = -1, startChild = -1, endGroup = -1, endChild = -1;
        private boolean initDay;
        /**
         * Mode 0, the default, picks a single day.
         */
        private int mode;
        private boolean canSelectToday = true;
        private DateOnClickListener listener;

        public Builder(Activity activity, Date date, View parentView) {
            this.activity = activity;
            this.date = date;
            this.parentView = parentView;
        }

        public Builder setInitSelect(int startGroup, int startChild, int endGroup, int endChild) {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            return this;
        }

        public Builder setInitDay(boolean initDay) {
            this.initDay = initDay;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setCanSelectToday(boolean canSelectToday) {
            this.canSelectToday = canSelectToday;
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Makes the popup and shows it at the bottom of the parent view's window.
         */
        public DatePopupWindow builder() {
            // The popup is shown at once; parentView must be attached to a window for
            // showAtLocation.
            DatePopupWindow window = new DatePopupWindow(this);
            window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            return window;
        }
    }
}
