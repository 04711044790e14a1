/*
 * Shows the quote chart screen for one contract. The contract comes from the intent, either as a
 * position in a shared contract list or as a contract number, and is stored in the EsKLineData
 * singleton that the flipper pages, toolbar and bottom tab bar all read. Most behaviour is
 * event-driven: views post KLineEvent messages with sender 2 on the default EventBus, and the
 * activity reacts by switching contract, tab, orientation, progress or toolbar state, while
 * MonitorEvent reports the price-warning connection. The EventBus and quote subscriptions are made
 * in onResume and dropped in onPause, except that EventBus stays registered while a search or
 * login screen opened from here is pending, and onDestroy does the last unregister. Toolbar and
 * bottom-tab listeners are wired in onAttachedToWindow, once the bound views are attached.
 */
package com.zenbenia.ui.quote.kline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.MonitorOrderInsert;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.setting.condition.EsConditionalOrderActivity;
import com.zenbenia.ui.common.setting.stoplp.EsStopLPOrderActivity;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsPriceWarnDialog;
import com.zenbenia.ui.monitor.EsPriceWarningActivity;
import com.zenbenia.ui.monitor.EsPriceWarningEditActivity;
import com.zenbenia.ui.popupwindow.EsPriceMonitorPopupWindow;
import com.zenbenia.ui.quote.SortQuoteActivity;
import com.zenbenia.ui.quote.champion.EsChampionListActivity;
import com.zenbenia.ui.util.EsCalculateUtil;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsKlineNavButton;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through ARouter at this path; callers pass a contract number or a list position, plus
 * a source code, in the intent extras named below.
 */
@Route(path = "/quote/klineActivity")
public class KLineActivity extends EsBaseActivity implements View.OnClickListener {

    private static final String TAG = "KLineActivity";

    /**
     * Intent extra keys: the contract number, an int source code that decides which screens are
     * closed when moving to trading, and an int position into EsKLineData's contract list.
     */
    public static final String KEY_CONTRACT_KLINE = "contract";
    public static final String KEY_INTENT_SOURCE = "from";
    public static final String KEY_INTENT_LIST_POSITION = "position";

    //从搜索页切换合约时的来源标识
    private static final String KEY_SEARCH_SOURCE = "KLine";

    /**
     * Index of the shown contract in EsKLineData's contract list, or -1 when the intent gave no
     * position; switchPager steps from it and a search result resets it.
     */
    private int mPosition;

    /**
     * Paged chart container; onClick maps bottom tabs 0 to 3 onto its pages.
     */
    @BindView(R2.id.es_kline_view_flipper)
    FlipperAndScrollView mFlipperView;

    @BindView(R2.id.es_kline_nav_btn_news)
    EsKlineNavButton mNavBtnNews;
    @BindView(R2.id.es_kline_nav_btn_pannel)
    EsKlineNavButton mNavBtnPannel;
    @BindView(R2.id.es_kline_nav_btn_min)
    EsKlineNavButton mNavBtnMin;
    @BindView(R2.id.es_kline_nav_btn_kline)
    EsKlineNavButton mNavBtnKline;
    @BindView(R2.id.es_kline_nav_btn_trade)
    EsKlineNavButton mNavBtnTrade;

    @BindView(R2.id.es_kline_toolbar)
    EsKlineToolbar mToolbar;

    @BindView(R2.id.es_kline_nav_bottom_view)
    EsKlineBottomView mEsKlineBottomView;

    @BindView(R2.id.es_kline_view_flipper_pb)
    ProgressBar mProgressBar;

    /**
     * Price-warning order built by checkInput and kept until insert(0) sends it once the warning
     * connection is up.
     */
    private MonitorOrderInsert mOrderInsert;
    private EsPriceWarnDialog mMonitorDialog;
    /**
     * Posts the 10-second LOGIN_TIME_OUT message while the activity waits for the price-warning
     * connection.
     */
    private Handler mTimer;

    /**
     * Rebuilt by initPopWindow on attach and again after every configuration change.
     */
    private EsPriceMonitorPopupWindow mPriceMonitorPopupWindow;

    private String mContractNo;
    /**
     * Source code from the intent: values 1 to 4 name a screen that dealSourceActivity closes, and
     * 1, 2, 3 and 5 make initWidget open on the tab at index 3.
     */
    private int mSourceInt;

    private int type;

    /**
     * Set when a view asks for full screen (action 2100) and cleared in onResume; while it is set,
     * tab and contract switches lock the current orientation instead of following the sensor.
     */
    private boolean mIsClickChangeScreenFlag = false;

    /**
     * Message code shared by LoginHandler and insert, which removes pending messages with it.
     */
    private static final int LOGIN_TIME_OUT = 0;

    /**
     * Shown while waiting for the price-warning connection; hidden by the timeout, by insert, or
     * by the toolbar's back button.
     */
    @BindView(R2.id.rl_overlay)
    RelativeLayout mRlOverLay;

    /**
     * Cleared when the user dismisses the waiting overlay, so a late successful connection does
     * not send mOrderInsert; checkInput sets it again.
     */
    private boolean mConfirm = true;

    @Override
    protected int getContentView() {
        return R.layout.es_kline_activity;
    }

    @Override
    protected void initData() {
        super.initData();

        // Shared chart state is prepared before the intent is read: the landscape flag, the
        // trade-condition switch turned off and the new-contract marker set. The cost price is
        // computed only after getIntentInfo has set the contract.
        EsKLineData.getInstance().init(getApplicationContext());
        EsKLineData.getInstance().setLand(getResources().getConfiguration().getLayoutDirection()
                == Configuration.ORIENTATION_LANDSCAPE);
        EsKLineData.getInstance().setTCSwitch(false);
        EsKLineData.getInstance().setIsNewContract(true);
        getIntentInfo();
        EsKLineData.getInstance().calculateCostPriceInBackground(getApplicationContext());
    }

    private void getIntentInfo() {
        Intent intent = getIntent();
        // A position that fits the shared list wins over the contract extra. For example, position
        // 2 with a list of 5 uses list item 2, while position -1 or 7 falls back to the extra. The
        // number is then looked up among quote contracts first, then trade contracts.
        mPosition = intent.getIntExtra(KEY_INTENT_LIST_POSITION, -1);
        mSourceInt = intent.getIntExtra(KEY_INTENT_SOURCE, 0);
        String mContractNo;
        List<Contract> contractArrayList = EsKLineData.getInstance().getContractArrayList();
        // The range check also rejects the default -1 used when no position was passed.
        if (contractArrayList != null && contractArrayList.size() > mPosition && mPosition >= 0) {
            Contract contract = contractArrayList.get(mPosition);
            mContractNo = contract != null ? contract.getContractNo() : null;
        } else {
            mContractNo = intent.getStringExtra(KEY_CONTRACT_KLINE);
        }

        if (mContractNo != null) {
            Contract contract = EsDataApi.getQuoteContract(mContractNo);
            if (contract == null) {
                contract = EsDataApi.getTradeContract(mContractNo);
            }

            // If neither the quote nor the trade side knows the number, the activity shows the
            // same message and finishes, as in the null case below.
            if (contract == null) {
                ToastHelper.show(this, R.string.es_kline_activity_no_contract);
                finish();
                return;
            }

            EsKLineData.getInstance().setContract(contract);

        } else {
            // With no contract number at all, the same toast is shown and the activity finishes.
            ToastHelper.show(this, R.string.es_kline_activity_no_contract);
            finish();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Clears the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);

        // Sources 1, 2, 3 and 5 start on the tab at index 3. Routing its view through onClick
        // highlights the button and shows the matching page in one step.
        if (mSourceInt == 5 ||
                mSourceInt == 1 ||
                mSourceInt == 3 ||
                mSourceInt == 2){
            onClick(mEsKlineBottomView.getTabViewByIndex(3));
        }
    }

    //在onAttachedToWindow中调用
    private void initWidgetData() {
        // Called from onAttachedToWindow, so the bound toolbar and buttons exist by now.
        initPopWindow();

        if (null != mToolbar) {
            mToolbar.updateContract(getIsDoubleTitle());
            // Each toolbar button has a portrait id and a full-screen id, handled alike. For most
            // buttons an open draw-line dialog or quick-trade panel is closed first, and the
            // button's own action runs only when neither is open.
            mToolbar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
                @Override
                public void onClick(int viewId) {
                    if (viewId == R.id.es_kline_toolbar_left || viewId == R.id.es_kline_full_toolbar_left) {
                        if (EsKLineData.getInstance().isDrawLineModel()) {
                            mToolbar.exitDrawLineDialog();
                        } else if (mToolbar.isInQuickTrade()) {
                            mToolbar.exitQuickTrade();
                        } else if (mRlOverLay.getVisibility() == View.VISIBLE) {
                            mRlOverLay.setVisibility(View.GONE);
                            mConfirm = false;
                        } else {
                            EsKLineData.getInstance().stopTimeCount();
                            finish();
                        }
                    } else if (viewId == R.id.es_kline_toolbar_right_first || viewId == R.id.es_kline_full_toolbar_right_first) {
                        if (EsKLineData.getInstance().isDrawLineModel()) {
                            mToolbar.exitDrawLineDialog();
                        } else if (mToolbar.isInQuickTrade()) {
                            mToolbar.exitQuickTrade();
                        } else {
                            // The popup anchors to whichever variant of the button exists in the
                            // current layout.
                            View anchorView = mToolbar.findViewById(R.id.es_kline_toolbar_right_first);
                            if (anchorView == null) {
                                anchorView = mToolbar.findViewById(R.id.es_kline_full_toolbar_right_first);
                            }
                            mPriceMonitorPopupWindow.showAtDropDownLeft(anchorView);
                        }
                    } else if (viewId == R.id.es_kline_toolbar_right_second || viewId == R.id.es_kline_full_toolbar_right_second) {
                        Contract contract = EsKLineData.getInstance().getContract();
                        mToolbar.updateFavoriteIcon(contract);
                    } else if (viewId == R.id.es_kline_toolbar_right_third || viewId == R.id.es_kline_full_toolbar_right_third) {
                        if (EsKLineData.getInstance().isDrawLineModel()) {
                            mToolbar.exitDrawLineDialog();
                        } else {
                            // On the news tab this button opens the F10 details screen for the
                            // contract. On other tabs it toggles quick trade, or leads to login
                            // when no account is active.
                            boolean isNotDepthView = EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_NEWS_POSITION;
                            if (isNotDepthView) {

                                //点击详情按钮
                                Contract contract = EsKLineData.getInstance().getContract();
                                if (contract == null) {
                                    return;
                                }
                                Intent intent = new Intent(KLineActivity.this, EsF10Activity.class);
                                intent.putExtra("contractNo", contract.getContractNo());
                                startActivity(intent);

                            } else {
                                if (mToolbar.isInQuickTrade()) {
                                    mToolbar.exitQuickTrade();
                                } else if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                                    goTrade();
                                } else {
                                    mToolbar.showQuickTrade();
                                    // In portrait, the quote header is hidden while quick trade is
                                    // shown; the drawing branch below does the same.
                                    if (!EsKLineData.getInstance().isLand()) {
                                        EsKLineData.getInstance().setShowQuotes(false);
                                    }
                                }
                            }
                        }
                    } else if (viewId == R.id.es_kline_toolbar_right_fourth || viewId == R.id.es_kline_full_toolbar_right_fourth) {
                        //画线工具
                        if (mToolbar.isInQuickTrade()) {
                            mToolbar.exitQuickTrade();
                        } else if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                            goTrade();
                        } else {
                            // Stock contracts cannot use the drawing tools, so a toast is shown
                            // instead.
                            if (EsKLineData.getInstance().getContract().isStock()) {
                                ToastHelper.show(getApplicationContext(),
                                        R.string.es_trade_condition_cannot_is_stockContract);
                            } else {
                                // On first entry into draw mode, the trade-condition switch is
                                // turned off and the flipper view is restarted before the toolbar
                                // shows the drawing controls.
                                if (!EsKLineData.getInstance().isDrawLineModel()) {
                                    EsKLineData.getInstance().setTCSwitch(false);
                                    mFlipperView.startView();
                                }

                                mToolbar.showDrawModel();

                                if (!EsKLineData.getInstance().isLand()) {
                                    EsKLineData.getInstance().setShowQuotes(false);
                                }
                            }
                        }
                    }
                }
            });
        }

        // All five bottom buttons share the activity's onClick.
        if (null != mEsKlineBottomView) {
            mNavBtnNews.setOnClickListener(KLineActivity.this);
            mNavBtnPannel.setOnClickListener(KLineActivity.this);
            mNavBtnMin.setOnClickListener(KLineActivity.this);
            mNavBtnKline.setOnClickListener(KLineActivity.this);
            mNavBtnTrade.setOnClickListener(KLineActivity.this);
        }
    }

    private void initPopWindow() {
        // Creates a new popup on every call. Its menu callbacks read the current contract from
        // EsKLineData when they are clicked, not when the popup is built.
        mPriceMonitorPopupWindow = new EsPriceMonitorPopupWindow(KLineActivity.this,
                new EsPriceMonitorPopupWindow.onItemClick() {
                    @Override
                    public void onClickSearch() {
                        // Marks a search trip so that onPause keeps the EventBus subscription; the
                        // reply comes back as a KLineEvent from sender 6 whose data is
                        // KEY_SEARCH_SOURCE.
                        EsKLineData.getInstance().setToSearch(true);
                        EsUIApi.startSearchActivity(KEY_SEARCH_SOURCE);
                    }

                    @Override
                    public void onClickMonitor() {
                        // Editing a price warning needs a quote login with error code 0 and a
                        // non-empty login number; otherwise the login screen opens.
                        QuoteLoginInfo quoteLoginInfo = EsDataApi.quoteLoginInfo();
                        if (quoteLoginInfo != null && quoteLoginInfo.getErrorCode() == 0
                                && !TextUtils.isEmpty(quoteLoginInfo.getLoginNo())) {
                            Contract contract = EsKLineData.getInstance().getContract();
                            Intent intent = new Intent();
                            intent.setClass(KLineActivity.this, EsPriceWarningEditActivity.class);
                            intent.putExtra("contractNo", contract.getContractNo());
                            startActivity(intent);
                        } else {
                            EsUIApi.startStarLoginActivity(KLineActivity.this);
                        }
                    }

                    @Override
                    public void onClickCondition() {
                        Contract contract = EsKLineData.getInstance().getContract();
                        if (contract != null)
                            EsUIApi.startEsStrategyActivity("klineActivity", contract.getContractNo());
                    }

                    @Override
                    public void onClickStop() {
                        Contract contract = EsKLineData.getInstance().getContract();
                        if (contract != null)
                            EsUIApi.startStopLossOPenActivity("klineActivity", contract.getContractNo());
                    }

                    @Override
                    public void onClickChampion() {
                        Contract contract = EsKLineData.getInstance().getContract();
                        if (contract == null) {
                            return;
                        }

                        // A contract number containing "|F|" carries its commodity directly, and
                        // any other number is first mapped to its real contract. No screen opens
                        // when no commodity number is found.
                        String commodityNo = null;
                        if (contract.getContractNo().contains("|F|") && contract.getCommodity() != null) {
                            commodityNo = contract.getCommodity().getCommodityNo();
                        } else {
                            Contract realContract = EsDataApi.getRealContract(contract.getContractNo());
                            if (realContract != null && realContract.getCommodity() != null) {
                                commodityNo = realContract.getCommodity().getCommodityNo();
                            }
                        }

                        if (!TextUtils.isEmpty(commodityNo)) {
                            Intent intent = new Intent(KLineActivity.this, EsChampionListActivity.class);
                            intent.putExtra("commodityNo", commodityNo);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Builds the price-warning order and sends it at once when the warning service is logged in.
     * With only a quote login, the login screen opens. With neither, a 10-second timeout starts
     * and the overlay waits for a MonitorEvent, whose handler calls insert.
     */
    private void checkInput(Contract contract, String prompt, String direction, String keepCondition,
                            String basePrice) {
        mConfirm = true;
        mOrderInsert = EsInsertOrderHelper.getPriceMonitorOrderInsert(contract, prompt,
                direction, keepCondition, basePrice);
        if (EsDataApi.isPriceMonitorLogged()) {
            EsInsertOrderHelper.insertPrice(this, mOrderInsert);
        } else if (EsDataApi.isQuoteLogin()) {
            EsUIApi.startStarLoginActivity(this);
        } else {
            mTimer = new LoginHandler(KLineActivity.this);
            mTimer.sendMessageDelayed(mTimer.obtainMessage(LOGIN_TIME_OUT), 10000);
            mRlOverLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the activity through a weak reference, so a delayed timeout message does not keep a
     * finished activity alive; if the reference is cleared, the message does nothing.
     */
    static class LoginHandler extends Handler {

        private final WeakReference<KLineActivity> mOuter;

        LoginHandler(KLineActivity outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mOuter == null) {
                return;
            }

            KLineActivity activity = mOuter.get();
            if (activity == null) {
                return;
            }
            // On timeout the overlay is hidden and a disconnect toast is shown; insert removes
            // this message first when a result arrives in time.
            if (msg.what == LOGIN_TIME_OUT) {
                activity.mRlOverLay.setVisibility(View.GONE);
                ToastHelper.show(activity, R.string.es_kline_activity_price_warn_disconnect_server);
            }
        }
    }

    //价格预警连接状态回调后处理
    private void insert(int connectionStatus) {
        // Removing the timeout first stops it from firing after a result has arrived. Status 0
        // means connected and sends the pending order unless the user dismissed the wait; statuses
        // 1 and 2 only show a toast.
        if (null != mTimer) {
            mTimer.removeMessages(LOGIN_TIME_OUT);
        }
        mRlOverLay.setVisibility(View.GONE);
        if (connectionStatus == 0) {
            if (mConfirm)
                EsInsertOrderHelper.insertPrice(this, mOrderInsert);
        } else if (connectionStatus == 1 || connectionStatus == 2) {
            ToastHelper.show(this, R.string.es_kline_activity_price_warn_disconnect_server);
        }
    }


    private void switchBottomTab(boolean isNext) {
        // While lines are being drawn, tab switching is ignored.
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }

        int currentIndex = EsKLineData.getInstance().getTabCurrentIndex();
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Tabs run from 0 to 3 and wrap, and landscape skips tab 0. Examples: portrait at 3 going
        // next gives 4, wrapped to 0; landscape at 3 going next wraps to 1; landscape at 1 going
        // back gives 0, replaced by 3; portrait at 0 going back gives -1, wrapped to 3.
        if (isNext) {
            currentIndex++;
        } else {
            currentIndex--;
            if (isLand && currentIndex == 0) {
                currentIndex = 3;
            }
        }

        if (currentIndex < 0) {
            currentIndex = 3;
        } else if (currentIndex > 3) {
            if (isLand) {
                currentIndex = 1;
            } else {
                currentIndex = 0;
            }
        }

        mFlipperView.switchTabView(currentIndex, isNext);
        setKlineNavButtonSelected(mEsKlineBottomView.getTabViewByIndex(currentIndex));
        mToolbar.setRightIcons();

        // Tab 0 is portrait only. Other tabs follow the sensor, unless full screen was requested,
        // in which case the current orientation is locked.
        if (currentIndex == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (!mIsClickChangeScreenFlag) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            boolean isPort = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPort) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so its callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //滑动切换合约，下一个，上一个
    @SuppressLint("SourceLockedOrientationActivity")
    private void switchPager(boolean isNext) {
        // Steps to the neighbouring contract in the shared list and wraps at both ends. With 5
        // contracts, position 4 going next gives 0 and position 0 going back gives 4; the default
        // -1 going back gives -2, wrapped to 4.
        EsLog.d(TAG, "KLineView switchPager, next = " + isNext);

        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }
        // The new-contract marker is set even when the switch then stops early.
        EsKLineData.getInstance().setIsNewContract(true);

        List<Contract> contractList = EsKLineData.getInstance().getContractArrayList();
        if (null == contractList) {
            return;
        }
        // With fewer than two contracts there is nothing to swipe to, so only a toast is shown.
        if (contractList.size() < 2) {
            ToastHelper.show(this, R.string.es_kline_view_flipper_less);
            return;
        }

        if (mFlipperView != null) {
            //计算下一个或上一个合约的位置，首尾循环
            int flag;
            if (isNext) {
                flag = mPosition + 1;
                if (flag >= contractList.size()) {
                    flag = 0;
                }
            } else {
                flag = mPosition - 1;
                if (flag < 0) {
                    flag = contractList.size() - 1;
                }
            }
            Contract contract = contractList.get(flag);

            String newContractNo = (contract == null) ? null : contract.getContractNo();
            Contract newContract = EsDataApi.getQuoteContract(newContractNo);

            if (newContract == null) {
                newContract = EsDataApi.getTradeContract(newContractNo);
            }

            // mPosition moves only when the target resolves on the quote or trade side. Otherwise
            // the current contract stays shown, and the same step is tried again next time.
            if (null != newContract) {
                // Same orientation rule as in switchBottomTab: lock the current orientation after
                // a full-screen request, otherwise follow the sensor.
                if (mIsClickChangeScreenFlag) {
                    boolean isPort = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                    if (isPort) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                }
                mFlipperView.switchView(newContract, isNext);
                mToolbar.setRightIcons();

                // The trade-condition switch is reset for every new contract, as it is on resume
                // and on screen changes.
                EsKLineData.getInstance().setTCSwitch(false);
                //切换持仓合约时计算持仓成本价
                EsKLineData.getInstance().calculateCostPriceInBackground(getApplicationContext());

                //切换手续费参数
                queryFeeParams();
                mPosition = flag;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mOrderInsert = null;

        EsLog.d(TAG, "onDestroy");

        // onPause skips unregistering during a search or login trip, so this is the last place the
        // subscription is dropped.
        if (EventBus.getDefault().isRegistered(KLineActivity.this)) {
            EventBus.getDefault().unregister(KLineActivity.this);
        }
    }

    @Override
    protected void onResume() {
        // Resume order: the full-screen flag is cleared and the layout adapted to the current
        // orientation; EventBus and quote subscriptions are restored and fees queried; the flipper
        // is restarted; the stored tab is re-selected; finally the toolbar is refreshed for a
        // contract that a search may have changed.
        mIsClickChangeScreenFlag = false;

        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        EsLog.d(TAG, "onResume, isLand = " + isLand);
        setScreen(isLand);

        EsKLineData.getInstance().setTCSwitch(false);

        if (!EventBus.getDefault().isRegistered(KLineActivity.this)) {
            EventBus.getDefault().register(KLineActivity.this);
        }

        // Clears the search and login trip markers that were set before leaving.
        EsKLineData.getInstance().setToSearch(false);
        EsKLineData.getInstance().setToLogin(false);

        // Paired with unregisterQuote in onPause.
        EsKLineData.getInstance().registerQuote(true);

        //查询手续费参数
        queryFeeParams();

        if (mFlipperView != null) {
            mFlipperView.startView();
        }

        // Re-clicking the stored tab restores both the button highlight and the flipper page.
        final int tabCurrentIndex = EsKLineData.getInstance().getTabCurrentIndex();
        EsKlineNavButton tabCurrentView = mEsKlineBottomView.getTabViewByIndex(tabCurrentIndex);
        if (null != tabCurrentView) {
            onClick(tabCurrentView);
        }

        updateContract();

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        EsLog.d(TAG, "onPause()");
        EsKLineData.getInstance().unregisterQuote(true);

        // While search or login opened from here is showing, the subscription stays, so the reply
        // (the search result, or action 11 after login) still reaches this activity.
        if (!EsKLineData.getInstance().isToSearch() && !EsKLineData.getInstance().isToLogin()) {
            EventBus.getDefault().unregister(this);
        }

        if (mFlipperView != null) {
            mFlipperView.stopView();
        }

        // Chart settings are saved on every pause.
        EsKLineData.getInstance().saveChartVision(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaves the activity locked to the user's portrait orientation once it is no longer
        // visible.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    private void queryFeeParams() {
        // Requests fee parameters for the current contract through getOpenQty, with both prices
        // 0.0 and flag '0'. The direction is 'B' when the hedge preference is on, otherwise 'T'.
        char direction = EsSPHelper.getIsHedge(getApplicationContext()) ? 'B' : 'T';

        char specOrHedgeFlag = '0';

        EsCalculateUtil.getOpenQty(EsKLineData.getInstance().getContract(),
                0.0, 0.0, direction, specOrHedgeFlag);
    }

    private void klineFullScreen() {
        // Switches to the other orientation and locks it, so calling this in landscape returns to
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new orientation is applied to the toolbar, bottom bar and window, the flipper is
        // told about it, and the popup is rebuilt for the new configuration.
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setScreen(isLand);

        if (mFlipperView != null) {
            mFlipperView.changeScreen();
        }
        initPopWindow();
    }

    //按横竖屏更新界面
    private void setScreen(boolean isLand) {
        // Landscape hides the bottom tab bar, closes the warning dialog and the menu popup, and
        // sets the full-screen window flag; portrait shows the bar and clears the flag.
        EsKLineData.getInstance().setLand(isLand);

        if (isLand) {
            if (mMonitorDialog != null) {
                mMonitorDialog.dismiss();
            }

            if (null != mPriceMonitorPopupWindow) {
                mPriceMonitorPopupWindow.dismiss();
            }

            mEsKlineBottomView.setVisibility(View.GONE);
        } else {
            mEsKlineBottomView.setVisibility(View.VISIBLE);
        }

        EsKLineData.getInstance().setTCSwitch(false);

        if (mToolbar != null) {
            mToolbar.changeScreen();
            mToolbar.setRightIcons();
        }

        if (isLand) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void updateToolbarColor() {
        // Colors the toolbar by the sign of the price change, using the user's chosen calculation
        // method, then colors the status bar the same way.
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        if (betData != null) {
            double priceUpOrDown = betData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(KLineActivity.this));
            mToolbar.setBackground(priceUpOrDown);
        }
        setWindowStatusBarColor();
    }

    //更新状态栏颜色
    @SuppressLint("ObsoleteSdkInt")
    private void setWindowStatusBarColor() {
        // With the theme setting on, a negative change gives the down color, a positive one the up
        // color and zero gray; with it off, the default background color is used. Any exception
        // here, including one from missing bet data, is only printed, and the status bar keeps its
        // previous color.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                double priceUpOrDown = EsKLineData.getInstance().getBetData()
                        .priceUpOrDown(EsSPHelper.getPriceCalculateMethod(KLineActivity.this));
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                if (EsSPHelper.getTheme(this)) {
                    if (priceUpOrDown < 0) {
                        window.setStatusBarColor(ContextCompat.getColor(KLineActivity.this,
                                R.color.es_priceDownColor));
                    } else if (priceUpOrDown > 0) {
                        window.setStatusBarColor(ContextCompat.getColor(KLineActivity.this,
                                R.color.es_priceUpColor));
                    } else {
                        window.setStatusBarColor(ContextCompat.getColor(KLineActivity.this,
                                R.color.es_gray));
                    }
                } else {
                    window.setStatusBarColor(ContextCompat.getColor(KLineActivity.this,
                            R.color.es_kline_activity_default_background));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateContract() {
        // Refreshes the toolbar title and status bar, then queries the commodity data, resolving
        // the commodity the same way as the champion menu item.
        boolean isDoubleTitle = getIsDoubleTitle();

        if (null != mToolbar) {
            mToolbar.updateContract(isDoubleTitle);
        }
        setWindowStatusBarColor();
        Contract contract = EsKLineData.getInstance().getContract();

        if (contract.getContractNo().contains("|F|") && contract.getCommodity() != null) {
            EsDataApi.getCommodityIsExitData(contract.getCommodity().getCommodityNo());
        } else {
            Contract realContract = EsDataApi.getRealContract(contract.getContractNo());
            if (realContract != null && realContract.getCommodity() != null) {
                EsDataApi.getCommodityIsExitData(realContract.getCommodity().getCommodityNo());
            }
        }
    }

    /**
     * Reads the title mode from the flipper view, which must already be bound.
     */
    public boolean getIsDoubleTitle() {
        return mFlipperView.getIsDoubleTitle();
    }

    @Override
    public void onClick(View v) {
        // Nav buttons are highlighted first. The first four show flipper pages 0 to 3, and the
        // trade button leaves for trading. The toolbar icons are refreshed after every click
        // because they depend on the current tab.
        final int id = v.getId();
        if (v instanceof EsKlineNavButton) {
            setKlineNavButtonSelected((EsKlineNavButton) v);
        }

        if (id == mNavBtnNews.getId()) {

            mFlipperView.showViewByIndex(0);

        } else if (id == mNavBtnPannel.getId()) {

            mFlipperView.showViewByIndex(1);

        } else if (id == mNavBtnMin.getId()) {

            mFlipperView.showViewByIndex(2);

        } else if (id == mNavBtnKline.getId()) {

            mFlipperView.showViewByIndex(3);

        } else if (id == mNavBtnTrade.getId()) {

            goTrade();

        }

        mToolbar.setRightIcons();
    }

    /**
     * Keeps exactly one nav button selected; a null argument leaves the current selection
     * unchanged.
     */
    public void setKlineNavButtonSelected(EsKlineNavButton button) {
        if (button == null) {
            return;
        }

        mNavBtnNews.setSelected(false);
        mNavBtnPannel.setSelected(false);
        mNavBtnMin.setSelected(false);
        mNavBtnKline.setSelected(false);
        mNavBtnTrade.setSelected(false);

        button.setSelected(true);
    }

    private void goTrade() {
        // With an active account, the source screens and this one are closed, the main screen is
        // opened, and an event of type 3 with sender 2 and the contract number is posted. Without
        // an account, the login trip marker is set before the login screen opens, and action 11
        // later completes the jump.
        final Contract contract = EsKLineData.getInstance().getContract();
        if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
            dealSourceActivity();

            EventBus.getDefault().post(new EsEventMessage.Builder(3)
                    .setSender(2)
                    .setContent(contract.getContractNo())
                    .buildEvent());
        } else {

            EsKLineData.getInstance().setToLogin(true);

            EsUIApi.startLoginActivity(2);
        }
    }

    private void dealSourceActivity() {
        // Sources 1 to 4 close the screen that opened this one, and any other source closes
        // nothing extra; this activity finishes once the main screen has been started.
        if (mSourceInt == 1) {
            EsConditionalOrderActivity.finishActivity();
        } else if (mSourceInt == 2) {
            EsStopLPOrderActivity.finishActivity();
        } else if (mSourceInt == 3) {
            EsPriceWarningActivity.finishActivity();
        }else if (mSourceInt == 4){
            SortQuoteActivity.finishActivity();
        }
        jumpTradePage();
        finish();
    }

    private void jumpTradePage() {
        // Resolves the ARouter path to its activity class so an explicit Intent can be built, and
        // starts it with FLAG_ACTIVITY_NEW_TASK.
        Postcard postcard = ARouter.getInstance().build("/estar/mainActivity");
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(this, postcard.getDestination());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showProgress(boolean isShow, String mContent) {
        if (null == mProgressBar) {
            return;
        }

        // The spinner shows only when loading starts, the contract has permission and the panel
        // tab is not current. Hiding it with content "no_data" off the panel tab also shows a
        // no-data toast.
        Contract contract = EsKLineData.getInstance().getContract();
        int tabPosition = EsKLineData.getInstance().getTabCurrentIndex();
        boolean isPannelPage = tabPosition == EsKLineData.VIEW_PAGE_ITEM_BET_PANNEL_POSITION;

        if (isShow && EsDataApi.hasContractPermission(contract) && !isPannelPage) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            if (!isPannelPage && "no_data".equals(mContent)) {
                ToastHelper.show(this, R.string.es_kline_view_flipper_no_data);
            }
        }
    }

    private boolean changeDrawLinePriceByVolume(boolean isVolumeDown) {
        // Posts action 2113 with the key direction for the line being drawn; returning true
        // consumes the volume key.
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2113)
                .setData(isVolumeDown)
                .buildEvent();

        EventBus.getDefault().post(event);
        return true;
    }

    private boolean changeDrawCrossIndexByVolume(boolean isVolumeDown) {
        // Posts action 2114 with the key direction to move the crosshair, and also consumes the
        // key.
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2114)
                .setData(isVolumeDown)
                .buildEvent();

        EventBus.getDefault().post(event);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes draw mode through the toolbar, then quick trade, and only then stops
        // the timer and finishes. Volume keys are consumed only in draw-line or crosshair mode;
        // otherwise false is returned and the system handles them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (EsKLineData.getInstance().isDrawLineModel()) {
                mToolbar.showDrawModel();
            } else if (mToolbar.isInQuickTrade()) {
                mToolbar.exitQuickTrade();
            } else {
                EsKLineData.getInstance().stopTimeCount();
                finish();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            final boolean isVolumeDown = true;
            return actionByVolume(isVolumeDown);

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            final boolean isVolumeDown = false;
            return actionByVolume(isVolumeDown);
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean actionByVolume(boolean isVolumeDown) {
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return changeDrawLinePriceByVolume(isVolumeDown);
        } else if (EsKLineData.getInstance().isDrawCross()) {
            return changeDrawCrossIndexByVolume(isVolumeDown);
        } else {
            return false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Widget wiring waits until the window is attached.
        initWidgetData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final KLineEvent event) {
        // A search result arrives from sender 6 with action 10, and only replies tagged with
        // KEY_SEARCH_SOURCE are used. The contract, looked up on the quote side only, becomes
        // current and is added to favorites, and the favorites list replaces the shared list so
        // swiping continues from its index there.
        if (event.getSender() == 6 &&
                event.getAction() == 10) {
            try {
                if (KEY_SEARCH_SOURCE.equals(event.getData())) {
                    String contractNo = event.getContent();
                    Contract contract = EsDataApi.getQuoteContract(contractNo);

                    EsKLineData.getInstance().setContract(contract);
                    //切换持仓合约时计算持仓成本价
                    EsKLineData.getInstance().calculateCostPriceInBackground(getApplicationContext());
                    //将切换后的合约加入行情列表
                    EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
                    queryFeeParams();
                    //重置行情列表，使得切换合约也能进行上下合约切换
                    ArrayList<Contract> newFavoriteContract = EsFavoriteListData.getInstance()
                            .getFavoriteContractArrayList();
                    EsKLineData.getInstance().setContractList(newFavoriteContract);
                    mPosition = EsFavoriteListData.getInstance().getFavoriteIndex(contractNo);
                }
            } catch (ClassCastException e) {
                // A ClassCastException raised while reading the payload is logged and otherwise
                // ignored.
                EsLog.e(TAG, "onNotification", e);
            }
        }

        // Only events with sender 2 go on past here, so the search reply above stops at this
        // point.
        if (event.getSender() != 2) {
            return;
        }

        final int action = event.getAction();
        switch (action) {
            case 2000:
                updateContract();
                break;
            case 2110:
                if (mToolbar != null) {
                    mToolbar.updateTradeOrder();
                }
                break;
            case 2001:
                if (null != mToolbar) {
                    mToolbar.updateBetData();
                }
                break;

            //进入到全屏的时候
            case 2100:
                // A full-screen request from a view: the flag makes later tab and contract
                // switches keep the chosen orientation.
                mIsClickChangeScreenFlag = true;
                klineFullScreen();
                break;
            case 2102:
                // The flipper stops paging while historical minutes are shown.
                if (null != mFlipperView)
                    mFlipperView.setScrollable(!EsKLineData.getInstance().isShowHisMin());
                break;
            case 2106:
                //如果正在绘制画线工具，则FlipperView不滚动
                if (null != mFlipperView)
                    mFlipperView.setScrollable(!EsKLineData.getInstance().isDrawLineModel());
                break;

            // Actions 15 and 16 switch the toolbar to a single or a double title.
            case 15:
                mToolbar.updateContract(false);
                mToolbar.setShowingQuoteTitleData();
                break;
            case 16:
                mToolbar.updateContract(true);
                mToolbar.setShowingQuoteTitleData();
                break;
            case 17:
                switchPager(true);
                break;
            case 18:
                switchPager(false);
                break;
            case 1901:
                switchBottomTab(true);
                break;
            case 1902:
                switchBottomTab(false);
                break;
            case 29:
                updateToolbarColor();
                break;
            case 11:
                // Action 11 follows a login started from goTrade: the login marker is cleared and
                // the trade screen opens.
                EsKLineData.getInstance().setToLogin(false);
                jumpTradePage();
                finish();
                break;
            case 2104:
                showProgress(true, event.getContent());
                break;
            case 2105:
                showProgress(false, event.getContent());
                break;
            case 2112:
                // Bet updates reach the toolbar here only while quick trade is open.
                if (mToolbar.isInQuickTrade()) {
                    mToolbar.updateBetData();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final MonitorEvent event) {
        // Maps connection actions to insert statuses: 1 becomes 0 (connected), 2 becomes 2 plus a
        // connect-fail toast, and 3 becomes 1 plus a disconnect toast; insert shows its own toast
        // for statuses 1 and 2 as well.
        switch (event.getAction()) {
            case 1:
                insert(0);
                break;
            case 2:
                insert(2);
                ToastHelper.show(this,R.string.es_kline_activity_price_warn_connect_fail);
                break;
            case 3:
                insert(1);
                ToastHelper.show(this, R.string.es_kline_activity_price_warn_disconnect_server);
                break;
        }
    }

}
