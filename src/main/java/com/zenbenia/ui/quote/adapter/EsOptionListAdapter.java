/*
 * Shows one row of option quotes per contract pair in a RecyclerView. Each row takes the pair's
 * first contract as the call and fills its prices, quantities and Greeks from a QuoteBetData built
 * at bind time. The row background compares the target contract's last price with the pair's
 * strike. Data arrives through setPairs and setTargetContract, and neither one notifies the
 * adapter. initUI sizes text and rows from the stored quote text size setting, initText fills
 * every field with "--", and all rows share one LinearLayout.LayoutParams whose height initUI
 * rewrites.
 */
package com.zenbenia.ui.quote.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsOptionListAdapter extends RecyclerView.Adapter<EsOptionListAdapter.ViewHolder> {

    private final static String TAG = "EsOptionListAdapter";

    private final Context mContext;
    private List<OptionContractPair> mPairs; //所有期权合约的Call和Put
    /**
     * Each bound row builds a second QuoteBetData from this contract, and only its last price is
     * read, for the background colour. Until a non-null contract is set, every row is bound in the
     * empty state.
     */
    private Contract mTargetContract;      //可买卖合约
    /**
     * While true, every bind calls initUI again, so a changed text size setting reaches holders
     * that already exist. It stays on until setIsRefresh(false) is called.
     */
    private boolean mIsRefresh = false;
    /**
     * Only this one instance exists: initUI sets its height and attaches it to each row's mLlmain,
     * so every row holds the same height, and getItemHeight reports it.
     */
    private final LinearLayout.LayoutParams layoutParams;

    public void setIsRefresh(boolean isRefresh) {
        this.mIsRefresh = isRefresh;
    }

    /**
     * Both callbacks get the adapter position read when the click happens, not the position given
     * at bind time.
     */
    public interface OnItemClickListener {
        /**
         * 单击Call合约
         */
        void onClickInCallContract(View view, int position);

        /**
         * 长按Call合约
         */
        void onLongClickCallContract(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * The first height comes from the y84 dimension, and the first initUI call replaces it with
     * the size chosen from the setting.
     */
    public EsOptionListAdapter(Context context) {
        mContext = context;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.y84));
    }

    /**
     * Caches the 17 TextViews and the row container, looked up once per inflated row, so binding
     * does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_vega;
        private TextView tv_rho;
        private TextView tv_theta;
        private final LinearLayout mLlmain;
        private final TextView tv_gamma;
        private final TextView tv_delta;
        private final TextView tv_implied_volatility;
        private final TextView tv_sell_price;
        private final TextView tv_change_price;
        private final TextView tv_change_price_percent;
        private final TextView tv_last_price;
        private final TextView tv_newvol;
        private final TextView tv_buy_price;
        private final TextView tv_buy_amount;
        private final TextView tv_sell_amount;
        private final TextView tv_turnover;
        private final TextView tv_settle_price;
        private final TextView tv_position_qty;

        public ViewHolder(View view) {
            super(view);

            mLlmain = view.findViewById(R.id.es_item_list_option_ll_main);
            tv_gamma = view.findViewById(R.id.es_item_list_option_tv_gamma);
            tv_delta = view.findViewById(R.id.es_item_list_option_tv_delta);
            tv_implied_volatility = view.findViewById(R.id.es_item_list_option_tv_implied_volatility);
            tv_sell_price = view.findViewById(R.id.es_item_list_option_tv_sell_price);
            tv_change_price = view.findViewById(R.id.es_item_list_option_tv_change_price);
            tv_change_price_percent = view.findViewById(R.id.es_item_list_option_tv_change_price_percent);
            tv_last_price = view.findViewById(R.id.es_item_list_option_tv_last_price);
            tv_newvol = view.findViewById(R.id.es_item_list_option_tv_newvol);
            tv_buy_price = view.findViewById(R.id.es_item_list_option_tv_buy_price);
            tv_buy_amount = view.findViewById(R.id.es_item_list_option_tv_buy_amount);
            tv_sell_amount = view.findViewById(R.id.es_item_list_option_tv_sell_amount);
            tv_turnover = view.findViewById(R.id.es_item_list_option_tv_turnover);
            tv_settle_price = view.findViewById(R.id.es_item_list_option_tv_settle_price);
            tv_position_qty = view.findViewById(R.id.es_item_list_option_tv_hold_position);
            tv_theta = view.findViewById(R.id.es_item_list_option_tv_theta);
            tv_vega = view.findViewById(R.id.es_item_list_option_tv_vega);
            tv_rho = view.findViewById(R.id.es_item_list_option_tv_rho);
        }


    }


    /**
     * New holders are already sized and show "--", so a row looks consistent even before its first
     * bind.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.es_quote_es_item_list_option, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        //初始化holder里面对应控件view的大小, 颜色，文字
        initUI(holder);
        initText(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setPairs has given a non-null list.
        return mPairs == null ? 0 : mPairs.size();
    }

    /**
     * Gives the height from the most recent initUI call, or the y84 pixel size if initUI has not
     * run yet.
     */
    public int getItemHeight() {
        if (layoutParams != null) {
            return layoutParams.height;
        }
        return 0;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //指定位置的OptionContractPair，如果超出了范围，返回
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // An element of the list may itself be null, and that case is handled just below.
        OptionContractPair pair = mPairs.get(position);
        // Binding stops here after the holder is reset to its empty state, so a recycled holder
        // shows no data from its previous contract and has no click listeners.
        if (pair == null || pair.getContract1() == null || mTargetContract == null) {
            initUI(holder);
            initText(holder);
            // Passing zero for both the change and the price selects the neutral blue colour.
            setTextColor(holder, 0, 0);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        if (mIsRefresh) {
            //如果需要刷新，则重新初始化UI
            initUI(holder);
        }

        Contract callContract = pair.getContract1();    //获取对应的call合约

        QuoteBetData callQuoteBetData = new QuoteBetData(callContract); //Call
        QuoteBetData putQuoteBetData = new QuoteBetData(mTargetContract); //可买卖合约

        if (!callQuoteBetData.isValid() || !putQuoteBetData.isValid()) {
            //如果行情是无效的，则显示为无数据
            initText(holder);
            return;
        }

        double settlePrice = callQuoteBetData.getPreSettlePrice();    //前结算价
        double lastPrice = callQuoteBetData.getLastPrice();      //最新价

        // The change is measured against the previous settlement. For example, a last price of
        // 10.5 with a settlement of 10.0 gives +0.5 and the up colour. A last price of 0 gives
        // blue whatever the change.
        setTextColor(holder, lastPrice - settlePrice, lastPrice); //设置文字颜色

        // Without a current series or its commodity the background is left unchanged, either at
        // the initUI default or at the colour from this holder's previous bind.
        OptionSeries os = EsOptionListData.getInstance().getCurrentOptionSeries();
        if (os != null) {
            Commodity commodity = os.getCommodity();
            if (commodity != null) {
                String strikePrice = pair.getStrikePrice(); //获取行权价
                int priceDeno = commodity.getPriceDeno();
                double optStrikePriceDouble; //行权价的double
                // A denominator above 1 means the strike is kept in fractional form, so EsDataApi
                // turns it into a decimal string first. Double.parseDouble throws
                // NumberFormatException if the result is not a number.
                if (priceDeno > 1) {
                    strikePrice = EsDataApi.getDoubleStrFromFractionStr(strikePrice,
                            priceDeno);
                }
                optStrikePriceDouble = Double.parseDouble(strikePrice);
                // For example, a strike of 100 against a target last price of 105 selects the
                // last_bigger colour. A target last price of 95 selects last_smaller.
                setTextBackgroundColor(holder, putQuoteBetData.getLastPrice(), optStrikePriceDouble); //设置背景颜色
            }
        }

        setTextValue(holder, callQuoteBetData, putQuoteBetData); //设置文字内容

        // The listeners are created again on every bind. Reading getAdapterPosition at click time
        // follows any moves since the bind, and it can return RecyclerView.NO_POSITION while the
        // row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    //单击回调
                    mOnItemClickListener.onClickInCallContract(v, holder.getAdapterPosition());
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongClickCallContract(view, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the plain click listener does not
                // fire after it.
                return true;
            }
        });
    }


    /**
     * Every value shown comes from the call data. The put argument is not read here.
     */
    private void setTextValue(ViewHolder holder, QuoteBetData call, QuoteBetData put) {
        //设置 最新价
        String str = call.getLastPriceString();
        holder.tv_last_price.setText(str);
        //设置 新量text
        str = "";
        // A missing quantity shows as blank, unlike the "--" that initText writes.
        if (call.getLastQty() != null) {
            str = String.valueOf(call.getLastQty());
        }
        holder.tv_newvol.setText(str);
        //设置 买价
        str = call.getBuyPriceString();
        holder.tv_buy_price.setText(str);
        //设置 买量
        str = "";

        if (call.getBuyQty() != null) {
            // An implied quantity gets a leading asterisk. For example, an implied buy quantity of
            // 12 shows as "*12".
            if (call.isBuyQtyImplied()) {
                str += "*";
            }
            str += call.getBuyQty();
        }
        holder.tv_buy_amount.setText(str);
        //设置 卖量
        str = "";

        if (call.getSellQty() != null) {
            if (call.isSellQtyImplied()) {
                str += "*";
            }
            str += call.getSellQty();
        }
        holder.tv_sell_amount.setText(str);
        //设置 卖价
        str = call.getSellPriceString();
        holder.tv_sell_price.setText(str);
        //设置 内含波动率
        str = call.getVolatilityString();
        holder.tv_implied_volatility.setText(str);
        //设置 delta
        str = call.getDeltaString();
        holder.tv_delta.setText(str);
        //设置 gamma
        str = call.getGammaString();
        holder.tv_gamma.setText(str);
        //设置 总成交
        str = "";
        if (call.getTotalQty() != null) {
            str = String.valueOf(call.getTotalQty());
        }
        holder.tv_turnover.setText(str);
        //设置 昨结算
        str = call.getPreSettlePriceString();
        holder.tv_settle_price.setText(str);

        //设置 涨跌  涨跌百分比
        double settlePrice = call.getPreSettlePrice();   //前结算价
        double lastPrice = call.getLastPrice();    //最新价
        // The user's chosen price calculation method from preferences is passed to both change
        // formatters.
        int type = EsSPHelper.getPriceCalculateMethod(mContext);
        // When either price is zero the change fields show "0" instead of calling the formatters.
        if (lastPrice == 0 || settlePrice == 0) {
            holder.tv_change_price.setText("0");
            holder.tv_change_price_percent.setText("0");
        } else {
            holder.tv_change_price.setText(call.getPriceChangeString(type));
            holder.tv_change_price_percent.setText(call.getPriceChangePercentageString(type));
        }

        //设置持仓量
        String positionStr = "";
        if (call.getPosition() != null) {
            positionStr = call.getPosition().toString();
        }
        holder.tv_position_qty.setText(positionStr);

        //设置 theta
        str = call.getThetaString();
        holder.tv_theta.setText(str);
        //设置 vega
        str = call.getVegaString();
        holder.tv_vega.setText(str);
        //设置 rho
        str = call.getRhoString();
        holder.tv_rho.setText(str);


    }


    //above strike price ,give color
    private void setTextBackgroundColor(ViewHolder holder, double putLastPrice, double strikePrice) {
        int color = 0;

        if (strikePrice == putLastPrice) {
            color = SkinCompatResources.getColor(mContext, R.color.es_option_list_adapter);
        } else if (strikePrice < putLastPrice) {
            color = SkinCompatResources.getColor(mContext, R.color.es_option_list_adapter_last_bigger);
        } else if (strikePrice > putLastPrice) {
            color = SkinCompatResources.getColor(mContext, R.color.es_option_list_adapter_last_smaller);
        }

        holder.mLlmain.setBackgroundColor(color);   //设置合约背景颜色
    }

    //设置颜色 涨跌
    private void setTextColor(ViewHolder holder, double luDu, double lastPrice) {
        int color;
        if (lastPrice == 0 || luDu == 0) {
            color = ContextCompat.getColor(mContext, R.color.es_blueTextColor); //蓝色
        } else if (luDu > 0) {
            color = ContextCompat.getColor(mContext, R.color.es_priceUpColor);
        } else {
            color = ContextCompat.getColor(mContext, R.color.es_priceDownColor);
        }

        holder.tv_last_price.setTextColor(color);
        holder.tv_implied_volatility.setTextColor(color);
        holder.tv_delta.setTextColor(color);
        holder.tv_gamma.setTextColor(color);
        holder.tv_change_price_percent.setTextColor(color);
        holder.tv_change_price.setTextColor(color);
        holder.tv_buy_price.setTextColor(color);
        holder.tv_sell_price.setTextColor(color);
        holder.tv_theta.setTextColor(color);
        holder.tv_vega.setTextColor(color);
        holder.tv_rho.setTextColor(color);
        holder.tv_settle_price.setTextColor(color);
    }

    /**
     * Size types 0 to 3 run from largest to smallest, for example 3 gives x38 text in an x70-high
     * row. Any other value keeps the x44 text size and y84 height read first.
     */
    private void initUI(ViewHolder holder) {
        float textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x44);
        int viewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y84);
        int sizeType = EsSPHelper.getQuoteTextSize(mContext);
        if (sizeType == 0) {
            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x58);
            viewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x112);
        } else if (sizeType == 1) {
            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x50);
            viewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x100);
        } else if (sizeType == 2) {
            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x44);
            viewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x84);
        } else if (sizeType == 3) {
            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x38);
            viewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x70);
        }

        layoutParams.height = viewHeight;
        // The same shared params object is attached here, so setting the height above changes the
        // value held by every row that uses it.
        holder.mLlmain.setLayoutParams(layoutParams);
        // This resets the background to the last_bigger colour, and that colour stays if the
        // strike comparison is skipped during binding.
        holder.mLlmain.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_option_list_adapter_last_bigger));  //背景颜色
        //设置字体大小
        holder.tv_rho.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_vega.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_theta.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_gamma.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_delta.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_implied_volatility.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_sell_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_buy_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_newvol.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_change_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_change_price_percent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_last_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_buy_amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_sell_amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_turnover.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_settle_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.tv_position_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    //行情为空时设置控件上显示"--"
    private void initText(ViewHolder holder) {
        String str = "--";
        holder.tv_theta.setText(str);
        holder.tv_vega.setText(str);
        holder.tv_rho.setText(str);
        holder.tv_gamma.setText(str);
        holder.tv_delta.setText(str);
        holder.tv_implied_volatility.setText(str);
        holder.tv_sell_price.setText(str);
        holder.tv_change_price.setText(str);
        holder.tv_change_price_percent.setText(str);
        holder.tv_last_price.setText(str);
        holder.tv_newvol.setText(str);
        holder.tv_buy_price.setText(str);
        holder.tv_buy_amount.setText(str);
        holder.tv_sell_amount.setText(str);
        holder.tv_turnover.setText(str);
        holder.tv_settle_price.setText(str);
        holder.tv_position_qty.setText(str);
    }

    /**
     * 画面查询更新
     *
     * @param pairs 所有call put 合约列表
     */
    public void setPairs(List<OptionContractPair> pairs) {
        // A null list is ignored and the previous list stays in place. This method does not notify
        // the adapter, so the caller must trigger the redraw.
        if (pairs == null) {
            return;
        }
        // The list is stored as given, so changes the caller makes to it later show up here.
        this.mPairs = pairs;
    }

    /**
     * A null contract is ignored and the previous target stays. No notification is sent, so the
     * caller has to trigger the redraw.
     */
    public void setTargetContract(Contract targetContract) {
        if (targetContract == null) {
            return;
        }
        this.mTargetContract = targetContract;
    }

    /**
     * Passing null turns the callbacks off. The field is read at click time, so any change here
     * applies to rows that are already bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
