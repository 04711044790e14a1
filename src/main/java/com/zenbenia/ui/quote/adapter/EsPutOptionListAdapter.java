/*
 * Binds a list of option contract pairs to quote rows, showing the put-side contract's prices,
 * quantities and Greeks. The caller supplies the pairs, a target contract and optionally a click
 * listener. Each bind wraps the pair's contract and the target contract in QuoteBetData. When both
 * are valid, the row is filled and colored: text color follows the contract's change from its
 * previous settlement, and background color follows the strike versus the target's last price.
 * Otherwise the row shows placeholders. Row height and text size come from the quote text-size
 * preference, applied when a holder is created and again on refresh binds.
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

public class EsPutOptionListAdapter  extends RecyclerView.Adapter<EsPutOptionListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held as given by setPairs without copying, so later changes to the caller's list show up
     * here after the adapter is notified.
     */
    private List<OptionContractPair> mPairs;
    /**
     * Contract whose last price each row's strike is compared with to pick the row background, and
     * whose validity also gates filling the row.
     */
    private Contract mTargetContract;
    private boolean mIsRefresh = false; // 是否是行情刷新数据
    /**
     * A single instance is created once and handed to every row's main layout by initUI, which
     * overwrites its height from the text-size preference before each use.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * When true, every bind reruns initUI, so a changed text-size preference reaches holders that
     * were created before the change.
     */
    public void setIsRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    public EsPutOptionListAdapter(Context context) {

        mContext = context;
        // The starting height is replaced in initUI, so this value only matters until the first
        // holder is set up.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.y84));
    }

    @Override
    @NonNull
    public EsPutOptionListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context cxt = parent.getContext();
        View view = LayoutInflater.from(cxt).inflate(R.layout.es_quote_es_item_weakness_list_option, parent, false);
        EsPutOptionListAdapter.ViewHolder viewHolder = new EsPutOptionListAdapter.ViewHolder(view);
        // Size, height and default background are applied first, then every field gets the "--"
        // placeholder, so a new row looks empty until a valid bind fills it.
        initUI(viewHolder);
        initText(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested before setPairs receives a list.
        return mPairs == null ? 0 : mPairs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final EsPutOptionListAdapter.ViewHolder holder, int position) {

        // Guards against positions outside the current list, for example when the list shrank
        // before the adapter was notified.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        OptionContractPair pair = mPairs.get(position);

        if (pair == null)
            return;

        if (mIsRefresh) {
            initUI(holder);
        }

        Contract contract = pair.getContract2();

        // Both wrappers must report valid data; if either does not, the row falls through to the
        // placeholder branch and no click listeners are attached in this bind.
        QuoteBetData data = new QuoteBetData(contract);
        QuoteBetData targetData = new QuoteBetData(mTargetContract);

        if (data.isValid() && targetData.isValid()) {
            double pricePre = data.getPreSettlePrice();
            double priceNew = data.getLastPrice();
            // The first argument is the absolute change, not a percentage: previous settlement
            // 10.0 and last 10.5 give 0.5, which selects the up color.
            setTextColor(holder, priceNew - pricePre,priceNew);
            OptionSeries optionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
            if (optionSeries != null) {

                Commodity commodity = optionSeries.getCommodity();

                if (commodity != null) {

                    // When the commodity's price denominator is above 1, the strike string is
                    // treated as a fraction string and converted to a decimal string first;
                    // otherwise it is parsed directly. Either way the result must be a string
                    // Double.parseDouble accepts.
                    String s = pair.getStrikePrice();
                    int divisor = commodity.getPriceDeno();
                    double strickprice = Double.parseDouble(divisor > 1 ? EsDataApi.getDoubleStrFromFractionStr(s, divisor) : s);
                    // For example, a target last price of 3500 with a strike of 3400 takes the
                    // "last_smaller" color, and a strike of 3600 takes the "last_bigger" color.
                    setTextBackgroundColor(holder, targetData.getLastPrice(), strickprice);
                }
            }

            setTextValue(holder, data);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it reflects later inserts or moves in the list.
                        mOnItemClickListener.onClickInPutContract(v, holder.getAdapterPosition());
                    }

                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onLongClickPutContract(v, holder.getAdapterPosition());
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for the same gesture.
                    return true;
                }
            });
        } else {

            // Only the text is reset here; text colors, background and listeners are left as they
            // were.
            initText(holder);
        }

    }

    private void setTextValue(ViewHolder holder, QuoteBetData data) {

        String lastPriceString = data.getLastPriceString();

        holder.tv_last_price.setText(lastPriceString);

        // Missing quantities show four dashes, while initText uses two, so an empty value from
        // valid data can be told apart from a row that was never filled.
        String newqty = data.getLastQty() != null ? String.valueOf(data.getLastQty()) : "----";
        holder.tv_newvol.setText(newqty);

        String buyPriceString = data.getBuyPriceString();

        holder.tv_buy_price.setText(buyPriceString);

        String buyQtyString = "----";

        if (data.getBuyQty() != null) {
            // An implied quantity gets a leading star, so an implied buy quantity of 5 shows as
            // "*5".
            if (data.isBuyQtyImplied()) {
                buyQtyString = "*" + data.getBuyQty();
            } else {
                buyQtyString = String.valueOf(data.getBuyQty());
            }
        }

        holder.tv_buy_amount.setText(buyQtyString);

        String sellQtyString = "----";
        if (data.getSellQty() != null) {
            if (data.isSellQtyImplied()) {
                sellQtyString = "*" + data.getSellQty();
            } else {
                sellQtyString = String.valueOf(data.getSellQty());
            }
        }

        holder.tv_sell_amount.setText(sellQtyString);

        String sellPriceString = data.getSellPriceString();

        holder.tv_sell_price.setText(sellPriceString);

        String vol = data.getVolatilityString();

        holder.tv_implied_volatility.setText(vol);

        String delte = data.getDeltaString();

        holder.tv_delta.setText(delte);

        String gamma = data.getGammaString();

        holder.tv_gamma.setText(gamma);

        String turnover = data.getTotalQty() != null ? String.valueOf(data.getTotalQty()) : "----";

        holder.tv_turnover.setText(turnover);

        String preSettlePrice = data.getPreSettlePriceString();
        holder.tv_settle_price.setText(preSettlePrice);

        double pricePre = data.getPreSettlePrice();
        double priceNew = data.getLastPrice();

        int priceCalculateMethod = EsSPHelper.getPriceCalculateMethod(mContext);
        // If either price is zero, no change is computed and both change fields show "0".
        // Otherwise the format depends on the price calculation method read from preferences on
        // every bind.
        if (priceNew == 0.0 || pricePre == 0.0) {
            holder.tv_change_price.setText("0");
            holder.tv_change_price_percent.setText("0");
        } else {
            String pricePercentString = data.getPriceChangeString(priceCalculateMethod);
            holder.tv_change_price.setText(pricePercentString);
            pricePercentString = data.getPriceChangePercentageString(priceCalculateMethod);
            holder.tv_change_price_percent.setText(pricePercentString);

        }


        // Position is printed with toString, and a null position shows four dashes like the other
        // quantities.
        String positionString = data.getPosition() != null ? data.getPosition().toString() : "----";
        holder.tv_position_qty.setText(positionString);

        String theta = data.getThetaString();
        holder.tv_theta.setText(theta);

        String vega = data.getVegaString();
        holder.tv_vega.setText(vega);

        String rho = data.getRhoString();
        holder.tv_rho.setText(rho);

    }

    private void setTextBackgroundColor(ViewHolder holder, double targetPrice, double strickprice) {

        // If either price is NaN, none of the three comparisons holds and the color stays 0, which
        // Android draws as fully transparent.
        int color = 0;
        if (strickprice == targetPrice) {
            color = SkinCompatResources.getColor(mContext, R.color.es_option_list_adapter);
        } else if (strickprice < targetPrice) {
            color = SkinCompatResources.getColor(mContext, R.color.es_option_list_adapter_last_smaller);
        } else if (strickprice > targetPrice) {
            color = SkinCompatResources.getColor(mContext, R.color.es_option_list_adapter_last_bigger);
        }

        holder.mLlmain.setBackgroundColor(color);
    }


    /**
     * Blue is used when the last price or the change is exactly zero. A positive change takes the
     * up color and a negative change the down color.
     */
    private void setTextColor(ViewHolder holder, double pricePercent, double nowPrice) {

        int textColorId = R.color.es_blueTextColor;

        if (nowPrice == 0.0 || pricePercent == 0.0) {
            textColorId =(R.color.es_blueTextColor);
        } else {

            if (pricePercent > 0) {
                textColorId =(R.color.es_priceUpColor);
            } else {
                textColorId =(R.color.es_priceDownColor);
            }

        }
        // The text color is resolved through ContextCompat, while both background colors go
        // through SkinCompatResources.
        int color = ContextCompat.getColor(mContext,textColorId);

        // Twelve price-like fields are recolored; volume, bid and ask quantities, turnover and
        // position keep the color set by the row layout.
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
     * Caches the row's views once per holder so binds do not search the view tree. The position
     * view is looked up under an id with a different prefix from the other fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLlmain;
        private TextView tv_last_price, tv_implied_volatility, tv_delta, tv_gamma, tv_change_price_percent, tv_change_price,
                tv_buy_price, tv_sell_price, tv_newvol, tv_buy_amount, tv_sell_amount, tv_turnover, tv_settle_price, tv_position_qty,tv_theta,tv_vega,tv_rho;

        public ViewHolder(View itemView) {
            super(itemView);

        mLlmain = itemView.findViewById(R.id.es_item_list_option_ll_main);

            tv_gamma = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_gamma);
            tv_delta = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_delta);
            tv_implied_volatility = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_implied_volatility);
            tv_sell_price = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_sell_price);
            tv_change_price = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_change_price);
            tv_change_price_percent = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_change_price_percent);
            tv_last_price = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_last_price);
            tv_newvol = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_newvol);
            tv_buy_price = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_buy_price);
            tv_buy_amount = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_buy_amount);
            tv_sell_amount = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_sell_amount);
            tv_turnover = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_turnover);
            tv_settle_price = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_settle_price);
            tv_position_qty = (TextView) itemView.findViewById(R.id.es_item_list_option_tv_hold_position);

            tv_theta = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_theta);
            tv_vega = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_vega);
            tv_rho = (TextView) itemView.findViewById(R.id.es_item_weakness_list_option_tv_rho);
        }

    }

    /**
     * Applies the text-size preference to the row: the height is set through the shared layout
     * params, the background is reset, and one pixel text size is applied to all seventeen fields.
     */
    private  void initUI(final EsPutOptionListAdapter.ViewHolder holder){

        float textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x44);
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.y84);

        int textSizeFlag = EsSPHelper.getQuoteTextSize(mContext);

        // Flags 0 to 3 choose progressively smaller text and row heights. Any other flag keeps the
        // x44 text size and y84 height read above.
        if ( textSizeFlag== 0) {

            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x58);
            height =  mContext.getResources().getDimensionPixelSize(R.dimen.x112);

        } else  if (textSizeFlag == 1){

            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x50);
            height =  mContext.getResources().getDimensionPixelSize(R.dimen.x100);

        } else  if (textSizeFlag == 2){

            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x44);
            height =  mContext.getResources().getDimensionPixelSize(R.dimen.x84);

        }else  if (textSizeFlag == 3){

            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.x38);
            height =mContext.getResources().getDimensionPixelSize(R.dimen.x70);

        }

        layoutParams.height = height;
        holder.mLlmain.setLayoutParams(layoutParams);

        // The background is reset to the same color a row gets when its strike is below the
        // target's last price, and a valid bind then recolors it.
        holder.mLlmain.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_option_list_adapter_last_smaller));

        // COMPLEX_UNIT_PX is needed because the dimension was already converted to pixels; passing
        // it as sp would scale it a second time.
        holder.tv_rho.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_vega.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_theta.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_gamma.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_delta.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_implied_volatility.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_sell_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_buy_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_newvol.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_change_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_change_price_percent.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_last_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_buy_amount.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_sell_amount.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_turnover.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_settle_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.tv_position_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

    }
    /**
     * Fills every field with the two-dash placeholder. It is used for new holders and for binds
     * where either quote is not valid.
     */
    private void initText(final EsPutOptionListAdapter.ViewHolder holder) {

        holder.tv_theta.setText("--");
        holder.tv_vega.setText("--");
        holder.tv_rho.setText("--");
        holder.tv_gamma.setText("--");
        holder.tv_delta.setText("--");
        holder.tv_implied_volatility.setText("--");
        holder.tv_sell_price.setText("--");
        holder.tv_change_price.setText("--");
        holder.tv_change_price_percent.setText("--");
        holder.tv_last_price.setText("--");
        holder.tv_newvol.setText("--");
        holder.tv_buy_price.setText("--");
        holder.tv_buy_amount.setText("--");
        holder.tv_sell_amount.setText("--");
        holder.tv_turnover.setText("--");
        holder.tv_settle_price.setText("--");
        holder.tv_position_qty.setText("--");
    }

    // 给数据赋值
    public void setPairs(List<OptionContractPair> pairs) {

        // Any non-null list is accepted; a null list is ignored and the previous list stays bound.
        if (pairs != null)
            mPairs = pairs;
    }

    /**
     * A null contract is ignored and the previous target stays. Like setPairs, this only stores
     * the value, and rows change only when the caller notifies the adapter.
     */
    public void setTargetContract(Contract contract) {

        if (contract != null)
            mTargetContract = contract;
    }

    /**
     * Both callbacks receive the clicked row view and its current adapter position, which can be
     * NO_POSITION if the row is being removed.
     */
    public interface OnItemClickListener {

        void onClickInPutContract(View view, int position);

        void onLongClickPutContract(View view, int position);
    }

    /**
     * Read at click time, so a listener set after rows are bound still receives their clicks.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Passing null turns off click handling; clicks and long presses are then ignored, although
     * long presses are still consumed.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
