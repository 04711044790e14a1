package com.zenbenia.ui.view.calendarPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date texts of the date picker and the history queries: the picker gives "yyyyMMdd", the screens
 * show and query "yyyy-MM-dd".
 */
public class CalendarUtil {

    private static final String YMD = "yyyy-MM-dd";
    private static final String BILL = "yyyyMMdd";

    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Uses the device's time zone and locale; a new formatter is made for each call, so calls
        // share no state.
        return new SimpleDateFormat(YMD, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * "20240105" becomes "2024-01-05"; a text that is not eight digits is returned as it is.
     */
    public static String FormatBillDateYMD(String billDate) {
        if (billDate == null || !billDate.matches("\\d{8}")) {
            return billDate;
        }
        return billDate.substring(0, 4) + "-" + billDate.substring(4, 6) + "-" + billDate.substring(6, 8);
    }

    /**
     * Days from start to end, both "yyyy-MM-dd"; negative when end is earlier, 0 for a text that
     * is not a date.
     */
    public static int daysBetween(String startDate, String endDate) {
        // Both texts are read in the device's time zone.
        SimpleDateFormat format = new SimpleDateFormat(YMD, Locale.getDefault());
        try {
            Date start = format.parse(startDate);
            Date end = format.parse(endDate);
            // Rounding absorbs a daylight-saving shift: a 23-hour span gives 0.958 days, which
            // rounds to 1.
            return (int) Math.round((end.getTime() - start.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Gives the "yyyyMMdd" text that DatePopupWindow hands to its listener.
     */
    static String formatBill(Calendar calendar) {
        return new SimpleDateFormat(BILL, Locale.getDefault()).format(calendar.getTime());
    }
}
