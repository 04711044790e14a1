package com.zenbenia.ui.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.news.EsNewsData;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.common.news.EsNewsDetailActivity;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.login.EsLoginActivity;
import com.zenbenia.ui.quote.QuoteStandIn;
import com.zenbenia.ui.quote.kline.bean.DrawLine;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.indicator.CRCategory;
import com.zenbenia.ui.quote.kline.indicator.SARCategory;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;
import com.zenbenia.ui.quote.kline.view.EsKLineMinView;
import com.zenbenia.ui.quote.kline.view.EsKLineNewsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The K-line screen's jobs as a user reaches them: a quote row opens the screen on its contract
 * (EsUIApi.startEsKLineActivity with the list and the row), shown in its window; the history comes
 * from the stand-in history server, the orders go to its trade server. A phone's width: on a
 * narrower screen the quote bar's text does not fit and its sizing never ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"}, qualifiers = "w411dp-h820dp")
public class KLineJobsTest {

    private static final String CONTRACT = "DCE|F|I|2409";

    private ActivityController<KLineActivity> screen;

    @After
    public void close() {
        // Closed, so that it stops asking the shared stand-in server; the test's account logged out.
        if (screen != null) {
            EsKLineData.getInstance().setDrawModel(false);
            screen.pause().stop().destroy();
        }
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null && account.getUserNo().startsWith("u16")) {
            EsDataApi.tradeLogout(account.getAddrTypeNo(), account.getCompanyNo(), account.getUserNo());
            EsLoginAccountData.getInstance().removeAccount(account);
        }
    }

    @Test
    public void minuteLineIsDrawn() throws Exception {
        KLineActivity activity = open();
        View minKey = activity.findViewById(R.id.es_kline_bottom_knb_min);
        assertEquals("Minute", ((TextView) minKey.findViewById(R.id.kline_nav_tv_title)).getText().toString());
        tap(minKey);
        EsKLineMinView minView = chart().mKLineMinView;
        assertTrue("no minutes", step(() -> minView.getItemCount() == 225 && minView.getWidth() > 0, 15000));

        double high = Double.NEGATIVE_INFINITY;
        double low = Double.POSITIVE_INFINITY;
        for (int i = 0; i < minView.getItemCount(); i++) {
            HisQuoteData bar = (HisQuoteData) minView.getItem(i);
            assertTrue("minute " + i + " not valid", bar.isValidity());
            high = Math.max(high, bar.getClosePrice());
            low = Math.min(low, bar.getClosePrice());
        }
        // The price line: a segment from each minute to the next, inside the chart.
        assertEquals(224, segments(minView, "mPricePaint"));
        // The average line, from the minutes' average prices, inside the price axis.
        assertTrue(segments(minView, "mAvgPaint") > 0);
        // The price line, the average line and the ground each in a colour of its own, and the
        // area under the line, filled after the lines, see-through so that they show.
        int price = ((Paint) ReflectionHelpers.getField(minView, "mPricePaint")).getColor();
        int average = ((Paint) ReflectionHelpers.getField(minView, "mAvgPaint")).getColor();
        int ground = ((Paint) ReflectionHelpers.getField(minView, "mBackgroundPaint")).getColor();
        assertTrue(price != average && price != ground && average != ground);
        Shader fill = ((Paint) ReflectionHelpers.getField(minView, "mMainPricePaint")).getShader();
        for (long colour : (long[]) ReflectionHelpers.getField(fill, "mColorLongs")) {
            assertTrue("the fill hides the lines", Color.alpha(Color.toArgb(colour)) < 128);
        }
        // The price axis spans the minutes' prices.
        double top = ReflectionHelpers.getField(minView, "mMainMaxValue");
        double bottom = ReflectionHelpers.getField(minView, "mMainMinValue");
        assertTrue(top + " above " + high, top >= high);
        assertTrue(bottom + " below " + low, bottom <= low && bottom > 0);
        Screenshot.take(activity, "kline-minute");
    }

    @Test
    public void drawLineAndQuickTradeKeysWithoutAccountGoToLogin() throws Exception {
        KLineActivity activity = open();
        // No account: any an earlier test left logged out as the app logs out.
        for (EsLoginAccountData.LoginAccount account; (account = EsLoginAccountData.getInstance().getCurrentAccount()) != null; ) {
            EsDataApi.tradeLogout(account.getAddrTypeNo(), account.getCompanyNo(), account.getUserNo());
            EsLoginAccountData.getInstance().removeAccount(account);
        }
        tap(activity.findViewById(R.id.es_kline_bottom_knb_kline));
        tap(activity.findViewById(R.id.es_kline_toolbar_right_fourth));
        assertStarted(EsLoginActivity.class);
        assertFalse(EsKLineData.getInstance().isDrawLineModel());
        tap(activity.findViewById(R.id.es_kline_toolbar_right_third));
        assertStarted(EsLoginActivity.class);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aQuickOrderFromThePopUpIsSent() throws Exception {
        EsKLineTradePopUpWindow window = quickTradeWindow("u160");
        assertTrue(window.isShowing());
        View buy = window.getContentView().findViewById(R.id.es_kline_buy_button);
        step(() -> buy.getWidth() > 0, 2000);
        assertTrue(((TextView) buy).getText().toString().startsWith("Buy "));
        // No position: the close key closes the oldest first.
        assertEquals("Close oldest first", ((TextView) window.getContentView().findViewById(R.id.es_kline_cover_button)).getText().toString());
        Screenshot.take(window.getContentView().getRootView(), "kline-quick-trade");
        tap(buy);
        ShadowDialog.getLatestDialog().findViewById(R.id.ed_base_custom_dialog_setting).performClick();
        TradeEvent[] sent = new TradeEvent[1];
        assertTrue("no order", step(() -> (sent[0] = TradeJobApp.events.stream().filter(e -> e.getAction() == 99
                && "u160".equals(e.getUserNo()) && e.getData() instanceof OrderData).findFirst().orElse(null)) != null, 10000));
        OrderData order = (OrderData) sent[0].getData();
        assertEquals(CONTRACT, order.getContractNo());
        assertEquals('B', order.getDirect());
    }

    /** The quantity cleared with the lots keyboard: buy sends no order and the pop-up stays. */
    @Test
    public void aQuickOrderWithoutAQuantityIsNotSent() throws Exception {
        EsKLineTradePopUpWindow window = quickTradeWindow("u163");
        View buy = window.getContentView().findViewById(R.id.es_kline_buy_button);
        step(() -> buy.getWidth() > 0, 2000);
        ((TextView) window.getContentView().findViewById(R.id.es_kline_qty_text)).setText("");
        tap(buy);
        assertTrue(window.isShowing());
        assertFalse("an order was sent", step(() -> TradeJobApp.events.stream().anyMatch(e -> e.getAction() == 99
                && "u163".equals(e.getUserNo())), 1000));
    }

    @Test
    public void theDrawLineKeyDrawsABuyLineOnTheChart() throws Exception {
        TradeJobApp.start();
        TradeJobApp.loginAndKeepAccount("u161");
        KLineActivity activity = open();
        tap(activity.findViewById(R.id.es_kline_bottom_knb_kline));
        // A minute period other than the chosen one (the choice outlives the screen) loads its bars.
        ViewGroup tabs = chart().findViewById(R.id.ll_kline_period_container);
        List<KLinePeriod> periods = EsKLineData.getInstance().getKLinePeriods();
        for (int i = 0; i < periods.size(); i++) {
            if (periods.get(i).getKLineType() == 'M' && periods.get(i).getKLineSlice() > 1
                    && i != EsKLineData.getInstance().getSelectedPeriodIndex()) {
                tap(tabs.getChildAt(i));
                break;
            }
        }
        View day = chart().mKLineDayView;
        assertTrue("no K-lines", step(() -> chart().mKLineDayView.getItemCount() > 0 && day.getWidth() > 0, 15000));
        tap(activity.findViewById(R.id.es_kline_toolbar_right_fourth));
        assertTrue(EsKLineData.getInstance().isDrawLineModel());
        EsKLineDrawLineWindow window = ReflectionHelpers.getField(toolbar(), "mDrawLineWindow");
        assertTrue(window.isShowing());

        // Drawn, the chosen (buy) line takes the price where it lies, inside the chart's range.
        day.draw(new Canvas(Bitmap.createBitmap(day.getWidth(), day.getHeight(), Bitmap.Config.ARGB_8888)));
        DrawLine line = EsKLineData.getInstance().getSelectedLine();
        assertEquals(DrawLine.DRAW_LINE_BUY_TYPE, line.getType());
        double top = ReflectionHelpers.getField(day, "mMainMaxValue");
        double bottom = ReflectionHelpers.getField(day, "mMainMinValue");
        assertTrue(bottom + " " + line.getPrice() + " " + top, line.getPrice() > bottom && line.getPrice() < top);
        Screenshot.take(activity, "kline-draw-line");
    }

    @Test
    public void theMenuRowsShowAndOpenTheirScreens() throws Exception {
        TradeJobApp.start();
        TradeJobApp.loginAndKeepAccount("u162");
        KLineActivity activity = open();
        int[] rows = {R.id.es_price_popup_window_search_ll, R.id.es_price_popup_window_monitor_ll,
                R.id.es_strategy_condition_popup_window_ll, R.id.es_stop_open_popup_window_ll};
        String[] screens = {"EsSearchActivity", "EsPriceWarningEditActivity", "EsStrategyActivity",
                "EsStopLossOpenActivity"};
        int opened = 0;
        for (int i = 0; i < rows.length; i++) {
            tap(activity.findViewById(R.id.es_kline_toolbar_right_first));
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View row = menu.getContentView().findViewById(rows[i]);
            step(() -> row.getHeight() > 0 || row.getVisibility() != View.VISIBLE, 2000);
            if (i == 0) {
                Screenshot.take(menu.getContentView().getRootView(), "kline-menu");
            }
            if (row.getVisibility() == View.VISIBLE) {
                assertTrue(((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().length() > 0);
                tap(row);
                assertTrue(screens[i], assertStarted(null).getComponent().getClassName().endsWith(screens[i]));
                opened++;
            } else {
                menu.dismiss();
            }
        }
        // The search and the trade account's conditional and stop-loss orders at least.
        assertTrue(opened + " opened", opened >= 3);
    }

    /** On the day line, a long press on a bar then its tick key: that day's minutes pop up, their keys side by side. */
    @Test
    public void aDaysTickKeyOpensItsMinutes() throws Exception {
        KLineActivity activity = open();
        tap(activity.findViewById(R.id.es_kline_bottom_knb_kline));
        // the day period, chosen anew (the period shown when the screen opens loads no bars here)
        ViewGroup tabs = chart().findViewById(R.id.ll_kline_period_container);
        List<KLinePeriod> periods = EsKLineData.getInstance().getKLinePeriods();
        for (int i = 0; i < periods.size(); i++) {
            if (periods.get(i).getKLineType() == 'D' && periods.get(i).getKLineSlice() == 1) {
                tap(tabs.getChildAt(i == 0 ? 1 : 0));
                tap(tabs.getChildAt(i));
            }
        }
        EsKLineDayView day = chart().mKLineDayView;
        assertTrue("no days", step(() -> day.getItemCount() > 0 && day.getWidth() > 0, 15000));
        day.drawCross(true, day.getWidth() / 2f, day.getHeight() / 3f);
        day.draw(new Canvas(Bitmap.createBitmap(day.getWidth(), day.getHeight(), Bitmap.Config.ARGB_8888)));
        float left = ReflectionHelpers.getField(day, "mButtonLeft");
        float right = ReflectionHelpers.getField(day, "mButtonRight");
        float top = ReflectionHelpers.getField(day, "mButtonTop");
        day.drawCross(false, (left + right) / 2, top + 1);
        PopupWindow minutes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no minutes", minutes != null && minutes.isShowing());
        View before = minutes.getContentView().findViewById(R.id.es_kline_his_tick_last_day);
        View after = minutes.getContentView().findViewById(R.id.es_kline_his_tick_next_day);
        step(() -> before.getWidth() > 0, 2000);
        Screenshot.take(minutes.getContentView().getRootView(), "kline-day-minutes");
        assertTrue(before.getHeight() > 0 && before.getRight() <= after.getLeft() && before.getTop() == after.getTop());
        minutes.dismiss();
    }

    @Test
    public void theDetailKeyOpensTheF10Screen() throws Exception {
        KLineActivity activity = open();
        tap(activity.findViewById(R.id.es_kline_bottom_knb_news));
        tap(activity.findViewById(R.id.es_kline_toolbar_right_third));
        Intent intent = assertStarted(EsF10Activity.class);
        EsF10Activity f10 = show(Robolectric.buildActivity(EsF10Activity.class, intent));
        RecyclerView list = f10.findViewById(R.id.es_activity_f10_view);
        // Quote unit, price range and delivery month, from the stand-in's F10 file.
        assertTrue(step(() -> "CNY".equals(content(list, 2)) && "±7%".equals(content(list, 4)), 10000));
        list.scrollToPosition(6);
        assertTrue(step(() -> content(list, 6) != null && content(list, 6).contains("2409"), 2000));
        assertTrue(list.getHeight() > 240 * f10.getResources().getDisplayMetrics().density);
        list.scrollToPosition(0);
        assertTrue(step(() -> content(list, 5) != null, 2000));
        Screenshot.take(f10, "kline-f10");
        // Every row has its value, the delivery terms too.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            int shown = row;
            assertTrue("row " + row + " empty", step(() -> content(list, shown) != null && !content(list, shown).isEmpty(), 2000));
        }
        tap(f10.findViewById(R.id.es_activity_f10_back));
        assertTrue(f10.isFinishing());
    }

    /** Parabolic SAR in a fall (step 10%): each new low speeds the stop up, from 0.1 to 0.2. */
    @Test
    public void sarSpeedsUpOnNewLowsInAFall() {
        List<HisQuoteData> bars = bars(110, 100, 105, 95, 100, 90);
        KLineEntity[] sar = new KLineEntity[bars.size()];
        new SARCategory().calIndicators(bars, sar, Arrays.asList(new KLineParam("Step", "10"), new KLineParam("Limit", "50")));
        // Short from bar 1, the stop at the highs; bar 2's new low: 110 + (95 - 110) * 0.2.
        assertEquals(110, sar[1].getSARIndex(), 1e-4);
        assertEquals(107, sar[2].getSARIndex(), 1e-4);
    }

    /** CR in a steady rise, where no low falls under the day before's typical price, stays a number. */
    @Test
    public void crStaysANumberInASteadyRise() {
        List<HisQuoteData> bars = bars(102, 100, 112, 110, 122, 120, 132, 130);
        KLineEntity[] cr = new KLineEntity[bars.size()];
        new CRCategory().calIndicators(bars, cr, Collections.singletonList(new KLineParam("N", "3")));
        for (KLineEntity bar : cr) {
            assertTrue(Double.isFinite(bar.getCRIndex().get(0)));
        }
    }

    /** Bars from pairs of high and low, each closing halfway. */
    private static List<HisQuoteData> bars(double... highLow) {
        List<HisQuoteData> bars = new ArrayList<>();
        for (int i = 0; i < highLow.length; i += 2) {
            HisQuoteData bar = new HisQuoteData();
            bar.setHighPrice(highLow[i]);
            bar.setLowPrice(highLow[i + 1]);
            bar.setClosePrice((highLow[i] + highLow[i + 1]) / 2);
            bars.add(bar);
        }
        return bars;
    }

    private static String content(RecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.es_kline_f10_content)).getText().toString();
    }

    @Test
    public void newsPageListsLoadsMoreAndOpensDetail() throws Exception {
        KLineActivity activity = open();
        View newsButton = activity.findViewById(R.id.es_kline_bottom_knb_news);
        step(() -> newsButton.getWidth() > 0, 2000);
        assertTrue(newsButton.isShown() && newsButton.getWidth() > 0 && newsButton.getHeight() > 0);
        newsButton.performClick();
        EsKLineNewsView news = ReflectionHelpers.getField(chart(), "mNewsView");
        // The iron ore news of the stand-in news server: a full page of 20, then the rest.
        // the page laid out, not only its data (kept before the list is told of it)
        assertTrue("no first page", step(() -> news.getAdapter().getItemCount() == 21 && news.getChildCount() > 1, 15000));
        news.smoothScrollToPosition(20);
        assertTrue("no next page", step(() -> news.getAdapter().getItemCount() > 21, 15000));
        Screenshot.take(activity, "kline-news");

        View row = news.getChildAt(0);
        EsNewsData item = (EsNewsData) row.getTag();
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        news.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        news.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EsNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        EsNewsDetailActivity detail = show(Robolectric.buildActivity(EsNewsDetailActivity.class, intent));
        TextView title = detail.findViewById(R.id.es_activity_news_detail_tv_title);
        assertTrue("no detail", step(() -> item.getNewsTitle().equals(title.getText().toString()), 15000));
        Screenshot.take(detail, "kline-news-detail");
    }

    private KLineActivity open() throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract(CONTRACT) != null, 15000));
        StandInApp.routeFromThisApplication();
        Contract contract = EsDataApi.getContract(CONTRACT);
        Application app = RuntimeEnvironment.getApplication();
        // What a quote row does: the list and the row (started by ARouter, from this test's application).
        EsUIApi.startEsKLineActivity(0, Collections.singletonList(contract));
        Intent[] intent = new Intent[1];
        assertTrue("nothing started", QuoteStandIn.await(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null, 5000));
        screen = Robolectric.buildActivity(KLineActivity.class, intent[0]);
        KLineActivity activity = show(screen);
        assertTrue(step(() -> chart().getWidth() > 0, 5000));
        return activity;
    }

    /**
     * Starts the screen and shows it in its window as setup().visible() does, without running the
     * looper dry: the chart lays itself out after each layout, so the looper is stepped.
     */
    private static <T extends Activity> T show(ActivityController<T> controller) throws InterruptedException {
        T activity = controller.create().start().postCreate(null).resume().postResume().get();
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible");
        assertTrue(step(() -> activity.getWindow().getDecorView().getWidth() > 0, 5000));
        return activity;
    }

    private KLineView chart() {
        FlipperAndScrollView flipper = screen.get().findViewById(R.id.kline_view);
        return (KLineView) flipper.getCurrentView();
    }

    /** Logged in as the user, the K-line page's quick-trade key opens its pop-up. */
    private EsKLineTradePopUpWindow quickTradeWindow(String userNo) throws Exception {
        TradeJobApp.start();
        TradeJobApp.loginAndKeepAccount(userNo);
        KLineActivity activity = open();
        tap(activity.findViewById(R.id.es_kline_bottom_knb_kline));
        tap(activity.findViewById(R.id.es_kline_toolbar_right_third));
        return ReflectionHelpers.getField(toolbar(), "mTradeWindow");
    }

    private EsKlineToolbar toolbar() {
        return screen.get().findViewById(R.id.es_kline_toolbar);
    }

    /** Taps a view the user sees. */
    private static void tap(View view) throws InterruptedException {
        assertTrue(view + " not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        step(() -> false, 100);
    }

    /** The next screen started (of the class, when given). */
    private static Intent assertStarted(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(screen + " not started", step(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, 3000));
        if (screen != null) {
            assertEquals(screen.getName(), next[0].getComponent().getClassName());
        }
        return next[0];
    }

    /** The segments the minute chart draws with one of its lines' paints inside its width. */
    private static int segments(EsKLineMinView view, String paintField) {
        Paint line = ReflectionHelpers.getField(view, paintField);
        int[] inside = {0};
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                if (paint == line && startX >= 0 && stopX > startX && stopX <= view.getWidth()) {
                    inside[0]++;
                }
                super.drawLine(startX, startY, stopX, stopY, paint);
            }
        });
        return inside[0];
    }

    /**
     * Runs at most a few hundred main-looper tasks each 20 ms of the sandbox's clock until the
     * condition holds or the time is up.
     */
    private static boolean step(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            for (int i = 0; i < 300 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return false;
    }
}
