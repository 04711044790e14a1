/*
 * Shows one quote row per Contract in a RecyclerView and colours prices by direction and by
 * limit-up or limit-down state. onBindViewHolder sizes each row from the stored quote text size
 * setting and the single or double mode, switches which name block is visible, and then calls
 * initItemInfo. initItemInfo clears every field to a placeholder and then runs setContractName,
 * updateQuote and bindItemClick in that order. All rows share the two LayoutParams objects, the
 * outer context, isShowSingle and the click listener. getItemCount is not implemented here, so
 * each concrete subclass must provide it, and it must match mContractArrayList.
 */
package com.zenbenia.ui.quote.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.ButtonUtils;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsFixTextView;
import com.zenbenia.ui.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.QuoteBaseViewHolder> {

    protected List<Contract> mContractArrayList = new ArrayList<>();

    /**
     * Every row in a mode gets this same instance, and its height is rewritten on each bind, so
     * all rows end up with the height of the current setting.
     */
    protected LinearLayout.LayoutParams layoutParams;
    protected LinearLayout.LayoutParams layoutParams_double;
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * True selects the single layout (code block only, no price row); false selects the double
     * layout with the price row. It defaults to false.
     */
    private boolean isShowSingle;

    /**
     * Limit type codes passed to setTextColor to choose the last-price background.
     */
    private static final int NOT_LIMIT_PRICE = 0;

    private static final int LIMIT_UP = 1;

    private static final int LIMIT_DOWN = -1;

    private final int mType;

    {
        mType = NOT_LIMIT_PRICE;
    }

    /**
     * The heights set here are only starting values, because onBindViewHolder rewrites them for
     * settings 0 to 3.
     */
    protected BaseListAdapter(Context context) {
        mContext = context;
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.y140));
        layoutParams_double = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.y184));
    }

    /**
     * A null argument throws NullPointerException when it is unboxed. Nothing is re-bound here, so
     * the new mode only shows on rows bound after the call.
     */
    protected void setShowSingle(Boolean showSingle) {
        isShowSingle = showSingle;
    }

    /**
     * Final, so every view type inflates the same row layout and subclasses cannot replace it.
     */
    @NonNull
    @Override
    public final QuoteBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_quote_item_list_quote, parent, false);
        return new QuoteBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuoteBaseViewHolder viewHolder, final int position) {
        // Settings 0 to 3 select shorter and shorter rows. Any other value leaves the height from
        // the previous bind or from the constructor.
        int quoteTextSize = EsSPHelper.getQuoteTextSize(mContext);

        // Single mode example: setting 2 gives a height of y110, the price row is hidden and only
        // the code block shows.
        if (isShowSingle) {
            if (quoteTextSize == 0) {
                layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y140);
            } else if (quoteTextSize == 1) {
                layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y126);

            } else if (quoteTextSize == 2) {
                layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y110);
            } else if (quoteTextSize == 3) {
                layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y90);
            }
            viewHolder.mllContractName.setVisibility(View.GONE);
            viewHolder.ll_price.setVisibility(View.GONE);
            viewHolder.ll_double_english_contractNo.setVisibility(View.VISIBLE);
            viewHolder.swipeMenuLayout.setLayoutParams(layoutParams);
        } else {
            if (quoteTextSize == 0) {
                layoutParams_double.height = mContext.getResources().getDimensionPixelSize(R.dimen.y200);
            } else if (quoteTextSize == 1) {
                layoutParams_double.height = mContext.getResources().getDimensionPixelSize(R.dimen.y180);
            } else if (quoteTextSize == 2) {
                layoutParams_double.height = mContext.getResources().getDimensionPixelSize(R.dimen.y160);
            } else if (quoteTextSize == 3) {
                layoutParams_double.height = mContext.getResources().getDimensionPixelSize(R.dimen.y150);
            }
            viewHolder.ll_price.setVisibility(View.VISIBLE);
            viewHolder.swipeMenuLayout.setLayoutParams(layoutParams_double);

            // For language type 1033 the double layout shows the code block instead of the name
            // block; for any other value it shows the name block.
            if (EsDataApi.getLanguageType() == 1033) {
                viewHolder.ll_double_english_contractNo.setVisibility(View.VISIBLE);
                viewHolder.mllContractName.setVisibility(View.GONE);
            } else {
                viewHolder.ll_double_english_contractNo.setVisibility(View.GONE);
                viewHolder.mllContractName.setVisibility(View.VISIBLE);
            }

        }


        // position must be a valid index into mContractArrayList, so the subclass's item count has
        // to equal its size.
        viewHolder.initItemInfo(mContractArrayList.get(position));
    }

    /**
     * Treats any value within 1e-10 of zero as zero, on either side. For example, 5e-11 gives true
     * and 1e-9 gives false.
     */
    protected boolean isPriceEquals0(double price) {
        return Math.abs(price) < Math.pow(10, -10);
    }

    /**
     * A null list keeps the current rows. The elements are copied, so later edits to the caller's
     * list do not change the rows. No notify call is made here, so the caller must refresh the
     * adapter.
     */
    protected void setListContract(List<Contract> list) {
        if (list != null) {
            mContractArrayList.clear();
            mContractArrayList.addAll(new ArrayList<>(list));
        }
    }

    protected void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }


    /**
     * An inner class, so it reads the outer mContext, isShowSingle and mOnItemClickListener at
     * bind and click time.
     */
    public class QuoteBaseViewHolder extends RecyclerView.ViewHolder {
        protected TextView mTvContractName;
        protected EsFixTextView mTvLastPrice;
        protected EsFixTextView mTvMatchQty;
        protected EsFixTextView mTvPriceChange;
        protected EsFixTextView mTvPreSettlePrice;
        protected EsFixTextView mTvChangePercent;
        protected EsFixTextView mTvPositionQty;
        protected EsFixTextView mTvPrecentSignRise;
        protected EsFixTextView mTvPrecentSignDiff;
        protected EsFixTextView mTvPrecentSignMatch;
        protected EsFixTextView mTvPrecentSignPos;
        protected LinearLayout ll_price;
        protected LinearLayout ll_main_content;
        protected TextView tv_add_favorite;
        protected TextView tv_go_trade;
        protected TextView mTvContractNo;
        protected RelativeLayout ll_double_english_contractNo;
        protected EsFixTextView tv_double_english_contractNo;
        protected LinearLayout mllContractName;

        /**
         * Measured in pixels. If the stored setting is outside 0 to 3 it stays 0.0, and that is
         * the size applied.
         */
        private float mTextSize;
        protected SwipeMenuLayout swipeMenuLayout;
        protected TextView mTvMainNotice;
        protected TextView mTvMainNoticeEng;

        public QuoteBaseViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_price = itemView.findViewById(R.id.item_list_quote_ll_price);
            tv_add_favorite = itemView.findViewById(R.id.es_quote_item_list_quote_add_favorite);
            tv_go_trade = itemView.findViewById(R.id.es_quote_item_list_quote_tv_go_trade);
            ll_main_content = itemView.findViewById(R.id.es_quote_item_list_quote_ll_main_content);
            swipeMenuLayout = itemView.findViewById(R.id.swipe_refresh_layout);
            ll_double_english_contractNo = itemView.findViewById(R.id.es_quote_item_list_double_english_ll_contractNo);
            tv_double_english_contractNo = itemView.findViewById(R.id.es_quote_item_list_double_englisth_tv_contractNo);
            mllContractName = itemView.findViewById(R.id.es_quote_item_list_double_ll_contractNo);
            mTvContractName = itemView.findViewById(R.id.tv_quote_contractName);
            mTvLastPrice = itemView.findViewById(R.id.tv_quote_lastPrice);
            mTvPriceChange = itemView.findViewById(R.id.tv_quote_priceChange);
            mTvMatchQty = itemView.findViewById(R.id.tv_quote_matchQty);
            mTvContractNo = itemView.findViewById(R.id.tv_quote_contractNo);
            mTvMainNotice = itemView.findViewById(R.id.tv_quote_main_notice);
            mTvMainNoticeEng = itemView.findViewById(R.id.tv_quote_main_notice_eng);
            mTvPreSettlePrice = itemView.findViewById(R.id.tv_quote_preSettlePrice);
            mTvChangePercent = itemView.findViewById(R.id.tv_quote_changePercent);
            mTvPositionQty = itemView.findViewById(R.id.tv_quote_positionQty);
            //涨跌百分比符号
            mTvPrecentSignRise = itemView.findViewById(R.id.tv_quote_percentage_sign);
            mTvPrecentSignDiff = itemView.findViewById(R.id.tv_quote_percentage_increase_sign);
            mTvPrecentSignMatch = itemView.findViewById(R.id.tv_quote_percentage_match);
            mTvPrecentSignPos = itemView.findViewById(R.id.tv_quote_percentage_position);


            // The font size is read only once, when the holder is created, while the row height is
            // read on every bind. Recycled holders therefore keep the font size from their
            // creation.
            int quoteTextSize = EsSPHelper.getQuoteTextSize(mContext);

            if (quoteTextSize == 0) {
                mTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.x58);
            } else if (quoteTextSize == 1) {
                mTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.x50);
            } else if (quoteTextSize == 2) {
                mTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.x44);
            } else if (quoteTextSize == 3) {
                mTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.x40);
            }

            mTvContractName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
            mTvLastPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvPriceChange.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvMatchQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvContractNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvPreSettlePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvChangePercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvPositionQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

            mTvPrecentSignRise.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvPrecentSignDiff.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvPrecentSignMatch.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvPrecentSignPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

            //不含交易模块时隐藏交易按钮
            if (!EsDataApi.isContainTrade()) {
                // The trade button in the swipe menu is hidden when there is no trade module.
                tv_go_trade.setVisibility(View.GONE);

            }

        }

        /**
         * Wraps the contract in QuoteBetData and takes the gap from the last price to each limit.
         * It then sets the colours first and the texts second. Example: limit up 105, limit down
         * 95, last 105 gives buyPriceDiff 0, so the last price is shown white on the up colour.
         */
        private void updateQuote(Contract contract) {
            QuoteBetData quote = new QuoteBetData(contract);
            double preSettlePrice = quote.getPreSettlePrice();
            double lastPrice = quote.getLastPrice();
            double limitUpPrice = quote.getLimitUpPrice();
            double limitDownPrice = quote.getLimitDownPrice();
            double priceChange = quote.getDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext));
            double buyPriceDiff = limitUpPrice - lastPrice;  //最新价距离涨停价的差价
            double sellPriceDiff = lastPrice - limitDownPrice; //最新价距离跌停价的差价

            // A zero last price on a contract that cannot trade below zero counts as no trade yet.
            // Passing 0 makes all three texts use the blue neutral colour.
            if (isPriceEquals0(lastPrice) && (contract == null || !contract.isPriceBelowZero())) {
                setTextColor(0, false, NOT_LIMIT_PRICE);
            } else {
                // The limits are checked only when both are nonzero. Limit-up is tested first, so
                // if the last price equals both limits it is shown as limit-up.
                if (!isPriceEquals0(limitUpPrice) && !isPriceEquals0(limitDownPrice)) {//有涨跌停价，判断涨跌停价
                    if (isPriceEquals0(buyPriceDiff)) {
                        //涨停价
                        setTextColor(priceChange, true, LIMIT_UP);
                    } else if (isPriceEquals0(sellPriceDiff)) {
                        //跌停价
                        setTextColor(priceChange, true, LIMIT_DOWN);
                    } else {  //既不是涨停也不是跌停
                        setTextColor(priceChange, false, NOT_LIMIT_PRICE);
                    }
                } else {
                    //没有涨跌停价
                    setTextColor(priceChange, false, NOT_LIMIT_PRICE);
                }
            }

            String lastPriceShow;
            String preSettlePriceShow;
            // Without permission for the contract every value field shows "--" instead of real
            // data.
            if (EsDataApi.hasContractPermission(contract)) {
                lastPriceShow = quote.getLastPriceString();
                preSettlePriceShow = quote.getPreSettlePriceString();
            } else {
                lastPriceShow = "--";
                preSettlePriceShow = "--";
            }
            mTvLastPrice.setText(lastPriceShow);
            mTvPreSettlePrice.setText(preSettlePriceShow);

            if (!EsDataApi.hasContractPermission(contract)) {
                mTvPriceChange.setText("--");
                mTvChangePercent.setText("--");
            } else {
                // Without a pre-settle base, or with no trade price, the change and the percentage
                // both show "0.00" rather than a computed value.
                if (isPriceEquals0(preSettlePrice) || (isPriceEquals0(lastPrice) && !contract.isPriceBelowZero())) {
                    mTvPriceChange.setText("0.00");
                    mTvChangePercent.setText("0.00");
                } else {
                    String priceDiff;
                    if (isPriceEquals0(priceChange)) {
                        priceDiff = "0.00";
                    } else {
                        priceDiff = EsDataApi.formatPrice(contract.getCommodity(),
                                priceChange, false);
                    }
                    // The "%" is removed because the separate sign views carry the percent sign in
                    // double mode.
                    String changeRate = quote.getPriceChangePercentageString(EsSPHelper.getPriceCalculateMethod(mContext)).replace("%", "");

                    // Single mode writes only the price change. mTvChangePercent keeps the "----"
                    // that initItemInfo set.
                    if (isShowSingle) {
                        mTvPrecentSignMatch.setText("");
                        mTvPrecentSignRise.setText("");
                        mTvPrecentSignDiff.setText("");
                        mTvPrecentSignPos.setText("");
                        mTvPriceChange.setText(priceDiff);
                    } else {
                        //双边报价：显示最新价、涨跌额、涨跌幅、成交量、持仓量
                        mTvPriceChange.setText(priceDiff);
                        mTvChangePercent.setText(changeRate);
                        mTvPrecentSignRise.setText("");
                        mTvPrecentSignDiff.setText("%");
                        mTvPrecentSignMatch.setText("");
                        mTvPrecentSignPos.setText("%");
                    }

                }
            }
            if (EsDataApi.hasContractPermission(contract)) {

                // In single mode the match quantity field shows the position rather than the total
                // traded quantity.
                if (isShowSingle) {
                    mTvMatchQty.setText(EsQuoteUtil.dealLargeQty(mContext, quote.getPosition()));
                } else {
                    mTvMatchQty.setText(EsQuoteUtil.dealLargeQty(mContext, quote.getTotalQty()));
                }
                mTvPositionQty.setText(EsQuoteUtil.dealLargeQty(mContext, quote.getPosition()));
            } else {
                mTvMatchQty.setText("--");
                mTvPositionQty.setText("--");
            }

        }

        /**
         * The colour follows the sign of priceChange by exact comparison, not the tolerance check.
         * Example: -1.5 gives the down colour. At a limit, the last price is shown white on the up
         * or down background, and the change fields still take the sign colour.
         */
        public void setTextColor(double priceChange, boolean isLimit, int limitType) {
            int color = 0;
            if (priceChange == 0) {//最新价等于昨结算价
                color = ContextCompat.getColor(mContext, R.color.es_blueTextColor);
            } else if (priceChange > 0) {
                color = ContextCompat.getColor(mContext, R.color.es_priceUpColor);
            } else if (priceChange < 0) {
                color = ContextCompat.getColor(mContext, R.color.es_priceDownColor);
            }

            if (isLimit) {
                mTvLastPrice.setTextColor(ContextCompat.getColor(mContext, R.color.es_white));
                if (limitType == LIMIT_UP) {
                    mTvLastPrice.setBackgroundResource(R.color.es_priceUpColor);
                } else if (limitType == LIMIT_DOWN) {
                    mTvLastPrice.setBackgroundResource(R.color.es_priceDownColor);
                } else {
                    mTvLastPrice.setBackgroundResource(R.color.es_viewBkColor);

                }
            } else {
                mTvLastPrice.setTextColor(color);
                mTvLastPrice.setBackgroundResource(R.color.es_viewBkColor);
            }

            mTvPriceChange.setTextColor(color);
            mTvChangePercent.setTextColor(color);
        }

        /**
         * Same 1e-10 tolerance as the outer isPriceEquals0.
         */
        public boolean isPriceEquals0(double price) {
            return Math.abs(price) < Math.pow(10, -10);
        }

        /**
         * For a null contract it returns at once, so the row keeps the "----" placeholders from
         * initItemInfo and gets no click listeners.
         */
        public void setItemInfo(Contract contract) {
            if (null == contract) {
                return;
            }
            setContractName(contract);
            updateQuote(contract);
            bindItemClick();
        }

        /**
         * Listeners are set again on each bind. getAdapterPosition is read at click time, so it
         * reports the row's current position, not the position at bind.
         */
        public void bindItemClick() {
            ll_main_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Only the main content area goes through the fast double click check,
                        // keyed by its view id. The code block forwards every tap.
                        if (!ButtonUtils.isFastDoubleClick(ll_main_content.getId())) {
                            mOnItemClickListener.onClickItem(view, getAdapterPosition());
                        }
                    }
                }
            });

            ll_double_english_contractNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClickItem(view, getAdapterPosition());
                    }
                }
            });
            tv_go_trade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After the trade callback, the swipe menu is closed so the row returns to its
                    // normal state.
                    mOnItemClickListener.onClickTrade(view, getAdapterPosition());
                    //收起来
                    swipeMenuLayout.smoothClose();
                }
            });

        }

        /**
         * Placeholders are written first because holders are recycled. Without them, fields that
         * updateQuote leaves untouched would keep the previous contract's values.
         */
        public void initItemInfo(Contract contract) {
            mTvPrecentSignMatch.setText("");
            mTvPrecentSignRise.setText("");
            mTvPrecentSignDiff.setText("");
            mTvPrecentSignPos.setText("");
            mTvLastPrice.setText("----");
            mTvPriceChange.setText("----");
            mTvMatchQty.setText("----");
            mTvPreSettlePrice.setText("----");
            mTvChangePercent.setText("----");
            mTvPositionQty.setText("----");
            setItemInfo(contract);
        }


        /**
         * With no contract name, the contract number fills all three text fields. Otherwise the
         * name and the code from getContractCode are used, and language type 1033 puts the code
         * rather than the name in the code block.
         */
        public void setContractName(Contract contract) {
            //设置合约名称
            if (null == contract) {
                return;
            }
            String contractCode = EsDataApi.getContractCode(contract.getContractNo());
            String contractName = contract.getContractName();

            if (contractName == null) {
                mTvContractName.setText(contract.getContractNo());
                mTvContractNo.setText(contract.getContractNo());
                tv_double_english_contractNo.setText(contract.getContractNo());
            } else {
                mTvContractName.setText(contractName);
                mTvContractNo.setText(contractCode);
                if (EsDataApi.getLanguageType() == 1033) {
                    tv_double_english_contractNo.setText(contractCode);
                } else {
                    tv_double_english_contractNo.setText(contractName);
                }
            }
            // The main notices show only for a contract flagged main whose number does not contain
            // "MAIN".
            if (!contract.getContractNo().contains("MAIN") && contract.isMain()) {
                mTvMainNotice.setVisibility(View.VISIBLE);
                mTvMainNoticeEng.setVisibility(View.VISIBLE);
            } else {
                mTvMainNotice.setVisibility(View.GONE);
                mTvMainNoticeEng.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks receive the clicked view and the adapter position at the time of the click.
     */
    public interface OnItemClickListener {
        void onClickItem(View view, int position);

        void onClickTrade(View view, int position);

        void onClickDealFavorite(View view, int position);
    }

}
