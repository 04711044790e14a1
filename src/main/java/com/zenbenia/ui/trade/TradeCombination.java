/*
 * Declares the three roles of the trade screen as nested interfaces, with no behavior of their
 * own. View lists the callbacks that redraw panels, lists, badges, titles and notices, or report
 * the screen's price selection. Mode supplies favorite contracts and starts refreshes of funds,
 * lock quantities, positions and three kinds of orders. Presenter lists the user actions the
 * screen can request, such as buying, selling, covering, cancelling, exercising, sorting and
 * switching accounts. Every Mode refresh returns void, so refreshed data cannot reach the caller
 * through the return value.
 */
package com.zenbenia.ui.trade;

import android.content.Context;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.BaseView;
import com.zenbenia.ui.common.bean.EsOpenCount;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.quote.SortType;

import java.util.List;

public interface TradeCombination {
    /**
     * Screen-side callbacks. Most take no arguments, so an implementation must redraw from state
     * it reads for itself. Only the boolean and int getters hand a value back to the caller.
     */
    interface View extends BaseView {

        void updateDefaultLotsUI(long defaultLots);

        void setThreeKeyViewPriceOnRefreshQuote();

        void updateToolbarIcon(boolean isEnable, boolean isBuy);

        void updateMoneyInfoBar();

        void logoutRefreshMoneyInfo();

        void updateCoveredViewUI();

        void updatePositionList();

        /**
         * Takes the badge index and the count to show at that index as two separate ints.
         */
        void updateBadgeView(int index, int size);

        void tradeLockPosition();

        void updatePositionFloat(int pos);

        void updateTabListViewUI();

        void updateParOrderList();

        void updateMatchList();

        void updateOrderList();

        void updateThreeKeyViewTitle();

        void setDataOnViewInPanel();

        boolean isSpecialPriceSetInContractEditSets();

        int getSpecialPriceId();

        int getExceedPriceId();

        /**
         * The tab index, title, subtitle and account flag arrive together, so one call can redraw
         * the whole title.
         */
        void refreshTitle(int mTabIndex, String title, String subT, boolean isCDAccount);

        void updateContractInContractEdit(String mTradeOneTextString,
                                          String format, boolean isImpSellQty);

        void getInvalidContractNotice();

        void contractNotSupportMarketPriceNotice();

        /**
         * Direction and hedge flag are single chars, the same types as the mDirect and mHedge
         * fields in TradeInstance.
         */
        void openPositionStopLossPanelActivity(String mTradeContractNo, char direct, char mHedgeFlag,
                                               double threeKeySellPrice, long tradeDefaultLots);

        void dealExerciseOrWaiverOnView(PositionData data, String localFile, int localDataId, boolean isOnLocalFile,
                                        boolean isMarket, boolean isOnLineFile);
    }

    /**
     * Data-source side. Every refresh takes the same company number, user number and address
     * number triple that TradeInstance stores for the active account.
     */
    interface Mode {
        List<Contract> getFavoriteContractList();

        void refreshTradeFund(String companyNo,
                              String userNo, String addrNO);

        void refreshTradeLock(String companyNo,
                              String userNo, String addrNO);

        void refreshPositionData(String companyNo,
                                 String userNo, String addrNO);

        /**
         * This is the only Mode method that needs a Context, and it is keyed by commodity number
         * rather than by account.
         */
        void queryF10ByCommodity(Context context, String commodityNo);

        void refreshParorderData(String companyNo,
                                 String userNo, String addrNO);

        void refreshDelegateorderData(String companyNo,
                                      String userNo, String addrNO);

        void refreshMatchorderData(String companyNo,
                                   String userNo, String addrNO);
    }

    /**
     * Actions and queries the screen can ask for.
     */
    interface Presenter {

        void notifyStatusChanged();

        void updateInitUI();

        void addFavoriteContract(Contract contract, boolean isKeyboard);

        void setTabSelectedIndex(int index);

        void subQuote();

        void unsubQuote();

        void changeAccount(int position);

        EsLoginAccountData.LoginAccount getLoginAccount();

        void addTradeBoardContractToFavorite();

        int getDefaultIndexOfCurrentAccount();

        void initAccountInfo();

        List<String> getSelectUserDialogList();

        void updateMatchInOrder();

        void updateParorderInOrder();

        void updateOrderInOrder();

        void updatePositionInOrder();

        void updateMoneyInfoBarUI();

        void logout();

        void updateQtyFromKeyBoard(String qty);

        /**
         * exercise and waiver take the quantity as an int, while exerciseOrWaiver takes it as a
         * String. Any conversion from text to number therefore falls to whoever implements the
         * String form.
         */
        void exercise(PositionData positionData, int qty, boolean isMarket);

        void waiver(PositionData positionData, int qty, boolean isMarket);

        void exerciseOrWaiver(PositionData positionData, String qty);

        void sortParorderListOrderByName(SortType type);

        void sortOrderListOrderByName(SortType type);

        void cover(String contractNo);

        void coverLong(String contractNo);

        void coverShort(String contractNo);

        void toStopLossOpen(String contractNo);

        void addContractNoToTradeData(String contractNo);

        void updateTabListView();

        void updateBadgeViewUI();

        /**
         * Both the new price and the new quantity are passed as Strings, the same way buy, sell
         * and stopTrade take their quantities.
         */
        void changeOrder(OrderData data, String orderPrice, String orderQty);

        void cancelOrder(OrderData data);

        void cancelAllOrder();

        void sortPositionListOrderByName();

        void sortPositionListOrderByDirect();

        void coverAllPosition();

        void selfHedging(PositionData positionData, char hedgeFlag, int qty);

        void reverse(PositionData positionData);

        List<String> getFavoriteContractNoList();

        List<String> getFavoriteContractNameList();

        int getPositionOfContractInFavorite();

        void setBoardDataOrdinaryPrice(String dataFromFragment);

        void setBoardDataValidType(char validType);

        void setTradeBoardAddOne(boolean isTradeBoardAddOne);

        void queryLockQty();

        void setContractDataToTrade();

        void stopTrade(PositionData data, String qty);

        double getTradeBoardDataLastPrice();

        void buy(String buyQty);

        void sell(String sellQty);

        void updateThreeKeyPrice(double extraPrice);

        void jumpToSearchActivity();

        void updateAccountTitle();

        /**
         * Carries contract number, direction, hedge flag and lot count in one call, plus a flag
         * that separates setup during initialization from later changes.
         */
        void setContractToTradeData(boolean isControlInit, String contractNo, char direct, char hedgeFlag, long lots);

        void setFavoriteContractToTradeData(Contract contract);

        void dealSwitchFragment();

        List<Contract> getFavoriteContractList();

        /**
         * Unlike the other update methods, this one returns its result as an EsOpenCount instead
         * of pushing it to the view.
         */
        EsOpenCount updateOpenLots();

        void setContractFromParOrderAdapter(boolean isStopTrade, OrderData data);
    }
}
