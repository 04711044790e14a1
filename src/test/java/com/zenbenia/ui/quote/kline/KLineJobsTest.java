package com.zenbenia.ui.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.news.EsNewsData;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.news.EsNewsDetailActivity;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.QuoteStandIn;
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
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The K-line screen's jobs as a user reaches them: a quote row opens the screen on its contract
 * (EsUIApi.startEsKLineActivity with the list and the row); the history comes from the stand-in
 * history server. The charts are given a phone's size by hand (see size).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class KLineJobsTest {

    private static final String CONTRACT = "DCE|F|I|2409";

    private ActivityController<KLineActivity> screen;
    private Contract contract;

    @After
    public void close() {
        // Closed, so that it stops asking the shared stand-in server.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void minuteLineHoldsTheDaysMinutes() throws Exception {
        KLineActivity activity = open();
        activity.findViewById(R.id.es_kline_bottom_knb_min).performClick();
        EsKLineMinView minView = chart().mKLineMinView;
        size(minView);
        assertTrue("no minute line", step(() -> minView.getItemCount() == 225, 15000));

        double high = Double.NEGATIVE_INFINITY;
        double low = Double.POSITIVE_INFINITY;
        for (int i = 0; i < minView.getItemCount(); i++) {
            HisQuoteData bar = (HisQuoteData) minView.getItem(i);
            assertTrue("minute " + i + " not drawn", bar.isValidity());
            high = Math.max(high, bar.getClosePrice());
            low = Math.min(low, bar.getClosePrice());
        }
        draw(minView);
        // The price axis spans the minutes' prices.
        double top = ReflectionHelpers.getField(minView, "mMainMaxValue");
        double bottom = ReflectionHelpers.getField(minView, "mMainMinValue");
        assertTrue(top + " above " + high, top >= high);
        assertTrue(bottom + " below " + low, bottom <= low && bottom > 0);
    }

    @Test
    public void newsPageListsLoadsMoreAndOpensDetail() throws Exception {
        KLineActivity activity = open();
        View newsButton = activity.findViewById(R.id.es_kline_bottom_knb_news);
        // Shown in its window as EsStartRun shows it: the looper then never empties (see step).
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, activity, "makeVisible");
        step(() -> newsButton.getWidth() > 0, 2000);
        assertTrue(newsButton.isShown() && newsButton.getWidth() > 0 && newsButton.getHeight() > 0);
        newsButton.performClick();
        EsKLineNewsView news = ReflectionHelpers.getField(chart(), "mNewsView");
        // The iron ore news of the stand-in news server: a full page of 20, then the rest.
        assertTrue("no first page", step(() -> news.getAdapter().getItemCount() == 21, 15000));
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
        // Not shown in a window (which would lay out the chart's again and again): sized by hand.
        EsNewsDetailActivity detail = Robolectric.buildActivity(EsNewsDetailActivity.class, intent)
                .create().start().postCreate(null).resume().get();
        TextView title = detail.findViewById(R.id.es_activity_news_detail_tv_title);
        assertTrue("no detail", step(() -> item.getNewsTitle().equals(title.getText().toString()), 15000));
        size(detail.getWindow().getDecorView());
        Screenshot.take(detail, "kline-news-detail");
    }

    private KLineActivity open() throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract(CONTRACT) != null, 15000));
        contract = EsDataApi.getContract(CONTRACT);
        Application app = RuntimeEnvironment.getApplication();
        // What a quote row does: the list and the row (started by ARouter, from this test's application).
        StandInApp.routeFromThisApplication();
        EsUIApi.startEsKLineActivity(0, Collections.singletonList(contract));
        Intent[] intent = new Intent[1];
        assertTrue("nothing started", QuoteStandIn.await(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null, 5000));
        screen = Robolectric.buildActivity(KLineActivity.class, intent[0]);
        screen.create().start().postCreate(null).resume().postResume();
        // What the window does when it is attached: the screen then sets up its tool bar's and
        // bottom bar's clicks. (The screen is not laid out in its window: see size.)
        screen.get().onAttachedToWindow();
        size(chart());
        return screen.get();
    }

    private KLineView chart() {
        FlipperAndScrollView flipper = screen.get().findViewById(R.id.kline_view);
        return (KLineView) flipper.getCurrentView();
    }

    /**
     * Gives the view a phone chart's size by hand: the screen is not laid out in its window, as
     * KLineView asks for layout again after each layout and the looper would never run dry.
     */
    private static void size(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 900);
    }

    private static void draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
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
