/*
 * Binds one cell of an option quote table, where each row is a strike and each column index from 0
 * to 16 selects a quote field. setCell mirrors the column index when calls are not on the left,
 * then fills the text through getBetValue and sets its colour through setTextColorByIndex. It
 * tints the background by comparing the row's strike price with a last price, using the shared
 * EsOptionListData singleton for the strike list, the current series and the side setting. initUI
 * then sizes the row from the saved quote text size preference.
 */
package com.zenbenia.ui.view.tableview.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.zenbenia.ui.view.tableview.model.Cell;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class CellViewHolder extends AbstractViewHolder {

    /**
     * Taken from the item view at construction and used to read the price calculation preference
     * in getBetValue.
     */
    private final Context context;
    /**
     * Column indices 0 to 16 as seen with calls on the left, and each is also a case in
     * getBetValue; setCell maps the other layout onto the same numbers.
     */
    private static final int POSITION = 0;
    private static final int PRICE_CHANGE_PERCENTAGE = 1;
    private static final int PRICE_CHANGE = 2;
    private static final int PRE_SETTLE_PRICE = 3;
    private static final int TOTAL_QTY = 4;
    private static final int RHO = 5;
    private static final int VEGA = 6;
    private static final int THETA = 7;
    private static final int GAMMA = 8;
    private static final int DELTA = 9;
    private static final int VOLATILLITY = 10;
    private static final int SELL_QTY = 11;
    private static final int SELL_PRICE = 12;
    private static final int BUY_QTY = 13;
    private static final int BUY_PRICE = 14;
    private static final int LAST_QTY = 15;
    private static final int LAST_PRICE = 16;

    @NonNull
    private final TextView cell_textview;
    @NonNull
    private final LinearLayout cell_container;

    public CellViewHolder(@NonNull View itemView) {
        super(itemView);

        context = itemView.getContext();
        cell_textview = (TextView) itemView.findViewById(R.id.cell_data);
        cell_container = (LinearLayout) itemView.findViewById(R.id.cell_container);
    }

    /**
     * Only mExtraX picks the text field, while extraY picks the row's strike, and the background
     * compares that strike with quotePutData's last price.
     */
    public void setCell(@Nullable Cell cell,QuoteBetData quoteCallData,QuoteBetData quotePutData,int extraY,int mExtraX) {
        if (null == (Contract) cell.getData()) {
            return;
        }
        // Mirror the column index when calls are not shown on the left side
        if(!EsOptionListData.getInstance().getIsLShowCall()){
            // 16 minus the index flips the 17 columns end to end: index 0 becomes 16 (LAST_PRICE),
            // index 16 becomes 0 (POSITION), and index 8 (GAMMA) stays put.
            mExtraX = 16 - mExtraX;
        }
        cell_textview.setText(getBetValue(quoteCallData, mExtraX));
        setTextColorByIndex(cell_textview, mExtraX, quoteCallData);
        List<OptionContractPair>optionContractPairList = EsOptionListData.getInstance().getOptionContractPairsOfSeries();
        // extraY is checked against the series list so that a row past the end, or a null pair,
        // leaves the background unchanged instead of failing.
        if(extraY < optionContractPairList.size()&&null!=optionContractPairList.get(extraY)) {
            OptionContractPair optionContractPair = optionContractPairList.get(extraY);
            OptionSeries currentOptionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
            if (null != currentOptionSeries) {
                Commodity commodity = currentOptionSeries.getCommodity();
                if(null!=commodity) {
                    String str = optionContractPair.getStrikePrice();
                    int deno = commodity.getPriceDeno();
                    // With a price denominator above 1 the strike string is first converted by
                    // EsDataApi into a decimal string, so that it can be parsed as a double.
                    if(deno>1){
                        str = EsDataApi.getDoubleStrFromFractionStr(str,deno);
                    }
                    double strikePrice = Double.parseDouble(str);
                    cell_textview.setBackgroundColor(getTextBackgroundColorInTask(quotePutData.getLastPrice(),strikePrice));
                }
            }
        }

        // Each cell gets the same width as a header title, which keeps the cell columns in line
        // with their headers.
        cell_container.getLayoutParams().width = itemView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.es_option_list_header_title_width);
        initUI();
        cell_textview.requestLayout();
    }

    /**
     * Maps the quote text size preference to a font size and a row height. Values 0 to 3 each pick
     * their own pair of dimensions, and any other value keeps the x44 and y84 defaults. The font
     * is set in pixels because getDimensionPixelSize already returns pixels.
     */
    private void initUI(){
        float fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x44);
        int textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.y84);

        int textSize = EsSPHelper.getQuoteTextSize(itemView.getContext());

        if (textSize == 0) {
            fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x58);
            textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x112);
        } else if (textSize == 1) {
            fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x50);
            textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x100);
        } else if (textSize == 2) {
            fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x44);
            textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x84);
        } else if (textSize == 3) {
            fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x38);
            textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x70);
        }

        ViewGroup.LayoutParams mLinearLayoutParams = cell_container.getLayoutParams();
        mLinearLayoutParams.height = textHeight;
        cell_container.setLayoutParams(mLinearLayoutParams);
        cell_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * All 17 column indices fall into one of the two groups: the 12 price and Greek columns take
     * the up, down or neutral colour, and the 5 quantity columns are orange. Any other index keeps
     * the colour the recycled view already had.
     */
    private void setTextColorByIndex(TextView textView, int mExtraX, QuoteBetData quoteData) {
        int extra = mExtraX;
        if (extra == LAST_PRICE
                ||extra == VOLATILLITY
                ||extra == DELTA
                ||extra == GAMMA
                ||extra == THETA
                ||extra == VEGA
                ||extra == RHO
                ||extra == PRICE_CHANGE_PERCENTAGE
                ||extra ==PRICE_CHANGE
                ||extra ==BUY_PRICE
                ||extra == SELL_PRICE
                ||extra ==PRE_SETTLE_PRICE
        ) {
            double preSettle = quoteData.getPreSettlePrice();
            double last = quoteData.getLastPrice();
            // The first argument passed is the change, last minus pre-settle. For example, last
            // 12.5 and pre-settle 12.0 give 0.5, which is the up colour.
            textView.setTextColor(getTextColor(last - preSettle, last));
        }
        else if (extra == BUY_QTY
                ||extra == SELL_QTY
                ||extra == LAST_QTY
                ||extra ==POSITION
                ||extra ==TOTAL_QTY
        ) {
            textView.setTextColor(SkinCompatResources.getColor(itemView.getContext(), R.color.es_orange));
        }
    }

    private String getBetValue(QuoteBetData quoteCallData, int mExtraX) {
        // A missing or invalid quote shows "--" in every column, and so does an index with no case
        // below.
        if(null==quoteCallData||!quoteCallData.isValid()){
            return "--";
        }
        // The saved calculation method decides how the change and change percentage strings are
        // worked out, and only those two cases use it.
        int priceMethod = EsSPHelper.getPriceCalculateMethod(context);

        String value;
        switch (mExtraX) {
            case PRICE_CHANGE_PERCENTAGE:
                value = quoteCallData.getPriceChangePercentageString(priceMethod);
                break;
            case PRICE_CHANGE:
                value = quoteCallData.getPriceChangeString(priceMethod);
                break;
            case LAST_PRICE:
                value = quoteCallData.getLastPriceString();
                break;
            case PRE_SETTLE_PRICE:
                value = quoteCallData.getPreSettlePriceString();
                break;
            case POSITION:
                value = quoteCallData.getPosition().toString();
                break;
            case BUY_QTY:
                value =  quoteCallData.getBuyQty().toString();
                break;
            case SELL_QTY:
                value = quoteCallData.getSellQty().toString();
                break;
            case LAST_QTY:
                value = quoteCallData.getLastQty().toString();
                break;
            case BUY_PRICE:
                value = quoteCallData.getBuyPriceString();
                break;
            case SELL_PRICE:
                value = quoteCallData.getSellPriceString();
                break;
            case TOTAL_QTY:
                value = quoteCallData.getTotalQty().toString();
                break;
            case DELTA:
                value = quoteCallData.getDeltaString();
                break;
            case GAMMA:
                value = quoteCallData.getGammaString();
                break;
            case THETA:
                value = quoteCallData.getThetaString();
                break;

            case VEGA:
                value = quoteCallData.getVegaString();
                break;
            case RHO:
                value = quoteCallData.getRhoString();
                break;
            case VOLATILLITY:
                value = quoteCallData.getVolatilityString();
                break;
            default:
                value =  "--";
        }
        return value;
    }

    /**
     * An equal strike and last price give the neutral colour. Otherwise the bigger and smaller
     * colours swap with the side setting, so that they stay tied to the same side of the table.
     * When both values are NaN no comparison holds, and the result is transparent.
     */
    private int getTextBackgroundColorInTask(double last, double strikeLast) {
        boolean isLShowCall = EsOptionListData.getInstance().getIsLShowCall();
        if (strikeLast == last) {
            return SkinCompatResources.getColor(itemView.getContext(), R.color.es_option_list_adapter);
        }
        if (strikeLast < last) {
            return isLShowCall ? SkinCompatResources.getColor(itemView.getContext(), R.color.es_option_list_adapter_last_bigger)
                    : SkinCompatResources.getColor(itemView.getContext(), R.color.es_option_list_adapter_last_smaller);
        }  if (strikeLast > last) {
            return isLShowCall ? SkinCompatResources.getColor(itemView.getContext(), R.color.es_option_list_adapter_last_smaller)
                    : SkinCompatResources.getColor(itemView.getContext(), R.color.es_option_list_adapter_last_bigger);
        }
        return Color.TRANSPARENT;
    }

    private int getTextColor(double preSettle, double last) {
        // A zero last price or a zero difference gives the blue neutral colour, so that an
        // untraded contract is not shown as down.
        if (last != 0 && preSettle != 0) {
            if (preSettle > 0) {
                return ContextCompat.getColor(itemView.getContext(), R.color.es_priceUpColor);
            } else {
                return ContextCompat.getColor(itemView.getContext(), R.color.es_priceDownColor);
            }
        } else {
            return ContextCompat.getColor(itemView.getContext(), R.color.es_blueTextColor);
        }
    }
}
