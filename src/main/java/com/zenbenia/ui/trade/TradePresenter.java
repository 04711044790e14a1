/*
 * Drives the trading screen by turning account, contract, quote and order data into state on the
 * TradeInstance singleton and telling the view when to redraw. User actions such as choosing a
 * contract, switching account, sorting a list or placing an order arrive through the presenter
 * interface and go on to the model, EsDataApi or EsInsertOrderHelper. Data pushed back arrives as
 * EventBus messages in onEvent, where it is stored and sorted on the posting thread. View updates
 * triggered by those events are posted to the main thread through mViewHandler, and list redraws
 * can be throttled to one per second. register must run before any events are received, and
 * unRegister stops them.
 */
package com.zenbenia.ui.trade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.ui.BasePresenter;
import com.zenbenia.ui.R;
import com.zenbenia.ui.TradeModel;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.bean.EsOpenCount;
import com.zenbenia.ui.data.EsBadgeDataManger;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsMessageData;
import com.zenbenia.ui.data.setting.EsNetStateNotification;
import com.zenbenia.ui.quote.SortType;
import com.zenbenia.ui.util.ButtonUtils;
import com.zenbenia.ui.util.EsCalculateUtil;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsReservePosOrder;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;

import java.math.BigInteger;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds little state of its own: most of what the screen shows lives in TradeInstance, so other
 * users of that singleton see every change made here.
 */
public class TradePresenter extends BasePresenter<TradeCombination.View> implements TradeCombination.Presenter {

    private final TradeCombination.Mode mModel;
    private final Context mContext;
    private static final String KEY_SEARCH_SOURCE = "EsTradeFragment";
    /**
     * These four flags throttle list redraws, one flag per list. Each flag is cleared when a
     * delayed redraw is queued and set again when that redraw runs. While a flag is cleared,
     * further data for the same list only updates TradeInstance. The fields are volatile because
     * event threads read them and the main thread resets them.
     */
    private volatile boolean isUpdatePosition = true;
    private volatile boolean isUpdatePar = true;
    private volatile boolean isUpdateDelegate = true;
    private volatile boolean isUpdateMatch = true;
    private final Handler mViewHandler;
    /**
     * Parses match times in compare(). SimpleDateFormat keeps parsing state, so this single
     * instance relies on the sorting calls not running at the same time.
     */
    private final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * This is both the throttle window and the delay before a throttled redraw, in milliseconds.
     */
    private static final long DELAY = 1000L;
    /**
     * The last contract loaded into the trade board. setContractToTradeData(Contract) compares
     * against it to decide whether to keep the lot count the user entered.
     */
    private Contract mCurrentContract;
    /**
     * This becomes true once the user sorts positions by name and is cleared when no account is
     * logged in. changeAccount uses it so that a user's sort carries over to the next account.
     */
    private boolean mIsSortPositionList = false;
    /**
     * Set by addContractNoToTradeData and cleared when it is used. When set, the next contract
     * load resets the quantity to the default even if the contract has not changed.
     */
    private boolean mJumpToTrade = false;

    /**
     * Registers the model at construction time. The handler is bound to the main looper so that
     * view calls made from event threads reach the UI thread.
     */
    TradePresenter(Context context) {
        mContext = context;
        mModel = new TradeModel();
        ((TradeModel) mModel).register();
        mViewHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registration is guarded by isRegistered, so calling this again does not register twice,
     * which EventBus would otherwise reject.
     */
    @Override
    protected void register() {
        super.register();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The isRegistered guard lets this run safely even if register was never called.
     */
    @Override
    protected void unRegister() {
        super.unRegister();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void saveIsCovered(boolean is) {
        TradeInstance.getInstance().setIsCovered(is);
    }

    /**
     * With no current account, it clears the company, user and address keys in TradeInstance and
     * marks both lists for a first refresh, so the next data is shown unsorted. It also shows an
     * empty title, and this path is where mIsSortPositionList is cleared. With an account, the
     * keys and first-refresh flags are rewritten only when at least one of the three ids differs.
     * This keeps the sort state while the same account reconnects.
     */
    @Override
    public void updateAccountTitle() {

        EsLoginAccountData loginData = EsLoginAccountData.getInstance();
        EsLoginAccountData.LoginAccount account = loginData.getCurrentAccount();
        if (account == null) {
            TradeInstance.getInstance().setIsFirstRefreshPositionList(true);
            TradeInstance.getInstance().setIsFirstRefresthOrderList(true);
            TradeInstance.getInstance().setCompanyNo("");
            TradeInstance.getInstance().setUserNo("");
            TradeInstance.getInstance().setAddrNo("");
            mView.refreshTitle(0, "", "", true);
            mIsSortPositionList = false;
        } else {
            String companyNo = account.getCompanyNo();
            String userNoStr = account.getUserNo();
            String addrNoStr = account.getAddrTypeNo();

            // The ids stored in TradeInstance must be non-null here. They start out as whatever
            // TradeInstance holds and are set to "" when no account is present.
            if (!TradeInstance.getInstance().getCompanyNo().equals(companyNo) ||
                    !TradeInstance.getInstance().getUserNo().equals(userNoStr) ||
                    !TradeInstance.getInstance().getAddrNo().equals(addrNoStr)) {
                TradeInstance.getInstance().setIsFirstRefreshPositionList(true);
                TradeInstance.getInstance().setIsFirstRefresthOrderList(true);
                TradeInstance.getInstance().setCompanyNo(companyNo);
                TradeInstance.getInstance().setUserNo(userNoStr);
                TradeInstance.getInstance().setAddrNo(addrNoStr);
            }

            // The title shows the number of logged-in accounts, the user number and "company
            // address-type". It is disabled when the account cannot trade at the moment.
            boolean enableTrade = EsNetStateNotification.getInstance().isAccountCanTrade(account);
            mView.refreshTitle(loginData.getmListLoginData().size(), account.getUserNo(),
                    account.getCompanyName() + " " + account.getAddrTypeName(), enableTrade);
        }
    }

    @Override
    public void updateMoneyInfoBarUI() {
        mModel.refreshTradeFund(TradeInstance.getInstance().getCompanyNo(),
                TradeInstance.getInstance().getUserNo(),
                TradeInstance.getInstance().getAddrNo());
    }

    /**
     * Loads the contract number left in TradeInstance, for example by addContractNoToTradeData.
     * Numbers starting with "SPD" are looked up only among quote contracts. Others are looked up
     * among trade contracts first and then quote contracts. A null result is passed on, and
     * setContractToTradeData ignores it.
     */
    @Override
    public void setContractDataToTrade() {
        String contractNo = TradeInstance.getInstance().getTradeContractNo();
        if (contractNo == null || contractNo.equals("")) return;

        Contract contract;
        if (contractNo.startsWith("SPD")) {
            contract = EsDataApi.getQuoteContract(contractNo);
        } else {
            contract = EsDataApi.getTradeContract(contractNo);
            if (contract == null) {
                contract = EsDataApi.getQuoteContract(contractNo);
            }
        }
        setContractToTradeData(contract);
    }

    @Override
    public void notifyStatusChanged() {

        // Bit value 4 is added when the current account can trade, and the combined value chooses
        // the action. Values 0 to 3 mean the account cannot trade, so the screen is blanked.
        // Values 4 to 6 change nothing. Anything else reaches default and refreshes. For example,
        // a state of 3 gives 7 with a tradable account, so serverConnect runs; without one it
        // stays 3, so serverDisconnect runs.
        int state = EsNetStateNotification.getInstance().getTradeQuoteState();
        boolean enableTrade = EsNetStateNotification.getInstance().
                isAccountCanTrade(EsLoginAccountData.getInstance().getCurrentAccount());
        if (enableTrade) {
            state |= 4;
        }

        switch (state) {
            case 0:
            case 1:
            case 2:
            case 3:
                serverDisconnect();
                break;
            case 4:
            case 5:
            case 6:
                break;
            default:
                serverConnect();
                break;
        }
    }

    @Override
    public List<String> getFavoriteContractNameList() {
        return EsFavoriteListData.getInstance().getFavoriteContractNameList();
    }

    @Override
    public List<Contract> getFavoriteContractList() {
        return mModel.getFavoriteContractList();
    }

    @Override
    public void setTradeBoardAddOne(boolean isAddOne) {
        TradeInstance.getInstance().setIsPlusOne(isAddOne);
    }

    @Override
    public EsLoginAccountData.LoginAccount getLoginAccount() {
        return EsLoginAccountData.getInstance().getCurrentAccount();
    }

    @Override
    public double getTradeBoardDataLastPrice() {
        return TradeInstance.getInstance().getLastPrice();
    }

    @Override
    public void jumpToSearchActivity() {
        EsUIApi.startSearchActivity(KEY_SEARCH_SOURCE);
    }

    @Override
    public void setFavoriteContractToTradeData(Contract contract) {
        setContractToTradeData(contract);
    }

    /**
     * Loads the contract of a selected working order into the board. The quantity computed here is
     * replaced whenever isRecover is true. When isRecover is false, setContractToTradeData divides
     * it by 100 for stocks.
     */
    @Override
    public void setContractFromParOrderAdapter(boolean isRecover, OrderData data) {
        if (data == null) return;

        Contract contract = EsDataApi.getQuoteContract(data.getContractNo());
        if (contract == null) return;

        long qty = getDefaultQty(mContext, contract, -1);

        setContractToTradeData(isRecover, contract.getContractNo(), data.getDirect(),
                data.getHedge(), qty);
    }

    /**
     * Loads a contract with direction 'N'. Hedge is 0 for foreign contracts and 'B' or 'T' for
     * others, depending on the hedge preference. The lot count already on the board is kept unless
     * the contract differs from mCurrentContract or a jump from outside set mJumpToTrade. A null
     * contract does nothing.
     */
    private void setContractToTradeData(Contract contract) {
        if (contract != null) {
            int hedge = 0;
            if (!contract.isForeignContract()) {
                hedge = EsSPHelper.getIsHedge(mContext) ? (int) 'B' : (int) 'T';
            }
            long qty = TradeInstance.getInstance().getQty();
            //合约不同或从外部跳转时重置手数
            if (!contract.equals(mCurrentContract) || mJumpToTrade) {
                qty = getDefaultQty(mContext, contract, -1);
                mJumpToTrade = false;
            }
            setContractDataToInstance('N', (char) hedge, qty, contract);
            mCurrentContract = contract;
        }
    }

    /**
     * The order of steps matters here. The contract is subscribed if it is not yet in the
     * subscription list, and the order type is reset. The fields are stored and refreshQuoteData
     * pulls fresh bid, ask and last prices before the UI steps below read them.
     * calculateThreeKeyPrice(0, …) also resets the stored extra price offset to 0. The F10 and fee
     * queries run last; their results arrive later through events or the helper.
     */
    private void setContractDataToInstance(char direct, char hedge, long qty, Contract contract) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();

        if (!TradeInstance.getInstance().getSubQuoteContractsNo().contains(contract.getContractNo())) {
            EsDataApi.subQuote(contract.getContractNo());
        }
        TradeInstance.getInstance().setOrderType('\0');
        TradeInstance.getInstance().setCurrentContract(contract);
        TradeInstance.getInstance().setTradeContractNo(contract.getContractNo());
        TradeInstance.getInstance().setDirect(direct);
        TradeInstance.getInstance().setHedge(hedge);
        TradeInstance.getInstance().setQty(qty);
        TradeInstance.getInstance().refreshQuoteData();

        updateToolbarIcon();
        updateContractEditUI(contract);
        refreshSimplePanel();
        updateThreeKeyTitleData();
        calculateThreeKeyPrice(0, contract);
        updateLotsUI(qty);
        refreshCoveredViewUI();
        refreshTradeLockQty(account);

        // 刷新F10数据
        queryF10ByCommodity(contract.getCommodity().getCommodityNo());
        queryFeeAndDepositParams(contract, hedge);
    }

    /**
     * The returned open count is discarded. Only the side effect of the call matters, which is
     * looking up the parameters for this contract and hedge.
     */
    private void queryFeeAndDepositParams(Contract contract, char hedge) {
        // 查询手续费和保证金参数
        EsCalculateUtil.getOpenQty(contract,0, 0, hedge, '0');
    }

    private void updateToolbarIcon() {
        mView.updateToolbarIcon(TradeInstance.getInstance().getCurrentContract() != null,
                EsLoginAccountData.getInstance().getCurrentAccount() != null);
    }

    private void updateLotsUI(long qty) {
        mView.updateDefaultLotsUI(qty);
    }

    /**
     * A negative qty means "use the default", and any other value is returned unchanged. The
     * default is 1 when the contract is null, unknown as a trade contract, or a stock. Otherwise
     * it is the per-commodity lot setting, stored under the futures commodity number. An "|Z|" or
     * "|O|" commodity number is rewritten to "|F|" first, so "EX|O|AB" reads the setting for
     * "EX|F|AB".
     */
    private long getDefaultQty(Context context, Contract contract, long qty) {
        if (qty < 0) {
            if (contract == null) {
                qty = 1L;
            } else {
                Contract fullContract = EsDataApi.getTradeContract(contract.getContractNo());
                if (fullContract == null) {
                    qty = 1L;
                }else {
                    if (!fullContract.isStock()) {
                        String contractNo = fullContract.getCommodity().getCommodityNo();
                        if (contractNo.contains("|Z|")) {
                            contractNo = contractNo.replace("|Z|", "|F|");
                        }else if (contractNo.contains("|O|")) {
                            contractNo = contractNo.replace("|O|", "|F|");
                        }

                        qty = EsSPHelper.getCommodityNumByNo(context, contractNo);
                    } else {
                        qty = 1L;
                    }
                }
            }
        }

        return qty;
    }

    private void refreshCoveredViewUI() {
        mView.updateCoveredViewUI();
    }

    private void refreshSimplePanel() {
        mView.setDataOnViewInPanel();
    }

    /**
     * Chooses the name from the trade contract when one exists, and otherwise from the contract
     * number. For non-arbitrage contracts a missing name falls back to the raw contract number.
     * For arbitrage contracts the name may stay null.
     */
    private void updateContractEditUI(Contract data) {
        if (data == null) return;

        String contractName;
        if (!data.isArbitrageContract()) {

            Contract contract = EsDataApi.getTradeContract(data.getContractNo());
            if (contract == null) {
                contractName = EsDataApi.getContractName(data.getContractNo());
            } else {
                contractName = EsDataApi.getContractName(contract.getContractNo());
            }

            if (contractName == null) contractName = data.getContractNo();
        } else {

            Contract contract = EsDataApi.getTradeContract(data.getContractNo());
            if (contract != null) {
                contractName = EsDataApi.getContractName(contract.getContractNo());
            } else {
                contractName = EsDataApi.getContractName(data.getContractNo());
            }
        }

        String priceType = EstarFieldTransformation.priceTypeToStr(mContext,
                EsSPHelper.getDefaultPriceType(mContext));

        boolean isForeignContract = data.isForeignContract();
        boolean isMarketAvailable = data.isMarketPriceAvailable();
        boolean isMarketPrice = EsSPHelper.getDefaultPriceType(mContext) == 5;

        // The default price type 5 is replaced by the text for type 4 when the contract does not
        // support that type. For domestic contracts this also needs the per-contract market price
        // setting to be on; for foreign contracts the setting is not checked. The notice is shown
        // before the replacement.
        if ((!isForeignContract
                && isMarketPrice
                && !isMarketAvailable
                && EsSPHelper.getMarketPriceSetting(mContext, data))
                || (isForeignContract && !isMarketAvailable && isMarketPrice)) {
            mView.contractNotSupportMarketPriceNotice();
            priceType = EstarFieldTransformation.priceTypeToStr(mContext, 4);
        }

        boolean isPlusOneExchange = data.getCommodity().getExchange().isPlusOneExchange();
        mView.updateContractInContractEdit(contractName, priceType, isPlusOneExchange);
    }

    /**
     * Loads a contract by number, for example from a position or an order. LME monthly contracts
     * are redirected to their "3M" contract by replacing the last "|" segment, so "EX|F|AB|X1"
     * becomes "EX|F|AB|3M". Quote contracts are preferred over trade contracts. When isRecover is
     * false, the caller's direction and hedge are kept and a stock quantity is divided by 100 with
     * integer division, so 350 becomes 3. When isRecover is true, the direction, hedge and
     * quantity are reset to their defaults.
     */
    @Override
    public void setContractToTradeData(boolean isRecover, String contractNo, char direct,
                                       char hedge, long qty) {
        TradeInstance.getInstance().setOrderType('\0');

        TradeInstance.getInstance().setIsRecover(isRecover);
        Contract contract = EsDataApi.getContract(contractNo);

        if (contract != null && contract.isLMEMonth()) {
            String[] split = contractNo.split("\\|");

            if (split.length > 0) {
                contractNo = contractNo.replace(split[split.length - 1], "3M");
            }
        }

        contract = EsDataApi.getQuoteContract(contractNo);
        if (contract == null) {
            contract = EsDataApi.getTradeContract(contractNo);
        }

        // Stops with a notice before any TradeInstance field other than the order type and recover
        // flag is touched.
        if (contract == null) {
            mView.getInvalidContractNotice();
            return;
        }

        int hedgeValue;
        if (!isRecover) {
            if (contract.isStock()) {
                qty = qty / 100;
            }
        } else {
            if (!contract.isForeignContract()) {
                hedgeValue = EsSPHelper.getIsHedge(mContext) ? (int) 'B' : (int) 'T';
            } else {
                hedgeValue = 0;
            }

            qty = getDefaultQty(mContext, contract, -1);
            hedge = (char) hedgeValue;
            direct = 'N';
        }

        setContractDataToInstance(direct, hedge, qty, contract);
        mCurrentContract = contract;
    }

    /**
     * With no account, the money strings are cleared before the refreshes below, so the info bar
     * does not show the previous account's figures.
     */
    @Override
    public void updateInitUI() {

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();

        if (account == null) {
            TradeInstance.getInstance().setFloatProfit("");
            TradeInstance.getInstance().setUsagRate("0.00%");
            TradeInstance.getInstance().setAvailable("");
            TradeInstance.getInstance().setEquality("");
        }
        updateBadgeViewUI();
        updateToolbarIcon();
        updateAccountTitle();
        updateMoneyInfoBarUI();

        updateTradeInfo();
        queryLockQty();
    }

    /**
     * Only the visible tab's data is requested: 0 positions, 1 working orders, 2 orders, 3
     * matches. Any other index requests nothing.
     */
    private void updateTradeInfo() {

        int tabIndex = TradeInstance.getInstance().getCurrentTabIndex();
        if (tabIndex == 0) {
            updatePositionInOrder();

        } else if (tabIndex == 1) {
            updateParorderInOrder();

        } else if (tabIndex == 2) {
            updateOrderInOrder();

        } else if (tabIndex == 3) {
            updateMatchInOrder();
        }
    }

    private void updateTradeListViewUI() {
        mView.updateTabListViewUI();
    }

    /**
     * The message badge is hidden only when there are no unread messages, the network flag is set,
     * the version is not flagged as lower and the right-hand badge is not shown. If any of these
     * fails, it stays visible.
     */
    @Override
    public void updateBadgeViewUI() {
        // 是否隐藏未读消息通知
        boolean isHideBubbleMessage = EsMessageData.getInstance()
                .getUnReadMessageCount(mContext) <= 0
                && EsSPHelper.getIsConnectNet(mContext)
                && !EsSPHelper.getIsVersionLower(mContext)
                && !EsBadgeDataManger.getInstance().isRightShow();

        int messageVisibility = isHideBubbleMessage ? View.GONE : View.VISIBLE;

        // 网络状态视图
        int netWorkVisibility = EsSPHelper.getIsConnectNet(mContext) ? View.VISIBLE : View.GONE;

        mView.updateBadgeView(messageVisibility, netWorkVisibility);
    }

    @Override
    public void updateThreeKeyPrice(double extraPrice) {
        calculateThreeKeyPrice(extraPrice,
                TradeInstance.getInstance().getCurrentContract());
    }

    /**
     * Long.parseLong throws on text that is empty or not a number, so the keyboard must pass
     * digits only.
     */
    @Override
    public void updateQtyFromKeyBoard(String qty) {
        TradeInstance.getInstance().setQty(Long.parseLong(qty));
    }

    /**
     * Returns 0 when no contract is loaded, so the favorites list falls back to its first entry.
     */
    @Override
    public int getPositionOfContractInFavorite() {
        int index = 0;
        Contract data = TradeInstance.getInstance().getCurrentContract();
        if (data != null) {
            index = EsFavoriteListData.getInstance().getFavoriteIndex(data.getContractNo());
        }

        return index;
    }

    @Override
    public void updateTabListView() {
        updateTradeInfo();
    }

    /**
     * Builds entries in the same order as the login list, so the index picked in the dialog can be
     * passed straight to changeAccount. Each entry reads "user（company address-type）", with
     * full-width parentheses, plus the cannot-trade suffix when needed.
     */
    @Override
    public List<String> getSelectUserDialogList() {
        List<String> list = new ArrayList<>();
        List<EsLoginAccountData.LoginAccount> accountList =
                EsLoginAccountData.getInstance().getmListLoginData();

        int size = accountList.size();
        for (int i = 0; i < size; i++) {
            EsLoginAccountData.LoginAccount account = accountList.get(i);
            String suffix = "";
            if (!EsNetStateNotification.getInstance().isAccountCanTrade(account)) {
                // 不可交易账户添加后缀
                suffix = mContext.getString(R.string.es_trade_user_change_cannot_trade);
            }
            list.add(account.getUserNo() + "（" + account.getCompanyName() + " " +
                    account.getAddrTypeName() + "）" + suffix);
        }

        return list;
    }

    /**
     * Returns 0 when no account in the list is current.
     */
    @Override
    public int getDefaultIndexOfCurrentAccount() {
        int index = 0;
        List<EsLoginAccountData.LoginAccount> accountList =
                EsLoginAccountData.getInstance().getmListLoginData();

        int size = accountList.size();
        for (int i = 0; i < size; i++) {
            if (EsLoginAccountData.getInstance().isCurrentAccount(accountList.get(i))) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Indices outside the login list are ignored. The order of steps is that ids and the current
     * account are set first, then the shared lists are cleared and redrawn empty, then fresh data
     * is requested. Clearing first keeps the previous account's rows from showing while the new
     * data loads. When the user had sorted positions by name, the first-refresh flag stays false,
     * so the sort applies to the new account too.
     */
    @Override
    public void changeAccount(int which) {
        int size = EsLoginAccountData.getInstance().getmListLoginData().size();
        if (-1 < which && which < size) {
            EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getmListLoginData().get(which);
            TradeInstance.getInstance().setIsFirstRefreshPositionList(!mIsSortPositionList);
            TradeInstance.getInstance().setCompanyNo(account.getCompanyNo());
            TradeInstance.getInstance().setUserNo(account.getUserNo());
            TradeInstance.getInstance().setAddrNo(account.getAddrTypeNo());
            EsLoginAccountData.getInstance().setCurrentAccount(account);
            setAccountStockInfo();
            updateTradeListViewUI();
            switchAccountClearTradeData();
            updateTradeInfo();
            updateParorderInOrder();
            mModel.refreshTradeFund(account.getCompanyNo(), account.getUserNo(),
                    account.getAddrTypeNo());
            updateThreeKeyTitleData();
            calculateThreeKeyPrice(0, TradeInstance.getInstance().getCurrentContract());
            mView.refreshTitle(size, account.getUserNo(),
                    account.getCompanyName()
                            + " "
                            + account.getAddrTypeName(),
                    EsNetStateNotification.getInstance().isAccountCanTrade(account));
            refreshTradeLockQty(account);

            sendTradeStatusChangedMessage();
            updateBadgeViewUI();
        }
    }

    /**
     * Tells other EventBus subscribers that the trading account changed.
     */
    private void sendTradeStatusChangedMessage() {
        EsEventMessage message =
                new EsEventMessage.Builder(8000)
                        .setSender(12)
                        .buildEvent();
        EventBus.getDefault().post(message);
    }

    @Override
    public void addTradeBoardContractToFavorite() {
        Contract contract = TradeInstance.getInstance().getCurrentContract();
        if (contract != null) {
            EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
        }
    }

    /**
     * Each call flips between ascending and descending name order and records name as the last
     * sort chosen. Clearing the first-refresh flag is what lets sortPositionList reorder the list.
     */
    @Override
    public void sortPositionListOrderByName() {
        mIsSortPositionList = true;
        TradeInstance.getInstance().setIsLastClickPositionNameSort(true);
        TradeInstance.getInstance().setIsPositionSortByName(
                !TradeInstance.getInstance().isPositionSortByName());
        TradeInstance.getInstance().setIsFirstRefreshPositionList(false);
        updadePositionList();
    }

    /**
     * Each call flips which direction is moved to the end of the list and records direction as the
     * last sort chosen.
     */
    @Override
    public void sortPositionListOrderByDirect() {
        TradeInstance.getInstance().setIsFirstRefreshPositionList(false);
        TradeInstance.getInstance().setIsPositionSortByDirect(
                !TradeInstance.getInstance().isPositionSortByDirect());
        TradeInstance.getInstance().setIsLastClickPositionNameSort(false);
        updadePositionList();
    }

    @Override
    public void sortParorderListOrderByName(final SortType sortType) {
        TradeInstance.getInstance().setParorderType(sortType);
        updataParorderList();
    }

    @Override
    public void sortOrderListOrderByName(SortType sortType) {
        TradeInstance.getInstance().setDelegateorderType(sortType);
        updataDelegateOrderList();
    }

    @Override
    public void setTabSelectedIndex(int tabIndex) {
        TradeInstance.getInstance().setCurrentTabIndex(tabIndex);
    }

    /**
     * Sets a plain price with order type '2' and special id 1. A fractional price text is first
     * converted to decimal using the commodity's price denominator. If the text is null or does
     * not parse, the finally block still stores 0 as both the buy and sell price.
     */
    @Override
    public void setBoardDataOrdinaryPrice(String price) {
        TradeInstance.getInstance().setSpecial(false);
        TradeInstance.getInstance().setSpecialId(1);
        TradeInstance.getInstance().setOrderType('2');
        Contract data = TradeInstance.getInstance().getCurrentContract();
        if (data != null) {
            price = EsDataApi
                    .getDoubleStrFromFractionStr(price, data.getCommodity().getPriceDeno());
        }

        double p = 0;
        try {
            if (price != null) {
                p = Double.parseDouble(price);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            TradeInstance.getInstance().setThreeKeyBuyPrice(p);
            TradeInstance.getInstance().setThreeKeySellPrice(p);
        }
    }

    @Override
    public void setBoardDataValidType(char validType) {
        TradeInstance.getInstance().setValidType(validType);
    }

    /**
     * The four refresh methods below all pass empty ids when no account is logged in, rather than
     * skipping the request.
     */
    @Override
    public void updatePositionInOrder() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            mModel.refreshPositionData(
                    account.getCompanyNo(),
                    account.getUserNo(),
                    account.getAddrTypeNo());
        } else {
            mModel.refreshPositionData(
                    "",
                    "",
                    "");
        }
    }

    @Override
    public void updateParorderInOrder() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            mModel.refreshParorderData(
                    account.getCompanyNo(),
                    account.getUserNo(),
                    account.getAddrTypeNo());
        } else {
            mModel.refreshParorderData(
                    "",
                    "",
                    "");
        }
    }

    @Override
    public void updateOrderInOrder() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            mModel.refreshDelegateorderData(
                    account.getCompanyNo(),
                    account.getUserNo(),
                    account.getAddrTypeNo());
        } else {
            mModel.refreshDelegateorderData(
                    "",
                    "",
                    "");
        }
    }

    @Override
    public void updateMatchInOrder() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            mModel.refreshMatchorderData(
                    account.getCompanyNo(),
                    account.getUserNo(),
                    account.getAddrTypeNo());
        } else {
            mModel.refreshMatchorderData(
                    "",
                    "",
                    "");
        }
    }

    /**
     * The order matters here. The title and money bar are reset before the lists are refreshed,
     * and the three-key title is recomputed last from whatever account remains.
     */
    @Override
    public void logout() {
        updateBadgeViewUI();
        updateToolbarIcon();
        updateAccountTitle();
        logoutRefreshMoneyInfo();

        updateTradeInfo();
        initAccountInfo();

        updateTradeListViewUI();
        updateThreeKeyTitleData();

        // 退出时，刷新视图锁定持仓数量
        logoutRefreshConverView();
    }

    @Override
    public void addFavoriteContract(Contract contract, boolean isSticky) {
        EsFavoriteListData.getInstance().addFavoriteContract(contract, isSticky);
    }

    /**
     * A hedge of 0, as stored for foreign contracts, is replaced by the 'B' or 'T' preference
     * before the open quantity is calculated from the current three-key buy and sell prices and
     * order type.
     */
    @Override
    public EsOpenCount updateOpenLots() {
        Contract contract = TradeInstance.getInstance().getCurrentContract();
        char hedge = TradeInstance.getInstance().getHedge();

        if (hedge == 0) {
            hedge = EsSPHelper.getIsHedge(mContext) ? 'B' : 'T';
        }

        return EsCalculateUtil.getOpenQty(contract,
                TradeInstance.getInstance().getThreeKeyBuyPrice(),
                TradeInstance.getInstance().getThreeKeySellPrice(),
                hedge,
                TradeInstance.getInstance().getOrderType());
    }

    @Override
    public void queryLockQty() {
        refreshTradeLockQty(EsLoginAccountData.getInstance().getCurrentAccount());
    }

    /**
     * The covered switch only affects buy: with it on, a 'B' order goes through the cover path
     * instead of the open path. sell always uses the open path.
     */
    @Override
    public void buy(String price) {
        InsertOrder order = initOrder(price, 'B');
        if (order == null) {
            return;
        }

        if (TradeInstance.getInstance().getIsCovered()) {
            EsInsertOrderHelper.insertOrderCover(mContext, order);
        } else {
            EsInsertOrderHelper.insertOrderOpen(mContext, order);
        }
    }

    @Override
    public void sell(String price) {
        InsertOrder order = initOrder(price, 'S');
        if (order == null) {
            return;
        }

        EsInsertOrderHelper.insertOrderOpen(mContext, order);
    }

    /**
     * Closes against the board's current direction. 'B' gives a 'S' order, and any other
     * direction, including 'N' or 'A', gives 'B'.
     */
    @Override
    public void cover(String price) {
        char direct = TradeInstance.getInstance().getDirect() == 'B' ? 'S' : 'B';
        InsertOrder order = initOrder(price, direct);
        if (order == null) {
            return;
        }

        EsInsertOrderHelper.insertOrderCover(mContext, order);
    }

    @Override
    public void coverLong(String price) {
        InsertOrder order = initOrder(price, 'S');
        if (order == null) {
            return;
        }

        EsInsertOrderHelper.insertOrderCover(mContext, order);
    }

    @Override
    public void coverShort(String price) {
        InsertOrder order = initOrder(price, 'B');
        if (order == null) {
            return;
        }

        EsInsertOrderHelper.insertOrderCover(mContext, order);
    }

    /**
     * Only stores the number and sets the jump flag. The contract itself is loaded later by
     * setContractDataToTrade, which then resets the lot count.
     */
    @Override
    public void addContractNoToTradeData(String contractNo) {
        mJumpToTrade = true;
        TradeInstance.getInstance().setTradeContractNo(contractNo);
    }

    @Override
    public void unsubQuote() {
        TradeInstance.getInstance().clearSubQuoteContractsNo();
    }

    /**
     * Brings quote subscriptions in line with the current positions. For each position, the quote
     * contract is subscribed, or its underlying when it is an option, with LME months mapped to
     * "3M". Option contracts themselves are also subscribed, and for those, subQuote can be called
     * again even when already subscribed. Numbers still needed are removed from the old list;
     * whatever remains at the end is unsubscribed. The same list object in TradeInstance is then
     * refilled with the new set. With no positions, nothing changes.
     */
    @Override
    public void subQuote() {
        List<PositionData> data = TradeInstance.getInstance().getPositionData();
        if (data == null || data.isEmpty()) {
            return;
        }

        PositionData positionData;
        String contractNo;
        Contract contract;
        Contract fullContract;
        ArrayList<String> oldSubContract;

        ArrayList<String> realContracts = new ArrayList<>();
        oldSubContract = TradeInstance.getInstance().getSubQuoteContractsNo();
        Iterator<PositionData> iterator = data.iterator();

        while (iterator.hasNext()) {
            positionData = iterator.next();
            if (positionData == null) {
                continue;
            }

            contractNo = positionData.getContractNo();
            fullContract = EsDataApi.getQuoteContract(contractNo);
            if (fullContract == null) {
                continue;
            } else {
                if (fullContract.isOptionContract()) {
                    contractNo = fullContract.optionToTarget(); //订阅标的行情
                }

                contract = EsDataApi.getContract(contractNo);
                if (contract != null && contract.isLMEMonth()) {
                    String[] split = contractNo.split("\\|");
                    if (split.length > 0) {
                        contractNo = contractNo.replace(split[split.length - 1], "3M");
                    }
                }

                realContracts.add(contractNo);

                //如果是期权订阅，期权订阅行情
                if (fullContract.isOptionContract()) {
                    realContracts.add(fullContract.getContractNo());
                    EsDataApi.subQuote(fullContract.getContractNo());
                }

                // A contract counts as already subscribed if either the mapped number or the
                // position's own quote number is in the old list. Only when neither is present is
                // the mapped number subscribed.
                if (oldSubContract.contains(contractNo)) {
                    oldSubContract.remove(contractNo);
                } else {

                    if (oldSubContract.contains(fullContract.getContractNo())) {
                        oldSubContract.remove(fullContract.getContractNo());
                    } else {
                        EsDataApi.subQuote(contractNo);
                    }

                }
            }

        }

        //退订历史合约
        for (String oldContractNo : oldSubContract) {
            EsDataApi.unSubQuote(oldContractNo);
        }
        oldSubContract.clear();
        oldSubContract.addAll(realContracts);

    }

    @Override
    public void cancelOrder(OrderData orderData) {
        if (!EsInsertOrderHelper.checkCanTrade(mContext)) {
            return;
        }

        EsInsertOrderHelper.cancelOrder(mContext, orderData);
    }

    @Override
    public void changeOrder(OrderData orderData, String price, String qty) {
        if (orderData == null) {
            return;
        }

        EsInsertOrderHelper.changeOrder(mContext, orderData, price, qty);
    }

    @Override
    public void cancelAllOrder() {
        if (!EsInsertOrderHelper.checkCanTrade(mContext)) {
            return;
        }

        EsInsertOrderHelper.cancelAllOrder(mContext, TradeInstance.getInstance().getParorderList());
    }

    @Override
    public void coverAllPosition() {
        EsInsertOrderHelper.coverAllPosition(mContext, TradeInstance.getInstance().getPositionData());

    }

    @Override
    public void selfHedging(PositionData data, char openDirect, int selfHedgingNum) {
        EsInsertOrderHelper.selfHedging(data, openDirect, selfHedgingNum);
    }

    @Override
    public void reverse(PositionData data) {
        EsReservePosOrder.getInstance().reversePosition(mContext, data);
    }

    /**
     * Opens the stop-loss panel for a position. The available quantity is 0 when no data is found.
     * The price passed on is the text in position, converted with the price denominator. Only when
     * the quote contract is unknown does it fall back to the average position price rounded to 2
     * decimals. With no account, nothing happens.
     */
    @Override
    public void stopTrade(PositionData data, String position) {
        Contract contract = EsDataApi.getQuoteContract(data.getContractNo());
        AvailableQty availableQty;
        long availableNum = 0;
        double positionPrice;

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();

        if (account == null) {
            return;
        }
        availableQty = EsDataApi.getAvailableQty(contract, data.getDirect(),
                data.getHedge(), account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo()
        );

        if (availableQty != null) availableNum = availableQty.getAvailable().longValue();

        //持仓均价
        positionPrice = Double.valueOf(String.format(Locale.getDefault(),
                "%.2f", data.getPositionPrice()));

        double totalPrice = positionPrice;
        if (contract != null) {
            totalPrice = Double.valueOf(EsDataApi.getDoubleStrFromFractionStr(position,
                    contract.getCommodity().getPriceDeno()));
        }

        mView.openPositionStopLossPanelActivity(data.getContractNo(), data.getDirect(),
                data.getHedge(), totalPrice, availableNum);
    }

    /**
     * The derive flags depend only on the contract number's prefix: "DCE" turns both on, and
     * "SHFE" numbers containing "CU" turn on only the futures one. The self-hedging count and the
     * recommend-exercise check come from the quote data of that contract.
     */
    @Override
    public void exerciseOrWaiver(PositionData data, String position) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            boolean isShowRecommendExercise;             //是否显示推荐行权
            boolean isShowRecommendDeriveAssignFuture;   //是否显示推荐执行
            boolean isShowRecommendDeriveFuture;         //是否显示推荐生成期货持仓
            String contractNo = data.getContractNo();
            isShowRecommendDeriveAssignFuture = contractNo.startsWith("DCE");
            isShowRecommendDeriveFuture = (contractNo.startsWith("SHFE") && contractNo.contains("CU")) || contractNo.startsWith("DCE");

            int num = EsDataApi.getCanSelfHedgingNum(EsDataApi.getQuoteContract(contractNo), data.getDirect(),
                    data.getHedge(), account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
            isShowRecommendExercise = isJudgeOption(data);

            mView.dealExerciseOrWaiverOnView(data, position, num, isShowRecommendDeriveAssignFuture, isShowRecommendDeriveFuture, isShowRecommendExercise);
        }
    }

    @Override
    public void waiver(PositionData data, int qty, boolean isSingleOrder) {
        EsInsertOrderHelper.waiver(mContext, data, qty, isSingleOrder);
    }

    @Override
    public void exercise(PositionData data, int qty, boolean isSingleOrder) {
        EsInsertOrderHelper.exercise(mContext, data, qty, isSingleOrder);
    }

    @Override
    public void toStopLossOpen(String contractNo) {
        EsUIApi.startStopLossOPenActivity("parOrderAdapter", contractNo);
    }

    /**
     * Asks the main screen to switch to the favorites page when at least one favorite exists, and
     * to the quote page otherwise.
     */
    @Override
    public void dealSwitchFragment() {
        EsEventMessage.Builder message =
                new EsEventMessage.Builder(51);
        if (EsFavoriteListData.getInstance().getFavoriteContractArrayList().size() > 0) {
            message.setContent("Favorite");
        } else {
            message.setContent("Quote");
        }

        EventBus.getDefault().post(message.buildEvent());
    }

    //获取自选合约列表
    @Override
    public List<String> getFavoriteContractNoList() {
        return EsFavoriteListData.getInstance().getFavoriteContractNoList();
    }

    /**
     * Works out the underlying futures contract and the strike from an option number. If the last
     * "|" segment contains 'C', the option is a call and the strike is the text after the last
     * 'C'; otherwise it is a put and the split is on 'P'. For example, "EX|O|AB|X1C300" gives
     * strike 300 and underlying "EX|F|AB|X1". The result is true only when judgeOption returns 0
     * for the underlying's last price.
     */
    private boolean isJudgeOption(PositionData data) {
        Contract contract = EsDataApi.getQuoteContract(data.getContractNo());
        String price;
        String backContractNo;
        boolean isCallOption;
        String[] split = contract.getContractNo().split("\\|");

        if (split[split.length - 1].contains("C")) {
            isCallOption = true;
            price = contract.getContractNo().split("C")[contract.getContractNo().split("C").length - 1];
            backContractNo = contract.getContractNo().replace("C" + price, "").replace("|O|", "|F|");
        } else {
            isCallOption = false;
            price = contract.getContractNo().split("P")[contract.getContractNo().split("P").length - 1];
            backContractNo = contract.getContractNo().replace("P" + price, "").replace("|O|", "|F|");
        }

        double strikePrice = Double.valueOf(price);
        Contract fullContract = EsDataApi.getQuoteContract(backContractNo);
        if (fullContract == null) {
            return false;
        }

        QuoteBetData betAndSnap = new QuoteBetData(fullContract);
        return EsQuoteUtil.judgeOption(betAndSnap.getLastPrice(), strikePrice
                , fullContract.getCommodity().getPriceMultiple(), isCallOption) == 0;

    }

    /**
     * Returns null, placing no order, when inputCheck rejects the price, quantity, account,
     * contract or special id. The account ids come from TradeInstance rather than the login data,
     * so they match what updateAccountTitle or changeAccount last stored.
     */
    private InsertOrder initOrder(String price, char direct) {
        Contract contract = TradeInstance.getInstance().getCurrentContract();
        EsLoginAccountData.LoginAccount account =
                EsLoginAccountData.getInstance().getCurrentAccount();
        BigInteger qty = BigInteger.valueOf(TradeInstance.getInstance().getQty());

        if (!EsInsertOrderHelper.inputCheck(mContext, price, qty, account, contract,
                TradeInstance.getInstance().getSpecialId())) {
            return null;
        }

        String companyNo = TradeInstance.getInstance().getCompanyNo();
        String userNo = TradeInstance.getInstance().getUserNo();
        String addrNo = TradeInstance.getInstance().getAddrNo();

        InsertOrder order = EsInsertOrderHelper.defaultOrder(mContext, companyNo, userNo,
                addrNo, contract.getContractNo());

        order.setOrderPrice(price);
        order.setOrderQty(qty);
        order.setAddOne(TradeInstance.getInstance().isPlusOne());
        order.setValidType(TradeInstance.getInstance().getValidType());
        // Hedge priority: stocks always use 'T', then the covered switch forces 'C', and otherwise
        // the board's hedge is used.
        if (contract.isStock()) {
            // 股票合约
            order.setHedge('T');
        } else if (TradeInstance.getInstance().getIsCovered()) {
            order.setHedge('C');
        } else {
            order.setHedge(TradeInstance.getInstance().getHedge());
        }

        // A zero order type leaves whatever defaultOrder set.
        if (TradeInstance.getInstance().getOrderType() != '\0') {
            order.setOrderType(TradeInstance.getInstance().getOrderType());
        }
        order.setDirect(direct);
        return order;
    }

    @Override
    public void initAccountInfo() {
        setAccountStockInfo();
    }

    private void setAccountStockInfo() {
        TradeInstance.getInstance().setIsStock(EsLoginAccountData.getInstance().isStockAccount());
    }

    /**
     * POSTING runs this on whichever thread posted the event, so the handlers below must not touch
     * views directly and go through mViewHandler instead. Actions not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EsEventMessage message) {
        int action = message.getAction();
        Object data = message.getData();
        String contractNo = message.getContent();

        switch (action) {
            case 40:
                updateTradeQuoteInfo(contractNo);      //修改行情数据
                refreshFloatFromQuote(contractNo);
                break;

            case 39:
                updateMoneyInfo(data);                 //更新资金数据
                break;

            case 41:
                updatePositionDataInfo(data);          //更新持仓数据
                break;

            case 42:
                updateParorderDataInfo(data);          //更新委托单数据
                break;

            case 43:
                updateDelegateOrderDataInfo(data);     //更新报单数据
                break;

            case 44:
                updateMatchOrderDataInfo(data);        //更新成交数据
                break;

            case 45:
                dealTradeLockPosition();               // 刷新视图锁定持仓数量
                break;

            case 46:
                dealQueryF10ByCommodity(data);         // 查询F10数据
                break;

            case 49:
                refreshFloatAboutPosition(data);       //刷新持仓浮盈
                break;
        }
    }

    private void refreshFloatAboutPosition(Object object) {
        String contractNo = (String) object;
        updateTradePositionProfit(contractNo);
    }

    /**
     * Skips the profit refresh while the contract has no snapshot or no last price yet.
     */
    private void refreshFloatFromQuote(String contractNo) {
        Contract contract = EsDataApi.getContract(contractNo);
        QuoteBetDataSnap snap = EsDataApi.getBetData(contract);

        if (snap == null || snap.getLastPrice() == null) {
            return;
        }

        updateTradePositionProfit(contractNo);
    }

    /**
     * Match data is stored only while the match tab (3) is showing; data that arrives for a hidden
     * tab is dropped until the next refresh request. With fast refresh, the first update starts a
     * one-second delayed redraw and later ones within that second only replace the stored list.
     */
    private void updateMatchOrderDataInfo(Object data) {

        int tabIndex = TradeInstance.getInstance().getCurrentTabIndex();
        if (tabIndex == 3) {
            if (data instanceof List) {
                List<MatchData> list = divideMatchOrderListByTime((List<MatchData>) data);
                TradeInstance.getInstance().setMatchOrderList(list);

                if (ButtonUtils.isFastRefresh(tabIndex)) {
                    if (isUpdateMatch) {
                        isUpdateMatch = false;
                        mViewHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mView.updateMatchList();
                                isUpdateMatch = true;
                            }
                        }, DELAY);
                    }
                } else {
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mView.updateMatchList();
                        }
                    });

                }
            }
        }
    }

    /**
     * The same pattern applies to orders on tab 2. The time-sorted list is kept as the default
     * order, and the shown list is that list resorted by name when a sort type is set.
     */
    private synchronized void updateDelegateOrderDataInfo(Object data) {
        int tabIndex = TradeInstance.getInstance().getCurrentTabIndex();
        if (tabIndex == 2) {

            if (data instanceof List) {

                List<OrderData> list = divideOrderListByTime((List<OrderData>) data);

                SortType type = TradeInstance.getInstance().getDelegateorderType();
                TradeInstance.getInstance().setDefaultDelegateorderList(list);
                if (type == SortType.DEFAULT) {
                    TradeInstance.getInstance().setDelegateorderList(list);
                } else {
                    List<OrderData> sortList = sortOrderList(list, type);
                    TradeInstance.getInstance().setDelegateorderList(sortList);
                }

                if (ButtonUtils.isFastRefresh(tabIndex)) {
                    if (isUpdateDelegate) {
                        isUpdateDelegate = false;
                        mViewHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mView.updateOrderList();
                                isUpdateDelegate = true;
                            }
                        }, DELAY);
                    }
                }else {
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mView.updateOrderList();
                        }
                    });
                }

            }
        }
    }

    /**
     * Sorts a copy with the newest insert time first. Times are compared as numbers after removing
     * ':', '-' and spaces, so "aa-bb cc:dd" becomes the digits "aabbccdd". An entry whose time is
     * empty sorts after all others.
     */
    private List<OrderData> divideOrderListByTime(List<OrderData> list) {
        List<OrderData> copyList = new ArrayList<>(list);
        Collections.sort(copyList, new Comparator<OrderData>() {
            @Override
            public int compare(OrderData o1, OrderData o2) {
                String dateTime = o1.getInsertDateTime();
                if (TextUtils.isEmpty(dateTime)) {
                    return 1;
                }

                String otherDatetime = o2.getInsertDateTime();
                if (TextUtils.isEmpty(otherDatetime)) {
                    return -1;
                }

                long dt1 = Long.parseLong(dateTime.replace(":", "")
                        .replace("-", "").replaceAll(" ", ""));
                long dt2 = Long.parseLong(otherDatetime.replace(":", "")
                        .replace("-", "").replaceAll(" ", ""));

                // Newer orders come first. Two orders with the same time compare as equal.
                return Long.compare(dt2, dt1);
            }
        });
        return copyList;
    }

    /**
     * Sorts a copy so that day matches come before night matches, and within each group the newest
     * come first. For example, a match at 22:00 sorts after one at 10:00 on the same day, because
     * hour 22 counts as night. If either time fails to parse, the pair compares as equal.
     */
    private List<MatchData> divideMatchOrderListByTime(List<MatchData> list) {
        List<MatchData> copyList = new ArrayList<>(list);
        Collections.sort(copyList, new Comparator<MatchData>() {
            @Override
            public int compare(MatchData o1, MatchData o2) {
                Collator.getInstance(Locale.CHINA);
                Date date, nextDate;
                date = nextDate = null;
                try {
                    date = df.parse(o1.getMatchDateTime());
                    nextDate = df.parse(o2.getMatchDateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null && nextDate != null) {
                    if (!isNightTime(date) && !isNightTime(nextDate)
                            || isNightTime(date) && isNightTime(nextDate)
                    ) {
                        if (date.before(nextDate)) {
                            return 1;
                        } else if (date.after(nextDate)) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else {
                        if (isNightTime(date)) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                }

                return 0;
            }
        });

        return copyList;
    }

    /**
     * Hours 0–2 and 21–23 count as night. Date.getHours uses the default time zone.
     */
    private boolean isNightTime(Date date) {
        int hour = date.getHours();
        return hour < 3 || (hour >= 21 && hour < 24);
    }


    /**
     * Unlike orders and matches, working orders are stored on every update whichever tab is
     * showing. This keeps cancelAllOrder working from the latest list. The list is kept in arrival
     * order as the default, with a name-sorted copy when a sort type is set.
     */
    private void updateParorderDataInfo(Object data) {
        int tabIndex = TradeInstance.getInstance().getCurrentTabIndex();
        if (data instanceof List) {
            List<OrderData> list = (List<OrderData>) data;
            SortType type = TradeInstance.getInstance().getParorderType();
            TradeInstance.getInstance().setDefaultParorderList(list);
            if (type == SortType.DEFAULT) {
                TradeInstance.getInstance().setParorderList(list);
            } else {
                List<OrderData> sortOrderList = sortOrderList(list, type);
                TradeInstance.getInstance().setParorderList(sortOrderList);
            }

            if (ButtonUtils.isFastRefresh(tabIndex)) {
                if (isUpdatePar) {
                    isUpdatePar = false;
                    mViewHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.updateParOrderList();
                            isUpdatePar = true;
                        }
                    }, DELAY);
                }
            } else {
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.updateParOrderList();
                    }
                });
            }
        }
    }

    /**
     * Sorts a copy in ascending order of the dealContractNo key and reverses it for REVERSEDORDER.
     * Any other non-default type keeps ascending order.
     */
    private List<OrderData> sortOrderList(List<OrderData> originList, SortType type) {
        List<OrderData> copyList = new ArrayList<>(originList);
        Collections.sort(copyList, new Comparator<OrderData>() {
            @Override
            public int compare(OrderData orderData, OrderData orderData2) {
                return dealContractNo(orderData.getContractNo()).compareTo(dealContractNo(orderData2.getContractNo()));
            }
        });

        if (type == SortType.REVERSEDORDER) {
            Collections.reverse(copyList);
        }

        return copyList;
    }

    /**
     * Positions are sorted in place and saved on every update. The redraw also recomputes the
     * three-key title, because buy and sell counts and available quantities depend on positions.
     */
    private void updatePositionDataInfo(Object data) {
        int tabIndex = TradeInstance.getInstance().getCurrentTabIndex();
        if (data instanceof List) {
            List<PositionData> list = (List<PositionData>) data;
            sortPositionList(list);
            if (ButtonUtils.isFastRefresh(tabIndex)) {
                if (isUpdatePosition) {
                    isUpdatePosition = false;
                    mViewHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.updatePositionList();
                            updateThreeKeyTitleData();
                            isUpdatePosition = true;
                        }
                    }, DELAY);
                }
            } else {
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.updatePositionList();
                        updateThreeKeyTitleData();
                    }
                });
            }
        }
    }

    /**
     * This changes the order of the list passed in. It does nothing until the user picks a sort,
     * meaning the first-refresh flag is cleared. For a name sort, the list is ordered by the
     * dealContractNo key and reversed for descending. Then one pass swaps neighbours with the same
     * contract so 'B' comes before 'S'. For a direction sort, entries whose direction equals the
     * chosen char are moved to the end in their existing order. For example, with 'S' chosen, [S1,
     * B1, S2] becomes [B1, S1, S2].
     */
    private void sortPositionList(List<PositionData> positionList) {
        if (!TradeInstance.getInstance().isFirstRefreshPositionList()) {

            Collections.sort(positionList, new Comparator<PositionData>() {
                @Override
                public int compare(PositionData o1, PositionData o2) {
                    return dealContractNo(o1.getContractNo()).compareTo(dealContractNo(o2.getContractNo()));
                }
            });
            if (TradeInstance.getInstance().isLastClickPositionNameSort()) {
                if (!TradeInstance.getInstance().isPositionSortByName()) {
                    Collections.reverse(positionList);
                }
                for (int i = 1; i < positionList.size(); i++) {
                    if (positionList.get(i).getContractNo().equals(
                            positionList.get(i - 1).getContractNo())) {
                        if (positionList.get(i).getDirect() == 'B' &&
                                positionList.get(i - 1).getDirect() == 'S') {
                            Collections.swap(positionList, i - 1, i);
                        }
                    }
                }
            } else {
                char sortDirect;
                if (TradeInstance.getInstance().isPositionSortByDirect()) {
                    sortDirect = 'S';
                } else {
                    sortDirect = 'B';
                }

                List<PositionData> sortedList = new ArrayList<>();
                for (int i = 0; i < positionList.size(); i++) {
                    if (positionList.get(i).getDirect() == sortDirect) {
                        sortedList.add(positionList.get(i));
                    }
                }
                for (int i = 0; i < sortedList.size(); i++) {
                    // remove(Object) drops the first element equal to the one given, so equal
                    // positions are removed one at a time.
                    positionList.remove(sortedList.get(i));
                }
                positionList.addAll(sortedList);
            }
        }

        TradeInstance.getInstance().savePositoinList(positionList);
    }

    /**
     * A quote for any other contract is ignored. For the loaded contract, the cached prices are
     * refreshed before the three-key prices are recalculated, keeping the current extra offset.
     */
    private void updateTradeQuoteInfo(String contractNo) {
        Contract contract = TradeInstance.getInstance().getCurrentContract();
        if (contract == null) {
            return;
        }

        if (contractNo.equals(contract.getContractNo())) {
            dealInstantQuote();
            dealInstantQuoteInThreeKey(contract);
            mViewHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshSimplePanel();
                }
            });
        }
    }

    /**
     * Redraws the floating profit for each position whose contract matches the quoted number,
     * either directly or through its LME "3M" mapping. This lets a quote for "EX|F|AB|3M" update a
     * position held in "EX|F|AB|X1". Positions whose contract is unknown are skipped.
     */
    private void updateTradePositionProfit(String contractNo) {
        List<PositionData> list = TradeInstance.getInstance().getPositionData();
        int size = list.size();

        for (int i = 0; i < size; i++) {
            PositionData data = list.get(i);
            String targetContractNo = data.getContractNo();
            Contract targetContract = EsDataApi.getContract(targetContractNo);
            if (targetContract != null) {
                if (targetContractNo.equals(contractNo)) {
                    updatePositionToUIThread(i);
                }

                targetContract = EsDataApi.getContract(targetContractNo);
                if (targetContract != null && targetContract.isLMEMonth()) {
                    String[] split = targetContractNo.split("\\|");
                    if (split.length > 0) {
                        targetContractNo = targetContractNo.replace(split[split.length - 1], "3M");
                        if (targetContractNo.equals(contractNo)) {
                            updatePositionToUIThread(i);
                        }
                    }
                }
            }
        }
    }

    private void updatePositionToUIThread(final int position) {
        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.updatePositionFloat(position);
            }
        });
    }

    private void updateMoneyInfo(Object data) {
        if (data instanceof List) {
            getAccountMoneyData((List<MoneyData>) data);
            mViewHandler.post(new Runnable() {
                @Override
                public void run() {
                    mView.updateMoneyInfoBar();
                }
            });
        }
    }

    /**
     * Chooses the funds row whose currency and currency group match the current account, and
     * otherwise the first row. An empty list, or a null first row, leaves all figures at their
     * zero defaults. The figures are filled only when both dataEx[33] and dataEx[34] are non-zero.
     * Usage rate is (dataEx[33] − dataEx[34]) / dataEx[33]: with 1000 and 750 it is 25.00%.
     */
    private void getAccountMoneyData(List<MoneyData> list) {

        EsLoginAccountData.LoginAccount mLoginData =
                EsLoginAccountData.getInstance().getCurrentAccount();
        boolean isNotify = false;

        MoneyData md = null;

        for (MoneyData moneyData : list) {
            if (moneyData != null
                    && moneyData.getCurrencyNo().equals(mLoginData.getCurrencyNo())
                    && moneyData.getCurrencyGroupNo().equals(mLoginData.getCurrencyGroupNo())) {
                md = moneyData;
                break;
            }
        }

        if (md == null) {
            if (list.size() == 0 || list.get(0) == null) {
                isNotify = true;
            } else {
                md = list.get(0);
            }
        }

        String available = "0.00";
        String equality = "0.00";
        String floatProfit = "0.00%";
        String usageRate = "0.00%";

        if (!isNotify && md.getDataEx()[33] != 0 && md.getDataEx()[34] != 0) {
            available = String.format(Locale.getDefault(), "%.2f", md.getDataEx()[34]);
            equality = String.format(Locale.getDefault(), "%.2f", md.getDataEx()[33]);

            if (mLoginData.isDipperTrade()) {
                floatProfit = String.format(Locale.getDefault(), "%.2f", md.getDataEx()[33] - md.getDataEx()[2]);
            } else {
                floatProfit = String.format(Locale.getDefault(), "%.2f", md.getDataEx()[17] + md.getDataEx()[22]);
            }

            if (md.getDataEx()[33] == 0) {
                usageRate = "0.00%";
            } else {
                double use = (md.getDataEx()[33] - md.getDataEx()[34]) / md.getDataEx()[33];
                usageRate = String.format(Locale.getDefault(), "%.2f%%", use * 100);
            }
        }

        TradeInstance.getInstance().setAvailable(available);
        TradeInstance.getInstance().setEquality(equality);
        TradeInstance.getInstance().setFloatProfit(floatProfit);
        TradeInstance.getInstance().setUsagRate(usageRate);
    }

    private void dealInstantQuote() {
        TradeInstance.getInstance().refreshQuoteData();
    }

    /**
     * Lock quantities for the three listed option prefixes are read under their fund contract
     * numbers, and all other contracts under their own number. A missing result becomes four zeros
     * so the view always has values.
     */
    private void dealTradeLockPosition() {
        Contract contract = TradeInstance.getInstance().getCurrentContract();
        if (contract == null) {
            return;
        }
        String contractNo = contract.getContractNo();
        if (contractNo.startsWith("SSE|O|510050")) {
            contractNo = "SSE|T|FUNDS|510050";
        } else if (contractNo.startsWith("SSE|O|510300")) {
            contractNo = "SSE|T|FUNDS|510300";
        } else if (contractNo.startsWith("SZSE|O|159919")) {
            contractNo = "SZSE|T|FUNDS|159919";
        }

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        BigInteger[] bigInteger = EsDataApi.getLockQty(account.getCompanyNo(),
                account.getUserNo(), account.getAddrTypeNo(), contractNo);
        if (bigInteger == null) bigInteger = new BigInteger[]{BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO};
        TradeInstance.getInstance().setLockQty(bigInteger);

        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.tradeLockPosition();
            }
        });
    }

    private void dealQueryF10ByCommodity(Object data) {
        if ( data instanceof F10Content) {
            F10Content f10Content = (F10Content) data;
            TradeInstance.getInstance().setF10Content(f10Content);
        }
    }

    private void dealInstantQuoteInThreeKey(Contract contract) {
        calculateThreeKeyPrice(TradeInstance.getInstance().getExtraPrice(), contract);
    }

    /**
     * Stores the extra offset, then only does more when the contract edit area has a special price
     * set. Ids 2 to 6 decide the base prices and the order type. Id 2 uses the last price for both
     * sides, id 3 keeps bid and ask, id 4 swaps them, id 5 uses 0 or the limit prices, and id 6
     * adds the tick offset. The extra offset is then added to both sides, except for id 6, where
     * it raises buy and lowers sell.
     */
    private void calculateThreeKeyPrice(double extraPrice, Contract contract) {

        TradeInstance.getInstance().setExtraPrice(extraPrice);
        //买价
        double buyPrice = TradeInstance.getInstance().getBuyPrice();
        //卖价
        double sellPrice = TradeInstance.getInstance().getSellPrice();
        //最新价
        double lastPrice = TradeInstance.getInstance().getLastPrice();

        if (mView.isSpecialPriceSetInContractEditSets()) {

            TradeInstance.getInstance().setSpecial(true);
            TradeInstance.getInstance().setSpecialId(mView.getSpecialPriceId());

            switch (mView.getSpecialPriceId()) {

                case 2:
                    buyPrice = lastPrice;
                    sellPrice = lastPrice;

                    TradeInstance.getInstance().setOrderType('2');
                    break;

                case 3:
                    TradeInstance.getInstance().setOrderType('2');
                    break;

                case 4:
                    TradeInstance.getInstance().setOrderType('2');
                    double temp = buyPrice;
                    buyPrice = sellPrice;
                    sellPrice = temp;
                    break;

                // Zero prices with order type '1' are used when there is no contract, when the
                // contract supports this type, or when its setting allows it. Otherwise the buy
                // side takes the limit-up price and the sell side the limit-down price, with order
                // type '2'.
                case 5:

                    if (contract == null || contract.isMarketPriceAvailable()
                            || EsSPHelper.getMarketPriceSetting(mContext, contract)) {
                        buyPrice = 0;
                        sellPrice = 0;
                        TradeInstance.getInstance().setOrderType('1');
                    } else {
                        buyPrice = TradeInstance.getInstance().getLimitUpPrice();
                        sellPrice = TradeInstance.getInstance().getLimitDownPrice();
                        TradeInstance.getInstance().setOrderType('2');
                    }
                    break;

                case 6:

                    double tickPrice = 1;
                    long commodityPoint = 1;
                    if (contract != null) {
                        tickPrice = contract.getCommodity().getTickPrice();
                        commodityPoint = EsSPHelper.getCommodityPoint(mContext, contract);
                    }

                    // The offset is tick size × ticks setting. For example, a tick of 0.5 and a
                    // setting of 2 give 1.0, so with sub-case 2 and a last price of 100 the sides
                    // become 101 and 99. An extra offset of 0.5 later makes them 101.5 and 98.5.
                    // For contracts that cannot go below zero, a negative sell price is raised to
                    // 0.
                    double commodityDeviationPrice = tickPrice * commodityPoint;

                    switch (mView.getExceedPriceId()) {

                        case 2:
                            buyPrice = lastPrice + commodityDeviationPrice;
                            sellPrice = lastPrice - commodityDeviationPrice;
                            if (contract != null
                                    && !contract.isPriceBelowZero() && sellPrice < 0) {
                                sellPrice = 0;
                            }
                            TradeInstance.getInstance().setOrderType('2');
                            break;

                        case 3:
                            buyPrice = buyPrice + commodityDeviationPrice;
                            sellPrice = sellPrice - commodityDeviationPrice;
                            if (contract != null
                                    && !contract.isPriceBelowZero() && sellPrice < 0) {
                                sellPrice = 0;
                            }
                            TradeInstance.getInstance().setOrderType('2');
                            break;

                        case 4:
                            double oldBuyPrice = buyPrice;
                            buyPrice = sellPrice + commodityDeviationPrice;
                            sellPrice = oldBuyPrice - commodityDeviationPrice;
                            if (contract != null
                                    && !contract.isPriceBelowZero() && sellPrice < 0) {
                                sellPrice = 0;
                            }
                            TradeInstance.getInstance().setOrderType('2');
                            break;
                    }
                    break;
            }

            if (mView.getSpecialPriceId() == 6) {
                // 超价选项，买价上浮，卖价下降
                buyPrice = buyPrice + extraPrice;
                sellPrice = sellPrice - extraPrice;
            } else {
                buyPrice = buyPrice + extraPrice;
                sellPrice = sellPrice + extraPrice;
            }
            TradeInstance.getInstance().setThreeKeyBuyPrice(buyPrice);
            TradeInstance.getInstance().setThreeKeySellPrice(sellPrice);

            mViewHandler.post(new Runnable() {
                @Override
                public void run() {
                    mView.setThreeKeyViewPriceOnRefreshQuote();
                }
            });
        }
    }

    /**
     * Does nothing with no contract loaded. With no account, empty ids are used, so the counts and
     * quantities usually come back as zero.
     */
    private void updateThreeKeyTitleData() {
        Contract contract = TradeInstance.getInstance().getCurrentContract();
        if (contract == null) {
            return;
        }

        EsLoginAccountData.LoginAccount account
                = EsLoginAccountData.getInstance().getCurrentAccount();
        String userNo;
        String companyNo;
        String addrNo;
        if (account != null) {
            userNo = account.getUserNo();
            companyNo = account.getCompanyNo();
            addrNo = account.getAddrTypeNo();
        } else {
            userNo = "";
            companyNo = "";
            addrNo = "";
        }

        char hedge = TradeInstance.getInstance().getHedge();

        dealTradeDataDirect(contract, userNo, companyNo, addrNo, hedge);
        dealTradeDataAvailableQty(contract, userNo, companyNo, addrNo, hedge);

        mViewHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.updateThreeKeyViewTitle();
            }
        });
    }

    /**
     * Missing quantities count as 0. BigInteger.intValue keeps only the low 32 bits of larger
     * values.
     */
    private void dealTradeDataAvailableQty(Contract contract, String userNo, String companyNo, String addrNo, char hedge) {
        AvailableQty availableBuyQty =
                EsDataApi.getAvailableQty(contract, 'B', hedge, companyNo,
                        userNo, addrNo);
        AvailableQty availableSellQty =
                EsDataApi.getAvailableQty(contract, 'S', hedge, companyNo,
                        userNo, addrNo);

        int mBuyAvailable = 0;
        int mSellAvailable = 0;
        if (availableBuyQty != null) {
            mBuyAvailable = availableBuyQty.getAvailable().intValue();
        }
        if (availableSellQty != null) {
            mSellAvailable = availableSellQty.getAvailable().intValue();
        }

        TradeInstance.getInstance().setBuyAvailableQty(mBuyAvailable);
        TradeInstance.getInstance().setSellAvailableQty(mSellAvailable);
    }

    /**
     * Recomputes the board direction from the buy and sell counts. A side with no count gives way
     * to the other side, or to 'N' if both are 0. 'A' is chosen when both sides are positive, but
     * for a stored 'B' or 'S' only while no position row is selected. For example, stored 'B' with
     * counts 0 and 2 becomes 'S', and with counts 3 and 2 and no selection it becomes 'A'.
     */
    private void dealTradeDataDirect(Contract contract, String userNo, String companyNo, String addrNo, char hedge) {
        int mBuyCount = EsDataApi.getOrderNum(companyNo,
                userNo, addrNo, contract, 'B', hedge);
        int mSellCount = EsDataApi.getOrderNum(companyNo,
                userNo, addrNo, contract, 'S', hedge);

        char mDirect = TradeInstance.getInstance().getDirect();

        switch (mDirect) {
            case 'B':
                if (mBuyCount > 0) {
                    if (TradeInstance.getInstance().getSelectedInPosition() == TradeInstance.SELECTED_POS_NONE
                            && mSellCount > 0) {
                        mDirect = 'A';
                    }
                } else {
                    mDirect = mSellCount > 0? 'S' : 'N';
                }
                break;

            case 'S':
                if (mSellCount > 0) {
                    if (TradeInstance.getInstance().getSelectedInPosition() == TradeInstance.SELECTED_POS_NONE
                            && mBuyCount > 0) {
                        mDirect = 'A';
                    }
                } else {
                    mDirect = mBuyCount > 0 ? 'B' : 'N';
                }
                break;

            default:
                if (mBuyCount > 0 && mSellCount > 0) {
                    mDirect = 'A';
                } else {
                    mDirect = mBuyCount > 0 ? 'B' : mSellCount > 0 ? 'S' : 'N';
                }
                break;
        }

        TradeInstance.getInstance().setBuyCount(mBuyCount);
        TradeInstance.getInstance().setSellCount(mSellCount);
        TradeInstance.getInstance().setDirect(mDirect);
    }

    /**
     * No lock request is made without an account; logoutRefreshConverView handles that case by
     * zeroing.
     */
    private void refreshTradeLockQty(EsLoginAccountData.LoginAccount account) {
        if (account != null) {
            mModel.refreshTradeLock(
                    account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
        }
    }

    //获取F10数据.
    private void queryF10ByCommodity(String commodityNo) {
        mModel.queryF10ByCommodity(mContext, commodityNo);
    }

    /**
     * Sorts on a TaskManager worker and redraws in onFinished, so positions that arrive during the
     * sort can be reordered by a concurrent updatePositionDataInfo.
     */
    private void updadePositionList() {
        TaskManager.getInstance().execute(new SimpleRunnable() {
            @Override
            public void run() {
                sortPositionList(TradeInstance.getInstance().getPositionData());
            }
        }, new TaskManager.TaskAsyncHandler() {
            @Override
            public void onFinished() {
                mView.updatePositionList();
            }
        });
    }

    /**
     * DEFAULT restores the arrival-order list saved by updateParorderDataInfo. Other types resort
     * the list that is currently shown; since sortOrderList sorts from scratch, the earlier order
     * does not affect the result.
     */
    private void updataParorderList() {
        TaskManager.getInstance().execute(new SimpleRunnable() {
            @Override
            public void run() {
                SortType type = TradeInstance.getInstance().getParorderType();
                if (type == SortType.DEFAULT) {
                    TradeInstance.getInstance().setParorderList(TradeInstance.getInstance().getDefaultParorderList());
                } else {
                    List<OrderData> originList = TradeInstance.getInstance().getParorderList();
                    List<OrderData> sortList = sortOrderList(originList, type);
                    TradeInstance.getInstance().setParorderList(sortList);
                }
            }
        }, new TaskManager.TaskAsyncHandler() {
            @Override
            public void onFinished() {
                mView.updateParOrderList();
            }
        });
    }

    private void updataDelegateOrderList() {
        TaskManager.getInstance().execute(new SimpleRunnable() {
            @Override
            public void run() {
                SortType type = TradeInstance.getInstance().getDelegateorderType();
                if (type == SortType.DEFAULT) {
                    TradeInstance.getInstance().setDelegateorderList(TradeInstance.getInstance().getDefaultDelegateorderList());
                } else {
                    List<OrderData> originList = TradeInstance.getInstance().getDelegateorderList();
                    List<OrderData> sortList = sortOrderList(originList, type);
                    TradeInstance.getInstance().setDelegateorderList(sortList);
                }

            }
        }, new TaskManager.TaskAsyncHandler() {
            @Override
            public void onFinished() {
                mView.updateOrderList();
            }
        });
    }

    /**
     * Clears the money figures only when no account remains. If another account is still logged
     * in, its funds are requested instead.
     */
    private void logoutRefreshMoneyInfo() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {

            TradeInstance.getInstance().setFloatProfit("");
            TradeInstance.getInstance().setUsagRate("0.00%");
            TradeInstance.getInstance().setAvailable("");
            TradeInstance.getInstance().setEquality("");
            mView.logoutRefreshMoneyInfo();
        } else {
            updateMoneyInfoBarUI();
        }
    }

    private void logoutRefreshConverView() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();

        if (account == null) {
            BigInteger[] bigIntegers = new BigInteger[]{BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO};
            TradeInstance.getInstance().setLockQty(bigIntegers);
            mView.tradeLockPosition();
        } else {
            refreshTradeLockQty(account);
        }
    }

    /**
     * Redraws the title from the current account and re-requests the visible tab.
     */
    private void serverConnect() {
        updateAccountTitle();
        updateTabListView();
    }

    /**
     * Blanks the title with an account count of 1, puts placeholder money figures in and redraws
     * the bar directly. Unlike the event handlers, this calls the view on the calling thread.
     */
    private void serverDisconnect() {
        mView.refreshTitle(1, "", "", false);
        updateTabListView();
        TradeInstance.getInstance().setFloatProfit("0.00%");
        TradeInstance.getInstance().setUsagRate("0.00%");
        TradeInstance.getInstance().setAvailable("0.0");
        TradeInstance.getInstance().setEquality("0.0");
        mView.updateMoneyInfoBar();
    }

    /**
     * Empties the shared lists in place rather than replacing them, so any view holding these same
     * list objects sees them empty. Only the visible tab is redrawn.
     */
    private void switchAccountClearTradeData() {
        TradeInstance.getInstance().getPositionData().clear();
        TradeInstance.getInstance().getParorderList().clear();
        TradeInstance.getInstance().getDelegateorderList().clear();
        TradeInstance.getInstance().getMatchOrderList().clear();

        int tabIndex = TradeInstance.getInstance().getCurrentTabIndex();
        if (tabIndex == 0) {
            mView.updatePositionList();

        } else if (tabIndex == 1) {
            mView.updateParOrderList();

        } else if (tabIndex == 2) {
            mView.updateOrderList();

        } else if (tabIndex == 3) {
            mView.updateMatchList();
        }
    }

    /**
     * Builds the sort key from the segments after the second "|". Five segments "A|B|C|D|E" give
     * "CD|E", four give "C D" and three give "C". Anything else, including null or empty text,
     * gives "", which sorts first.
     */
    private String dealContractNo(String contractno) {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(contractno)) {
            String[] split = contractno.split("\\|");
            if (split.length == 5) {
                name.append(split[2]);
                name.append(split[3]);
                name.append("|");
                name.append(split[4]);

            } else if (split.length == 4) {
                name.append(split[2]);
                name.append(" ");
                name.append(split[3]);
            } else if (split.length == 3) {
                name.append(split[2]);

            }
        }

        return name.toString();
    }
}
