/*
 * Displays the account's trading positions as rows that scroll sideways. When there are two or
 * more positions, a totals row is added at the end. updatePosData replaces the data, re-subscribes
 * quotes through subQuote, adds an empty PositionData as the totals row, and restores the previous
 * selection by matching contract number, direction and hedge. onBindViewHolder fills either a
 * position row (setDataOnView then bind) or the totals row (summed quantity and profit, then
 * bindBottomViewOpen); a bind with a non-empty payload refreshes only the profit and price
 * columns. Bound holders are cached so that scrolling one row scrolls the others, and row clicks
 * change mSelectedPos and mOpenedIndex before calling the listeners.
 */
package com.zenbenia.ui.trade.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.util.EsCalculateUtil;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsFixTextView;
import com.zenbenia.ui.view.EsHorizontalScrollView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EsTradePositionListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "EsTradePositionListAdapter";
    private final Context mContext;

    /**
     * Holds the positions passed to updatePosData plus, when there are at least two, a trailing
     * empty PositionData used as the totals row. getItemCount and every index below count that
     * extra row.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Column keys chosen for display. When the list is empty, dealItemShow and dealItemVisible
     * return early and leave column visibility as it was. The list is kept by reference, so later
     * changes to the caller's list are seen on the next bind.
     */
    private List<String> mTitleData = new ArrayList<>();
    private OnPositionSelectListener mListener = null;
    private OnItemClickListener mClickListener = null;
    private OnScrollListener mScrollListener = null;
    /**
     * Sentinel for "no row selected". It is also handed to TradeInstance as the selected position.
     */
    public static final int SELECTED_POS_NONE = -100;
    private int mSelectedPos = SELECTED_POS_NONE;
    /**
     * Index of the row whose action bar is open; -1 means none. It is kept apart from
     * mSelectedPos, although updatePosData sets both to a restored selection.
     */
    private int mOpenedIndex = -1;
    /**
     * Reset to false by each updatePosData and set to true whenever bind runs for a row with a
     * domestic contract. The totals row's action bar is shown only when this is true, so it
     * depends on position rows having been bound first.
     */
    private boolean mShowCoverAll = false;
    /**
     * Holders bound since the last updatePosData. The horizontal-scroll sync walks this list to
     * move every other row to the same offset.
     */
    private final List<EsTradePositionListAdapter.ViewHolder> mViewHolderList = new ArrayList<>();
    /**
     * Last horizontal scroll x of any row. A holder scrolls to it on its first layout, so new rows
     * line up with the others.
     */
    private int mOffset = 0;


    /**
     * Starting with an empty list clears the selection state and reports SELECTED_POS_NONE to
     * TradeInstance. subQuote returns at once for an empty list.
     */
    public EsTradePositionListAdapter(Context context) {
        mContext = context;
        updatePosData(new ArrayList<PositionData>());
    }

    public void setOrderListTitleData(List<String> titleData) {
        mTitleData = titleData;
    }

    /**
     * Receives the x offset each time any row scrolls horizontally, for example to keep a header
     * row aligned.
     */
    public void setOnScrollListener(OnScrollListener onScroll){
        mScrollListener = onScroll;
    }

    public interface OnPositionSelectListener {
        void reverse(PositionData mPositionData); // 反向开仓

        /**
         * dealOnItemClick passes true in isSelected when the click cleared the selection, and
         * false when the clicked row became selected. defaultQty is worked out there from the
         * available quantity or the commodity's default lot.
         */
        void onPositionSelect(boolean isSelected, String selectedContractNo,
                              char selectedDirect, char selectedHedge, long defaultQty);

        /**
         * openPrice is the formatted text shown in the row's open-price column, not a number.
         */
        void stopTrade(PositionData mPositionData, String openPrice);

        /**
         * qty is the text currently shown in the row's available-quantity column.
         */
        void selfHedging(PositionData positionData,String qty);

        void exerciseOrWaiver(PositionData mPositionData,String qty);

        /**
         * Fired by the cover button, which only the totals row shows.
         */
        void coverAll();
    }

    public interface OnScrollListener {
        void scrollTo(int scrollX);
    }

    public void setOnPositionSelectListener(OnPositionSelectListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Replaces the positions and keeps the selection on the same position even if it moved. The
     * selected row's contract number, direction and hedge are saved first and then searched for in
     * the new data. A match both selects and opens that row; no match clears both. Example: a
     * selected long position at index 2 that reappears at index 0 gives mSelectedPos = 0 and
     * mOpenedIndex = 0.
     */
    public void updatePosData(List<PositionData> dataList) {
        int oldSize = mPositionDataList.size();
        mShowCoverAll = false;

        // These keys are read from the old list before it is cleared, because after the reload the
        // old index may point to another position.
        String selectedPosContractNo = null;
        char selectedPosDirect = 0;
        char selectedPosHedge = 0;

        // 对选中情况进行更新
        if (mSelectedPos != SELECTED_POS_NONE && mSelectedPos < oldSize) {
            PositionData selectedPosData = mPositionDataList.get(mSelectedPos);
            selectedPosContractNo = selectedPosData.getContractNo();
            selectedPosDirect = selectedPosData.getDirect();
            selectedPosHedge = selectedPosData.getHedge();
        }

        // The list is refilled in place because it is final and shared with the holders' click
        // handlers.
        mPositionDataList.clear();
        mPositionDataList.addAll(dataList);
        // Cached holders are dropped; onBindViewHolder adds them back as rows are bound again.
        mViewHolderList.clear();
        // subQuote runs before the empty totals row is added, so that placeholder is never turned
        // into a subscription.
        subQuote();
        // The totals row is added only for two or more positions. Example: 3 positions give 4
        // items with the totals row at index 3, while 1 position gives 1 item and no totals row.
        if(mPositionDataList.size() > 1) {
            mPositionDataList.add(new PositionData());
        }

        // With no earlier selection, or a saved direction of 0, the search is skipped and the
        // reset below applies.
        boolean defaultOpenPosition = selectedPosContractNo == null || selectedPosDirect == 0;

        if (!defaultOpenPosition) {
            defaultOpenPosition = true;
            for (int i = 0; i < mPositionDataList.size(); i++) {
                PositionData positionData = mPositionDataList.get(i);

                if (positionData != null) {
                    String contractNo = positionData.getContractNo();
                    char direct = positionData.getDirect();
                    char hedge = positionData.getHedge();

                    // The first row matching all three keys wins. The saved contract number is
                    // non-null here, so equals copes with a row whose contract number is null.
                    if (selectedPosContractNo.equals(contractNo) && (direct == selectedPosDirect) && (hedge == selectedPosHedge)) {
                        mSelectedPos = i;
                        mOpenedIndex = i;
                        defaultOpenPosition = false;
                        break;
                    }
                }
            }
        }

        // Covers both "nothing was selected" and "the selected position is gone".
        if (defaultOpenPosition) {
            mOpenedIndex = -1;
            mSelectedPos = SELECTED_POS_NONE; // 未找到之前选中的持仓时，清除选中
        }
        // 以上，对选中情况进行更新完毕

        TradeInstance.getInstance().setSelectedInPositon(mSelectedPos);
    }

    /**
     * The old selected row is told to rebind before the index is cleared, so it redraws without
     * highlighting. mOpenedIndex is cleared too, but no separate notify is sent for the open row.
     */
    public void resetSelected() {
        notifyItemChanged(mSelectedPos);
        mSelectedPos = SELECTED_POS_NONE;
        TradeInstance.getInstance().setSelectedInPositon(mSelectedPos);

        mOpenedIndex = -1;
    }

    /**
     * Sums the per-row profit stored by setDataOnView or the payload bind, leaving out the totals
     * row. When any money record is in USD, each profit is first multiplied by its trade
     * contract's currency exchange rate, and the sum is then multiplied by the USD rate. Example:
     * profits 100 and -40 with currency rates 1.0 and 7.0 and a USD rate of 0.14 give (100 - 280)
     * × 0.14 = -25.2. With no USD record the result is simply 60.
     */
    private double getTotalProfit() {
        EsLoginAccountData.LoginAccount currentLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // One item or fewer means there is no totals row, so there is nothing to total. Without an
        // account, no money data can be fetched.
        if (getItemCount() <= 1 || currentLoginAccount == null){
            return 0.0;
        }

        double totalProfit = 0.0;
        List<MoneyData> moneyDataList =  EsDataApi.getMoneyData(currentLoginAccount.getCompanyNo(),
                currentLoginAccount.getUserNo(),
                currentLoginAccount.getAddrTypeNo());
        // Both helpers scan the same list. The flag separates "USD found" from the default rate of
        // 1.0 returned when no USD record exists.
        boolean flag = whetherHasUSDRate(moneyDataList);
        double usdRate = obtainRateForUSD(moneyDataList);

        // The bound getItemCount() - 1 leaves out the trailing empty totals row; the guard above
        // ensures that row exists.
        for (int i = 0; i < getItemCount() - 1; i++) {
            PositionData positionData = mPositionDataList.get(i);

            double profit = positionData.getFloatProfitTBT();

            if (flag) {
                Contract  contract = EsDataApi.getTradeContract(positionData.getContractNo());
                // A position whose trade contract cannot be found adds its profit unconverted,
                // while the others are converted.
                if (contract != null) {
                    profit *= contract.getCommodity().getCurrency().getExchangeRate();
                }
            }
            totalProfit += profit;

            EsLog.v(TAG, "Profit = " + profit + "；contractNo = " + positionData.getContractNo());
        }

        if (flag) {
            totalProfit *= usdRate;
        }
        return totalProfit;
    }

    /**
     * Returns true at the first non-null record whose currency number is "USD". A null or empty
     * list gives false.
     */
    private boolean whetherHasUSDRate(List<MoneyData> moneyDataList) {
        boolean flag = false;

        if (moneyDataList != null) {
            for (int i = 0; i < moneyDataList.size(); i++) {
                if (moneyDataList.get(i) != null) {
                    if (moneyDataList.get(i).getCurrencyNo().equals("USD")) {
                        flag = true;
                        return flag;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Same scan as whetherHasUSDRate, returning that record's exchange rate or 1.0 when none
     * matches.
     */
    private double obtainRateForUSD(List<MoneyData> moneyDataList) {
        double usdRate = 1.0;

        if (moneyDataList != null) {
            for (int i = 0; i < moneyDataList.size(); i++) {
                if (moneyDataList.get(i) != null) {
                    if (moneyDataList.get(i).getCurrencyNo().equals("USD")) {
                        usdRate = moneyDataList.get(i).getExchangeRate();
                        return usdRate;
                    }
                }
            }
        }
        return usdRate;
    }

    /**
     * Adds the position quantities of every row except the trailing totals row, using BigInteger
     * so large totals do not overflow. It returns zero when there is no totals row.
     */
    private BigInteger getTotalPositionQty() {
        BigInteger totalPositionQty = BigInteger.ZERO;
        if (getItemCount() <= 1) {
            return totalPositionQty;
        }

        for (int i = 0; i < getItemCount() - 1; i++) {
            PositionData positionData = mPositionDataList.get(i);
            totalPositionQty = totalPositionQty.add(positionData.getPositionQty());
        }
        return totalPositionQty;
    }

    /**
     * Returns the adapter's own holder list, so callers see and share the live cache.
     */
    public List<EsTradePositionListAdapter.ViewHolder> getViewHolderCacheList(){
        return mViewHolderList;
    }

    public int getOffset(){
        return mOffset;
    }

    /**
     * An empty payload means a full bind. Otherwise only the total-profit, mark-to-market profit
     * and calculation-price columns are refreshed, and a first payload whose text is empty skips
     * the refresh entirely.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, List payloads) {
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            //如果payloads不为空，则表明此条目要刷盈亏信息
            if(TextUtils.isEmpty(payloads.get(0).toString())) {
                return;
            }
            PositionData positionData = mPositionDataList.get(position);
            double floatProfitTBT = EsCalculateUtil.calculateFloatTB(positionData, EsLoginAccountData.getInstance().getCurrentAccount());
            // Saving the recomputed value on the position lets a later getTotalProfit sum fresh
            // numbers.
            positionData.setFloatProfitTBT(floatProfitTBT);

            // On the totals row, the value just computed for its empty placeholder is replaced by
            // the sum over all positions.
            if (position == getItemCount() - 1 && getItemCount() > 1) {
                floatProfitTBT = getTotalProfit();
            }
            // Positive values use the up colour, negative the down colour and zero the blue
            // colour. A NaN matches none of the branches and keeps the previous colour.
            if (floatProfitTBT > 0) {
                ((ViewHolder) holder).mTvTotalGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceUpColor));
            } else if (floatProfitTBT < 0) {
                ((ViewHolder) holder).mTvTotalGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceDownColor));
            } else if (floatProfitTBT == 0) {
                ((ViewHolder) holder).mTvTotalGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_blueTextColor));
            }
            ((ViewHolder) holder).mTvTotalGains.setText(String.format(Locale.getDefault(), "%.2f", floatProfitTBT));

            // With a known quote contract the price is formatted by its commodity; otherwise it
            // falls back to two decimals.
            Contract contract = EsDataApi.getQuoteContract(positionData.getContractNo());
            if (contract != null) {
                ((ViewHolder) holder).mTvCalculatePrice.setText(EsDataApi.formatPrice(contract.getCommodity(), positionData.getProfitCalcPrice()));
            } else {
                ((ViewHolder) holder).mTvCalculatePrice.setText(String.format(Locale.getDefault(), "%.2f", positionData.getProfitCalcPrice()));
            }
            // The stored floating profit is used only when the contract is unknown, because
            // calculateFloatProfit needs the commodity's trade dot.
            double floatProfit = positionData.getFloatProfit();
            if (contract != null) {
                floatProfit = calculateFloatProfit(positionData, contract.getCommodity().getTradeDot());
            }
            if (floatProfit > 0) {
                ((ViewHolder) holder).mTvGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceUpColor));
            } else if (floatProfit < 0) {
                ((ViewHolder) holder).mTvGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceDownColor));
            } else if (floatProfit == 0) {
                ((ViewHolder) holder).mTvGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_blueTextColor));
            }
            ((ViewHolder) holder).mTvGains.setText(String.format(Locale.getDefault(),"%.2f", floatProfit));
        }
    }

    /**
     * Column visibility for the totals row. A column missing from mTitleData is GONE. Position
     * quantity and total profit are VISIBLE, and the other chosen columns are INVISIBLE, so they
     * keep their width and the two totals stay under the matching columns of the position rows.
     */
    private void dealItemShow(RecyclerView.ViewHolder holder) {
        if (mTitleData.size() <= 0) return;
        ViewHolder viewHolder = (ViewHolder) holder;
        setItemShow(viewHolder.mLlContractName,"contractName");
        setItemShow(viewHolder.mLlLongShort,"longShort");
        setItemShow(viewHolder.mLlAvailableQty,"availableQty");
        setItemShow(viewHolder.mLlTodayQty,"todayQty");
        setItemShow(viewHolder.mLlTotalQty,"positionQty");
        setItemShow(viewHolder.mLlCoverQTy,"coverQty");
        setItemShow(viewHolder.mLlTotalGains,"totalGains");
        setItemShow(viewHolder.mLlCoverFreeze,"coveredFreeze");
        setItemShow(viewHolder.mLlGains,"gains");
        setItemShow(viewHolder.mLlCalculatePrice,"calculatePrice");
        setItemShow(viewHolder.mLlSettlePrice,"settlePrice");
        setItemShow(viewHolder.mLlOpenPrice,"positionAveragePrice");
        setItemShow(viewHolder.mLlHedge,"hedge");
        setItemShow(viewHolder.mLlContractType,"contractType");
        setItemShow(viewHolder.mLlExchange,"exchange");
        setItemShow(viewHolder.mLlMarketValue,"marketValue");
        setItemShow(viewHolder.mLlVirtualActual,"virtualActual");
        setItemShow(viewHolder.mLlExerciseQty,"optionAvailableQty");
    }

    private void setItemShow(View view, String setting){
        if(!mTitleData.contains(setting)){
            view.setVisibility(View.GONE);
        } else {
            if ("positionQty".equals(setting) || "totalGains".equals(setting)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Column visibility for a position row: every column in mTitleData is VISIBLE and the rest are
     * GONE. This also undoes the INVISIBLE columns left when a holder that last showed the totals
     * row is reused.
     */
    private void dealItemVisible(RecyclerView.ViewHolder holder) {
        if (mTitleData.size() <= 0) return;
        ViewHolder viewHolder = (ViewHolder) holder;

        setItemVisible(viewHolder.mLlContractName,"contractName");
        setItemVisible(viewHolder.mLlLongShort,"longShort");
        setItemVisible(viewHolder.mLlTotalQty,"positionQty");
        setItemVisible(viewHolder.mLlAvailableQty,"availableQty");
        setItemVisible(viewHolder.mLlTodayQty,"todayQty");
        setItemVisible(viewHolder.mLlCoverQTy,"coverQty");
        setItemVisible(viewHolder.mLlTotalGains,"totalGains");
        setItemVisible(viewHolder.mLlCoverFreeze,"coveredFreeze");
        setItemVisible(viewHolder.mLlGains,"gains");
        setItemVisible(viewHolder.mLlCalculatePrice,"calculatePrice");
        setItemVisible(viewHolder.mLlSettlePrice,"settlePrice");
        setItemVisible(viewHolder.mLlOpenPrice,"positionAveragePrice");
        setItemVisible(viewHolder.mLlHedge,"hedge");
        setItemVisible(viewHolder.mLlContractType,"contractType");
        setItemVisible(viewHolder.mLlExchange,"exchange");
        setItemVisible(viewHolder.mLlMarketValue,"marketValue");
        setItemVisible(viewHolder.mLlVirtualActual,"virtualActual");
        setItemVisible(viewHolder.mLlExerciseQty,"optionAvailableQty");
    }

    private void setItemVisible(View view, String setting){
        if(!mTitleData.contains(setting)){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a whole row. It first caches the holder and links its horizontal scrolling to every
     * other cached row. It then branches on whether this is the trailing totals row (only when
     * more than one item exists) or a position row.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // 缓存holder，用来实现滚动联动
        if (!mViewHolderList.contains(holder)) {
            mViewHolderList.add((ViewHolder) holder);
        }

        ((ViewHolder) holder).mScrollViewPosition.setOnScrollChangeListener(new EsHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int x, int y, int oldX, int oldY) {
                for (int i = 0; i < mViewHolderList.size(); i++) {
                    ViewHolder scrollViewHolder = mViewHolderList.get(i);
                    if (scrollViewHolder != holder) {
                        scrollViewHolder.mScrollViewPosition.scrollTo(x, 0);
                    }
                }
                if(mScrollListener != null){
                    mScrollListener.scrollTo(x);
                }
                mOffset = x;
            }
        });
        // 滚动到上次的位置
        ((ViewHolder) holder).mScrollViewPosition.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(!((ViewHolder) holder).getLayoutFinish()){
                    // 滚动到上次位置
                    ((ViewHolder) holder).mScrollViewPosition.scrollTo(mOffset,0);
                    // 布局结束
                    ((ViewHolder) holder).setLayoutFinish(true);
                }
            }
        });

        ((ViewHolder) holder).setColorSelected(position == mSelectedPos);

        // The last item is the totals row only when there are two or more items; a single position
        // is bound as an ordinary row.
        if (position == getItemCount() - 1 && getItemCount() > 1) {
            // One less than the list size, because the list includes the empty totals row.
            // Example: 3 positions give a count of 3.
            int totalTradeCnt = mPositionDataList.size() - 1;
            double totalProfit = getTotalProfit();

            // The position count is formatted into the localized "total" label shown in the
            // contract-number column.
            String tradeDes = mContext.getString(R.string.es_trade_item_trade_total, totalTradeCnt);
            ((ViewHolder) holder).mTvContractNo.setText(tradeDes);
            ((ViewHolder) holder).mTvTotalQty.setText(getTotalPositionQty().toString());

            if (totalProfit > 0) {
                ((ViewHolder) holder).mTvTotalGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceUpColor));
            } else if (totalProfit < 0) {
                ((ViewHolder) holder).mTvTotalGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceDownColor));
            } else if (totalProfit == 0) {
                ((ViewHolder) holder).mTvTotalGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_blueTextColor));
            }
            ((ViewHolder) holder).mTvTotalGains.setText(String.format(Locale.getDefault(), "%.2f", totalProfit));
            // Hides per-position columns on the totals row, then sets up its action bar, which can
            // hold only the cover button.
            dealItemShow(holder);
            ((ViewHolder) holder).bindBottomViewOpen(position);
        } else {
            ((ViewHolder) holder).setDataOnView(mPositionDataList.get(position));
            // Column visibility is applied after the data so the chosen columns decide what shows.
            // bind then sets up the action bar buttons.
            dealItemVisible(holder);
            ((ViewHolder) holder).bind(position);
        }
    }

    /**
     * Includes the trailing totals row whenever there are two or more positions.
     */
    @Override
    public int getItemCount() {
        return mPositionDataList.size();
    }

    /**
     * Position rows and the totals row use the same layout; onBindViewHolder decides which one a
     * holder shows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.es_trade_item_trade_position_list_normal, parent, false);
        return new ViewHolder(view);
    }

    /**
     * An inner class, so its handlers read and change the adapter's list, selection, open index
     * and listeners directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final EsFixTextView mTvContractNo;
        private final EsFixTextView mTvContractName;
        private final EsFixTextView mTvLongShort;
        private final EsFixTextView mTvTotalQty;
        private final EsFixTextView mTvAvailableQty;
        private final EsFixTextView mTvTodayQty;
        private final EsFixTextView mTvCoverQTy;
        private final EsFixTextView mTvCoverFreeze;
        private final EsFixTextView mTvTotalGains;
        private final EsFixTextView mTvGains;
        private final EsFixTextView mTvCalculatePrice;
        private final EsFixTextView mTvSettlePrice;
        private final EsFixTextView mTvOpenPrice;
        private final EsFixTextView mTvHedge;
        private final EsFixTextView mTvContractType;
        private final EsFixTextView mTvExchange;
        private final EsFixTextView mTvMarketValue;
        private final EsFixTextView mTvVirtualActual;
        private final EsFixTextView mTvExcerseQty;

        private final LinearLayout mLlContractName;
        private final LinearLayout mLlLongShort;
        private final LinearLayout mLlTotalQty;
        private final LinearLayout mLlAvailableQty;
        private final LinearLayout mLlTodayQty;
        private final LinearLayout mLlCoverQTy;
        private final LinearLayout mLlCoverFreeze;
        private final LinearLayout mLlTotalGains;
        private final LinearLayout mLlGains;
        private final LinearLayout mLlCalculatePrice;
        private final LinearLayout mLlSettlePrice;
        private final LinearLayout mLlOpenPrice;
        private final LinearLayout mLlHedge;
        private final LinearLayout mLlContractType;
        private final LinearLayout mLlExchange;
        private final LinearLayout mLlMarketValue;
        private final LinearLayout mLlVirtualActual;
        private final LinearLayout mLlExerciseQty;

        private final TextView mTextViewReverse;
        private final TextView mTextViewStopTrade;
        private final TextView mTvHedging;
        private final TextView mTvExerciseOrWaiver;
        private final TextView mTvCover;
        /**
         * Public because the adapter's scroll sync and offset restore reach into it from other
         * holders.
         */
        public EsHorizontalScrollView mScrollViewPosition;
        private final LinearLayout mLinearLayoutScroll;
        private final LinearLayout mLinearLayoutTool;
        private final LinearLayout mLinearLayoutItems;
        /**
         * Set once the saved offset has been applied after the first layout. It is never cleared
         * within this class.
         */
        private boolean mLayoutIsFinished;

        private boolean getLayoutFinish(){
            return mLayoutIsFinished;
        }

        private void setLayoutFinish(boolean finish){
            mLayoutIsFinished = finish;
        }

        /**
         * Looks up every column view and action button once. Click handlers look the row up
         * through getLayoutPosition when clicked, so they act on whatever position the holder
         * shows at that moment.
         */
        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View itemView) {
            super(itemView);

            mTvContractNo = itemView.findViewById(R.id.textView_trade_position_list_contractName);
            mTvContractName = itemView.findViewById(R.id.textView_trade_position_contract_name);
            mTvLongShort = itemView.findViewById(R.id.textView_trade_position_long_short);
            mTvTotalQty = itemView.findViewById(R.id.textView_trade_position_total_qty);
            mTvAvailableQty = itemView.findViewById(R.id.textView_trade_position_available_qty);
            mTvTodayQty = itemView.findViewById(R.id.textView_trade_position_today_available_qty);
            mTvCoverQTy = itemView.findViewById(R.id.textView_trade_position_cover_qty);
            mTvCoverFreeze = itemView.findViewById(R.id.textView_trade_position_covered_freeze);
            mTvTotalGains = itemView.findViewById(R.id.textView_trade_position_total_gains);
            mTvGains = itemView.findViewById(R.id.textView_trade_position_gains);
            mTvCalculatePrice = itemView.findViewById(R.id.textView_trade_position_calculate_price);
            mTvSettlePrice = itemView.findViewById(R.id.textView_trade_position_settle_price);
            mTvOpenPrice = itemView.findViewById(R.id.textView_trade_position_open_price);
            mTvHedge = itemView.findViewById(R.id.textView_trade_position_hedge);
            mTvContractType = itemView.findViewById(R.id.textView_trade_position_contract_type);
            mTvExchange = itemView.findViewById(R.id.textView_trade_position_exchange);
            mTvMarketValue = itemView.findViewById(R.id.textView_trade_position_market_value);
            mTvVirtualActual = itemView.findViewById(R.id.textView_trade_position_virtual_actual);
            mTvExcerseQty = itemView.findViewById(R.id.textView_trade_position_option_available_qty);

            mLlContractName = itemView.findViewById(R.id.ll_trade_position_contract_name);
            mLlLongShort = itemView.findViewById(R.id.ll_trade_position_long_short);
            mLlTotalQty = itemView.findViewById(R.id.ll_trade_position_total_qty);
            mLlAvailableQty = itemView.findViewById(R.id.ll_trade_position_available_qty);
            mLlTodayQty = itemView.findViewById(R.id.ll_trade_position_today_available_qty);
            mLlCoverQTy = itemView.findViewById(R.id.ll_trade_position_cover_qty);
            mLlCoverFreeze = itemView.findViewById(R.id.ll_trade_position_covered_freeze);
            mLlTotalGains = itemView.findViewById(R.id.ll_trade_position_total_gains);
            mLlGains = itemView.findViewById(R.id.ll_trade_position_gains);
            mLlCalculatePrice = itemView.findViewById(R.id.ll_trade_position_calculate_price);
            mLlSettlePrice = itemView.findViewById(R.id.ll_trade_position_settle_price);
            mLlOpenPrice = itemView.findViewById(R.id.ll_trade_position_open_price);
            mLlHedge = itemView.findViewById(R.id.ll_trade_position_hedge);
            mLlContractType = itemView.findViewById(R.id.ll_trade_position_contract_type);
            mLlExchange = itemView.findViewById(R.id.ll_trade_position_exchange);
            mLlMarketValue = itemView.findViewById(R.id.ll_trade_position_market_value);
            mLlVirtualActual = itemView.findViewById(R.id.ll_trade_position_virtual_actual);
            mLlExerciseQty = itemView.findViewById(R.id.ll_trade_position_option_available_qty);

            mScrollViewPosition = itemView.findViewById(R.id.scrollView_trade_position_list_items);
            mLinearLayoutScroll = itemView.findViewById(R.id.linear_layout_trade_position_horizontal_ScrollView_items);
            mLinearLayoutTool = itemView.findViewById(R.id.linear_layout_trade_position_list_item_tool);
            mLinearLayoutItems = itemView.findViewById(R.id.linear_layout_trade_position_list_items);

            mTextViewReverse = itemView.findViewById(R.id.tv_trade_position_list_reversetrade);
            mTextViewStopTrade = itemView.findViewById(R.id.tv_trade_position_stop_trade);
            mTvHedging = itemView.findViewById(R.id.tv_trade_position_self_hedging);
            mTvExerciseOrWaiver = itemView.findViewById(R.id.tv_trade_position_exercise_or_waiver);
            mTvCover = itemView.findViewById(R.id.tv_trade_position_cover);

            mTvContractNo.setIsNewLine(true);

            // The whole row and the content inside its horizontal scroll view both go to
            // dealOnItemClick, so a tap on either selects or deselects the row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dealOnItemClick();
                }
            });

            mLinearLayoutScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dealOnItemClick();
                }
            });

            // The cover button is made visible only by bindBottomViewOpen, so this fires from the
            // totals row.
            mTvCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.coverAll();
                }
            });

            if (mTvHedging != null) {
                mTvHedging.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hedging button is hidden on the totals row, so this lookup normally
                        // reaches a real position.
                        PositionData positionData = mPositionDataList.get(getLayoutPosition());
                        if (positionData != null){
                            mListener.selfHedging(positionData,mTvAvailableQty.getText().toString());
                        }
                        // After the self-hedging request the selection and open action bar are
                        // cleared, as for reverse and exercise.
                        resetSelected();
                    }
                });
            }

            mTextViewReverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PositionData positionData = mPositionDataList.get(getLayoutPosition());
                    if (positionData != null) {
                        mListener.reverse(positionData);
                    }
                    resetSelected();
                }
            });

            // Unlike the other actions, stop-trade leaves the row selected and its action bar
            // open.
            mTextViewStopTrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PositionData positionData = mPositionDataList.get(getLayoutPosition());
                    if (positionData != null) {
                        mListener.stopTrade(positionData, mTvOpenPrice.getText().toString());
                    }
                }
            });

            mTvExerciseOrWaiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PositionData positionData = mPositionDataList.get(getLayoutPosition());
                    if (positionData != null) {
                        // The contract-number label is rewritten from the position before the
                        // exercise or waiver callback.
                        mTvContractNo.setText(dealContractNo(positionData.getContractNo()));
                        mListener.exerciseOrWaiver(positionData,mTvAvailableQty.getText().toString());
                    }
                    resetSelected();
                }
            });
        }

        /**
         * 股票隐藏多空和投机套保字段，非股票隐藏冻结字段
         */
        private void dealStockItemVisible() {
            if (TradeInstance.getInstance().isStock()) {
                mLlLongShort.setVisibility(View.GONE);
                mLlHedge.setVisibility(View.GONE);
            } else {
                mLlCoverFreeze.setVisibility(View.GONE);
            }
        }

        /**
         * Fills each column of a position row. A null position returns at once and leaves whatever
         * the holder showed before.
         */
        public void setDataOnView(PositionData positionData) {
            if (null == positionData) {
                return;
            }

            EsLoginAccountData.LoginAccount currentLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();

            final String contractNo = positionData.getContractNo();

            // The label shows a short form built from the '|'-separated fields; the full name
            // falls back to the raw contract number when no name is known.
            mTvContractNo.setText(dealContractNo(contractNo));
            String name = EsDataApi.getContractName(contractNo);
            if (name == null) {
                name = contractNo;
            }
            mTvContractName.setText(name);

            Contract contract = EsDataApi.getQuoteContract(contractNo);

            char direct = positionData.getDirect(); // 空头: 'S' 多头: 'B'
            char hedge = positionData.getHedge();

            BigInteger totalPositionQty = positionData.getPositionQty(); // 总持仓量
            // Today's quantity is total minus the previous quantity. Example: total 10 and
            // previous 6 give 4.
            BigInteger totayQty = positionData.getPositionQty().subtract(positionData.getPrePositionQty()); // 今仓量已算出
            BigInteger coverFreeze = positionData.getFrozenQty(); // 冻结
            BigInteger canCoverQty = positionData.getCanCoverQty();//减仓
            double positionPrice = positionData.getPositionPrice();//开仓均价

            String contractType = "";
            String settlePrice = "";
            String exchange = "";

            if (contract != null) {
                // Contract type comes from the first character of the second '|' field of the
                // commodity number, and the commodity number must have at least two fields.
                String[] splits = contract.getCommodity().getCommodityNo().split("\\|");

                //合约类别
                char[] c = splits[1].toCharArray();
                // The previous settlement price is read from the quote data built for this
                // contract.
                QuoteBetData quoteBetData = new QuoteBetData(contract);

                //昨结
                settlePrice = quoteBetData.getPreSettlePriceString();
                contractType = EstarFieldTransformation.contractTypeToStr(mContext, c[0]);
                exchange = contract.getCommodity().getExchange().getExchangeName();
            }

            mTvContractType.setText(contractType);
            mTvSettlePrice.setText(settlePrice);

            mTvLongShort.setText(EstarFieldTransformation.Direct2LongShortString(mContext, direct));
            // Only 'A', 'B' and 'S' set a colour; any other direction keeps the colour from the
            // holder's last bind.
            if (direct == 'A') {
                mTvLongShort.setTextColor(ContextCompat.getColor(mContext,R.color.es_trade_editsets_mainTextColor));
            } else if (direct == 'B') {
                mTvLongShort.setTextColor(ContextCompat.getColor(mContext,R.color.es_priceUpColor));
            } else if (direct == 'S') {
                mTvLongShort.setTextColor(ContextCompat.getColor(mContext,R.color.es_priceDownColor));
            }

            // %d formats the BigInteger quantities directly.
            mTvTotalQty.setText(String.format(Locale.getDefault(), "%d", totalPositionQty));
            mTvTodayQty.setText(String.format(Locale.getDefault(),"%d",totayQty));
            mTvCoverQTy.setText(String.format(Locale.getDefault(), "%d",canCoverQty));
            mTvCoverFreeze.setText(String.format(Locale.getDefault(), "%d",coverFreeze));

            // Stays "0" when the available quantity cannot be fetched, either because there is no
            // account or because the API returns null.
            String availableQtyTextString = "0";
            // For LME month contracts the whole position counts as available, and the exchange
            // column shows a fixed label instead of the exchange name.
            if (contract != null && contract.isLMEMonth()) {
                availableQtyTextString = String.format(Locale.getDefault(), "%d",totalPositionQty);
                exchange = mContext.getString(R.string.es_trade_item_trade_lme_exchange);
            } else {
                AvailableQty availableQty = null;
                if(currentLoginAccount != null) {
                    availableQty = EsDataApi.getAvailableQty(contract,
                            direct, hedge, currentLoginAccount.getCompanyNo(),
                            currentLoginAccount.getUserNo(),
                            currentLoginAccount.getAddrTypeNo());
                }

                if (availableQty != null) {
                    availableQtyTextString = String.format(Locale.getDefault(), "%d", availableQty.getAvailable());
                }
            }
            mTvAvailableQty.setText(availableQtyTextString);
            // The option exercise-quantity column shows the same available quantity text.
            mTvExcerseQty.setText(availableQtyTextString);

            // Open price uses the commodity's price format when the quote contract is known, and
            // two decimals otherwise.
            String openPrice = contract != null ?
                    EsDataApi.formatPrice(contract.getCommodity(), positionPrice)
                    : String.format(Locale.getDefault(), "%.2f", positionPrice);
            mTvOpenPrice.setText(openPrice);

            // 计算浮动盈亏
            double floatProfit = EsCalculateUtil.calculateFloatTB(positionData, currentLoginAccount);
            // Stored on the position so getTotalProfit can later sum it for the totals row.
            positionData.setFloatProfitTBT(floatProfit);
            if (floatProfit > 0) {
                mTvTotalGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceUpColor));
            } else if (floatProfit < 0) {
                mTvTotalGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceDownColor));
            } else if (floatProfit == 0) {
                mTvTotalGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_blueTextColor));
            }
            mTvTotalGains.setText(String.format(Locale.getDefault(), "%.2f",floatProfit));

            // 计算盯市盈亏
            double floatProfitTBH = positionData.getFloatProfit();
            // Replaces the stored floating profit with one recomputed from current prices and the
            // commodity trade dot.
            if (contract != null) {
                floatProfitTBH = calculateFloatProfit(positionData, contract.getCommodity().getTradeDot());
            }
            if (floatProfitTBH > 0) {
                mTvGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceUpColor));
            } else if (floatProfitTBH < 0) {
                mTvGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_priceDownColor));
            } else if (floatProfitTBH == 0) {
                mTvGains.setTextColor(ContextCompat.getColor(mContext, R.color.es_blueTextColor));
            }
            mTvGains.setText(String.format(Locale.getDefault(), "%.2f",floatProfitTBH));

            mTvHedge.setText(EstarFieldTransformation.Hedge2String(mContext, hedge, contract));
            mTvExchange.setText(exchange);

            if (contract != null) {
                mTvCalculatePrice.setText(EsDataApi.formatPrice(contract.getCommodity(), positionData.getProfitCalcPrice()));
            } else {
                mTvCalculatePrice.setText(String.format(Locale.getDefault(), "%.2f", positionData.getProfitCalcPrice()));
            }

            // Moneyness and market value apply only to options; for other contracts both columns
            // are cleared below so a reused holder shows no stale text.
            if (contract != null && contract.isOptionContract()) {
                // Codes 0, 1 and 2 each choose a label. Any other value, including -1 when the
                // underlying contract is not found, leaves the column blank.
                int optionJudgement = getJudgeOptionValue(positionData);
                String optionType = "";
                if (optionJudgement == 0) {
                    optionType = mContext.getString(R.string.es_activity_trade_table_title_setting_option_virtual);
                } else if (optionJudgement == 1) {
                    optionType = mContext.getString(R.string.es_activity_trade_table_title_setting_option_flat);
                } else if (optionJudgement == 2) {
                    optionType = mContext.getString(R.string.es_activity_trade_table_title_setting_option_actual);
                }
                mTvVirtualActual.setText(optionType);

                double marketValue = positionData.getMarketValue();
                // A stored market value of 0 is replaced by trade dot × calculation price × total
                // quantity. Example: trade dot 10, price 2.5 and quantity 4 give 100.00.
                if (marketValue == 0) {
                    double tradeDot = contract.getCommodity().getTradeDot();
                    marketValue = tradeDot * positionData.getProfitCalcPrice() * totalPositionQty.doubleValue();
                }

                String marketTextString = String.format(Locale.getDefault(), "%.2f", marketValue);
                mTvMarketValue.setText(marketTextString);
            } else {
                mTvMarketValue.setText("");
                mTvVirtualActual.setText("");
            }
        }

        private String getFundsProportion(double marketValue) {

            if (marketValue <= 0) {
                return "0.00%";
            }

            EsLoginAccountData.LoginAccount currentLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
            if (currentLoginAccount == null)
                return "--";

            List<MoneyData> moneyDataList =  EsDataApi.getMoneyData(currentLoginAccount.getCompanyNo(),
                    currentLoginAccount.getUserNo(),
                    currentLoginAccount.getAddrTypeNo());
            MoneyData moneyData = null;

            for (MoneyData data : moneyDataList) {
                if (data == null)
                    continue;
                if (data.getCurrencyNo().equals(currentLoginAccount.getCurrencyNo()) &&
                        data.getCurrencyGroupNo().equals(currentLoginAccount.getCurrencyGroupNo())) {
                    moneyData = data;
                    break;
                }
            }

            if (moneyData == null)
                return "--";

            double netAsset = moneyData.getDataEx()[27];
            if (netAsset <= 0) {
                return "0.00%";
            }
            return String.format(Locale.getDefault(), "%.2f%s", marketValue * 100 / netAsset, "%");
        }

        /**
         * Builds the short contract label from the '|'-separated fields after the first two. Five
         * fields give third+fourth+"|"+fifth, four give third+" "+fourth, and three give just the
         * third. Any other count, or an empty input, gives "". Example: "EX|F|AB|M1" becomes "AB
         * M1".
         */
        private String dealContractNo(String contractNo) {
            StringBuilder strContractNo = new StringBuilder();

            if (!TextUtils.isEmpty(contractNo)){
                String[] args = contractNo.split("\\|");
                if (args.length == 5) {
                    strContractNo.append(args[2]).append(args[3]).append("|").append(args[4]);
                } else if (args.length == 4) {
                    strContractNo.append(args[2]).append(" ").append(args[3]);
                } else if (args.length == 3) {
                    strContractNo.append(args[2]);
                }
            }

            return strContractNo.toString();
        }

        /**
         * Selecting tints both the items area and the action bar. Deselecting resets only the
         * items area, since the action bar is normally hidden again by bind.
         */
        private void setColorSelected(boolean isSelected) {
            if (isSelected) {
                mLinearLayoutItems.setBackgroundResource(R.color.es_trade_bg_ll_trade_position_list_adapter_main_content);
                mLinearLayoutTool.setBackgroundResource(R.color.es_trade_bg_ll_trade_position_list_adapter_main_content);
            } else {
                mLinearLayoutItems.setBackgroundResource(R.color.es_viewBkColor);
            }
        }

        /**
         * Sets up the action bar for a position row. The row data is read at the holder's layout
         * position, while the open check uses the bound position. Buttons are reset to defaults
         * first so a reused holder keeps nothing from an earlier row.
         */
        void bind(final int position) {
            PositionData positionData = mPositionDataList.get(getLayoutPosition());
            Contract contract = EsDataApi.getQuoteContract(positionData.getContractNo());

            // 初始化各按钮的状态
            mTextViewReverse.setVisibility(View.GONE);
            mTextViewStopTrade.setVisibility(View.VISIBLE);
            mTvCover.setVisibility(View.GONE);

            // LME 月份合约或股票不显示操作布局
            if (contract == null || contract.isLMEMonth() || TradeInstance.getInstance().isStock()) {
                mLinearLayoutTool.setVisibility(View.GONE);
                return;
            }

            // 权利方行权或放弃
            if (!contract.isForeignContract() && ('B' == positionData.getDirect()) &&
                    ("O".equals(contract.getContractNo().split("\\|")[1]))) {
                mTvExerciseOrWaiver.setVisibility(View.VISIBLE);
            } else {
                mTvExerciseOrWaiver.setVisibility(View.GONE);
            }

            // Only the opened row shows its action bar.
            if (position == mOpenedIndex) {
                mLinearLayoutTool.setVisibility(View.VISIBLE);

                // Foreign contracts keep the reverse button hidden from the reset above. Domestic
                // ones show it only when isShowReverseTrade returns false.
                if (!contract.isForeignContract()) {
                    if (!isShowReverseTrade(positionData))
                        mTextViewReverse.setVisibility(View.VISIBLE);
                    else
                        mTextViewReverse.setVisibility(View.GONE);
                }

                // Self-hedging is offered only for contracts that report themselves as CAU or DCE
                // options.
                if (contract.isCAUContract() || contract.isDCEOptionContract()) {
                    mTvHedging.setVisibility(View.VISIBLE);
                } else {
                    mTvHedging.setVisibility(View.GONE);
                }
            } else {
                mLinearLayoutTool.setVisibility(View.GONE);
            }

            // 外盘合约不显示全部平仓
            if (!contract.isForeignContract()) {
                mShowCoverAll = true;
            }
        }

        /**
         * Returns true for a null position or hedge 'C'. bind shows the reverse button only when
         * this returns false.
         */
        private boolean isShowReverseTrade(PositionData positionData) {
            if (positionData == null)
                return true;

            if (positionData.getHedge() == 'C') {
                return true;
            }

            return false;
        }

        /**
         * The totals row's bar opens only when it is the opened row and some domestic position row
         * has set mShowCoverAll since the last updatePosData. Every button except cover is hidden.
         */
        private void bindBottomViewOpen(final int position) {
            // 股票不显示操作布局
            if (TradeInstance.getInstance().isStock()) {
                mLinearLayoutTool.setVisibility(View.GONE);
                return;
            }

            if (position == mOpenedIndex && mShowCoverAll) {
                mLinearLayoutTool.setVisibility(View.VISIBLE);
            } else {
                mLinearLayoutTool.setVisibility(View.GONE);
            }

            mTvExerciseOrWaiver.setVisibility(View.GONE);
            mTextViewStopTrade.setVisibility(View.GONE);
            mTextViewReverse.setVisibility(View.GONE);
            mTvHedging.setVisibility(View.GONE);
            mTvCover.setVisibility(View.VISIBLE);
        }

        /**
         * Works out the strike and underlying from the option's contract number, then asks
         * EsQuoteUtil to rate the underlying's last price against the strike. A last field
         * containing "C" means a call; otherwise it is a put and "P" is used. The strike is the
         * text after the last C (or P). Removing it and turning "|O|" into "|F|" gives the
         * underlying: for example "EX|O|AB|M1C300" gives strike 300 and underlying "EX|F|AB|M1".
         */
        private int getJudgeOptionValue(PositionData positionData) {
            double judgeValue;
            String upCode;
            double lastPrice;
            double strikePrice;
            boolean isCall;

            Contract optionContract = EsDataApi.getQuoteContract(positionData.getContractNo());
            String contractNo = optionContract.getContractNo();
            String[] SplitNo = contractNo.split("\\|");

            if (SplitNo[SplitNo.length - 1].contains("C")) { // Call
                String strikePriceCall = optionContract.getContractNo().split("C")[optionContract.getContractNo().split("C").length - 1];
                strikePrice = Double.valueOf(strikePriceCall);
                String upCodeCall = optionContract.getContractNo().replace("C" + strikePriceCall, "");
                upCode = upCodeCall.replace("|O|", "|F|");
                isCall = true;
            } else { // put
                String strikePricePut = optionContract.getContractNo().split("P")[optionContract.getContractNo().split("P").length - 1];
                strikePrice = Double.valueOf(strikePricePut);
                String upCodePut = optionContract.getContractNo().replace("P" + strikePricePut, "");
                upCode = upCodePut.replace("|O|", "|F|");
                isCall = false;
            }

            Contract upContract = EsDataApi.getQuoteContract(upCode);
            if (upContract == null) {
                // -1 means there is no underlying quote, which setDataOnView shows as a blank
                // moneyness column.
                return -1;
            }

            QuoteBetData upContractBetData = new QuoteBetData(upContract);
            lastPrice = upContractBetData.getLastPrice();

            judgeValue = EsQuoteUtil.judgeOption(lastPrice, strikePrice,
                    upContract.getCommodity().getPriceMultiple(), isCall);

            // The double from judgeOption is truncated toward zero to give the code setDataOnView
            // matches against.
            return (int) judgeValue;
        }

        /**
         * Handles a tap on a row. It reports the click, toggles the selection (tapping the
         * selected row clears it), and for position rows calls onPositionSelect with a default
         * order quantity. It then opens this row's action bar or closes it if it was already open,
         * and rebinds the affected rows.
         */
        private void dealOnItemClick() {
            mClickListener.onItemClick(EsTradePositionListAdapter.this, getLayoutPosition());

            int lastSelectedPos = getLayoutPosition();

            if (lastSelectedPos == mSelectedPos) { // 取消选择
                mSelectedPos = SELECTED_POS_NONE;
            } else {
                mSelectedPos = lastSelectedPos;
            }
            TradeInstance.getInstance().setSelectedInPositon(mSelectedPos);
            // 回调
            if (((getLayoutPosition() != (getItemCount() - 1) && getItemCount() > 1)
                    || (getLayoutPosition() == 0 && getItemCount() == 1)) && mListener != null) {
                PositionData positionData = mPositionDataList.get(lastSelectedPos);
                EsLoginAccountData.LoginAccount currentLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
                long defaultQty;

                Contract contract = EsDataApi.getQuoteContract(positionData.getContractNo());

                // Default quantity: the whole position when the contract is unknown, and the
                // commodity's default lot when the default-quantity setting is on. Otherwise it is
                // the available quantity, using the default lot when that is 0 and the position
                // quantity when it cannot be fetched. Example: available 3 gives 3.
                if (contract == null) {
                    defaultQty = positionData.getPositionQty().longValue();
                } else {
                    if (!EsSPHelper.getIsTradeDefaultQty(mContext)) {
                        AvailableQty availableQty = EsDataApi.getAvailableQty(contract,
                                positionData.getDirect(), positionData.getHedge(),
                                currentLoginAccount.getCompanyNo(),
                                currentLoginAccount.getUserNo(),
                                currentLoginAccount.getAddrTypeNo());
                        if (availableQty == null) {
                            defaultQty = positionData.getPositionQty().longValue();
                        } else {
                            if (availableQty.getAvailable().longValue() == 0) { // 可用持仓为0时，取交易默认手数
                                defaultQty = getDefaultLotOfCommodity(contract);
                            } else {
                                defaultQty = availableQty.getAvailable().longValue();
                            }
                        }
                    } else {
                        defaultQty = getDefaultLotOfCommodity(contract);
                    }
                }
                mListener.onPositionSelect((mSelectedPos == SELECTED_POS_NONE),
                        positionData.getContractNo(), positionData.getDirect(), positionData.getHedge(), defaultQty);
            }
            // 关闭布局
            if (mOpenedIndex == getLayoutPosition()) {
                mOpenedIndex = -1;
                notifyItemChanged(getLayoutPosition());
            } else {
                int previousOpen = mOpenedIndex;
                mOpenedIndex = getLayoutPosition();
                notifyItemChanged(previousOpen);
                notifyItemChanged(mOpenedIndex);
            }
        }
    }

    /**
     * Mark-to-market profit: today's quantity × (calculation price − position average price), plus
     * the previous quantity × (calculation price − deposit calculation price), all × trade dot.
     * Short positions negate both quantities. Example: long 5 with previous 2 at prices 105, 100
     * and 102 gives 3×5 + 2×3 = 21, and × trade dot 10 gives 210; the same short position gives
     * -210.
     */
    private double calculateFloatProfit(PositionData positionData, double tradeDot) {
        if (positionData == null) {
            return 0;
        }

        double selPrice = positionData.getProfitCalcPrice(); // 品种当前成交价
        double initPrice = positionData.getTPositionPrice(); // 开仓均价
        double sPrice = positionData.getDepositCalcPrice(); // 昨结
        BigInteger totalQty = positionData.getPositionQty(); // 总持仓
        BigInteger sQty = positionData.getPrePositionQty(); // 昨持仓
        BigInteger tQty = totalQty.subtract(sQty); // 今持仓

        if (positionData.getDirect() == 'S') {
            tQty = tQty.negate();
            sQty = sQty.negate();
        }

        double floatProfit1 = tQty.intValue() * (selPrice - initPrice); // 今仓 = 品种当前成交价 -开仓均价 × 今仓量
        double floatProfit2 = sQty.intValue() * (selPrice - sPrice); // 昨仓 = 品种当前成交价 - 昨结 × 昨仓量
        double tradingFloatProfit = (floatProfit1 + floatProfit2) * tradeDot;

        return tradingFloatProfit;
    }

    // 订阅持仓合约的行情，期权另查询 F10。
    public void subQuote() {
        // With no positions it returns without unsubscribing anything, so earlier subscriptions
        // stay.
        if (mPositionDataList.isEmpty()) return;

        ArrayList<String> subQuoteContractNoList = new ArrayList<>();
        ArrayList<String> originalSubQuoteContractNo = TradeInstance.getInstance().getSubQuoteContractsNo();

        for (PositionData positionData : mPositionDataList) {
            if (positionData == null) continue;

            String contractNo = positionData.getContractNo();
            Contract contract = EsDataApi.getQuoteContract(contractNo);

            boolean isOption = (contract != null && contract.isOptionContract());

            if (isOption) {
                // contract cannot be null here because isOption required it.
                contractNo = contract.optionToTarget(); // 期权取标的合约
            }

            // The last '|' field is replaced by "3M"; for example "EX|F|AB|M1" becomes
            // "EX|F|AB|3M".
            if (contract != null && (contract.isLMEMonth())) {
                String[] splits = contractNo.split("\\|");

                if (splits.length > 0) {
                    contractNo = contractNo.replace(splits[splits.length - 1], "3M");
                }
            }
            subQuoteContractNoList.add(contractNo);

            // 期权时额外订阅期权合约本身的行情
            if (isOption) {
                subQuoteContractNoList.add(contract.getContractNo());
                originalSubQuoteContractNo.remove(contract.getContractNo());
                EsDataApi.subQuote(contract.getContractNo());
                EsDataApi.queryF10ByCommodity(contract.getCommodity().getCommodityNo());
            }

            // A number already in the old list is struck off it, so it is neither subscribed again
            // nor unsubscribed below. The contract's own number is checked as a second key.
            if (originalSubQuoteContractNo.contains(contractNo)) {
                originalSubQuoteContractNo.remove(contractNo);
            } else if (contract != null && originalSubQuoteContractNo.contains(contract.getContractNo())) {
                originalSubQuoteContractNo.remove(contract.getContractNo());
            } else {
                EsDataApi.subQuote(contractNo);
            }

        }

        // 退订不相交合约的行情
        for (String contractNo : originalSubQuoteContractNo) {
            // When TradeInstance has no current contract, every leftover is skipped and nothing is
            // unsubscribed.
            Contract subQuoteContract = TradeInstance.getInstance().getCurrentContract();
            if (subQuoteContract == null)
                continue;

            // 当前合约不需取消订阅
            if (contractNo.equals(subQuoteContract.getContractNo()))
                continue;

            EsDataApi.unSubQuote(contractNo);
        }

        // 记录当前持仓界面订阅合约的行情
        originalSubQuoteContractNo.clear();
        originalSubQuoteContractNo.addAll(subQuoteContractNoList);
    }

    // 退订合约行情。
    public void unSubQuote() {
        ArrayList<String> subQuoteContractNoList = TradeInstance.getInstance().getSubQuoteContractsNo();
        if (subQuoteContractNoList == null || subQuoteContractNoList.isEmpty()) return;

        for (String contractNo : subQuoteContractNoList) {
            EsDataApi.unSubQuote(contractNo);
        }
    }

    /**
     * Looks up the saved default lot for the commodity, with 1 when the contract or commodity is
     * missing. A "|Z|" or else "|O|" segment is first changed to "|F|", so the lot saved for the
     * futures commodity is used. Example: "EX|O|AB" is looked up as "EX|F|AB".
     */
    private long getDefaultLotOfCommodity(Contract contract){
        if(contract == null || contract.getCommodity() == null){
            return 1;
        }
        String commodity = contract.getCommodity().getCommodityNo();
        if(commodity.contains("|Z|")) {
            commodity = commodity.replace("|Z|", "|F|");
        } else if(commodity.contains("|O|")){
            commodity = commodity.replace("|O|", "|F|");
        }
        return EsSPHelper.getCommodityNumByNo(mContext, commodity);
    }
}
