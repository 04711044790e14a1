package com.zenbenia.ui.common.setting.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.setting.EsSettingFragment;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * The trade calendar as the settings page opens it: the month's days marked from the news
 * server's calendar, the chosen day's events (or none) listed on opening, and a marked day's
 * events listed when it is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsTradeCalendarActivityTest {

    @Test
    public void marksTheMonthAndListsATappedDaysEvents() throws Exception {
        StandInApp.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EsSettingFragment settings = new EsSettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settings.requireView().findViewById(R.id.es_fragment_login_rl_trade_calendar).performClick();
        // The calendar row starts its screen directly, so the intent is read without polling.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        EsTradeCalendarActivity calendar = Robolectric.buildActivity(EsTradeCalendarActivity.class, intent).setup().visible().get();

        // On opening the chosen day (today) shows its events, or says it has none.
        View none = calendar.findViewById(R.id.activity_es_trade_calendar_content_tv);
        View[] heads = {calendar.mOnlineHead, calendar.mOfflineHead, calendar.mTipsHead};
        assertTrue(none.isShown() || heads[0].isShown() || heads[1].isShown() || heads[2].isShown());

        // The month's marks (a day's events, then whether it is a trading day): a day with events is tapped.
        ViewGroup month = (ViewGroup) calendar.mCalendarView.getChildAt(0);
        // The marks come from the server asynchronously; the wait allows up to 10 s.
        assertTrue("no marks", QuoteStandIn.awaitUi(() -> weekOfADayWithEvents(month) != null, 10000));
        WeekView week = weekOfADayWithEvents(month);
        // The week's days in column order, index 0 being the leftmost column.
        List<Calendar> days = ReflectionHelpers.getField(week, "mItems");
        int index = 0;
        // Ends within the week, because weekOfADayWithEvents returned this week for holding such a
        // day.
        while (!hasEvents(days.get(index))) {
            index++;
        }
        assertTrue(week.isShown() && week.getWidth() > 0 && week.getHeight() > 0);
        // The middle of column index out of 7. With a width of 700 and index 2: 2.5 × 100 = 250.
        float x = (index + 0.5f) * week.getWidth() / 7f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same time and place make a tap. y = 10 lies within the row's top.
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        RecyclerView[] lists = {calendar.mOnlineRlv, calendar.mOfflineRlv, calendar.mTipsRlv};
        assertTrue("no events listed", QuoteStandIn.awaitUi(() -> firstListed(lists) != null, 5000));
        TextView content = firstListed(lists).findViewById(R.id.es_activity_trade_calendar_item_content);
        assertTrue(content.isShown() && content.getText().length() > 0);
        assertEquals(View.GONE, none.getVisibility());
        Screenshot.take(calendar, "trade-calendar");
    }

    private static boolean hasEvents(Calendar day) {
        // One mark is the trading-day flag, so more than one means the day has events. Days of
        // neighbouring months shown in the week are skipped.
        return day.isCurrentMonth() && day.getSchemes() != null && day.getSchemes().size() > 1;
    }

    private static WeekView weekOfADayWithEvents(ViewGroup month) {
        for (int i = 0; i < month.getChildCount(); i++) {
            WeekView week = (WeekView) month.getChildAt(i);
            for (Calendar day : ReflectionHelpers.<List<Calendar>>getField(week, "mItems")) {
                if (hasEvents(day)) {
                    return week;
                }
            }
        }
        return null;
    }

    private static View firstListed(RecyclerView[] lists) {
        for (RecyclerView list : lists) {
            // The first visible list that has rows; null if none has any yet.
            if (list.isShown() && list.getChildCount() > 0) {
                return list.getChildAt(0);
            }
        }
        return null;
    }
}
