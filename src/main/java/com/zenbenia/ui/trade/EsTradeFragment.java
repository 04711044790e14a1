/*
 * Drives the trading screen, routed under "/trade/tradeFragment", as the view side of a
 * TradePresenter. Callbacks from the contract edit row, the lots and price popup keyboards, the
 * buy/sell/cover keys, the four tab lists and the toolbar are turned into presenter calls, and the
 * presenter calls back through the TradeCombination.View methods to redraw those widgets. Shared
 * trading state, such as the current contract, hedge flag, sort types and order lists, is read
 * from the TradeInstance singleton, and the login state from EsLoginAccountData. onResume and a
 * hidden-to-shown change restore state by registering the presenter and subscribing quotes;
 * onPause and a shown-to-hidden change unregister the presenter and drop quote subscriptions.
 * EventBus messages, both plain and sticky, are handled on the main thread and dispatched by their
 * action code.
 */
package com.zenbenia.ui.trade;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsMvpFragment;
import com.zenbenia.ui.common.bean.EsOpenCount;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsMultiSelectKeyboardDialog;
import com.zenbenia.ui.dialog.EsOptionDialog;
import com.zenbenia.ui.dialog.EsSelfHedgingDialog;
import com.zenbenia.ui.dialog.EsTradeLotsKeyboard;
import com.zenbenia.ui.quote.SortType;
import com.zenbenia.ui.trade.adapter.EsTradeMatchListAdapter;
import com.zenbenia.ui.trade.adapter.EsTradeOrderListAdapter;
import com.zenbenia.ui.trade.adapter.EsTradeParOrderListAdapter;
import com.zenbenia.ui.trade.adapter.EsTradePositionListAdapter;
import com.zenbenia.ui.trade.point.EsTradeClickOrderActivity;
import com.zenbenia.ui.trade.view.EsTradeContractEditSets;
import com.zenbenia.ui.trade.view.EsTradeCoveredView;
import com.zenbenia.ui.trade.view.EsTradeLotsKeyboardView;
import com.zenbenia.ui.trade.view.EsTradeMoneyInfoBar;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboard;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboardView;
import com.zenbenia.ui.trade.view.EsTradeSimplePanel;
import com.zenbenia.ui.trade.view.EsTradeTabListsView;
import com.zenbenia.ui.trade.view.EsTradeThreeKeyView;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBadgeTextView;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.dialog.EsNewCustomListDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * @description 交易界面
 */
@Route(path = "/trade/tradeFragment")
public class EsTradeFragment extends EsMvpFragment<TradePresenter>
        implements TradeCombination.View, EsTradePositionListAdapter.OnPositionSelectListener,
        EsTradeLotsKeyboardView.TradeLotsKeyboardListener,
        EsTradePriceKeyboardView.TradePriceKeyboardListener,
        EsTradeThreeKeyView.ITradeThreeKeyDataListener,
        View.OnClickListener,
        EsMultiSelectKeyboardDialog.OnEsMultiSelectKeyboardDialogListener,
        EsTradeParOrderListAdapter.OnTextViewClickListener,
        EsTradeOrderListAdapter.OnItemClickListener,
        EsTradeMatchListAdapter.OnItemClickListener {

    /**
     * Marker that onEvent compares with the data of an action-10 event from sender 6; a contract
     * in such an event is added to trade data and favorites only when the event carries this exact
     * string.
     */
    private final static String KEY_SEARCH_SOURCE = "EsTradeFragment";

    /**
     * Log tag for EsLog, used in onHiddenChanged and onResume.
     */
    private final static String TAG = "EsTradeFragment";

    /**
     * The title shows either the account or a disconnected text (see refreshTitle), and its icons
     * are told apart by view id in the click listener set in initBaseToolbar.
     */
    @BindView(R2.id.toolbar_base)
    EsBaseToolBar mEsBaseToolBar;

    //合约输入框以及相关键盘
    @BindView(R2.id.trade_contract_edits_sets)
    EsTradeContractEditSets mContractEdits;

    /**
     * Holds the buy, sell and cover buttons; its quantity and ordinary price are kept in step with
     * the lots and price keyboards through the key-down callbacks.
     */
    @BindView(R2.id.trade_three_key)
    EsTradeThreeKeyView mThreeKeyView;

    /**
     * Its header views (the mRl* and mItv* fields) are used directly here for sort clicks and
     * sort-arrow colours.
     */
    @BindView(R2.id.trade_tab_lists)
    EsTradeTabListsView mTabLists;

    /**
     * Shown only when updateCoveredViewUI finds an ETF contract; initCoveredView hides it at
     * start.
     */
    @BindView(R2.id.trade_cover_view)
    EsTradeCoveredView mCoveredView;

    @BindView(R2.id.trade_money_bar)
    EsTradeMoneyInfoBar mMoneyInfoBar;

    @BindView(R2.id.trade_simple_panel)
    EsTradeSimplePanel mSimplePanel;

    /**
     * Visible while the current account's trade data is not yet complete, and hidden when there is
     * no account or once the data is complete.
     */
    @BindView(R2.id.trade_init_id)
    LinearLayout mLoginInitView;

    /**
     * Input target handed to mKeyboardLots when it is created in initContractEdits.
     */
    @BindView(R2.id.edittext_lots_ex)
    EditText mEditTextLots;

    /**
     * Input target handed to mKeyboardPrice when it is created in initContractEdits.
     */
    @BindView(R2.id.edittext_price_ex)
    EditText mEditTextPrice;

    /**
     * Badge title of the pending-order tab; its key is set by updateParorderBadgeView from the
     * size of the pending-order list.
     */
    @BindView(R2.id.tv_trade_parorder_title)
    EsBadgeTextView mTvParorderTitle;

    //搜索加自选下拉弹框
    private EsMultiSelectKeyboardDialog mKeyboardContract;
    //设置账户的dialog
    private EsNewCustomListDialog mCdd;

    /**
     * Created in initContractEdits. The contract-edit callbacks and onRestoreFragmentStatus use
     * both keyboards without a null check, so initWidget must have run first.
     */
    private EsTradeLotsKeyboard mKeyboardLots;
    private EsTradePriceKeyboard mKeyboardPrice;

    /**
     * Bound to the main looper so that the delayed pending-order refresh in
     * onRestoreFragmentStatus runs on the UI thread.
     */
    private Handler mHandler;

    /**
     * Last tab index passed to the presenter. The mapping used in tabItemSelect is 0 positions, 1
     * pending orders, 2 orders and 3 matches.
     */
    private int mCurrentTabIndex = 0;//记录当前处于哪个pannel

    /**
     * Local sort states for the pending-order and order headers, moved on each header click by
     * changeSortOrder. The position sort state is kept in TradeInstance instead.
     */
    SortType mParorderOrder = SortType.DEFAULT;
    SortType mOrderOrder = SortType.DEFAULT;

    @Override
    protected int getLayoutId() {
        return R.layout.es_trade_tab;
    }


    /**
     * The handler is created first, and initContractEdits builds both keyboards, so all later
     * lifecycle and presenter callbacks can use them.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initHandler();
        initBaseToolbar();
        initContractEdits();
        initTradeThreeKeyView();
        initTabLists();
        initCoveredView();
        initBadgeView();
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Starts the badge with a null key, the same state updateParorderBadgeView sets when the
     * pending-order list is empty.
     */
    private void initBadgeView() {
        mTvParorderTitle.setKey(null);
        mTvParorderTitle.setBadgeFlag(true);
    }

    private void initCoveredView() {
        if (null == mCoveredView) {
            return;
        }
        mCoveredView.setVisibility(View.GONE);//默认不显示
    }

    /**
     * 初始化买入、卖出、平仓、平多、平空按钮回调
     */
    private void initTradeThreeKeyView() {
        if (null == mThreeKeyView) {
            return;
        }

        // Registers this fragment so that buy, sell, cover, coverLong and coverShort forward the
        // entered quantity string to the presenter.
        mThreeKeyView.setCallback(this);
    }

    /**
     * 初始化持仓列表、挂单列表、委托单列表、成交列表回调
     */
    private void initTabLists() {
        if (null == mTabLists) {
            return;
        }

        mTabLists.setOnPositionSelectListener(this);
        mTabLists.setParOrderChangeListener(this);
        mTabLists.setOrderItemListener(this);
        mTabLists.setMatchItemListener(this);
        mTabLists.setTabItemSelectListener(new EsTradeTabListsView.TabItemSelectListener() { /*Tab Change listener*/
            @Override
            public void tabItemSelect(int curIndex) {
                // Reselecting the tab already recorded does nothing, which avoids a repeat
                // refresh. Example: moving from tab 0 to tab 2 calls setTabSelectedIndex(2) and
                // then updateOrderInOrder. An index outside 0 to 3 is recorded but triggers no
                // list refresh.
                if (mCurrentTabIndex != curIndex) {
                    mPresenter.setTabSelectedIndex(curIndex);
                    mCurrentTabIndex = curIndex;
                    if (curIndex == 0) {
                        mPresenter.updatePositionInOrder();
                    } else if (curIndex == 1) {
                        mPresenter.updateParorderInOrder();
                    } else if (curIndex == 2) {
                        mPresenter.updateOrderInOrder();
                    } else if (curIndex == 3) {
                        mPresenter.updateMatchInOrder();
                    }
                }
            }
        });

        // Header clicks are routed to onClick, which matches them by view id. Only these four
        // headers are registered, so the match list has no sortable header.
        mTabLists.mRlPositionName.setOnClickListener(this);
        mTabLists.mRlPositionDirect.setOnClickListener(this);

        mTabLists.mRlParorderName.setOnClickListener(this);

        mTabLists.mRlOrderName.setOnClickListener(this);
    }


    /**
     * 初始化合约输入框回调以及手数、价格键盘
     */
    private void initContractEdits() {
        if (null == mContractEdits) {
            return;
        }

        mContractEdits.setCallback(new EsTradeContractEditSets.ITradeContractEditSetsDataListener() {
            @Override
            public void chooseContract() {
                //隐藏手数键盘和价格键盘
                if (mKeyboardLots.isShowing()) {
                    mKeyboardLots.dismiss();
                }
                if (mKeyboardPrice.isShowing()) {
                    mKeyboardPrice.dismiss();
                }
                mTabLists.recoverList();
                mTabLists.recoverParOrder();
                // A new picker is built on every tap from the presenter's favorite names and
                // numbers, and it replaces the earlier reference. onSelect acts only on the dialog
                // that is stored here.
                mKeyboardContract = new EsMultiSelectKeyboardDialog(mContext, mPresenter.getFavoriteContractNameList(), mPresenter.getFavoriteContractNoList());
                mKeyboardContract.setListener(EsTradeFragment.this);
                mKeyboardContract.show();
            }

            @Override
            public void chooseQty() {
                // For a stock contract only the tips are shown. Otherwise the presenter's open buy
                // and sell counts are shown. With no current contract neither is set, but the
                // keyboard still opens.
                Contract contractNo = TradeInstance.getInstance().getCurrentContract();
                if (null != contractNo) {
                    if (contractNo.isStock()) { /*股票合约*/
                        mKeyboardLots.showTips(true);
                    } else {
                        mKeyboardLots.showTips(false);
                        EsOpenCount openLots = mPresenter.updateOpenLots();
                        mKeyboardLots.showOpenQty(openLots.getBuyCount(), openLots.getSellCount());
                    }
                }

                mKeyboardLots.showAtLocation(mContractEdits.getRootView(), Gravity.BOTTOM, 0, 0);
                // Re-input mode is switched on after showing, and the price keyboard is closed so
                // that only one keyboard is up.
                mKeyboardLots.setReInput(true);
                if (mKeyboardPrice.isShowing()) {
                    mKeyboardPrice.dismiss();
                }
            }

            @Override
            public void choosePrice() {
                if (mKeyboardLots.isShowing()) {
                    mKeyboardLots.dismiss();
                }
                // The picker exists only after the first chooseContract, hence the null check.
                if ((null != mKeyboardContract) && (mKeyboardContract.isShowing())) {
                    mKeyboardContract.dismiss();
                }

                Contract contract = TradeInstance.getInstance().getCurrentContract();
                if (contract != null) {
                    // Market-price input follows the contract. A decimal point is allowed only
                    // when getPriceDeno() returns 1 or less; for example, a value of 8 disables
                    // it.
                    mKeyboardPrice.enableMarketPrice(contract.isMarketPriceAvailable());
                    mKeyboardPrice.enableDecimalPoint(contract.getCommodity().getPriceDeno() <= 1); /*判断是否允许输入小数点*/
                }
                mKeyboardPrice.showAtLocation(mContractEdits.getRootView(), Gravity.BOTTOM, 0, 0);
                mKeyboardPrice.setReInput(true);
            }

            @Override
            public void setTradeBoardAddOne(boolean isAdd) {
                mPresenter.setTradeBoardAddOne(isAdd);
            }
        });

        // The keyboard writes into the hidden lots EditText and reports each key to
        // customOnLotsKeyDown.
        mKeyboardLots = new EsTradeLotsKeyboard(mContext, mEditTextLots);
        mKeyboardLots.setOutsideTouchable(true);
        mKeyboardLots.setListener(this);

        // Starts with the valid type held in TradeInstance; later changes come back through
        // onChangeValidType.
        mKeyboardPrice = new EsTradePriceKeyboard(mContext, mEditTextPrice, TradeInstance.getInstance().getValidType());
        mKeyboardPrice.setOutsideTouchable(true);
        mKeyboardPrice.setListener(this);
        // 触摸键盘上方区域时消费事件并关闭键盘
        mKeyboardPrice.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Y is measured relative to the popup, so a positive Y is inside the keyboard and
                // the touch is left to it. Example: a touch at y = -40 is above the keyboard, so
                // the keyboard is dismissed and the event is consumed.
                if (event.getY() > 0) {
                    return false;
                }

                mKeyboardPrice.dismiss();
                return true;
            }
        });
    }


    /**
     * 初始化ToolBar
     */
    private void initBaseToolbar() {
        if (null == mEsBaseToolBar) {
            return;
        }

        mEsBaseToolBar.setTitle(getString(R.string.es_trade_fragment_toolbar_title));
        mEsBaseToolBar.setLeftIcons(new int[]{R.string.es_icon_click_order, R.string.es_icon_kline});
        // Both left icons start hidden; updateToolbarIcon and updateToolbarLeftIcon show them once
        // the account type and contract are known.
        mEsBaseToolBar.setLeftIconVisible(false, false);
        mEsBaseToolBar.setRightIcons(new int[]{R.string.es_icon_toolbar_setting, R.string.es_icon_fresh});

        mEsBaseToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int clickPosition) {
                // The pending-order list is reset, then an event with action 2 and sender 0 is
                // posted for other subscribers. This fragment does not handle that action itself.
                if (clickPosition == R.id.toolbar_right_first) { //右边第一个按钮点击
                    if (null != mTabLists) {
                        mTabLists.recoverParOrder();
                    }

                    EventBus.getDefault().post(
                            new EsEventMessage.Builder(2)
                                    .setSender(0)
                                    .buildEvent());
                } else if (clickPosition == R.id.toolbar_ll_title) { //标题点击，切换用户
                    switchAccount();
                } else if (clickPosition == R.id.toolbar_right_second) { //右边第二个按钮点击
                    // Reloads the tab lists and the money bar from the presenter, then confirms
                    // with a toast.
                    mPresenter.updateTabListView();
                    mPresenter.updateMoneyInfoBarUI();
                    ToastHelper.show(mContext, R.string.es_trade_refresh_position_data);
                } else if (clickPosition == R.id.toolbar_left_first) { //左边第一个点击按钮点击
                    Intent intent = new Intent(getContext(), EsTradeClickOrderActivity.class);
                    startActivity(intent);
                } else if (clickPosition == R.id.toolbar_left_second) { //左边第二个点击按钮点击
                    // The current board contract is added to favorites first, so that the index
                    // lookup that follows can find it before the K-line screen opens.
                    mPresenter.addTradeBoardContractToFavorite();
                    EsUIApi.startEsKLineActivity(1,
                            mPresenter.getPositionOfContractInFavorite(), 5);
                }
            }
        });
    }


    /**
     * 切换账户
     */
    private void switchAccount() {
        // With zero or one account the method returns without a dialog. For example, a list of
        // size 1 fails the size-less-than-2 test.
        List<String> customDialogList = mPresenter.getSelectUserDialogList();
        /* 只有一个账户的时候不显示*/
        if ((customDialogList.size() < 2)) {
            return;
        }

        mCdd = new EsNewCustomListDialog(getActivity(), getString(R.string.es_new_custom_list_dialog_choose_account),
                customDialogList, false,
                new EsNewCustomListDialog.LeaveMyDialogListener() {
                    @Override
                    public void useSelectValue(String strResult, int selectRadioIndex) {
                        // A null result is ignored. Otherwise the chosen radio index is passed to
                        // the presenter, which relies on the same order as
                        // getSelectUserDialogList.
                        if (strResult != null) {
                            mPresenter.changeAccount(selectRadioIndex);
                        }
                    }

                    @Override
                    public void onClick(View view) {

                    }
                });
        //改变对话框tag风格
        mCdd.setIsSwitchAccount(true);
        mCdd.setNeedHideIcon(true);
        // The preselected radio index comes from the presenter and is applied after show().
        int defaultIndex = mPresenter.getDefaultIndexOfCurrentAccount();
        mCdd.show();
        mCdd.setDefaultCheckIndex(defaultIndex);
    }

    @Override
    protected TradePresenter createPresenter() {
        return new TradePresenter(getContext());
    }

    /**
     * Left empty. Unregistering from the presenter is done in onPause and onHiddenChanged.
     */
    @Override
    protected void unRegister() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does the same teardown as onPause: presenter unregister, then dropping all quote
        // subscriptions globally and the presenter's own. Showing again runs the same restore as
        // onResume.
        if (hidden) {
            mPresenter.unRegister();

            EsDataApi.unSubAllQuote();
            mPresenter.unsubQuote();

            if (null != mTabLists) {
                mTabLists.recoverParOrder();
            }
        } else {
            onRestoreFragmentStatus();
            if (null != mTabLists) {
                mTabLists.recoverList();
            }
        }
        EsLog.d(TAG, "hidden : " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is not restored here, so it does not register or subscribe quotes;
        // onHiddenChanged(false) does that when it is shown.
        if (isHidden()) {
            return;
        }
        // After the restore, the tab titles, simple panel and rate title are refreshed.
        onRestoreFragmentStatus();
        if (null != mTabLists) {
            mTabLists.updateTabViewTitleUI();
        }
        if (null != mSimplePanel) {
            mSimplePanel.changePosition();
        }
        if (null != mMoneyInfoBar) {
            mMoneyInfoBar.changeRateTitle();
        }

        EsLog.d(TAG, "onResume()");
    }


    @Override
    public void onPause() {
        // Teardown runs even if the fragment is already hidden, so the same unregister and
        // unsubscribe calls can happen twice.
        super.onPause();
        if (null != mTabLists) {
            mTabLists.recoverList();
        }

        mPresenter.unRegister();

        EsDataApi.unSubAllQuote();
        mPresenter.unsubQuote();
    }


    /**
     * 恢复Fragment间的状态：根据登陆情况处理、设置保存在SharedPreferences中的联动价格
     */
    private void onRestoreFragmentStatus() {
        // Price linkage is read from SharedPreferences on every restore, so a setting changed
        // elsewhere is picked up when the fragment returns.
        mKeyboardPrice.setIsPriceLinkage(EsSPHelper.getIsLinkage(mContext));

        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();

        // With no trade account, the presenter's dealSwitchFragment is the only step: there is no
        // register and no quote subscription.
        if (null == loginAccount) { //没有交易账号
            mPresenter.dealSwitchFragment();
        } else {
            mPresenter.register();
            mPresenter.setContractDataToTrade();
            mPresenter.subQuote();

            // The stock-account flag is copied into TradeInstance only once the account's trade
            // data is complete.
            if (EsLoginAccountData.getInstance().isTradeDataCompleted(loginAccount.getCompanyNo(),
                    loginAccount.getAddrTypeNo(), loginAccount.getUserNo())) { //交易数据获取完毕
                mLoginInitView.setVisibility(View.GONE);
                TradeInstance.getInstance().setIsStock(EsLoginAccountData.getInstance().isStockAccount());
            } else {
                mLoginInitView.setVisibility(View.VISIBLE);
            }
            mPresenter.updateInitUI();
            // The pending-order list is refreshed again 500 ms later on the main handler, after
            // the register and subscribe calls above.
            mHandler.postDelayed(() -> mPresenter.updateParorderInOrder(), 500);
            updateThreeKeyUIByAccount();
        }
    }

    @Override
    public void refreshTitle(int titleId, String s1, String s2, boolean checked) {
        if (null == mEsBaseToolBar) {
            return;
        }

        // When not checked, only the disconnected title is shown and the other arguments are
        // ignored.
        if (!checked) {
            mEsBaseToolBar.ShowIconMultiUserNo(false);
            mEsBaseToolBar.setTitle(getString(R.string.es_trade_fragment_toolbar_disconnect_title));
            return;
        }

        // titleId 0 shows the plain title; 1 shows "s1（s2）" with the multi-user icon hidden; any
        // other value shows the same format with the icon visible. Example: titleId 2, s1 "A" and
        // s2 null give "A（）".
        if (titleId == 0) {
            mEsBaseToolBar.ShowIconMultiUserNo(false);
            mEsBaseToolBar.setTitle(getString(R.string.es_trade_fragment_toolbar_title));
        } else if (titleId == 1) {
            if (null == s1) {
                s1 = "";
            }

            mEsBaseToolBar.setTitle(s1 + "（" + s2 + "）");
            mEsBaseToolBar.ShowIconMultiUserNo(false);
        } else {
            if (null == s2) {
                s2 = "";
            }
            mEsBaseToolBar.setTitle(s1 + "（" + s2 + "）");
            mEsBaseToolBar.ShowIconMultiUserNo(true);
        }

        // For titleId 0 all four position sort arrows are also reset to the unchecked colour.
        if (titleId == 0) {
            int lightBlue = SkinCompatResources.getColor(mContext, R.color.es_trade_position_list_sort_unchecked);
            mTabLists.mItvPositionContractSortTop.setTextColor(lightBlue);
            mTabLists.mItvPositionContractSortDown.setTextColor(lightBlue);
            mTabLists.mItvPositionLongshorttSortTop.setTextColor(lightBlue);
            mTabLists.mItvPositionLongShortSortDown.setTextColor(lightBlue);
        }
    }

    @Override
    public void getInvalidContractNotice() {
        ToastHelper.show(mContext, R.string.es_trade_invalid_contract_message);
    }

    @Override
    public void updateToolbarIcon(boolean isPlus, boolean isMine) {
        if (null == mEsBaseToolBar) {
            return;
        }

        // The first left icon is visible only for a non-stock account, and the second follows
        // isPlus. On the right, the first icon is visible and the other two follow isMine and
        // false.
        mEsBaseToolBar.setLeftIconVisible(!TradeInstance.getInstance().isStock(), isPlus);
        mEsBaseToolBar.setRightIconVisible(true, isMine, false);
    }

    @Override
    public void updateMoneyInfoBar() {
        if (null != mMoneyInfoBar) {
            mMoneyInfoBar.updateMoneyInfoBarUI();
        }
    }


    @Override
    public void setDataOnViewInPanel() {
        if (null != mSimplePanel) {
            mSimplePanel.setDataIntoPanel();
            mSimplePanel.setDataOnView();
        }
    }

    @Override
    public void updateContractInContractEdit(String contractNo, String canBuyOrSell, boolean isPlus) {
        if (mContractEdits != null) {
            mContractEdits.setContractOnEdit(contractNo);
            // canBuyOrSell is handed to the price keyboard as its special price text. The whole
            // block is skipped when the contract edits view is null.
            mKeyboardPrice.setSpecialPrice(canBuyOrSell);
            mContractEdits.refreshPlusOneLayout(isPlus);
        }
    }


    @Override
    public void updateDefaultLotsUI(long defaultLots) {
        if (mContractEdits != null) {
            // The same default lots value goes to both the edit row and the three-key view, so
            // that they start out equal.
            mContractEdits.setLots(defaultLots);
        }

        if (null != mThreeKeyView) {
            mThreeKeyView.setQty(defaultLots);
        }
    }


    @Override
    public void contractNotSupportMarketPriceNotice() {
        // The toast appears only while the fragment is visible, but the keyboard's special price
        // is reset to the counter-price text in either case.
        if (!isHidden()) {
            ToastHelper.showLong(mContext, R.string.es_trade_notify_message_trade_contractset_market_price_available);
        }

        if (null != mKeyboardPrice) {
            mKeyboardPrice.setSpecialPrice(getString(R.string.es_price_keyboard_counter));
        }
    }


    @Override
    public void updatePositionList() {
        if (null != mTabLists) {
            mTabLists.updatePositionList();
            // On the first refresh all four arrows are unchecked. After that only the last-clicked
            // column is coloured: its top arrow when its sort flag is true, its bottom arrow
            // otherwise. Example: the name sort was clicked last and isPositionSortByName is
            // false, so only the contract down arrow is checked.
            if (TradeInstance.getInstance().isFirstRefreshPositionList()) {
                int unchecked = SkinCompatResources.getColor(mContext, R.color.es_trade_position_list_sort_unchecked);
                mTabLists.mItvPositionContractSortDown.setTextColor(unchecked);
                mTabLists.mItvPositionContractSortTop.setTextColor(unchecked);
                mTabLists.mItvPositionLongShortSortDown.setTextColor(unchecked);
                mTabLists.mItvPositionLongshorttSortTop.setTextColor(unchecked);
            } else {
                int unchecked = SkinCompatResources.getColor(mContext, R.color.es_trade_position_list_sort_unchecked);
                int checked = SkinCompatResources.getColor(mContext, R.color.es_trade_position_list_sort_checked);
                if (TradeInstance.getInstance().isLastClickPositionNameSort()) {
                    mTabLists.mItvPositionLongShortSortDown.setTextColor(unchecked);
                    mTabLists.mItvPositionLongshorttSortTop.setTextColor(unchecked);
                    if (TradeInstance.getInstance().isPositionSortByName()) {
                        mTabLists.mItvPositionContractSortDown.setTextColor(unchecked);
                        mTabLists.mItvPositionContractSortTop.setTextColor(checked);
                    } else {
                        mTabLists.mItvPositionContractSortDown.setTextColor(checked);
                        mTabLists.mItvPositionContractSortTop.setTextColor(unchecked);
                    }
                } else {
                    mTabLists.mItvPositionContractSortDown.setTextColor(unchecked);
                    mTabLists.mItvPositionContractSortTop.setTextColor(unchecked);
                    if (TradeInstance.getInstance().isPositionSortByDirect()) {
                        mTabLists.mItvPositionLongShortSortDown.setTextColor(unchecked);
                        mTabLists.mItvPositionLongshorttSortTop.setTextColor(checked);
                    } else {
                        mTabLists.mItvPositionLongShortSortDown.setTextColor(checked);
                        mTabLists.mItvPositionLongshorttSortTop.setTextColor(unchecked);
                    }
                }
            }
        }
    }

    @Override
    public void updatePositionFloat(int position) {
        if (null != mTabLists) {
            // Redraws only the floating value of the row at this index instead of rebuilding the
            // list.
            mTabLists.refreshPositionFloat(position);
        }
    }

    @Override
    public void updateTabListViewUI() {
        if (null != mTabLists) {
            mTabLists.updateTabViewTitleUI();
        }
        // With no account the init view is hidden. Otherwise it stays visible until the trade data
        // for the company, address type and user is complete.
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (null == loginAccount) {
            mLoginInitView.setVisibility(View.GONE);
            return;
        }

        if (EsLoginAccountData.getInstance().isTradeDataCompleted(loginAccount.getCompanyNo(),
                loginAccount.getAddrTypeNo(), loginAccount.getUserNo())) {
            mLoginInitView.setVisibility(View.GONE);
        } else {
            mLoginInitView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void logoutRefreshMoneyInfo() {
        if (null != mMoneyInfoBar) {
            mMoneyInfoBar.updateMoneyInfoBarUI();
        }
    }


    @Override
    public void openPositionStopLossPanelActivity(String contractNo, char buyOrSell, char hedgeFlag, double defaultPrice,
                                                  long defaultQty) {
        // Forwards the position's contract, side, hedge flag, default price and default quantity
        // to the stop-loss panel screen.
        EsUIApi.startPositionStopLossPanelActivity(contractNo, buyOrSell, hedgeFlag, defaultPrice, defaultQty);
    }

    /**
     * 期权行权或放弃
     */
    @Override
    public void dealExerciseOrWaiverOnView(PositionData position, String postCount, int unPostCount, boolean isReserved, boolean autoRev, boolean isManual) {
        // A manual case first shows a toast. The dialog's exercise button sends the chosen count
        // and auto-hedge choice. Its waiver button sends the isReserved value given to this
        // method, not a choice made in the dialog.
        if (isManual) {
            ToastHelper.show(mContext, R.string.es_trade_exercise_option_virtual);
        }
        String name = EsDataApi.getContractName(position.getContractNo());
        EsOptionDialog.build(mContext)
                .setContractName(name)
                .setOptionCount(postCount)
                .setHedgeCount(String.valueOf(unPostCount))
                .setIsCancelAutoExercise(isReserved)
                .setIsAutoHedge(autoRev)
                .setListener(new EsOptionDialog.onClickBtn() {
                    @Override
                    public void clickExercise(int optionCount, boolean isAutoHedge) {
                        mPresenter.exercise(position, optionCount, isAutoHedge);
                    }

                    @Override
                    public void clickWaiver(int optionCount) {
                        mPresenter.waiver(position, optionCount, isReserved);
                    }
                })
                .show();
    }

    @Override
    public void updateParOrderList() {
        if (null != mTabLists) {
            mTabLists.updateParList();
            SortType sorttype = TradeInstance.getInstance().getParorderType();
            int unchecked = SkinCompatResources.getColor(mContext, R.color.es_trade_position_list_sort_unchecked);
            int checked = SkinCompatResources.getColor(mContext, R.color.es_trade_position_list_sort_checked);
            // POSITIONSEQ checks the top arrow and REVERSEDORDER checks the bottom one. The check
            // below then clears both arrows for an empty list or DEFAULT, overriding this choice.
            if (sorttype == SortType.POSITIONSEQ) {
                mTabLists.mItvParorderContractSortDown.setTextColor(unchecked);
                mTabLists.mItvParorderContractSortTop.setTextColor(checked);
            } else if (sorttype == SortType.REVERSEDORDER) {
                mTabLists.mItvParorderContractSortDown.setTextColor(checked);
                mTabLists.mItvParorderContractSortTop.setTextColor(unchecked);
            }
            if (TradeInstance.getInstance().getParorderList().size() == 0 || sorttype == SortType.DEFAULT) {
                mTabLists.mItvParorderContractSortDown.setTextColor(unchecked);
                mTabLists.mItvParorderContractSortTop.setTextColor(unchecked);
            }
            updateParorderBadgeView();
        }
    }

    @Override
    public void updateOrderList() {
        if (null != mTabLists) {
            // Colours the order-list sort arrows with the same rules as updateParOrderList, using
            // the delegate-order type and list.
            mTabLists.updateOrderList();
            //委托排序按钮颜色
            int unchecked = SkinCompatResources.getColor(mContext, R.color.es_trade_position_list_sort_unchecked);
            int checked = SkinCompatResources.getColor(mContext, R.color.es_trade_position_list_sort_checked);
            SortType sorttype = TradeInstance.getInstance().getDelegateorderType();
            if (sorttype == SortType.POSITIONSEQ) {
                mTabLists.mItvOrderContractSortDown.setTextColor(unchecked);
                mTabLists.mItvOrderContractSortTop.setTextColor(checked);
            } else if (sorttype == SortType.REVERSEDORDER) {
                mTabLists.mItvOrderContractSortDown.setTextColor(checked);
                mTabLists.mItvOrderContractSortTop.setTextColor(unchecked);
            }
            if (TradeInstance.getInstance().getDelegateorderList().size() == 0 || sorttype == SortType.DEFAULT) {
                mTabLists.mItvOrderContractSortDown.setTextColor(unchecked);
                mTabLists.mItvOrderContractSortTop.setTextColor(unchecked);
            }
        }
    }

    private void updateParorderBadgeView() {
        // The key is null for an empty pending-order list and otherwise the title's current text.
        if (TradeInstance.getInstance().getParorderList().size() == 0) {
            mTvParorderTitle.setKey(null);
        } else {
            mTvParorderTitle.setKey(mTvParorderTitle.getText().toString());
        }
    }

    @Override
    public void updateMatchList() {
        if (null != mTabLists) {
            mTabLists.updateMatchList();
        }
    }

    /**
     * 价格键盘是否设置了特殊价格
     */
    @Override
    public boolean isSpecialPriceSetInContractEditSets() {
        // False when the keyboard has not been created.
        return null != mKeyboardPrice && mKeyboardPrice.didSetSpecialPrice();
    }


    @Override
    public int getSpecialPriceId() {
        if (null != mKeyboardPrice) {
            return mKeyboardPrice.getSpecialPriceId();
        }
        // Returns 1 when there is no price keyboard; getExceedPriceId below uses the same
        // fallback.
        return 1;
    }


    @Override
    public int getExceedPriceId() {
        if (null != mKeyboardPrice) {
            return mKeyboardPrice.getExceedPriceId();
        }
        return 1;
    }


    /**
     * 行情刷新自动设置数据好价格到ThreeKey中
     */
    @Override
    public void setThreeKeyViewPriceOnRefreshQuote() {
        if (null != mThreeKeyView) {
            // Lets the three-key view take its prices from the latest quote.
            mThreeKeyView.setPriceOnRefreshQuote();
        }
    }


    @Override
    public void updateThreeKeyViewTitle() {
        if (null != mThreeKeyView) {
            mThreeKeyView.updateThreeKeyUITitles();
        }
    }

    @Override
    public void updateBadgeView(int readCount1, int readCount2) {
        if (mEsBaseToolBar == null) {
            return;
        }

        // A zero readCount1 shows the message badge and any other value hides it. A zero
        // readCount2 shows the strategy badge. readCount1 is passed as the strategy number in both
        // branches.
        if (readCount1 == 0) {
            mEsBaseToolBar.setMessageBadgeView(View.VISIBLE);
        } else {
            mEsBaseToolBar.setMessageBadgeView(View.GONE);
        }

        if (readCount2 == 0) {
            mEsBaseToolBar.updateBadgeViewStrategyNum(View.VISIBLE, readCount1);
        } else {
            mEsBaseToolBar.updateBadgeViewStrategyNum(View.GONE, readCount1);
        }
        updateParorderBadgeView();
    }

    @Override
    public void updateCoveredViewUI() {
        Contract contract = TradeInstance.getInstance().getCurrentContract();

        // Nothing changes without a covered view or a current contract.
        if (null == mCoveredView || null == contract) {
            return;
        }

        if (contract.isETFContract()) {
            char hedgeFlag = TradeInstance.getInstance().getHedge();
            boolean isOpen = TradeInstance.getInstance().getIsRecover();

            // 备兑标志且非恢复状态时视为备兑
            if (hedgeFlag != 'C' || isOpen) {
                TradeInstance.getInstance().setIsCovered(false);
            } else {
                TradeInstance.getInstance().setIsCovered(true);
            }

            mCoveredView.setContract(contract);
            // The switch is reset to off each time before the view is shown.
            mCoveredView.updateCoverSwitch(false);
            mCoveredView.setVisibility(View.VISIBLE);
        } else {
            mCoveredView.setVisibility(View.GONE);
        }
    }


    /**
     * 根据是期货账户还是股票账户刷新三键区
     */
    private void updateThreeKeyUIByAccount() {
        if (null == mThreeKeyView) {
            return;
        }

        // Passes the stock-or-futures account type so that the key labels and layout can be
        // switched.
        mThreeKeyView.refreshThreeKeyUIByAccount(EsLoginAccountData.getInstance().isStockAccount());
    }


    private void updateToolbarLeftIcon() {
        if (mEsBaseToolBar != null) {
            // The first left icon is shown only for a non-stock account, and the second only while
            // a current contract exists.
            mEsBaseToolBar.setLeftIconVisible(!TradeInstance.getInstance().isStock(),
                    TradeInstance.getInstance().getCurrentContract() != null);
        }
    }

    @Override
    public void tradeLockPosition() {
        // Both views are required. The cover switch is reset to off before the lock position is
        // updated, then the buy and sell titles are refreshed.
        if (null == mThreeKeyView || null == mCoveredView) {
            return;
        }
        mCoveredView.updateCoverSwitch(false);
        mCoveredView.updateLockPosition();
        mThreeKeyView.updateThreeKeyUITitles();  /*更新买入卖出*/
    }


    /**
     * 处理EventBus发送来的普通消息
     *
     * @param msg : EsEventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage msg) {
        int action = msg.getAction();
        Object data = msg.getData();

        // Messages are dispatched by action code; any code not listed here is ignored.
        if (action == 25 || action == 27) {
            if (null != mTabLists) {
                mTabLists.recoverList();
            }
            mPresenter.updateBadgeViewUI();
            mPresenter.updateAccountTitle();
        } else if (action == 9000) {
            // Logout is followed by a money-bar refresh, and the init view is hidden because no
            // account's data is pending any more.
            mPresenter.logout();
            if (null != mMoneyInfoBar) {
                mMoneyInfoBar.updateMoneyInfoBarUI();
            }
            mLoginInitView.setVisibility(View.GONE);
        } else if (action == 8000) {
            mPresenter.notifyStatusChanged();
        } else if (action == 33) {
            mPresenter.updateBadgeViewUI();
        } else if (action == 36) {
            updateToolbarLeftIcon();
        } else if (action == 37) { /*刷新备兑状态*/
            // For this action the data must be a Boolean. It is saved and then the lock quantity
            // is queried again.
            mPresenter.saveIsCovered((Boolean) data);
            mPresenter.queryLockQty();
        } else if (action == 48) {
            mPresenter.logout();
        } else if (action == 10 && msg.getSender() == 6) {  /*合约添加到交易*/
            // equals is called on the constant, so an event with null data simply fails the test.
            // The content holds the contract number, which is added to trade data and then,
            // through the quote lookup, to favorites with false.
            if (EsTradeFragment.KEY_SEARCH_SOURCE.equals(msg.getData())) {
                mPresenter.addContractNoToTradeData(msg.getContent());
                Contract contract = EsDataApi.getQuoteContract(msg.getContent());
                mPresenter.addFavoriteContract(contract, false);
            }
        } else if (action == 35) {
            // With no current account only the init view is hidden. Otherwise badges, tab lists
            // and account info are reloaded and the init view is updated.
            if (null == EsLoginAccountData.getInstance().getCurrentAccount()) {
                mLoginInitView.setVisibility(View.GONE);
                return;
            }
            mPresenter.updateBadgeViewUI();
            mPresenter.updateTabListView();
            mPresenter.initAccountInfo();
            updateTabListViewUI();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(EsEventMessage msg) {
        int action = msg.getAction();
        String contractNo = msg.getContent();

        // Sticky events can arrive even if posted before this subscriber was registered. The data
        // must be an int: tag 0 opens the position tab, tag 2 opens the order tab, and other tags
        // switch nothing. The contract is added in every case.
        if (action == 47) {
            Object data = msg.getData();
            if (data != null) {
                int tag = (int) data;
                if (tag == 0) {
                    mTabLists.changeListView(R.id.textView_trade_position/*持仓*/);
                } else if (tag == 2) {
                    mTabLists.changeListView(R.id.textView_trade_order/*委托单*/);
                }
            }
            mPresenter.addContractNoToTradeData(contractNo);
            // Removing the sticky event stops it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(msg);
        }
    }

    @Override/*持仓列表回调，选中持仓后设置到下单数据*/
    public void onPositionSelect(boolean isSelected, String contractNo, char longShort, char speHedge, long qty) {
        // A selection or deselection in the position list sets or clears the order contract, side,
        // hedge flag and quantity through the presenter.
        mPresenter.setContractToTradeData(isSelected, contractNo, longShort, speHedge, qty);
    }

    @Override
    public void coverAll() {
        mPresenter.coverAllPosition();
    }

    @Override
    public void selfHedging(PositionData position, String positionCount) {
        char direct = position.getDirect();
        String contractNo = position.getContractNo();
        String name = EsDataApi.getContractName(position.getContractNo());
        // Falls back to the contract number when no name is found. The dialog's confirm button
        // sends the chosen hedge direction and count.
        if (name == null) {
            name = contractNo;
        }
        EsSelfHedgingDialog.build(mContext)
                .setContractName(name)
                .setDirect(direct)
                .setOptionCount(positionCount)
                .setListener(new EsSelfHedgingDialog.onClickBtn() {
                    @Override
                    public void confirm(char hedgeDirect, int count) {
                        mPresenter.selfHedging(position, hedgeDirect, count);
                    }

                }).show();
    }

    @Override
    public void reverse(PositionData position) {
        mPresenter.reverse(position);
    }

    @Override
    public void stopTrade(PositionData position, String stopLossCount) {
        mPresenter.stopTrade(position, stopLossCount);
    }

    @Override
    public void exerciseOrWaiver(PositionData position, String positionCount) {
        mPresenter.exerciseOrWaiver(position, positionCount);
    }

    // TradeContractEditSets 控件相关键盘主动接受的回调
    @Override
    public void customOnLotsKeyDown(EsTradeLotsKeyboardView view, int keyCode) {
        // After each key press the lots string is read from the edit row and copied to the
        // three-key view and to the presenter, which keeps the three values equal.
        if (mThreeKeyView != null) {
            mThreeKeyView.setQty(mContractEdits.getLotsStr());
        }

        mPresenter.updateQtyFromKeyBoard(mContractEdits.getLotsStr());
    }


    @Override
    public void customOnPriceKeyDown(EsTradePriceKeyboardView view, int keyCode, boolean isSpecialPrice) {
        // Both views are required. A special price sends the keyboard's extra price to the
        // presenter; an ordinary price goes to both the board data and the three-key view.
        if (mContractEdits == null || mThreeKeyView == null) {
            return;
        }

        if (isSpecialPrice) {
            mPresenter.updateThreeKeyPrice(view.getExtraPrice());
        } else {
            mPresenter.setBoardDataOrdinaryPrice(view.getPrice());
            mThreeKeyView.setOrdinaryPrice(view.getPrice());
        }
    }



    @Override
    public Contract onGetContract(EsTradePriceKeyboardView view) {
        // The price keyboard asks for the current contract and the last price through these
        // callbacks instead of holding them itself.
        return TradeInstance.getInstance().getCurrentContract();
    }


    @Override
    public double onGetLastPrice(EsTradePriceKeyboardView view) {
        return mPresenter.getTradeBoardDataLastPrice();
    }


    @Override
    public void onChangeValidType(EsTradePriceKeyboardView view, char validType) {
        mPresenter.setBoardDataValidType(validType);
    }

    @OnClick(R2.id.trade_money_bar)
    public void goMoneyDetail() {
        // Tapping the money bar opens the money detail screen.
        Intent intent = new Intent(getActivity(), EsTradeMoneyDetailActivity.class);
        getActivity().startActivity(intent);
    }

    //列表表头排序点击
    @Override
    public void onClick(View v) {
        // Position headers let the presenter toggle the sort state kept in TradeInstance. The
        // pending-order and order headers move the local sort state first; only the pending-order
        // branch also resets its list.
        if (v.getId() == mTabLists.mRlPositionName.getId()) {
            mTabLists.recoverList();
            mPresenter.sortPositionListOrderByName();

        } else if (v.getId() == mTabLists.mRlPositionDirect.getId()) {
            mTabLists.recoverList();
            mPresenter.sortPositionListOrderByDirect();

        } else if (v.getId() == mTabLists.mRlParorderName.getId()) {
            mTabLists.recoverParOrder();
            mParorderOrder = changeSortOrder(mParorderOrder);
            mPresenter.sortParorderListOrderByName(mParorderOrder);

        } else if (v.getId() == mTabLists.mRlOrderName.getId()) {
            mOrderOrder = changeSortOrder(mOrderOrder);
            mPresenter.sortOrderListOrderByName(mOrderOrder);
        }
    }

    private SortType changeSortOrder(SortType sortType) {
        SortType result;

        // DEFAULT becomes POSITIONSEQ, and after that the value alternates between POSITIONSEQ and
        // REVERSEDORDER, never returning to DEFAULT. Any other value is returned unchanged.
        // Example: three clicks from DEFAULT give POSITIONSEQ, REVERSEDORDER, POSITIONSEQ.
        if (sortType == SortType.DEFAULT) {
            result = SortType.POSITIONSEQ;
        } else if (sortType == SortType.POSITIONSEQ) {
            result = SortType.REVERSEDORDER;
        } else if (sortType == SortType.REVERSEDORDER) {
            result = SortType.POSITIONSEQ;
        } else {
            result = sortType;
        }

        return result;
    }

    @Override
    public void onSelect(int index, EsMultiSelectKeyboardDialog keyboardDialog) {
        List<Contract> contracts = mPresenter.getFavoriteContractList();
        // Events from a picker other than the one last stored are ignored. An index of -1 opens
        // the search screen. Any other index must fall within the favorites list, which is
        // expected to be in the same order as the names the picker was built with.
        if (keyboardDialog == mKeyboardContract) { /*搜索加自选合约dialog*/
            if (index == -1) {   //表示跳转合约搜索
                mPresenter.jumpToSearchActivity();
            } else { //点击某个合约
                Contract contract = contracts.get(index);
                if (null != contract) {
                    mPresenter.setFavoriteContractToTradeData(contract);
                }
            }
        }
    }


    @Override
    public void buy(String qty) {
        // The five trade keys pass their quantity string straight to the matching presenter call.
        mPresenter.buy(qty);
    }

    @Override
    public void sell(String qty) {
        mPresenter.sell(qty);
    }

    @Override
    public void cover(String qty) {
        mPresenter.cover(qty);
    }

    @Override
    public void coverLong(String qty) {
        mPresenter.coverLong(qty);
    }

    @Override
    public void coverShort(String qty) {
        mPresenter.coverShort(qty);
    }

    @Override/*挂撤单Contract*/
    public void onParOrderSelect(boolean isSelected, String contractNo, char longShort, char speHedge, long qty) {
        // The pending-order, order and match lists all use the same presenter call as a position
        // selection.
        mPresenter.setContractToTradeData(isSelected, contractNo, longShort, speHedge, qty);
    }


    @Override/*挂撤单change*/
    public void onClickChange(OrderData orderData, String cmdQty) {
        if (orderData == null) {
            return;
        }
        // A current account is required, since its company, user and address type are used to look
        // up stop-loss orders tied to this order.
        EsLoginAccountData.LoginAccount currAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        List<OrderData> orderDataList = EsDataApi.getStopLossOrderByOrder(currAccount.getCompanyNo(),
                currAccount.getUserNo(), currAccount.getAddrTypeNo(), orderData.getOrderNo());
        // An order with linked stop-loss orders is moved as a whole by the presenter. Otherwise
        // the remaining quantity, ordered minus matched, is sent with the command quantity.
        // Example: 10 ordered and 3 matched give "7".
        if (orderDataList != null && orderDataList.size() > 0) { /*存在止损委托单，移动结构性委托单*/
            mPresenter.toStopLossOpen(orderData.getOrderNo());
        } else { /*普通移动指令数量*/
            mPresenter.setContractFromParOrderAdapter(false, orderData);
            String orderQty = orderData.getOrderQty().subtract(orderData.getMatchQty()).toString();
            mPresenter.changeOrder(orderData, orderQty, cmdQty);
        }
    }

    @Override
    public void onClickCancel(OrderData orderData) {
        mPresenter.cancelOrder(orderData);
    }

    @Override
    public void onClickCancelAll() {
        mPresenter.cancelAllOrder();
    }

    @Override/*委托单Contract*/
    public void onOrderSelect(boolean isSelected, String contractNo, char longShort, char speHedge, long qty) {
        mPresenter.setContractToTradeData(isSelected, contractNo, longShort, speHedge, qty);
    }

    @Override/*成交单Contract*/
    public void onMatchSelect(boolean isSelected, String contractNo, char longShort, char speHedge, long qty) {
        mPresenter.setContractToTradeData(isSelected, contractNo, longShort, speHedge, qty);
    }

    /**
     * Dismissal needs no handling, and mKeyboardContract keeps pointing at the closed picker until
     * the next chooseContract.
     */
    @Override
    public void onDismiss(EsMultiSelectKeyboardDialog keyboardDialog) {
    }

}
