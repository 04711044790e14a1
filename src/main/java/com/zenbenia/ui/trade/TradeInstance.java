/*
 * Stores shared trade board state in one object created when the class loads and reached through
 * getInstance. Values come in through setters, and through refreshQuoteData, which copies a price
 * and quantity snapshot of the current contract out of a QuoteBetData that is reused on each call.
 * Getters return the stored references themselves. A caller that changes a returned list, array or
 * SparseArray therefore changes the shared state directly. The quote getters show new data only
 * after setCurrentContract and then refreshQuoteData have been called.
 */
package com.zenbenia.ui.trade;

import android.content.Context;
import android.util.SparseArray;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.quote.SortType;
import com.zenbenia.ui.util.EsSPHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton holding the trade board's state: the active account, the current
 * contract, a quote snapshot, order and position lists, and sort flags. Its setters are
 * package-private, so only classes in com.zenbenia.ui.trade can change it, while other packages can
 * only read it.
 */
public class TradeInstance {
    /**
     * Built eagerly when the class loads. Combined with the private constructor, this means every
     * getInstance call returns this same object.
     */
    private static final TradeInstance ourInstance = new TradeInstance();

    /**
     * Initial value of mSelectedInPosition. It is negative, so it can never equal a real list
     * index.
     */
    public static final int SELECTED_POS_NONE = -100;
    /**
     * Initial value of mDirect, so getDirect returns this char until setDirect is called.
     */
    public static final char S_DIRECT_NULL = 'N';

    /**
     * The account fields start as empty strings rather than null. Code can therefore compare or
     * concatenate them before any account has been set.
     */
    private String mCompanyNo = "";
    private String mUserNo = "";
    private String mAddrNo = "";

    /**
     * Stays null until setCurrentContract is called. isCoverT checks for null before using it, and
     * refreshQuoteData hands it straight to mQuoteBetData.
     */
    private Contract mCurrentContract;
    /**
     * This field and the quote fields below it up to mSellQty are written only by
     * refreshQuoteData. They keep their zero or false defaults until the first refresh.
     */
    private boolean mIsImpBuyPrice = false;
    private boolean mIsImpSellPrice = false;
    private boolean mIsImpBuyQty = false;
    private boolean mIsImpSellQty = false;
    private double mLastPrice = 0;
    private double mBuyPrice = 0;
    private double mSellPrice = 0;
    private double mLimitUpPrice = 0;
    private double mLimitDownPrice = 0;
    private double mPreSettlePrice = 0;
    private BigInteger mLastQty = BigInteger.ZERO;
    private BigInteger mBuyQty = BigInteger.ZERO;
    private BigInteger mSellQty = BigInteger.ZERO;
    private char mOrderType;
    /**
     * The four fund strings are volatile, so a value written on one thread is seen by a reader on
     * another. They have no initializer, so their getters return null until set.
     */
    private volatile String mEquality;
    private volatile String mAvailable;
    private volatile String mFloatProfit;
    private volatile String mUsagRate;

    private long mQty;
    private char mDirect = S_DIRECT_NULL;
    private char mHedge = '\0';
    /**
     * Starts with four zero entries, but setLockQty replaces the whole array, so its length
     * afterwards depends on the caller. getLockQty returns this same array, not a copy.
     */
    private BigInteger[] mLockQty = {BigInteger.ZERO, BigInteger.ZERO,
            BigInteger.ZERO, BigInteger.ZERO};
    private boolean mIsCovered = false;
    private boolean mIsStock = false;

    private boolean mIsPlusOne = false;

    private char mValidType = '4';
    private String mTradeContractNo = "";

    /**
     * Both first-refresh flags start true and change only through their package-private setters.
     */
    private boolean mIsFirstRefreshPositionList = true;
    private boolean mIsFirstRefresthOrderList = true;

    private boolean mIsLastClickPositionNameSort = true;
    private boolean mIsLastClickOrderNameSort = true;

    private boolean mIsPositionSortByName = false;
    private boolean mIsPositionSortByDirect = false;

    /**
     * Starts as a copy-on-write list, but savePositoinList replaces it with whatever list the
     * caller passes. From then on, its behavior under concurrent change is that of the passed
     * list.
     */
    private List<PositionData> mPositionList = new CopyOnWriteArrayList<>();
    /**
     * Final and only ever added to, through setF10Content. Nothing in this class removes entries,
     * so the list grows for the life of the process.
     */
    private final List<F10Content> mPositionF10List = new CopyOnWriteArrayList<>();
    /**
     * Each order kind has a current list and a Default list with separate setters, and the setters
     * store the passed list itself. The pending-order and delegate-order kinds also have a
     * SortType field that starts at DEFAULT.
     */
    private List<OrderData> mParorderList = new ArrayList<>();
    private List<OrderData> mDefaultParorderList = new ArrayList<>();
    private List<OrderData> mDelegateorderList = new ArrayList<>();
    private List<OrderData> mDefaultDelegateorderList = new ArrayList<>();
    private List<MatchData> mMatchOrderList = new ArrayList<>();

    private int mCurrentTabIndex = 0;
    /**
     * Keyed by int and replaced as a whole by setContractPriceMap. The getter returns the live
     * map.
     */
    private SparseArray<Double> mContractPriceMap = new SparseArray<>();

    private SortType mParorderType = SortType.DEFAULT;
    private SortType mDelegateorderType = SortType.DEFAULT;

    private int mBuyCount = 0;
    private int mSellCount = 0;
    private int mBuyAvailableQty = 0;
    private int mSellAvailableQty = 0;

    private double mThreeKeyBuyPrice;
    private double mThreeKeySellPrice;
    private double mExtraPriceInThreeKey;
    private F10Content mF10Content;

    /**
     * The setter stores the caller's list and clearSubQuoteContractsNo empties it in place.
     * Clearing therefore also empties any reference to it that a caller still holds.
     */
    private ArrayList<String> mSubQuoteContractsNo = new ArrayList<>();

    private boolean isSpecial = false;
    private int mSpecialId = 1;
    private int mSelectedInPosition = SELECTED_POS_NONE;
    private boolean mIsRecover = false;
    /**
     * Final and reused for every refresh. refreshQuoteData reloads it with the current contract
     * instead of creating a new instance.
     */
    private final QuoteBetData mQuoteBetData = new QuoteBetData();

    private TradeInstance() {
    }

    public static TradeInstance getInstance() {
        return ourInstance;
    }

    public char getDirect() {
        return mDirect;
    }

    /**
     * Like most setters here, this one is package-private. The public exceptions are
     * savePositoinList, clearSubQuoteContractsNo, setSpecial, setSpecialId, setSelectedInPositon
     * and setIsRecover.
     */
    void setDirect(char direct) {
        mDirect = direct;
    }

    public char getHedge() {
        return mHedge;
    }

    void setHedge(char hedge) {
        mHedge = hedge;
    }

    public String getEquality() {
        return mEquality;
    }

    void setEquality(String equality) {
        mEquality = equality;
    }

    public String getAvailable() {
        return mAvailable;
    }

    void setAvailable(String available) {
        mAvailable = available;
    }

    public String getFloatProfit() {
        return mFloatProfit;
    }

    void setFloatProfit(String floatProfit) {
        mFloatProfit = floatProfit;
    }

    public String getUsagRate() {
        return mUsagRate;
    }

    void setUsagRate(String usagRate) {
        mUsagRate = usagRate;
    }

    void setCurrentContract(Contract currentContract) {
        mCurrentContract = currentContract;
    }

    public Contract getCurrentContract() {
        return mCurrentContract;
    }

    void setIsPlusOne(boolean isPlusOne) {
        mIsPlusOne = isPlusOne;
    }

    public boolean isPlusOne() {
        return mIsPlusOne;
    }

    void setOrderType(char orderType) {
        mOrderType = orderType;
    }

    public char getOrderType() {
        return mOrderType;
    }

    public String getTradeContractNo() {
        return mTradeContractNo;
    }

    void setTradeContractNo(String tradeContractNo) {
        mTradeContractNo = tradeContractNo;
    }

    /**
     * Loads mCurrentContract into the shared QuoteBetData once, then copies all thirteen values
     * from it in one pass. Because of this, the prices, quantities and implied flags read
     * afterwards all describe the same contract. If the contract changes and this is not called
     * again, the quote getters keep returning the previous contract's values.
     */
    void refreshQuoteData() {
        mQuoteBetData.setContractData(mCurrentContract);

        mLastPrice = mQuoteBetData.getLastPrice();
        mBuyPrice = mQuoteBetData.getBuyPrice();
        mSellPrice = mQuoteBetData.getSellPrice();
        mLimitUpPrice = mQuoteBetData.getLimitUpPrice();
        mLimitDownPrice = mQuoteBetData.getLimitDownPrice();
        mPreSettlePrice = mQuoteBetData.getPreSettlePrice();
        mSellQty = mQuoteBetData.getSellQty();
        mBuyQty = mQuoteBetData.getBuyQty();
        mLastQty = mQuoteBetData.getLastQty();
        mIsImpBuyPrice = mQuoteBetData.isBuyPriceImplied();
        mIsImpSellPrice = mQuoteBetData.isSellPriceImplied();
        mIsImpBuyQty = mQuoteBetData.isBuyQtyImplied();
        mIsImpSellQty = mQuoteBetData.isSellQtyImplied();
    }

    public double getLastPrice() {
        return mLastPrice;
    }

    public double getBuyPrice() {
        return mBuyPrice;
    }

    public double getSellPrice() {
        return mSellPrice;
    }

    public double getLimitUpPrice() {
        return mLimitUpPrice;
    }

    public double getLimitDownPrice() {
        return mLimitDownPrice;
    }

    public double getPreSettlePrice() {
        return mPreSettlePrice;
    }

    public BigInteger getLastQty() {
        return mLastQty;
    }

    public BigInteger getBuyQty() {
        return mBuyQty;
    }

    public BigInteger getSellQty() {
        return mSellQty;
    }

    public boolean isImpBuyPrice() {
        return mIsImpBuyPrice;
    }

    public boolean isImpSellPrice() {
        return mIsImpSellPrice;
    }

    public boolean isImpBuyQty() {
        return mIsImpBuyQty;
    }

    public boolean isImpSellQty() {
        return mIsImpSellQty;
    }

    public boolean isFirstRefreshPositionList() {
        return mIsFirstRefreshPositionList;
    }

    void setIsFirstRefreshPositionList(boolean isFirstRefreshPositionList) {
        mIsFirstRefreshPositionList = isFirstRefreshPositionList;
    }

    public boolean isFirstRefresthOrderList() {
        return mIsFirstRefresthOrderList;
    }

    void setIsFirstRefresthOrderList(boolean isFirstRefresthOrderList) {
        mIsFirstRefresthOrderList = isFirstRefresthOrderList;
    }

    public boolean isLastClickPositionNameSort() {
        return mIsLastClickPositionNameSort;
    }

    void setIsLastClickPositionNameSort(boolean isLastClickPositionNameSort) {
        mIsLastClickPositionNameSort = isLastClickPositionNameSort;
    }

    public boolean isLastClickOrderNameSort() {
        return mIsLastClickOrderNameSort;
    }

    void setIsLastClickOrderNameSort(boolean isLastClickOrderNameSort) {
        mIsLastClickOrderNameSort = isLastClickOrderNameSort;
    }

    public boolean isPositionSortByName() {
        return mIsPositionSortByName;
    }

    void setIsPositionSortByName(boolean isPositionSortByName) {
        mIsPositionSortByName = isPositionSortByName;
    }

    public boolean isPositionSortByDirect() {
        return mIsPositionSortByDirect;
    }

    void setIsPositionSortByDirect(boolean isPositionSortByDirect) {
        mIsPositionSortByDirect = isPositionSortByDirect;
    }

    /**
     * Public, unlike most setters. It stores the list reference without copying it, so later
     * changes to the passed list show up in getPositionData.
     */
    public void savePositoinList(List<PositionData> data) {
        mPositionList = data;
    }

    public List<PositionData> getPositionData() {
        return mPositionList;
    }

    public int getCurrentTabIndex() {
        return mCurrentTabIndex;
    }

    void setCurrentTabIndex(int currentTabIndex) {
        mCurrentTabIndex = currentTabIndex;
    }

    public SparseArray<Double> getContractPriceMap() {
        return mContractPriceMap;
    }

    void setContractPriceMap(SparseArray<Double> contractPriceMap) {
        mContractPriceMap = contractPriceMap;
    }

    public SortType getParorderType() {
        return mParorderType;
    }

    void setParorderType(SortType parorderType) {
        mParorderType = parorderType;
    }

    public List<OrderData> getParorderList() {
        return mParorderList;
    }

    void setParorderList(List<OrderData> parorderList) {
        mParorderList = parorderList;
    }

    public List<OrderData> getDefaultParorderList() {
        return mDefaultParorderList;
    }

    void setDefaultParorderList(List<OrderData> defaultParorderList) {
        mDefaultParorderList = defaultParorderList;
    }

    public SortType getDelegateorderType() {
        return mDelegateorderType;
    }

    void setDelegateorderType(SortType delegateorderType) {
        mDelegateorderType = delegateorderType;
    }

    public List<OrderData> getDelegateorderList() {
        return mDelegateorderList;
    }

    void setDelegateorderList(List<OrderData> delegateorderList) {
        mDelegateorderList = delegateorderList;
    }

    public List<OrderData> getDefaultDelegateorderList() {
        return mDefaultDelegateorderList;
    }

    void setDefaultDelegateorderList(List<OrderData> defaultDelegateorderList) {
        mDefaultDelegateorderList = defaultDelegateorderList;
    }

    public List<MatchData> getMatchOrderList() {
        return mMatchOrderList;
    }

    void setMatchOrderList(List<MatchData> matchOrderList) {
        mMatchOrderList = matchOrderList;
    }

    void setLockQty(BigInteger[] lockQty) {
        mLockQty = lockQty;
    }

    public BigInteger[] getLockQty() {
        return mLockQty;
    }

    void setIsCovered(boolean isCovered) {
        mIsCovered = isCovered;
    }

    public boolean getIsCovered() {
        return mIsCovered;
    }

    /**
     * Duplicates are detected with F10Content's equals through contains. An entry already present
     * is not added again, and the first copy stays in place.
     */
    void setF10Content(F10Content f10Content) {
        if (!mPositionF10List.contains(f10Content)) {
            mPositionF10List.add(f10Content);
        }
    }

    /**
     * Scans entries in insertion order and returns the first whose news trade code is a substring
     * of the argument. For example, if the argument is "AB,CD" and an entry's code is "CD", that
     * entry is returned. Returns null when nothing matches, and a null argument throws
     * NullPointerException at the contains call.
     */
    public F10Content getF10Content(String newsTrade) {
        F10Content f10Content = null;
        for (F10Content data : mPositionF10List) {
            if (newsTrade.contains(data.getNewsTradeCode())) {
                f10Content = data;
                break;
            }
        }
        return f10Content;
    }

    public String getCompanyNo() {
        return mCompanyNo;
    }

    void setCompanyNo(String companyNo) {
        mCompanyNo = companyNo;
    }

    public String getUserNo() {
        return mUserNo;
    }

    void setUserNo(String userNo) {
        mUserNo = userNo;
    }

    public String getAddrNo() {
        return mAddrNo;
    }

    void setAddrNo(String addrNo) {
        mAddrNo = addrNo;
    }

    void setThreeKeyBuyPrice(double threeKeyBuyPrice) {
        mThreeKeyBuyPrice = threeKeyBuyPrice;
    }

    public double getThreeKeyBuyPrice() {
        return mThreeKeyBuyPrice;
    }

    void setThreeKeySellPrice(double threeKeySellPrice) {
        mThreeKeySellPrice = threeKeySellPrice;
    }

    public double getThreeKeySellPrice() {
        return mThreeKeySellPrice;
    }

    /**
     * Writes the value that getExtraPrice returns. It is separate from the three-key buy and sell
     * prices stored by the two setters above.
     */
    void setExtraPrice(double threeKeyBuyPrice) {
        mExtraPriceInThreeKey = threeKeyBuyPrice;
    }

    public double getExtraPrice() {
        return mExtraPriceInThreeKey;
    }

    void setBuyAvailableQty(int buyAvailableQty) {
        mBuyAvailableQty = buyAvailableQty;
    }

    public int getBuyAvailableQty() {
        return mBuyAvailableQty;
    }

    void setSellAvailableQty(int sellAvailableQty) {
        mSellAvailableQty = sellAvailableQty;
    }

    public int getSellAvailableQty() {
        return mSellAvailableQty;
    }

    void setBuyCount(int buyCount) {
        mBuyCount = buyCount;
    }

    public int getBuyCount() {
        return mBuyCount;
    }

    void setSellCount(int sellCount) {
        mSellCount = sellCount;
    }

    public int getSellCount() {
        return mSellCount;
    }

    public long getQty() {
        return mQty;
    }

    void setQty(long mQty) {
        this.mQty = mQty;
    }

    public boolean isStock() {
        return mIsStock;
    }

    void setIsStock(boolean isStock) {
        mIsStock = isStock;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getSubQuoteContractsNo() {
        return mSubQuoteContractsNo;
    }

    void setSubQuoteContractsNo(ArrayList<String> subQuoteContractsNo) {
        mSubQuoteContractsNo = subQuoteContractsNo;
    }

    public void clearSubQuoteContractsNo() {
        mSubQuoteContractsNo.clear();
    }

    public char getValidType() {
        return mValidType;
    }

    void setValidType(char validType) {
        mValidType = validType;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public int getSpecialId() {
        return mSpecialId;
    }

    public void setSpecialId(int specialId) {
        mSpecialId = specialId;
    }

    /**
     * Public, and accepts any int. SELECTED_POS_NONE is the value it starts with.
     */
    public void setSelectedInPositon(int selectedInPosition) {
        mSelectedInPosition = selectedInPosition;
    }

    public int getSelectedInPosition() {
        return mSelectedInPosition;
    }

    /**
     * Reads the stored preference through EsSPHelper on every call, then requires that both the
     * preference and the current contract's isCoverTContract are true. When no contract is set,
     * the null check makes the result false, whatever the preference says.
     */
    public boolean isCoverT(Context context) {
        boolean isCoverT = EsSPHelper.getIsCloseT(context);
        boolean isCloseT = mCurrentContract != null && mCurrentContract.isCoverTContract();
        return isCoverT && isCloseT;
    }

    public boolean getIsRecover() {
        return mIsRecover;
    }

    /**
     * Public, and stores the flag exactly as given. Nothing else in this class reads or changes
     * mIsRecover.
     */
    public void setIsRecover(boolean recover) {
        mIsRecover = recover;
    }
}
