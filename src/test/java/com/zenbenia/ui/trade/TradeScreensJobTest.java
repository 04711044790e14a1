package com.zenbenia.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.setting.stopLossOpen.EsStopLossOpenActivity;
import com.zenbenia.ui.common.setting.stoplp.EsStopLPOrderActivity;
import com.zenbenia.ui.common.server.NetEventService;
import com.zenbenia.ui.trade.point.EsTradeClickOrderActivity;
import com.zenbenia.ui.trade.view.EsPositionStopLossPanelActivity;
import com.zenbenia.ui.trade.view.EsTradeCoveredView;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsSPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The screens the trade tab opens, against the stand-in trade server: the money bar opens the
 * account's money detail, and the tool bar's first key opens the click-order screen, where a tap
 * on a price's buy cell sends an order at that price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class TradeScreensJobTest {
    private static final String CONTRACT = "DCE|F|M|2409";

    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        TradeJobApp.startScreens(CONTRACT);
    }

    /** The trade tab on the contract, for an account logged in as the login screen keeps it. */
    private EsTradeFragment tradeTab(String userNo) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(NetEventService.class, service).create().startCommand(0, 1);

        TradeJobApp.loginAndKeepAccount(userNo);
        // a quote with its bid and ask, which the order panel shows
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        EventBus.getDefault().post(new EsEventMessage.Builder(3).setContent(CONTRACT).buildEvent());
        shadowOf(Looper.getMainLooper()).idle();
        EsTradeFragment fragment = (EsTradeFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        assertNotNull("no trade screen on the trade tab", fragment);
        return fragment;
    }

    /** The trade tab's click-order key opens the screen, returned once its price ladder has rows. */
    private EsTradeClickOrderActivity clickOrderScreen(String userNo) throws Exception {
        EsTradeFragment fragment = tradeTab(userNo);
        fragment.getView().findViewById(R.id.toolbar_left_first).performClick();
        EsTradeClickOrderActivity screen = started(EsTradeClickOrderActivity.class);
        RecyclerView ladder = screen.findViewById(R.id.es_trade_click_order_customer_list);
        assertTrue("no price ladder", TradeJobApp.await(() -> ladder.getChildCount() > 0, 5000));
        return screen;
    }

    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The money detail of the account, opened from the money bar of its trade tab. */
    private EsTradeMoneyDetailActivity moneyDetail(String userNo) throws Exception {
        tradeTab(userNo).getView().findViewById(R.id.linear_layout_trade_money_info).performClick();
        return started(EsTradeMoneyDetailActivity.class);
    }

    @Test
    public void moneyBarOpensTheAccountsMoney() throws Exception {
        EsTradeMoneyDetailActivity detail = moneyDetail("u350");
        RecyclerView rows = detail.findViewById(R.id.listView_trade_money_detail);
        double available = EsDataApi.getMoneyData("LOCAL", "u350", "LT").get(0).getDataEx()[34];
        String expected = String.format(Locale.getDefault(), "%.2f", available);
        // row 4: the available money
        assertTrue(TradeJobApp.await(() -> rows.findViewHolderForAdapterPosition(4) != null, 5000));
        TextView value = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.textView_trade_money_value);
        assertEquals(expected, value.getText().toString());
    }

    /** Every figure of the money detail is listed, the last one too, below the third separator. */
    @Test
    public void moneyDetailListsItsLastFigure() throws Exception {
        EsTradeMoneyDetailActivity detail = moneyDetail("u354");
        RecyclerView rows = detail.findViewById(R.id.listView_trade_money_detail);
        assertTrue(TradeJobApp.await(() -> rows.findViewHolderForAdapterPosition(4) != null, 5000));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder last = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1);
        assertEquals(detail.getString(R.string.es_trade_activity_money_detail_special_cover_profit),
                ((TextView) last.itemView.findViewById(R.id.textView_trade_money_title)).getText().toString());
    }

    /** A press on a ladder cell still ends in an order when the ladder is redrawn before the finger lifts. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void clickOrderCellRedrawnWhilePressedStillSendsItsOrder() throws Exception {
        EsTradeClickOrderActivity screen = clickOrderScreen("u355");
        RecyclerView ladder = screen.findViewById(R.id.es_trade_click_order_customer_list);
        View buy = ladder.getChildAt(ladder.getChildCount() - 1).findViewById(R.id.es_click_order_view_buy_qty);
        buy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ladder.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        buy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("no order prompt", prompt != null && prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(R.id.es_base_custom_dialog_info)).getText().toString()
                .contains(" Buy Open 1 lots, price "));
        prompt.dismiss();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void clickOrderScreenSendsAnOrderAtTheTappedPrice() throws Exception {
        EsTradeClickOrderActivity screen = clickOrderScreen("u351");
        RecyclerView ladder = screen.findViewById(R.id.es_trade_click_order_customer_list);
        View row = ladder.getChildAt(ladder.getChildCount() - 1);
        View buy = row.findViewById(R.id.es_click_order_view_buy_qty);
        double price = (Double) buy.getTag();
        // one price a row, its cells side by side
        Screenshot.take(screen, "click-order");
        assertTrue(ladder.getChildCount() > 2 && row.getHeight() < ladder.getHeight() / 2);
        assertTrue(buy.getRight() <= row.findViewById(R.id.es_click_order_view_last).getLeft());
        buy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        buy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // the click order's prompt, in words, then the order's confirmation
        String words = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.es_base_custom_dialog_info)).getText().toString();
        assertTrue(words, words.endsWith(" Buy Open 1 lots, price " + (int) price));
        ShadowDialog.getLatestDialog().findViewById(R.id.ed_base_custom_dialog_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ed_base_custom_dialog_setting).performClick();

        TradeEvent sent = TradeJobApp.await(e -> e.getAction() == 99 && "u351".equals(e.getUserNo())
                && e.getData() instanceof OrderData, 10000);
        assertNotNull("no order", sent);
        OrderData order = (OrderData) sent.getData();
        assertEquals('B', order.getDirect());
        assertEquals(price, order.getOrderPrice(), 1e-9);

        // the ladder takes the rest of the screen, and the rows above it scroll into view
        int[] ladderAt = new int[2], contentAt = new int[2];
        View content = screen.findViewById(android.R.id.content);
        ladder.getLocationInWindow(ladderAt);
        content.getLocationInWindow(contentAt);
        assertEquals(contentAt[1] + content.getHeight(), ladderAt[1] + ladder.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        double top = (Double) ladder.getChildAt(0).findViewById(R.id.es_click_order_view_buy_qty).getTag();
        ladder.scrollBy(0, -ladder.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Double) ladder.getChildAt(0).findViewById(R.id.es_click_order_view_buy_qty).getTag() > top);
    }

    /** An open order with stops is listed on the stop-open screen; from its row a stop is set in the stop dialog. */
    @Test
    public void stopAddedFromTheStopOpenScreenIsSentForItsOpenOrder() throws Exception {
        tradeTab("u353");
        InsertOrder open = EsInsertOrderHelper.defaultOrder(main, "LOCAL", "u353", "LT", CONTRACT);
        open.setDirect('B');
        open.setOrderPrice("3600");
        open.setOrderQty(BigInteger.ONE);
        open.setStrategyType('D');
        assertEquals(0, EsDataApi.openWithStopLossOrder(open, null, null, null));
        TradeEvent opened = TradeJobApp.await(e -> e.getAction() == 115 && "u353".equals(e.getUserNo())
                && e.getData() instanceof OrderData && ((OrderData) e.getData()).getStrategyType() == 'D', 10000);
        assertNotNull("no open order with stops", opened);

        EsStopLossOpenActivity screen = Robolectric.buildActivity(EsStopLossOpenActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.es_activity_stop_open_recycler);
        assertTrue("not listed", TradeJobApp.await(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0, 5000));
        Screenshot.take(screen, "stop-open");
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no stop dialog", dialog != null && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.es_stop_loss_open_trigger_price)).setText("3550");
        ((EditText) dialog.findViewById(R.id.es_stop_loss_open_order_price)).setText("3549");
        TextView confirm = dialog.findViewById(R.id.es_stop_loss_open_dialog_confirm);
        assertTrue(TradeJobApp.await(() -> confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0, 2000));
        confirm.performClick();

        TradeEvent sent = TradeJobApp.await(e -> e.getAction() == 115 && "u353".equals(e.getUserNo())
                && e.getData() instanceof OrderData && ((OrderData) e.getData()).getStrategyType() == 'O', 10000);
        assertNotNull("no stop order", sent);
        OrderData stop = (OrderData) sent.getData();
        assertEquals('S', stop.getDirect());
        assertEquals(3550, stop.getStopPrice(), 1e-9);
        assertEquals(BigInteger.ONE, stop.getOrderQty());
        assertEquals(((OrderData) opened.getData()).getOrderNo(), stop.getParentNo());
        assertTrue("not listed under its open order", TradeJobApp.await(() -> EsDataApi.getStopLossOrderByOrder("LOCAL",
                "u353", "LT", stop.getParentNo(), '\0').size() == 1, 5000));
    }

    /**
     * Buy from the order panel with automatic stops: the stop-open confirmation shows its message,
     * the stop leg in words, above its Cancel and Confirm keys.
     */
    @Test
    public void openWithAutomaticStopsIsConfirmedWithItsLegInWords() throws Exception {
        tradeTab("u356");
        EsSPHelper.setStopLossAuto(main, true);
        EsSPHelper.setStopLossDefaultStrategy(main, 2);
        EsSPHelper.setStopLossPoint(main, "DCE|F|M", 5);
        EsSPHelper.setIsShowChangeOrderPrompt(main, true);
        try {
            InsertOrder open = EsInsertOrderHelper.defaultOrder(main, "LOCAL", "u356", "LT", CONTRACT);
            open.setDirect('B');
            open.setOrderType('2');
            open.setOrderPrice("3600");
            open.setOrderQty(BigInteger.ONE);
            EsInsertOrderHelper.insertOrderOpen(main, open, true);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            Screenshot.take(dialog.getWindow().getDecorView(), "stop-open-confirm");
            TextView message = dialog.findViewById(R.id.es_base_custom_dialog_info);
            assertTrue(message.getText().toString(), message.getText().toString()
                    .matches("(?s).*\\nStop loss,Price:\\d+,Sell close,Order price: Last price;.*"));
            View confirm = dialog.findViewById(R.id.ed_base_custom_dialog_setting);
            int[] messageAt = new int[2];
            int[] confirmAt = new int[2];
            message.getLocationInWindow(messageAt);
            confirm.getLocationInWindow(confirmAt);
            assertTrue(confirm.isShown() && confirmAt[1] >= messageAt[1] + message.getHeight());
            dialog.findViewById(R.id.es_base_custom_dialog_cancel).performClick();
        } finally {
            EsSPHelper.setStopLossAuto(main, false);
        }
    }

    /**
     * The lock dialog of the covered-position bar (the trade tab shows the bar for ETF options,
     * which the stand-in does not list, so a bar is shown here over the tab, on its contract): what
     * can be locked and unlocked beside their titles, the lots, then Unlock and Lock side by side.
     */
    @Test
    public void lockDialogShowsItsFiguresWithTheirTitles() throws Exception {
        tradeTab("u357");
        EsTradeCoveredView bar = new EsTradeCoveredView(main);
        bar.setContract(EsDataApi.getContract(CONTRACT));
        main.addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        View lockedNumber = bar.findViewById(R.id.es_trade_view_locked_number_tv);
        assertTrue(lockedNumber.isShown() && lockedNumber.getHeight() > 0);
        lockedNumber.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screenshot.take(dialog.getWindow().getDecorView(), "covered-lock");
        View unlock = dialog.findViewById(R.id.ed_covered_dialog_unLocked);
        View lock = dialog.findViewById(R.id.es_covered_dialog_locked);
        assertTrue(unlock.isShown() && unlock.getRight() <= lock.getLeft() && unlock.getTop() == lock.getTop());
        assertEquals("0", ((TextView) dialog.findViewById(R.id.es_covered_dialog_can_locked)).getText().toString());
        dialog.dismiss();
    }

    /**
     * The self-hedging dialog of an option position (which the stand-in does not list, so it is
     * opened as the position row opens it): Exercise tapped before the lots are typed keeps it open.
     */
    @Test
    public void selfHedgingWithoutLotsStaysOpen() throws Exception {
        EsTradeFragment fragment = tradeTab("u358");
        PositionData position = new PositionData();
        position.setContractNo(CONTRACT);
        position.setDirect('B');
        fragment.selfHedging(position, "1");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.es_option_dialog_tv_exercise).performClick();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
    }

    /** The rows of the stop list's waiting table. */
    private static List<View> rows(Activity list) {
        List<View> rows = new ArrayList<>();
        List<View> views = new ArrayList<>();
        views.add(list.findViewById(R.id.es_activity_condition_rv_wait_trigger));
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof RecyclerView) {
                for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                    if (((RecyclerView) view).getChildAt(i).findViewById(R.id.id_move_layout) != null) {
                        rows.add(((RecyclerView) view).getChildAt(i));
                    }
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return rows;
    }

    @Test
    public void stopForALongPositionSendsASellToCover() throws Exception {
        EsTradeFragment fragment = tradeTab("u352");
        // A buy at the last price fills at once: a long position.
        InsertOrder buy = EsInsertOrderHelper.defaultOrder(main, "LOCAL", "u352", "LT", CONTRACT);
        buy.setDirect('B');
        buy.setOffset('O');
        buy.setOrderPrice("3660");
        buy.setOrderQty(BigInteger.ONE);
        assertTrue(EsDataApi.openTradeOrder(buy) >= 0);
        RecyclerView positions = fragment.getView().findViewById(R.id.recyclerview_trade_position);
        assertTrue("no position", TradeJobApp.await(() -> positions.findViewHolderForAdapterPosition(0) != null, 10000));

        // the stop key of the tool bar that the tapped position row opens under it
        positions.setItemAnimator(null);
        positions.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.linear_layout_trade_position_horizontal_ScrollView_items).performClick();
        TextView[] key = new TextView[1];
        assertTrue("no stop key", TradeJobApp.await(() -> {
            key[0] = positions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_trade_position_stop_trade);
            return key[0].isShown() && key[0].getWidth() > 0 && key[0].getHeight() > 0;
        }, 5000));
        TextView stopKey = key[0];
        Screenshot.take(main, "trade-position-tools");
        assertEquals("Stop", stopKey.getText().toString());
        stopKey.performClick();
        // routed: started after ARouter's interceptors, through the main looper
        Intent[] intent = new Intent[1];
        assertTrue("no stop panel", TradeJobApp.await(() ->
                (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        EsPositionStopLossPanelActivity panel = Robolectric.buildActivity(EsPositionStopLossPanelActivity.class, intent[0])
                .setup().visible().get();
        Screenshot.take(panel, "position-stop-panel");
        EditText stopLoss = panel.findViewById(R.id.es_position_stop_loss_et_stop_loss);
        assertEquals("Stop-loss price", stopLoss.getHint().toString());
        stopLoss.setText("3600");
        TextView confirm = panel.findViewById(R.id.es_position_stop_loss_tv_confirm);
        assertTrue(confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0);
        assertEquals("Confirm", confirm.getText().toString());
        confirm.performClick();

        // a stop order is a strategy order: its events are those of strategy orders (115)
        TradeEvent sent = TradeJobApp.await(e -> e.getAction() == 115 && "u352".equals(e.getUserNo())
                && e.getData() instanceof OrderData && ((OrderData) e.getData()).getOffset() == 'C', 10000);
        assertNotNull("no stop order", sent);
        OrderData stop = (OrderData) sent.getData();
        assertEquals('S', stop.getDirect());
        assertEquals(3600, stop.getOrderPrice(), 1e-9);
        assertEquals(BigInteger.ONE, stop.getOrderQty());

        // listed on the stop list, its cells under their headers: Status, Type, Condition, Direction
        EsStopLPOrderActivity list = Robolectric.buildActivity(EsStopLPOrderActivity.class).setup().visible().get();
        assertTrue("not listed", TradeJobApp.await(() -> rows(list).size() == 1, 5000));
        Screenshot.take(list, "stop-list");
        ViewGroup cells = rows(list).get(0).findViewById(R.id.id_move_layout);
        assertEquals("Waiting", ((TextView) cells.getChildAt(0)).getText().toString());
        assertTrue(((TextView) cells.getChildAt(2)).getText().toString().endsWith("3600"));
        assertTrue(cells.getChildAt(2).getWidth() > 0 && cells.getChildAt(2).getHeight() > 0);
    }
}
