/*
 * Runs a click-to-trade price ladder for one contract: tapping a row's bid or ask column places a
 * limit order at that row's price, and tapping a cancel column withdraws working orders at that
 * price. Shared state (contract, account, optional mode, last-price-centered flag) lives in the
 * EsTradePointData singleton. initData seeds that singleton, and the widget methods read it back.
 * onResume registers point-data callbacks, forces last-price centering and refreshes every widget;
 * onPause unregisters them. EventBus events on the main thread refresh the ladder, the position
 * rows, the floating profit and the fund bar. Orders pass through a confirmation dialog before
 * going out as one open order or as one order per offset returned by getOffsetInfo.
 */
package com.zenbenia.ui.trade.point;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.bean.EsOpenCount;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.trade.EsTradePointData;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.dialog.EsMultiSelectKeyboardDialog;
import com.zenbenia.ui.dialog.EsTradeLotsKeyboard;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.trade.adapter.EsClickOrderAdapter;
import com.zenbenia.ui.trade.data.EsTradeClickOrderOffsetInfo;
import com.zenbenia.ui.trade.data.OrderPosition;
import com.zenbenia.ui.trade.view.EsTradeMoneyInfoBar;
import com.zenbenia.ui.util.EsCalculateUtil;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsIconTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as touch listener for the contract and lots fields, click listener for the constant-open,
 * last-price and cancel-all controls, and selection listener for the contract keyboard dialog.
 */
public class EsTradeClickOrderActivity extends EsBaseActivity implements View.OnTouchListener, View.OnClickListener
                                         , EsMultiSelectKeyboardDialog.OnEsMultiSelectKeyboardDialogListener {
    /**
     * Used only as the log tag when Event catches a ClassCastException.
     */
    private static final String TAG = "EsTradeClickOrder";

    /**
     * Passed to the search screen and compared with the event data in Event, so a search result
     * changes this screen's contract only when this screen started the search.
     */
    private static final String KEY_SEARCH_SOURCE = "ClickOrder";
    private EditText mEditContract;    // 选择合约
    /**
     * Its text is parsed with Integer.parseInt in insertOrder, so it is expected to hold a whole
     * number; the default quantity or the lots keyboard writes it.
     */
    private EditText mEditQty;    // 手数

    /**
     * Rebuilt on every touch of the contract field; onSelect compares the reporting dialog with
     * this reference to ignore other dialogs.
     */
    private EsMultiSelectKeyboardDialog mDialogKeyboardContract;
    private EsTradeLotsKeyboard mLotsKeyboard;  // 手数下单框
    private EsTradeMoneyInfoBar mMoneyInfoBar;  //  资金信息

    /**
     * Kept in step with the EsTradePointData contract by setContract and the search event;
     * updateFloatProfit and quoteEvent read this copy rather than the singleton.
     */
    private Contract mContract; // 交易合约
    /**
     * Shows the check or uncheck icon for EsTradePointData's optional selection; onClickAlwaysOpen
     * and setWidgetData keep it current.
     */
    private EsIconTextView mIconConstantOpen;
    /**
     * Visible for domestic contracts and Hong Kong contracts; hidden for other foreign contracts.
     */
    private LinearLayout mllConstantOpen;

    // 多单持仓数量
    private TextView mTvLongQty;
    // 多单持仓均价
    private TextView mTvLongPositionPrice;
    // 空单持仓数量
    private TextView mTvShortQty;
    // 空单持仓均价
    private TextView mTvShortPositionPrice;

    private RecyclerView mClickOrderView;
    private EsClickOrderAdapter mAdapter;
    /**
     * Set to true when the search screen is launched from onSelect and cleared again on every
     * onResume.
     */
    private boolean mIsToSearch;


    /**
     * Initialises EsTradePointData with this activity before any setter on it is called. The
     * account is stored only when someone is logged in, so later order and cancel paths must
     * handle a null account.
     */
    @Override
    protected void initData() {
        super.initData();

        // 点价交易数据初始化
        EsTradePointData.getInstance().init(this);

        // The starting contract comes from the shared trade instance; it can be null, in which
        // case neither the F10 query nor the point-data contract is set here.
        mContract = TradeInstance.getInstance().getCurrentContract();

        // 获取当前账户信息
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            EsTradePointData.getInstance().setAccount(account);
        }

        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it with the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // F10数据查询
        if (mContract != null) {
            EsDataApi.queryF10ByCommodity(mContract.getCommodity().getCommodityNo());

            //  设置点价交易合约
            EsTradePointData.getInstance().setContract(mContract);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.es_trade_activity_trade_click_order;
    }

    /**
     * Order matters: initMoneyInfo must bind mMoneyInfoBar before updateFloatProfit writes to it,
     * and initWidgetView binds the views that setWidgetData later fills in onResume.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar();
        initMoneyInfo();
        initWidgetView();
    }

    private void initToolbar() {
        EsBaseToolBar toolbar = findViewById(R.id.tb_trade_click_order);
        toolbar.setSimpleBack(getString(R.string.es_trade_click_order_name));
    }

    /**
     * Binds the money bar, sets it up for this screen and fills the floating profit at once, so a
     * value is shown before the first quote event arrives.
     */
    private void initMoneyInfo() {
        mMoneyInfoBar = findViewById(R.id.linear_layout_trade_click_order_money_info);
        mMoneyInfoBar.hideMoneyInfoDots();
        mMoneyInfoBar.resetClickOrderMoneyInfo(true);

        updateFloatProfit();
    }

    /**
     * Binds the input fields, position rows and cancel buttons, and wires the ladder list with
     * paging, click handling and an initial scroll to the last price.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initWidgetView() {
        //  初始化选合约view
        EsCustomRelativeLayout rlContract = findViewById(R.id.crl_trade_click_order_contract);
        mEditContract = findViewById(R.id.et_trade_click_order_contract);
        // TYPE_NULL keeps the system keyboard from opening; onTouch opens the custom contract
        // dialog or lots keyboard instead, and the parent layouts react to focus changes.
        mEditContract.setInputType(InputType.TYPE_NULL);
        mEditContract.setOnFocusChangeListener(rlContract);
        mEditContract.setOnTouchListener(this);

        //  初始化手数
        EsCustomRelativeLayout rlQty = findViewById(R.id.crl_trade_click_order_qty);
        mEditQty = findViewById(R.id.et_trade_click_order_lots);
        mEditQty.setInputType(InputType.TYPE_NULL);
        mEditQty.setOnFocusChangeListener(rlQty);
        mEditQty.setOnTouchListener(this);

        // 设置常开View
        mIconConstantOpen = findViewById(R.id.icon_trade_click_order_constant_open);
        mllConstantOpen = findViewById(R.id.ll_trade_click_order_constant);
        mllConstantOpen.setOnClickListener(this);
        mTvConstantOpen = findViewById(R.id.es_trade_click_order_optional_text);

        mTvLongQty = findViewById(R.id.tv_es_trade_click_order_long_qty);
        mTvLongPositionPrice = findViewById(R.id.tv_es_trade_click_order_long_position_price);
        mTvShortQty = findViewById(R.id.tv_es_trade_click_order_short_qty);
        mTvShortPositionPrice = findViewById(R.id.tv_es_trade_click_order_short_position_price);

        LinearLayout llLast = findViewById(R.id.ll_es_trade_click_order_last);
        llLast.setOnClickListener(this);

        tvCancelBuy = findViewById(R.id.tv_es_trade_click_order_cancel_buy);
        tvCancelBuy.setOnClickListener(this);
        tvCancelSell = findViewById(R.id.tv_es_trade_click_order_cancel_sell);
        tvCancelSell.setOnClickListener(this);
        mTvLastPriceCentered = findViewById(R.id.tv_es_trade_click_order_last);

        // The lots keyboard writes straight into mEditQty; outside touches are allowed on the
        // popup.
        mLotsKeyboard = new EsTradeLotsKeyboard(this, mEditQty);
        mLotsKeyboard.setOutsideTouchable(true);

        mClickOrderView = findViewById(R.id.es_trade_click_order_customer_list);
        mClickOrderView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EsClickOrderAdapter(this);
        // The adapter is given the current last price before it is attached, so its first layout
        // already knows the last-price row.
        mAdapter.updateLastPrice();
        mClickOrderView.setAdapter(mAdapter);
        // Pages the ladder in both directions once a scroll settles. Example with 200 rows: if the
        // last movement had dy > 0 and the last fully visible row is above 190, addLastData
        // appends rows. If the last movement had dy <= 0 and the first visible row is below 10,
        // addHeaderData prepends rows.
        mClickOrderView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the most recent onScrolled call; it is read only when the scroll state
            // becomes idle.
            private boolean mIsUp;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acting only on SCROLL_STATE_IDLE adds data once per settled scroll rather than
                // on every frame of a fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemEnd = layoutManager.findLastCompletelyVisibleItemPosition();
                int visibleItemStart = layoutManager.findFirstVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                if (mAdapter != null && totalItemCount > 0) {
                    if (visibleItemEnd > totalItemCount - 10 && mIsUp) {
                        mAdapter.addLastData();
                    } else if (!mIsUp && visibleItemStart < 10) {
                        mAdapter.addHeaderData();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of 0 counts as not up, so a settle after a zero-distance callback can only
                // trigger header loading.
                mIsUp = dy > 0;
            }
        });
        // Taps on the ladder send the user to the login screen when no account is logged in;
        // otherwise they go to onListItemClick with the row price and column type.
        mAdapter.setItemClickListener(new EsClickOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(double currentPrice, int clickType) {
                if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                    EsUIApi.startLoginActivity();
                    return;
                }
                EsTradeClickOrderActivity.this.onListItemClick(currentPrice, clickType);
            }
        });
        // Does nothing unless last-price centering is on, because scrollLastPrice returns early in
        // that case.
        scrollLastPrice();
    }

    /**
     * Long and short position snapshots for the current contract, refreshed on every
     * updateFloatProfit call; either can be null when there is no position on that side.
     */
    PositionData buyPositionData;
    PositionData sellPositionData;

    /**
     * Sums the floating profit of the buy and sell positions and shows it with two decimals. For
     * example, 120.5 on the long side and -30.25 on the short side give "90.25". Without an
     * account or a contract the bar is left unchanged.
     */
    private void updateFloatProfit() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null || mContract == null) {
            return;
        }

        String serverFlag = account.getCompanyNo();
        String userNo   = account.getUserNo();
        String accName  = account.getAddrTypeNo();
        // The hedge flag comes from the saved hedge preference; foreign contracts always pass the
        // zero char instead.
        char hedgeFlag = EsSPHelper.getIsHedge(this) ? 'B' : 'T' ;
        if (mContract.isForeignContract()) {
            hedgeFlag = 0;
        }
        buyPositionData = EsDataApi.getContractPositionData(serverFlag, userNo, accName,
                mContract, 'B', hedgeFlag);
        sellPositionData = EsDataApi.getContractPositionData(serverFlag, userNo, accName,
                mContract, 'S', hedgeFlag);
        double floatProfitTB = 0.00d;
        if (buyPositionData != null) {
            floatProfitTB = EsCalculateUtil.calculateFloatTB(buyPositionData, account);
        }
        if (sellPositionData != null) {
            floatProfitTB = floatProfitTB + EsCalculateUtil.calculateFloatTB(sellPositionData, account);
        }

        // Uses the default locale, so the decimal separator follows the device settings.
        mMoneyInfoBar.updateFloatProfit(String.format(Locale.getDefault(), "%.2f", floatProfitTB));
    }

    /**
     * Jumps the ladder to the last-price row, but only while centering is on. stopScroll halts any
     * running fling so the list does not move away after the jump, and the visible window is
     * handed to the adapter before it is asked for the last-price position.
     */
    private void scrollLastPrice() {
        if (mClickOrderView == null || mAdapter == null || !EsTradePointData.getInstance().isLastPriceCentered()) {
            return;
        }
        mClickOrderView.stopScroll();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mClickOrderView.getLayoutManager();
        int visibleItemEnd = layoutManager.findLastCompletelyVisibleItemPosition();
        int visibleItemStart = layoutManager.findFirstVisibleItemPosition();
        mAdapter.setFirstAndLastPosition(visibleItemStart, visibleItemEnd);
        int lastPricePosition = mAdapter.getLastPricePosition();
        mClickOrderView.scrollToPosition(lastPricePosition);
    }

    /**
     * Refreshes the ladder and every contract-dependent widget from EsTradePointData.
     * resetDefaultQty is true from onResume, setContract and the search result, which puts the
     * default quantity back in the lots field; it is false for the 1001 refresh so a quantity the
     * user typed survives.
     */
    private void setWidgetData(boolean resetDefaultQty) {

        if (mAdapter != null) {
            mAdapter.updateLastPrice();
            mAdapter.notifyDataSetChanged();
            scrollLastPrice();
        }

        Contract mCurrentContract = EsTradePointData.getInstance().getContract();
        if (mCurrentContract != null) {

            // 合约代码
            mCurrentContract.getContractNo();

            // 显示合约名称
            mEditContract.setText(mCurrentContract.getContractName());

            if (resetDefaultQty) {
                // 手数
                mEditQty.setText(String.valueOf(EsTradePointData.getInstance().getDefaultQty(this)));
            }

            // Domestic contracts show the localized continuous-open label, Hong Kong contracts
            // show T+1, and other foreign contracts hide the row.
            if (mCurrentContract.isForeignContract()) {
                if (mCurrentContract.isHongKongContract()) {
                    mTvConstantOpen.setText("T+1");
                    mllConstantOpen.setVisibility(View.VISIBLE);
                } else {
                    mllConstantOpen.setVisibility(View.GONE);
                }
            } else {
                mTvConstantOpen.setText(getString(R.string.es_trade_click_order_open_continuously));
                mllConstantOpen.setVisibility(View.VISIBLE);
            }

            // 刷新多空持仓信息
            refreshPos(mCurrentContract);
        }

        // The icon follows the optional selection even when no contract is set.
        int icon = EsTradePointData.getInstance().isSelectedOptional() ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck;
        mIconConstantOpen.setText(getString(icon));

        updateParOrderWidget();
    }

    private TextView tvCancelBuy;
    private TextView tvCancelSell;

    /**
     * Totals the quantities of all working orders on each side for the cancel-all buttons. For
     * example, two buy orders of 2 and 3 lots give a buy count of 5, and no sell orders give 0.
     */
    private void updateParOrderWidget() {
        ArrayList<OrderData> buyPosOrder = EsTradePointData.getInstance().getAllParOrderData('B');
        int buyCount = 0;
        for (OrderData order : buyPosOrder) {
            buyCount += order.getOrderQty().intValue();
        }

        ArrayList<OrderData> sellPosOrder = EsTradePointData.getInstance().getAllParOrderData('S');
        int sellCount = 0;
        for (OrderData order : sellPosOrder) {
            sellCount += order.getOrderQty().intValue();
        }

        tvCancelBuy.setText(getString(R.string.es_trade_click_order_cancel_buy_order, buyCount));
        tvCancelSell.setText(getString(R.string.es_trade_click_order_cancel_sell_order, sellCount));
    }

    // 刷新多空持仓信息
    private void refreshPos(Contract contract) {
        // 套利合约不显示持仓信息
        if (contract.isArbitrageContract()) {
            // Arbitrage contracts show dashes in all four position fields instead of quantities
            // and prices.
            mTvLongQty.setText("----");
            mTvLongPositionPrice.setText("----");
            mTvShortQty.setText("----");
            mTvShortPositionPrice.setText("----");
        } else {
            // Quantities are shown as plain numbers, and average prices are formatted with the
            // current contract's commodity settings.
            OrderPosition orderPostions = EsTradePointData.getInstance().getPositionInfo(this);
            // 多单持仓数量
            mTvLongQty.setText(String.valueOf(orderPostions.getLongPosQty()));
            // 多单持仓均价
            mTvLongPositionPrice.setText(EsDataApi.formatPrice(EsTradePointData.getInstance().getContract().getCommodity(),
                    orderPostions.getLongPosPrice()));
            // 空单持仓数量
            mTvShortQty.setText(String.valueOf(orderPostions.getShortPosQty()));
            // 空单持仓均价
            mTvShortPositionPrice.setText(EsDataApi.formatPrice(EsTradePointData.getInstance().getContract().getCommodity(),
                    orderPostions.getShortPosPrice()));
        }
    }

    /**
     * Unregisters from EventBus only here, so the activity keeps receiving events while paused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each return to the screen switches last-price centering back on if it was off and retitles
     * the toggle. It then refreshes the money bar and all widgets with the default quantity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EsTradePointData.getInstance().registerCallback();
        if (!EsTradePointData.getInstance().isLastPriceCentered()) {
            EsTradePointData.getInstance().changeLastPriceCentered();
            setLastPriceCenteredTitle();
        }
        if (mMoneyInfoBar != null) {
            mMoneyInfoBar.updateMoneyInfoBarUI();
        }
        setWidgetData(true);
        mIsToSearch = false;
    }

    /**
     * Pairs with registerCallback in onResume so point-data callbacks stop while the screen is
     * hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EsTradePointData.getInstance().unRegisterCallback();
    }

    /**
     * Acts only on ACTION_UP and always returns false, so the EditText still handles the touch
     * itself, for example by taking focus.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        if (view.getId() == mEditContract.getId()) {    //  选合约
            // Builds the dialog's display names from the favorites, skipping null entries. An
            // arbitrage favorite shows its quote contract's name when one is found and its own
            // name otherwise.
            ArrayList<String> m_strContractNameList = new ArrayList<>();
            for (Contract contract: EsFavoriteListData.getInstance().getFavoriteContractArrayList()) {
                if (contract == null) {
                    continue;
                }
                Contract quoteContract = contract;
                if (contract.isArbitrageContract()) {
                    quoteContract = EsDataApi.getQuoteContract(contract.getContractNo());
                    if (quoteContract != null) {
                        m_strContractNameList.add(quoteContract.getContractName());
                        continue;
                    }
                }

                m_strContractNameList.add(contract.getContractName());
            }

            // 多项选择框
            mDialogKeyboardContract = new EsMultiSelectKeyboardDialog(
                    this, m_strContractNameList, EsFavoriteListData.getInstance().getFavoriteContractNoList());
            // The dialog also receives the favorite contract numbers; its choice comes back
            // through onSelect.
            mDialogKeyboardContract.setListener(this);
            mDialogKeyboardContract.show();
        } else if (view.getId() == mEditQty.getId()) {
            // 手数（可开合约手数）键盘
            mLotsKeyboard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // After the popup is shown at the bottom of the window, re-input mode is set and the
            // openable buy and sell lots are filled in.
            mLotsKeyboard.setReInput(true);
            showOpenLots();
        }
        return false;
    }

    /**
     * Computes the openable quantity for the given contract with zero trade and open prices, the
     * saved hedge flag and mode '0'; setContract calls it after a contract switch.
     */
    private void queryFeeAndDepositParams(Contract contract) {
        char hedgeFlag = EsSPHelper.getIsHedge(this)
                ? 'B'
                : 'T';

        //  可开合约手数
        EsOpenCount openCount = EsCalculateUtil.getOpenQty(
                contract,
                0d,
                0d,
                hedgeFlag,
                '0');
    }

    /**
     * Uses the last quote price as both the trade price and the open price. With no contract, both
     * stay 0 and the contract passed is null.
     */
    private void showOpenLots() {
        Contract contract = EsTradePointData.getInstance().getContract();
        char hedgeFlag = EsSPHelper.getIsHedge(this)
                ? 'B'
                : 'T';
        double tradePrice = 0d;
        double openPrice = 0d;
        if (contract != null) {
            QuoteBetData quoteBetData = new QuoteBetData(contract);
            tradePrice = quoteBetData.getLastPrice();
            openPrice = tradePrice;
        }

        EsOpenCount openCount = EsCalculateUtil.getOpenQty(
                contract,
                tradePrice,
                openPrice,
                hedgeFlag,
                '2');
        // The keyboard shows the buy count and sell count side by side.
        mLotsKeyboard.showOpenQty(openCount.getBuyCount(), openCount.getSellCount());
    }


    @Override
    public void onDismiss(EsMultiSelectKeyboardDialog mEsMultiSelectKeyboardDialog) {}

    /**
     * Index -1 is the search entry and opens the search screen tagged with KEY_SEARCH_SOURCE. Any
     * other index is used to look up the favorites list, and the toggle title is refreshed after
     * the switch.
     */
    @Override
    public void onSelect(int i, EsMultiSelectKeyboardDialog esMultiSelectKeyboardDialog) {
        if (esMultiSelectKeyboardDialog == mDialogKeyboardContract) {
            if (i == -1) {
                mIsToSearch = true;
                EsUIApi.startSearchActivity(KEY_SEARCH_SOURCE);
                return;
            }

            Contract contract = EsFavoriteListData.getInstance().getFavoriteContractArrayList().get(i);
            setContract(contract);
            setLastPriceCenteredTitle();
        }
    }

    /**
     * A null contract is ignored. The singleton is updated before setWidgetData because
     * setWidgetData reads the contract from there. A sticky EventBus message (action 47, sender 4)
     * then carries the contract number, so subscribers that register later still receive the
     * latest one.
     */
    private void setContract(Contract contract) {
        if (contract == null) {
            return;
        }
        //  设置全局合约信息
        EsTradePointData.getInstance().setContract(contract);
        mContract = contract;
        // 重新加载数据
        setWidgetData(true);
        EsEventMessage message = new EsEventMessage.Builder(47)
                .setSender(4)
                .setContent(contract.getContractNo())
                .buildEvent();
        EventBus.getDefault().postSticky(message);

        queryFeeAndDepositParams(mContract);
    }

    /**
     * The cancel-all buttons pass price 0 with isAll true, so the price is ignored and every
     * working order on that side is collected.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_trade_click_order_constant) {
            onClickAlwaysOpen();
        } else if (v.getId() == R.id.ll_es_trade_click_order_last) {
            onClickLastPriceChange();
        } else if (v.getId() == R.id.tv_es_trade_click_order_cancel_buy) {
            onClickCancelOrder('B',
                    getString(R.string.es_trade_click_order_cancel_all_buy_order),
                    0,
                    true);
        } else if (v.getId() == R.id.tv_es_trade_click_order_cancel_sell) {
            onClickCancelOrder('S',
                    getString(R.string.es_trade_click_order_cancel_all_sell_order),
                    0,
                    true);
        }
    }

    /**
     * Flips the optional mode in EsTradePointData and updates only the icon.
     */
    private void onClickAlwaysOpen() {
        EsTradePointData.getInstance().switchOptional();
        if (EsTradePointData.getInstance().isSelectedOptional()) {
            mIconConstantOpen.setText(R.string.es_icon_keyboard_check);
        } else {
            mIconConstantOpen.setText(R.string.es_icon_keyboard_uncheck);
        }
    }

    /**
     * Toggles centering, retitles the control, and scrolls to the last price only when centering
     * is now on, because scrollLastPrice returns early otherwise.
     */
    private void onClickLastPriceChange() {
        EsTradePointData.getInstance().changeLastPriceCentered();
        setLastPriceCenteredTitle();
        scrollLastPrice();
    }

    private TextView mTvConstantOpen;
    private TextView mTvLastPriceCentered;

    /**
     * The title shows the last-price label while centering is on and the manual label otherwise.
     */
    private void setLastPriceCenteredTitle() {
        if (EsTradePointData.getInstance().isLastPriceCentered()) {
            mTvLastPriceCentered.setText(R.string.es_trade_tab_lastPrice);
        } else {
            mTvLastPriceCentered.setText(R.string.es_trade_click_order_center_manul);
        }
    }

    // 第0列撤买单，第1列买入，第3列卖出，第4列撤卖单
    private void onListItemClick(double price, int clickType) {
        // The cancel columns ask to cancel orders at exactly the tapped price. The bid column
        // places a buy ('B') and the ask column a sell ('S'). Other column types and a missing
        // contract do nothing.
        Contract contract = EsTradePointData.getInstance().getContract();
        if (contract == null) {
            return;
        }
        if (clickType == EsClickOrderAdapter.TRADE_CLICK_COLUMN_TYPE_CANCEL_BUY) {
            onClickCancelOrder('B',
                    getString(R.string.es_trade_click_order_cancel_buy_order_by_price,
                            EsDataApi.formatPrice(EsTradePointData.getInstance().getContract().getCommodity(), price)),
                    price,
                    false);
        } else if (clickType == EsClickOrderAdapter.TRADE_CLICK_COLUMN_TYPE_CANCEL_SELL) {
            onClickCancelOrder('S',
                    getString(R.string.es_trade_click_order_cancel_sell_order_by_price,
                            EsDataApi.formatPrice(EsTradePointData.getInstance().getContract().getCommodity(), price)),
                    price,
                    false);
        } else if (clickType == EsClickOrderAdapter.TRADE_CLICK_COLUMN_TYPE_BID_QTY) {
            insertOrder(price, 'B');
        } else if (clickType == EsClickOrderAdapter.TRADE_CLICK_COLUMN_TYPE_ASK_QTY) {
            insertOrder(price, 'S');
        }
    }

    /**
     * With isAll, every working order on the side is collected; otherwise only orders at the given
     * price are. Without a contract or account nothing happens.
     */
    private void onClickCancelOrder(char direction, String message, double price, boolean isAll) {
        Contract contract = EsTradePointData.getInstance().getContract();
        EsLoginAccountData.LoginAccount account = EsTradePointData.getInstance().getAccount();
        if (contract == null || account == null) {
            return;
        }
        ArrayList<OrderData> parOrderList = isAll
                ? EsTradePointData.getInstance().getAllParOrderData(direction)
                : EsTradePointData.getInstance().getParOrderData(price, direction);
        cancelOrderDialog(message, parOrderList);
    }

    /**
     * An empty or null list shows no dialog. The dialog is flagged to show only while the
     * click-prompt preference is on.
     */
    private void cancelOrderDialog(String message, final ArrayList<OrderData> parOrderList) {
        if (parOrderList == null || parOrderList.size() == 0) {
            return;
        }
        final EsCustomDialog dialog = EsCustomDialog.create(this);

        dialog.setTitle(getString(R.string.es_trade_option_dialog_point_order))
                .setContent(message)
                .setCheckbox(getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(EsSPHelper.isShowClickPrompt(this))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        cancelOrder(parOrderList);
                        // The preference is recomputed as old value AND not ticked, so once the
                        // "do not prompt" box is ticked it stays off. For example, true with the
                        // box ticked becomes false, and false stays false.
                        EsSPHelper.setIsShowClickPrompt(getBaseContext(), EsSPHelper.isShowClickPrompt(getBaseContext()) && !dialog.isSelectCheckBox());
                    }

                    @Override
                    public void onCancel() {
                    }
                }).
                show();
    }

    // 撤单
    private void cancelOrder(ArrayList<OrderData> parOrder) {
        // Sends one delete request per order in list order, without waiting for replies.
        if (parOrder != null) {
            for (OrderData order : parOrder) {
                EsDataApi.deleteTradeOrder(order);
            }
        }
    }

    // 下单
    private void insertOrder(double price, char direction) {
        // Builds a limit order from the account's defaults at the tapped price and quantity, then
        // asks for confirmation. Constant-open mode sends it as one open order; otherwise the
        // quantity is split by offset through getOffsetInfo and one order is sent per part.
        Contract contract = EsTradePointData.getInstance().getContract();
        EsLoginAccountData.LoginAccount account = EsTradePointData.getInstance().getAccount();
        if (contract == null || account == null) {
            return;
        }
        // The same formatted price string is shown in the dialog and stored as the order price.
        String formatPrice = EsDataApi.formatPrice(contract.getCommodity(), price);
        // 默认下单
        final InsertOrder data = EsInsertOrderHelper.defaultOrder(this,
                account.getCompanyNo(),
                account.getUserNo(),
                account.getAddrTypeNo(),
                contract.getContractNo());
        // Auto-add-one is off by default and turned on only in T+1 mode further down.
        data.setAddOne(false);

        data.setDirect(direction);

        data.setOrderPrice(formatPrice);
        // 有效类型
        data.setValidType('4');
        data.setCompanyNo(account.getCompanyNo());
        data.setUserNo(account.getUserNo());
        // The whole quantity comes from the lots field; the offset path later overwrites it per
        // part.
        data.setOrderQty(BigInteger.valueOf(Integer.parseInt(mEditQty.getText().toString())));
        // 弹窗确定
        final EsCustomDialog dialog = EsCustomDialog.create(this);

        String directStr = EstarFieldTransformation.Direct2BuySellString(this, data.getDirect());
        String contractName = contract.getContractName();
        // Falls back to the contract number when the contract has no name.
        if (contractName == null) {
            contractName = contract.getContractNo();
        }

        // The dialog text for constant-open reads contract, direction, open, lots, then price, for
        // example "X Buy Open 3 lots, price 4100".
        String content = "";
        int optionalFlag = EsTradePointData.getInstance().getOptionalType();
        // Constant-open mode skips the offset split and sends the whole quantity as an open order.
        if (optionalFlag == EsTradePointData.CLICK_ORDER_OPTIONAL_OPEN_ALWAYS) {   // 常开：直接下开仓单
            content = String.format(Locale.getDefault(), "%s %s %s %d %s%s%s",
                    contractName,
                    directStr,
                    getString(R.string.es_baseapi_trademethods_offset_open),
                    data.getOrderQty().intValue(),
                    getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots).trim(),
                    getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_price),
                    formatPrice);
            // The prompt is shown only while the click-prompt preference is on and the order is
            // not a stop-loss open order.
            dialog.setTitle(getString(R.string.es_trade_option_dialog_point_order))
                    .setContent(content)
                    .setCheckbox(getString(R.string.es_base_view_do_not_prompt))
                    .setShowDialog((EsSPHelper.isShowClickPrompt(this) && (!EsInsertOrderHelper.isStopLossOpenTradeOrder(this, data))))
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            insertOpenAlwaysOrder(data);
                            EsSPHelper.setIsShowClickPrompt(getBaseContext(), EsSPHelper.isShowClickPrompt(getBaseContext()) && !dialog.isSelectCheckBox());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
            return;
        }

        if (optionalFlag == EsTradePointData.CLICK_ORDER_OPTIONAL_T_PLUS_ONE) {
            // 自动加一
            data.setAddOne(true);
        }

        // 按开平拆分下单
        List<EsTradeClickOrderOffsetInfo> clickOrderOffsetList = EsTradePointData.getInstance()
                .getOffsetInfo(direction, data.getHedge(), data.getOrderQty().intValue());
        // Builds one segment per offset part, then the price. For example, a split of close 2 and
        // open 1 for a buy gives "Name Buy Close 2 lots Buy Open 1 lots" followed by the price
        // label and price, using the app's own labels.
        StringBuilder builder = new StringBuilder();
        builder.append(contractName);
        for (EsTradeClickOrderOffsetInfo offsetInfo : clickOrderOffsetList) {
            builder.append(" ");
            builder.append(directStr);
            builder.append(" ").append(EstarFieldTransformation.Offset2String(this, offsetInfo.getOffset())).append(" ");
            builder.append(offsetInfo.getQty()).append(" ");
            builder.append(getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots).trim());
        }
        builder.append(getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_price));
        builder.append(formatPrice);
        dialog.setTitle(getString(R.string.es_trade_option_dialog_point_order))
                .setContent(builder.toString())
                .setCheckbox(getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog((EsSPHelper.isShowClickPrompt(this) && (!EsInsertOrderHelper.isStopLossOpenTradeOrder(this, data))))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Sends the split orders computed before the dialog, so the split is not
                        // recalculated when the user confirms.
                        insertOrder(data, clickOrderOffsetList);
                        EsSPHelper.setIsShowClickPrompt(getBaseContext(), EsSPHelper.isShowClickPrompt(getBaseContext()) && !dialog.isSelectCheckBox());
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    /**
     * The order is placed only if inputCheck accepts its price, quantity, account and contract.
     */
    private void insertOpenAlwaysOrder(final InsertOrder data) {
        if (EsInsertOrderHelper.inputCheck(this, data.getOrderPrice(), data.getOrderQty(), EsTradePointData.getInstance().getAccount(), EsTradePointData.getInstance().getContract(), 1)) {
            insertTradeOpen(data);
        }
    }

    /**
     * Reuses one InsertOrder and overwrites its quantity for each part. Parts with offset 'O' or 0
     * go to insertTradeOpen and parts with 'C' go to insertTradeCover. Each part is checked by
     * inputCheck first, and parts with any other offset are skipped.
     */
    private void insertOrder(final InsertOrder data, List<EsTradeClickOrderOffsetInfo> offsetList) {
        for (EsTradeClickOrderOffsetInfo offsetInfo : offsetList) {
            data.setOrderQty(BigInteger.valueOf(offsetInfo.getQty()));
            if (offsetInfo.getOffset() == 'O' || offsetInfo.getOffset() == 0) {
                if (EsInsertOrderHelper.inputCheck(this, data.getOrderPrice(), data.getOrderQty(), EsTradePointData.getInstance().getAccount(), EsTradePointData.getInstance().getContract(), 1)) {
                    insertTradeOpen(data);
                }
            } else if (offsetInfo.getOffset() == 'C') {
                if (EsInsertOrderHelper.inputCheck(this, data.getOrderPrice(), data.getOrderQty(), EsTradePointData.getInstance().getAccount(), EsTradePointData.getInstance().getContract(), 1)) {
                    insertTradeCover(data);
                }
            }
        }
    }

    /**
     * Turns the stored price string into a double using the commodity's price denominator, then
     * checks it against the quote. An invalid price brings up a non-cancelable warning and sends
     * the close order only on confirm, with the third argument false. A valid price sends it at
     * once, with the third argument true only when prompts are on and the order is a stop-loss
     * open order.
     */
    private void insertTradeCover(final InsertOrder data) {
        QuoteBetData quoteBetData = new QuoteBetData(data.getContract());
        double price = Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(data.getOrderPrice(),
                data.getContract().getCommodity().getPriceDeno()));
        if (!quoteBetData.isPriceValid(price)) {
            final EsCustomDialog dialog = EsCustomDialog.create(this);
            dialog.setTitle(getString(R.string.es_base_view_tips))
                    .setContent(getString(R.string.es_baseapi_trademethods_price_valid))
                    .setConfirm(getString(R.string.es_custom_message_dialog_confirm))
                    .setCancel(getString(R.string.es_base_view_cancel))
                    .setCancelable(false)
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            EsInsertOrderHelper.insertOrderCover(
                                    EsTradeClickOrderActivity.this, data, false, true);
                        }

                        @Override
                        public void onCancel() {}
                    }).show();
        } else {
            EsInsertOrderHelper.insertOrderCover(
                    this,
                    data,
                    (EsSPHelper.isShowClickPrompt(this) && EsInsertOrderHelper.isStopLossOpenTradeOrder(this, data)),
                    true);
        }
    }

    /**
     * Same price check as insertTradeCover. In both branches the open order is sent with the
     * stop-loss-open result as its last argument; an invalid price only adds the confirmation
     * step.
     */
    private void insertTradeOpen(final InsertOrder data) {
        QuoteBetData quoteBetData = new QuoteBetData(data.getContract());
        double price = Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(data.getOrderPrice(),
                data.getContract().getCommodity().getPriceDeno()));
        if (!quoteBetData.isPriceValid(price)) {
            final EsCustomDialog dialog = EsCustomDialog.create(this);
            dialog.setTitle(getString(R.string.es_base_view_tips))
                    .setContent(getString(R.string.es_baseapi_trademethods_price_valid))
                    .setConfirm(getString(R.string.es_custom_message_dialog_confirm))
                    .setCancel(getString(R.string.es_base_view_cancel))
                    .setCancelable(false)
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            EsInsertOrderHelper.insertOrderOpen(
                                    EsTradeClickOrderActivity.this,
                                    data,
                                    EsInsertOrderHelper.isStopLossOpenTradeOrder(EsTradeClickOrderActivity.this, data));
                        }

                        @Override
                        public void onCancel() {}
                    }).show();
        } else {
            EsInsertOrderHelper.insertOrderOpen(
                    this,
                    data,
                    EsInsertOrderHelper.isStopLossOpenTradeOrder(EsTradeClickOrderActivity.this, data));
        }
    }

    /**
     * Messages from sender 4 with action 1000 refresh only the ladder; action 1001 refreshes all
     * widgets but keeps the typed quantity. Messages from sender 6 with action 10 and this
     * screen's search tag switch to the found contract, queue an F10 query, add it to favorites
     * and reload the widgets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage message) {
        if (message.getSender() == 4) {
            if (message.getAction() == 1000) {
                if (mAdapter != null) {
                    mAdapter.updateLastPrice();
                    mAdapter.notifyDataSetChanged();
                    scrollLastPrice();
                }
            } else if (message.getAction() == 1001) {
                setWidgetData(false);
            }
        } else if (message.getSender() == 6) {
            try {
                if (message.getAction() == 10
                        && KEY_SEARCH_SOURCE.equals(message.getData())) {
                    Contract contract = EsDataApi.getQuoteContract(message.getContent());
                    if (contract != null) {
                        EsDataApi.queryF10ByCommodity(contract.getCommodity().getCommodityNo());
                        mContract = contract;
                    }
                    EsFavoriteListData.getInstance().addFavoriteContract(contract, false);

                    EsTradePointData.getInstance().setContract(contract);
                    setWidgetData(true);
                }
            } catch (ClassCastException e) {
                // A ClassCastException raised while handling a search result is logged under TAG
                // instead of being thrown out of the subscriber.
                EsLog.e(TAG, "onNotification", e);
            }
        }
    }

    /**
     * Quote updates with action 32 for the displayed contract recompute the floating profit;
     * updates for other contracts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent){
        if(quoteEvent.getAction() == 32){
            String contractNo = quoteEvent.getContractNo();
            if (contractNo != null && mContract != null && contractNo.equals(mContract.getContractNo()))
                updateFloatProfit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent tradeEvent) {
        // Refreshes the fund bar for the currently logged-in account, which may be a different
        // account from the one stored in EsTradePointData.
        if (tradeEvent.getAction() == 102) {   //  资金
            if (mMoneyInfoBar != null) {
                mMoneyInfoBar.refreshFundInfo(EsLoginAccountData.getInstance().getCurrentAccount());
            }
        }
    }

}
