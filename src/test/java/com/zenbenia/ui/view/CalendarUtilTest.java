package com.zenbenia.ui.view;

import static org.junit.Assert.assertEquals;

import com.zenbenia.ui.view.calendarPicker.CalendarUtil;

import org.junit.Test;

/** The history query's dates: the picker's "yyyyMMdd" becomes "yyyy-MM-dd", and the 30-day check counts days across months. */
public class CalendarUtilTest {

    @Test
    public void pickerDateFormatsAndDaysCountAcrossMonths() {
        assertEquals("2024-01-05", CalendarUtil.FormatBillDateYMD("20240105"));
        assertEquals("2024-01-05", CalendarUtil.FormatBillDateYMD("2024-01-05"));
        // 2024 is a leap year: 29 days of February plus 2 gives 31; an earlier end gives a
        // negative count.
        assertEquals(31, CalendarUtil.daysBetween("2024-02-01", "2024-03-03"));
        assertEquals(-1, CalendarUtil.daysBetween("2024-03-03", "2024-03-02"));
    }
}
