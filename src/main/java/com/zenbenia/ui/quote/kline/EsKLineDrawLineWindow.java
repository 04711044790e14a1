/*
 * A bottom popup over a K-line chart for placing an order from a drawn price line: the user picks
 * a line kind, enters lots on an embedded keyboard, and confirms a conditional order whose trigger
 * price is the line's price. setData must run first to cache quote data and the account, and
 * showAlone opens the window only when that data exists. showAlone also subscribes to EventBus for
 * the time the window is shown. Button clicks go through onClick, which tells the shared
 * EsKLineData singleton which line kind is selected. Confirming runs an input check, builds the
 * price, may check positions, and asks for confirmation before the order is sent. EsKLineData
 * holds the state this window reads and writes: selected line, contract, bet data, lots and draw
 * mode.
 */
package com.zenbenia.ui.quote.kline;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.common.bean.EsOpenCount;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.quote.kline.bean.DrawLine;
import com.zenbenia.ui.trade.view.EsTradeLotsKeyboardView;
import com.zenbenia.ui.util.EsCalculateUtil;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for every button, so onClick tells them apart by view id.
 */
public class EsKLineDrawLineWindow extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final Button mBuyButton;
    private final Button mSellButton;
    private final Button mLongButton;
    private final Button mShortButton;
    /**
     * The highlighted kind button. onClick deselects it before swapping, so it must be non-null
     * before the first click; showAlone sets it to the buy button for that reason.
     */
    private Button mSelectedButton;
    private final TextView mLotsTextView;
    private final EsTradeLotsKeyboardView mLotsView;
    /**
     * The anchor passed to showAlone, kept so that hideKeyboard can show the popup again in the
     * same place.
     */
    private View mView;
    private final Button backButton;
    private boolean mIsKeyboardShow; /// 键盘是否弹起
    private EsLoginAccountData.LoginAccount mAccount; /// 登录帐号信息
    private QuoteBetData mData; /// 买卖价等信息

    public EsKLineDrawLineWindow(Context context) {
        // Full width and content height, so the panel spans the bottom of the screen and its
        // height follows the keyboard.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;

        // The root must be a ConstraintLayout because setViewLandscape casts the keyboard's layout
        // params to ConstraintLayout.LayoutParams.
        ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.es_kline_draw_line_window, null);

        mBuyButton = view.findViewById(R.id.es_kline_draw_line_buy_button);
        mSellButton = view.findViewById(R.id.es_kline_draw_line_sell_button);
        mLongButton = view.findViewById(R.id.es_kline_draw_line_long_button);
        mShortButton = view.findViewById(R.id.es_kline_draw_line_short_button);
        mLotsTextView = view.findViewById(R.id.es_kline_draw_line_lots_tv);
        Button confirmButton = view.findViewById(R.id.es_kline_draw_line_confirm_button);
        backButton = view.findViewById(R.id.es_kline_draw_line_back_button);
        mLotsView = view.findViewById(R.id.es_kline_draw_line_lots_keyboard);

        mBuyButton.setOnClickListener(this);
        mSellButton.setOnClickListener(this);
        mLongButton.setOnClickListener(this);
        mShortButton.setOnClickListener(this);
        mLotsTextView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        mLotsView.removeShadow();
        // The keyboard writes its digits straight into the lots text view.
        mLotsView.setEdit(mLotsTextView);
        mLotsView.setDoneListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardDismissListener() {
            @Override
            public void onDoneClick() {
                // The done key does not simply hide the keyboard view; it dismisses and re-shows
                // the popup through hideKeyboard.
                EsKLineDrawLineWindow.this.hideKeyboard();
            }
        });
        mLotsView.setListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardListener() {
            @Override
            public void customOnLotsKeyDown(EsTradeLotsKeyboardView tradeLotsKeyboardView, int i) {
                // Each key press copies the text into EsKLineData, because
                // confirmDrawLineOrderCover reads the lots from there and not from the view.
                EsKLineData.getInstance().setDrawLineLost(mLotsTextView.getText().toString());
            }
        });


        setContentView(view);
    }

    /**
     * When no bet data is available, nothing changes and the previous mData is kept; if none was
     * ever set, showAlone will refuse to open.
     */
    public void setData() {
        final QuoteBetData data = EsKLineData.getInstance().getBetData();
        if (data != null) {
            mData = data;
            mAccount = EsLoginAccountData.getInstance().getCurrentAccount();
            // The contract is used without a null check, so EsKLineData must hold a contract
            // whenever it holds bet data.
            Contract contract = EsKLineData.getInstance().getContract();
            if (contract.isForeignContract()) {
                mLongButton.setVisibility(View.GONE);
                mShortButton.setVisibility(View.GONE);
            } else {
                boolean mIsHedgeButton = EsSPHelper.getIsHedge(mContext); // 是否启用套保
                // The hedge code is 'B' when the hedge setting is on and 'T' otherwise;
                // showOpenLots derives it the same way.
                char mHedge = mIsHedgeButton ? 'B' : 'T';

                int buyOrderNum = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo(), contract, 'B', mHedge);
                int sellOrderNum = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo(), contract, 'S', mHedge);
                // Long and short are enabled by whether there are existing orders in each
                // direction. For example, 2 buy orders and 0 sell orders enable long and disable
                // short.
                if (buyOrderNum > 0 && sellOrderNum > 0) {
                    mLongButton.setEnabled(true);
                    mShortButton.setEnabled(true);
                } else if (buyOrderNum > 0) {
                    mLongButton.setEnabled(true);
                    mShortButton.setEnabled(false);
                } else if (sellOrderNum > 0) {
                    mLongButton.setEnabled(false);
                    mShortButton.setEnabled(true);
                } else {
                    mLongButton.setEnabled(false);
                    mShortButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Does nothing unless a parent is given, setData has cached data, and EsDataApi reports a
     * trade connection.
     */
    void showAlone(View parent) {
        if (parent != null && mData != null && EsDataApi.isContainTrade()) {
            register();
            // Subscriptions last only while the window is shown: register here, and unregister in
            // the dismiss listener.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    EsKLineDrawLineWindow.this.unregister();
                }
            });
            mView = parent;
            // Resets the panel to its default state each time it opens: buy selected, keyboard
            // hidden and the next key press replacing the lots text.
            mSelectedButton = mBuyButton;
            mLotsView.setVisibility(View.GONE);
            mLotsView.setReInput(true);
            mIsKeyboardShow = false;
            // Simulates a buy click, so the open quantity is refreshed and line kind 0 is selected
            // before the window appears.
            onClick(mSelectedButton);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    private void register() {
        // The registration check keeps repeated shows harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /// 显示定量键盘
    private void showWithKeyboard() {
        mLotsView.setVisibility(View.VISIBLE);
        mIsKeyboardShow = true;
    }

    /**
     * Works out how many lots can be opened at the selected line's price and shows the buy and
     * sell counts on the keyboard. Without a contract or line, the price stays "0".
     */
    private void showOpenLots() {
        Contract contract = EsKLineData.getInstance().getContract();
        DrawLine drawLine = EsKLineData.getInstance().getSelectedLine();
        boolean mIsHedgeButton = EsSPHelper.getIsHedge(mContext); // 是否启用套保
        char mHedge = mIsHedgeButton ? 'B' : 'T';
        String price = "0";
        if (contract != null && drawLine != null) {
            String price1 = EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice());
            // A formatted price containing "-" is not converted, so the price stays "0".
            if (!price1.contains("-")) {
                // Converts the formatted, possibly fractional, text to a decimal string using the
                // commodity's price denominator. For example, text formatting as "3500" gives
                // lastPrice and priceLimit of 3500.0 each.
                price = EsDataApi.getDoubleStrFromFractionStr(price1, contract.getCommodity().getPriceDeno());
            }
        }
        double lastPrice = 0;
        double priceLimit = 0;
        // If the conversion gives null or unparsable text, both prices stay 0 and the quantity is
        // computed at price 0.
        if (price != null) {
            try {
                lastPrice = Double.parseDouble(price);
                priceLimit = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        EsOpenCount esOpenCount = EsCalculateUtil.getOpenQty(contract, lastPrice, priceLimit, mHedge, '2');
        mLotsView.refreshCanOpenQty(esOpenCount.getBuyCount(), esOpenCount.getSellCount());
    }

    /**
     * Calls super.dismiss so the selected button keeps its highlight. The dismiss listener still
     * fires and unregisters EventBus, which is why register is called again before re-showing at
     * mView.
     */
    private void hideKeyboard() {
        super.dismiss();
        mLotsView.setVisibility(View.GONE);
        mLotsView.setReInput(true);
        mIsKeyboardShow = false;
        register();
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    public boolean isKeyboardShow() {
        return mIsKeyboardShow;
    }

    /**
     * Clears the keyboard flag and the button highlight before closing; the dismiss listener set
     * in showAlone then unregisters EventBus.
     */
    @Override
    public void dismiss() {
        mIsKeyboardShow = false;
        if (mSelectedButton != null) {
            mSelectedButton.setSelected(false);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.es_kline_draw_line_buy_button) {
            // Buy and sell refresh the open quantity before selecting line kinds 0 and 1.
            showOpenLots();
            EsKLineData.getInstance().selectDrawLine(mContext, 0);
            mSelectedButton.setSelected(false);
            mSelectedButton = mBuyButton;
            mSelectedButton.setSelected(true);
        } else if (id == R.id.es_kline_draw_line_sell_button) {
            showOpenLots();
            EsKLineData.getInstance().selectDrawLine(mContext, 1);
            mSelectedButton.setSelected(false);
            mSelectedButton = mSellButton;
            mSelectedButton.setSelected(true);
        } else if (id == R.id.es_kline_draw_line_long_button) {
            EsKLineData.getInstance().selectDrawLine(mContext, 2);
            mSelectedButton.setSelected(false);
            mSelectedButton = mLongButton;
            mSelectedButton.setSelected(true);
            // Long and short select kinds 2 and 3 and hide the open-quantity display.
            mLotsView.showCanOpenQty(false, 0L);
        } else if (id == R.id.es_kline_draw_line_short_button) {
            EsKLineData.getInstance().selectDrawLine(mContext, 3);
            mSelectedButton.setSelected(false);
            mSelectedButton = mShortButton;
            mSelectedButton.setSelected(true);
            mLotsView.showCanOpenQty(false, 0L);
        } else if (id == R.id.es_kline_draw_line_lots_tv) {
            DrawLine drawLine = EsKLineData.getInstance().getSelectedLine();
            // The open quantity is refreshed only for buy and sell lines.
            if (drawLine != null &&(drawLine.getType() == DrawLine.DRAW_LINE_BUY_TYPE || drawLine.getType() == DrawLine.DRAW_LINE_SELL_TYPE)){
                showOpenLots();
            }
            // The keyboard is shown whatever the line type; only the quantity refresh above
            // depends on it.
            showWithKeyboard();
        } else if (id == R.id.es_kline_draw_line_confirm_button) {
            confirmDrawLineOrderCover();
        } else if (id == R.id.es_kline_draw_line_back_button) {
            backDrawLineOrder();
        }
    }

    /**
     * Asks before leaving draw mode. The saved prompt flag is passed to the dialog through
     * setShowDialog.
     */
    private void backDrawLineOrder() {
        final EsCustomDialog dialog = EsCustomDialog.create(mContext);
        dialog.setTitle(mContext.getString(R.string.es_base_view_tips))
                .setConfirm(mContext.getString(R.string.es_base_view_confirm))
                .setCancel(mContext.getString(R.string.es_base_view_cancel))
                .setCheckbox(mContext.getString(R.string.es_base_view_do_not_prompt))
                .setContent(mContext.getString(R.string.es_kline_exit_draw_line_info))
                .setShowDialog(EsSPHelper.isShowDrawLinePrompt(mContext))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // The window closes only if EsKLineData accepts switching draw mode off.
                        if (EsKLineData.getInstance().setDrawModel(false)) {
                            EsKLineDrawLineWindow.this.dismiss();
                        }
                        // The prompt flag stays true only while it was true and the checkbox is
                        // left unticked, so once it is ticked the prompt stays off.
                        EsSPHelper.setIsShowDrawLinePrompt(mContext, EsSPHelper.isShowDrawLinePrompt(mContext) && !dialog.isSelectCheckBox());
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * Reads everything from the shared singleton at confirm time. It stops silently if the line,
     * bet data or contract is missing, and stops when inputCheck rejects the lots or account. The
     * last price is passed as the current price used for the trigger condition.
     */
    private void confirmDrawLineOrderCover() {
        DrawLine drawLine = EsKLineData.getInstance().getSelectedLine();
        Contract contract = EsKLineData.getInstance().getContract();
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        BigInteger lots = EsKLineData.getInstance().getDrawLineLots();
        QuoteBetData data = EsKLineData.getInstance().getBetData();

        if (drawLine != null && data != null && contract != null) {
            if (!EsInsertOrderHelper.inputCheck(mContext, lots, account, contract)) return;
            drawLineOrder(drawLine, contract, lots, data.getLastPrice());
        }
    }

    /**
     * Builds the order from the line and the saved price-type setting. It may warn about positions
     * before handing the order to confirmDrawLineOrder.
     */
    private void drawLineOrder(final DrawLine drawLine, final Contract contract, BigInteger orderQty, double currentPrice) {
        if (contract == null){
            return;
        }
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        final InsertOrder order = EsInsertOrderHelper.defaultOrder(mContext, account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                contract.getContractNo());

        String limitPrice = EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice());
        // A formatted line price containing "-" becomes "0", which then also becomes the trigger
        // price.
        if (limitPrice.contains("-")){
            limitPrice = "0";
        }else {
            limitPrice = EsDataApi.getDoubleStrFromFractionStr(limitPrice, contract.getCommodity().getPriceDeno());
        }



        char priceUpper = 'A';
        String price = limitPrice;
        int priceType = EsSPHelper.getDrawLinePriceType(mContext);

        // Any setting not listed uses the line's own price with type 'A'. Each case sets both the
        // price text and the price-type code sent with the order.
        switch (priceType) {
            default:
                price = limitPrice;
                break;
            case 2:
                price = mData.getLastPriceString();
                priceUpper = 'L';
                break;
            case 3:
                // When the direction is neither 'B' nor 'S', the price stays the line price but
                // the type still changes.
                if (drawLine.getDirect() == 'B') {
                    price = mData.getSellPriceString();
                } else if (drawLine.getDirect() == 'S') {
                    price = mData.getBuyPriceString();
                }
                priceUpper = 'Q';
                break;
            case 4:
                if (drawLine.getDirect() == 'B') {
                    price = mData.getBuyPriceString();
                } else if (drawLine.getDirect() == 'S') {
                    price = mData.getSellPriceString();
                }
                priceUpper = 'M';
                break;
            case 5:
                boolean isFore = contract.isForeignContract();
                boolean isAvail = contract.isMarketPriceAvailable();

                // The market-price check comes first, so a contract with market price available
                // gets price "0" and type 'm' even if it is foreign.
                if (isAvail) {
                    price = "0";
                    priceUpper = 'm';
                } else if (isFore) {
                    priceUpper = 'M';

                    if (drawLine.getDirect() == 'B') {
                        price = mData.getBuyPriceString();
                    } else if (drawLine.getDirect() == 'S') {
                        price = mData.getSellPriceString();
                    }

                    ToastHelper.showLong(mContext, R.string.es_trade_notify_message_trade_contractset_market_price_available);
                } else {
                    // For other contracts, a per-contract market-price setting gives type 'M' with
                    // a quote price. Otherwise the price is the limit-up price for direction 'B'
                    // and the limit-down price for any other direction, with type 'A'.
                    if (EsSPHelper.getMarketPriceSetting(mContext, contract)) {
                        priceUpper = 'M';
                        if (drawLine.getDirect() == 'B') {
                            price = mData.getBuyPriceString();
                        } else if (drawLine.getDirect() == 'S') {
                            price = mData.getSellPriceString();
                        }

                        ToastHelper.showLong(mContext, R.string.es_trade_notify_message_trade_contractset_market_price_available);
                    }else {
                        // 其他无行情合约走当前行情板限价（限制涨停板、跌停板）
                        priceUpper = 'A';
                        if (drawLine.getDirect() == 'B') {
                            price = mData.getLimitUpPriceString();
                        } else {
                            price = mData.getLimitDownPriceString();
                        }

                        ToastHelper.show(mContext, R.string.es_market_price_limit_up_and_down);
                    }
                }

                break;
            case 6:
                priceUpper = 'A';
                if (drawLine.getDirect() == 'B') {
                    // Shifts the line price by the tick size times the saved point count. For
                    // example, limit "3500", tick 1 and 2 points give "3502.0" for 'B' and
                    // "3498.0" otherwise.
                    price = String.valueOf(Double.parseDouble(limitPrice) + contract.getCommodity().getPriceTick() * EsSPHelper.getCommodityPoint(mContext, contract));
                } else {
                    price = String.valueOf(Double.parseDouble(limitPrice) - contract.getCommodity().getPriceTick() * EsSPHelper.getCommodityPoint(mContext, contract));
                }
                break;
        }
        order.setOrderPrice(price);
        order.setOrderPriceType(priceUpper);
        order.setOrderQty(orderQty);
        order.setStrategyType('C');
        order.setOrderWay('d');
        order.setValidType('5');
        order.setDirect(drawLine.getDirect());
        order.setOffset(drawLine.getOffset());
        // The trigger is always the line's price, even when the order price comes from quotes.
        order.setTriggerPrice(Double.parseDouble(limitPrice));
        order.setTriggerMode('L');
        // The trigger condition is computed by the line from the last price passed in, so it
        // depends on which side of the line the market is on now.
        order.setTriggerCondition(drawLine.getTriggerCondition(currentPrice));

        // 类型 0、1 不检查可用持仓
        if (drawLine.getType() != 0 && drawLine.getType() != 1) {
            char direct = 'B';
            if (drawLine.getDirect() == 'B') {
                direct = 'S';
            }

            AvailableQty qty = EsDataApi.getAvailableQty(contract, direct, order.getHedge(),
                    account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());

            // A missing result counts as insufficient. For example, 1 lot available against an
            // order of 3 makes compareTo negative and opens the warning.
            if (qty == null
                    || qty.getAvailable().compareTo(order.getOrderQty()) < 0) {
                // 策略可用持仓不足
                final EsCustomDialog dialog = EsCustomDialog.create(mContext);
                dialog.setTitle(mContext.getString(R.string.es_view_trade_threekey_message_title))
                        .setContent(mContext.getString(R.string.es_strategy_position_num_insufficient))
                        .setCancelable(false)
                        .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming the warning still continues to the order dialog;
                                // cancelling drops the order.
                                confirmDrawLineOrder(order, contract, drawLine);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        }).show();
                return;
            }
        }
        confirmDrawLineOrder(order, contract, drawLine);

    }

    /**
     * Shows a final summary dialog and sends the order only when the user confirms.
     */
    private void confirmDrawLineOrder(final InsertOrder order, final Contract contract, final DrawLine drawLine) {
        EsKLineData.getInstance().getDrawLineOrder();
        final EsCustomDialog dialog = EsCustomDialog.create(mContext);
        String price = "";
        // Only type 'A' shows a numeric price; every other type shows the name of the price type.
        if (order.getOrderPriceType() == 'A') {
            price = price + EsDataApi.formatPrice(order.getContract().getCommodity(), Double.parseDouble(order.getOrderPrice()), false);
        } else {
            price = price + EstarFieldTransformation.apiPriceTypeToStr(mContext, order.getOrderPriceType());
        }

        // 删除提示
        if (drawLine.isShow()) {
            dialog.setTitle(mContext.getString(R.string.es_view_trade_threekey_message_title))
                    .setConfirm(mContext.getString(R.string.es_base_view_confirm))
                    .setCancel(mContext.getString(R.string.es_base_view_cancel))
                    .setContent(mContext.getString(R.string.es_kline_draw_line_order_dialog_delete_info,
                            contract.getContractName(), mContext.getString(drawLine.getStringId()),
                            EsQuoteUtil.dealLargeQty(mContext, order.getOrderQty()), EstarFieldTransformation.conditionCompareType2Str(order.getTriggerCondition()),
                            EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice(), false),
                            price))
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            OrderData orderData = new OrderData();
                            orderData.setCompanyNo(drawLine.getOrderData().getCompanyNo());
                            orderData.setUserNo(drawLine.getOrderData().getUserNo());
                            orderData.setAddressNo(drawLine.getOrderData().getAddressNo());
                            orderData.setContractNo(drawLine.getOrderData().getContractNo());
                            orderData.setStrategyType(drawLine.getOrderData().getStrategyType());
                            orderData.setOrderNo(drawLine.getOrderData().getOrderNo());
                            int ret = EsDataApi.deleteTradeOrder(orderData);
                            if (ret >= 0) {
                                EsKLineData.getInstance().confirmDrawLineOrder(order);
                            }
                            // The window closes and draw mode ends whether or not the delete
                            // succeeded.
                            EsKLineDrawLineWindow.this.dismiss();
                            EsKLineData.getInstance().setDrawModel(false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
            return;
        }

        dialog.setTitle(mContext.getString(R.string.es_view_trade_threekey_message_title))
                .setConfirm(mContext.getString(R.string.es_base_view_confirm))
                .setCancel(mContext.getString(R.string.es_base_view_cancel))
                .setContent(mContext.getString(R.string.es_kline_draw_line_order_dialog_info,
                        contract.getContractName(), mContext.getString(drawLine.getStringId()),
                        EsQuoteUtil.dealLargeQty(mContext, order.getOrderQty()), EstarFieldTransformation.conditionCompareType2Str(order.getTriggerCondition()),
                        EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice(), false),
                        price))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        int result;
                        // An offset of 'C' is sent as a cover order, with its close-today flag
                        // taken from settings; any other offset is sent as an open order.
                        if (order.getOffset() == 'C') {
                            order.setCoverT(EsSPHelper.getIsCloseT(mContext));
                            result = EsDataApi.coverTradeOrder(order);
                        } else {
                            result = EsDataApi.openTradeOrder(order);
                        }
                        if (result >= 0) {
                            // On success EsKLineData receives null here, unlike the delete path,
                            // which passes the new order.
                            EsKLineData.getInstance().confirmDrawLineOrder(null);
                        }
                        EsKLineDrawLineWindow.this.dismiss();
                        EsKLineData.getInstance().setDrawModel(false);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * Formats the current time with the default locale; an invalid pattern throws
     * IllegalArgumentException.
     */
    private String getLocalDateTime(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);

        return f.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Sets the keyboard height from one of two dimensions depending on orientation. For buy and
     * sell lines it refreshes the open quantity. The back button is shown only in landscape.
     */
    void setViewLandscape() {
        if (mLotsView != null) {
            boolean isLand = EsKLineData.getInstance().isLand();
            mLotsView.setViewLandscape(isLand);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLotsView.getLayoutParams();
            if (isLand) {
                params.height = (int) (getContentView().getResources().getDimension(R.dimen.x138));
            } else {
                params.height = (int) (getContentView().getResources().getDimension(R.dimen.x754));
            }
            mLotsView.setLayoutParams(params);
            DrawLine drawLine = EsKLineData.getInstance().getSelectedLine();
            if (drawLine != null &&(drawLine.getType() == DrawLine.DRAW_LINE_BUY_TYPE || drawLine.getType() == DrawLine.DRAW_LINE_SELL_TYPE)){
                showOpenLots();
            }
            backButton.setVisibility(isLand ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Handled on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(KLineEvent event) {
        // Only events whose sender is 2 are handled; all others are ignored.
        if (event.getSender() != 2) {
            return;
        }
        int eventId = event.getAction();
        switch (eventId) {
            // 刷新定量框的内容
            case 2107:
                if (mLotsTextView != null) {
                    // Shows the lots stored in EsKLineData, so the text matches a value set
                    // elsewhere.
                    BigInteger lots = EsKLineData.getInstance().getDrawLineLots();
                    mLotsTextView.setText(String.valueOf(lots));
                }
                break;
            // 横竖屏切换
            case 2100:
                setViewLandscape();
                break;
        }
    }
}
