/*
 * Shows a compact quote strip of buy, sell and last price with their quantities, in bold, using
 * one of two layouts chosen by the horizontal-orientation preference. Data arrives in two steps.
 * First, setDataIntoPanel or the two stop-loss setters format values into cached strings and keep
 * the raw prices. Then setDataOnView writes those strings to the views, adds the prefix driven by
 * the isImp flags, and colours each price and its quantity by comparing the price with the
 * previous settlement price. The data setters never touch the views, so setDataOnView must follow
 * them. changePosition rebuilds the views while the cached values stay.
 */
package com.zenbenia.ui.trade.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsFixTextView;

import java.math.BigInteger;

public class EsTradeSimplePanel extends LinearLayout {
    private EsFixTextView mTextViewBuyPrice;
    private EsFixTextView mTextViewBuyQty;
    private EsFixTextView mTextViewSellPrice;
    private EsFixTextView mTextViewSellQty;
    private EsFixTextView mTextViewLastPrice;
    private EsFixTextView mTextViewTotalQty;

    private Context mContext;

    /**
     * Display text for each cell; "--" is what setDataOnView shows if it runs before any data
     * setter.
     */
    private String buyPriceStr = "--";
    private String sellPriceStr = "--";
    private String lastPriceStr = "--";

    private String buyQtyStr = "--";
    private String sellQtyStr = "--";
    /**
     * Despite its name, lastQtyStr is written into the total-quantity view.
     */
    private String lastQtyStr = "--";

    /**
     * Raw prices kept only for the colour comparisons. They start at 0.0, so before any data
     * arrives every comparison comes out equal and the equal style is used.
     */
    private double preSettlePrice;
    private double lastPrice;
    private double buyPrice;
    private double sellPrice;

    public EsTradeSimplePanel(Context context) {
        super(context);
        initWidget(context);
    }

    public EsTradeSimplePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    /**
     * Only this constructor paints the placeholders and colours at once; the other two leave the
     * views as inflated until setDataOnView is called.
     */
    public EsTradeSimplePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
        setDataOnView();
    }

    private void initWidget(Context context) {
        mContext = context;
        // Clears the previous layout so that a second call, from changePosition, does not stack
        // both orientations inside the panel.
        removeAllViews();

        TextView textVeiwBuyPriceTitle;
        TextView textVeiwBuyQtyTitle;
        TextView textVeiwSellPriceTitle;
        TextView textVeiwSellQtyTitle;
        TextView textVeiwLastPriceTitle;
        TextView textVeiwTotalQtyTitle;

        // Picks between two layouts whose view ids carry a _vertical suffix in the vertical case.
        // Both branches must fill the same six value fields and six title locals, or the bold
        // setup below fails on a null view.
        if (EsSPHelper.getIsHorizon(context)) {
            LayoutInflater.from(context).inflate(R.layout.es_trade_view_trade_info_panel, this);

            mTextViewBuyPrice = (EsFixTextView) findViewById(R.id.textView_trade_panel_buyPrice);
            mTextViewBuyQty = (EsFixTextView) findViewById(R.id.textView_trade_panel_buyQty);
            mTextViewSellPrice = (EsFixTextView) findViewById(R.id.textView_trade_panel_sellPrice);
            mTextViewSellQty = (EsFixTextView) findViewById(R.id.textView_trade_panel_sellQty);
            mTextViewLastPrice = (EsFixTextView) findViewById(R.id.textView_trade_panel_lastPrice);
            mTextViewTotalQty = (EsFixTextView) findViewById(R.id.textView_trade_panel_totalQty);

            textVeiwBuyPriceTitle = (TextView) findViewById(R.id.textView_trade_panel_buyPriceTitle);
            textVeiwBuyQtyTitle = (TextView) findViewById(R.id.textView_trade_panel_buyQtyTitle);
            textVeiwSellPriceTitle = (TextView) findViewById(R.id.textView_trade_panel_sellPriceTitle);
            textVeiwSellQtyTitle = (TextView) findViewById(R.id.textView_trade_panel_sellQtyTitle);
            textVeiwLastPriceTitle = (TextView) findViewById(R.id.textView_trade_panel_lastPriceTitle);
            textVeiwTotalQtyTitle = (TextView) findViewById(R.id.textView_trade_panel_totalQtyTitle);
        } else {
            LayoutInflater.from(context).inflate(R.layout.es_trade_view_trade_info_panel_vertical, this);

            mTextViewBuyPrice = (EsFixTextView) findViewById(R.id.textView_trade_panel_buyPrice_vertical);
            mTextViewBuyQty = (EsFixTextView) findViewById(R.id.textView_trade_panel_buyQty_vertical);
            mTextViewSellPrice = (EsFixTextView) findViewById(R.id.textView_trade_panel_sellPrice_vertical);
            mTextViewSellQty = (EsFixTextView) findViewById(R.id.textView_trade_panel_sellQty_vertical);
            mTextViewLastPrice = (EsFixTextView) findViewById(R.id.textView_trade_panel_lastPrice_vertical);
            mTextViewTotalQty = (EsFixTextView) findViewById(R.id.textView_trade_panel_totalQty_vertical);

            textVeiwBuyPriceTitle = (TextView) findViewById(R.id.textView_trade_panel_buyPriceTitle_vertical);
            textVeiwBuyQtyTitle = (TextView) findViewById(R.id.textView_trade_panel_buyQtyTitle_vertical);
            textVeiwSellPriceTitle = (TextView) findViewById(R.id.textView_trade_panel_sellPriceTitle_vertical);
            textVeiwSellQtyTitle = (TextView) findViewById(R.id.textView_trade_panel_sellQtyTitle_vertical);
            textVeiwLastPriceTitle = (TextView) findViewById(R.id.textView_trade_panel_lastPriceTitle_vertical);
            textVeiwTotalQtyTitle = (TextView) findViewById(R.id.textView_trade_panel_totalQtyTitle_vertical);
        }

        // Values and titles are made bold in code, whichever layout was inflated.
        mTextViewBuyPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewBuyQty.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewSellPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewSellQty.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewLastPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewTotalQty.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        textVeiwBuyPriceTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textVeiwBuyQtyTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textVeiwSellPriceTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textVeiwSellQtyTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textVeiwLastPriceTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textVeiwTotalQtyTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setDataIntoPanel() {
        // Reads everything from the TradeInstance singleton; the current contract's commodity
        // decides how each price is formatted.
        Commodity commodity = TradeInstance.getInstance().getCurrentContract().getCommodity();

        lastPrice = TradeInstance.getInstance().getLastPrice();
        buyPrice = TradeInstance.getInstance().getBuyPrice();
        sellPrice = TradeInstance.getInstance().getSellPrice();
        preSettlePrice = TradeInstance.getInstance().getPreSettlePrice();

        buyPriceStr = EsDataApi.formatPrice(commodity, buyPrice);
        sellPriceStr = EsDataApi.formatPrice(commodity, sellPrice);
        lastPriceStr = EsDataApi.formatPrice(commodity, lastPrice);

        // Only the formatted quantity strings are kept; no raw quantity is stored in this panel.
        buyQtyStr = EsQuoteUtil.dealLargeQty(mContext, TradeInstance.getInstance().getBuyQty());
        sellQtyStr = EsQuoteUtil.dealLargeQty(mContext, TradeInstance.getInstance().getSellQty());
        lastQtyStr = EsQuoteUtil.dealLargeQty(mContext, TradeInstance.getInstance().getLastQty());
    }

    /**
     * Gives the same result as the price half of setDataIntoPanel, but the caller supplies the
     * commodity and prices instead of TradeInstance. Quantities come separately through
     * setQtyDataFromStopLoss.
     */
    public void setPriceDataFromStopLoss(Commodity commodity, double lastPrice, double buyPrice, double sellPrice, double preSettlePrice) {
        this.lastPrice = lastPrice;
        this.buyPrice = buyPrice;
        this.sellPrice = sellPrice;
        this.preSettlePrice = preSettlePrice;
        this.buyPriceStr = EsDataApi.formatPrice(commodity, this.buyPrice);
        this.sellPriceStr = EsDataApi.formatPrice(commodity, this.sellPrice);
        this.lastPriceStr = EsDataApi.formatPrice(commodity, this.lastPrice);
    }

    public void setQtyDataFromStopLoss(BigInteger buyQty, BigInteger sellQty, BigInteger lastQty) {
        this.buyQtyStr = EsQuoteUtil.dealLargeQty(mContext, buyQty);
        this.sellQtyStr = EsQuoteUtil.dealLargeQty(mContext, sellQty);
        this.lastQtyStr = EsQuoteUtil.dealLargeQty(mContext, lastQty);
    }

    public void setDataOnView() {
        // Order matters here. setImpPriceQty prefixes whatever text the views currently hold, so
        // it must run right after setPriceAndQty resets them; calling it again on its own would
        // add a second prefix. The colour methods only change appearance and run last.
        setPriceAndQty();
        setImpPriceQty();
        setLastPriceColors();
        setBuyPriceColors();
        setSellPriceColors();
    }

    private void setPriceAndQty() {
        mTextViewBuyPrice.setText(buyPriceStr);
        mTextViewBuyQty.setText(buyQtyStr);
        mTextViewSellPrice.setText(sellPriceStr);
        mTextViewSellQty.setText(sellQtyStr);
        mTextViewLastPrice.setText(lastPriceStr);
        mTextViewTotalQty.setText(lastQtyStr);
    }

    /**
     * Example: a last price of 101.5 against a pre-settlement price of 100.0 takes the bigger
     * style, 99.0 the smaller style and 100.0 the equal style. The total-quantity view always gets
     * the same style as the last price.
     */
    public void setLastPriceColors() {
        if (lastPrice > preSettlePrice) {
            mTextViewLastPrice.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_bigger_preSettle);
            mTextViewTotalQty.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_bigger_preSettle);
        } else if (lastPrice < preSettlePrice) {
            mTextViewLastPrice.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_smaller_preSettle);
            mTextViewTotalQty.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_smaller_preSettle);
        } else {
            mTextViewLastPrice.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_equal_preSettle);
            mTextViewTotalQty.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_equal_preSettle);
        }
    }

    /**
     * Applies the same three-way comparison to the buy price and its quantity view; buy and sell
     * reuse the styles named for the last price.
     */
    public void setBuyPriceColors() {
        if (buyPrice > preSettlePrice) {
            mTextViewBuyPrice.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_bigger_preSettle);
            mTextViewBuyQty.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_bigger_preSettle);
        } else if (buyPrice < preSettlePrice) {
            mTextViewBuyPrice.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_smaller_preSettle);
            mTextViewBuyQty.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_smaller_preSettle);
        } else {
            mTextViewBuyPrice.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_equal_preSettle);
            mTextViewBuyQty.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_equal_preSettle);
        }
    }

    /**
     * Mirrors the buy method for the sell price and sell quantity views, again measured against
     * preSettlePrice.
     */
    public void setSellPriceColors() {
        if (sellPrice > preSettlePrice) {
            mTextViewSellPrice.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_bigger_preSettle);
            mTextViewSellQty.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_bigger_preSettle);
        } else if (sellPrice < preSettlePrice) {
            mTextViewSellPrice.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_smaller_preSettle);
            mTextViewSellQty.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_smaller_preSettle);
        } else {
            mTextViewSellPrice.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_equal_preSettle);
            mTextViewSellQty.setTextAppearance(mContext, R.style.es_trade_simple_panel_last_equal_preSettle);
        }
    }

    public void setImpPriceQty() {
        // These flags are always read from TradeInstance, even when the prices and quantities came
        // from the stop-loss setters.
        if (TradeInstance.getInstance().isImpBuyPrice()) {
            String str = mContext.getString(R.string.es_trade_simple_panel_implement_prefix) + mTextViewBuyPrice.getText();
            mTextViewBuyPrice.setText(str);
        }

        if (TradeInstance.getInstance().isImpSellPrice()) {
            String str = mContext.getString(R.string.es_trade_simple_panel_implement_prefix) + mTextViewSellPrice.getText();
            mTextViewSellPrice.setText(str);
        }

        if (TradeInstance.getInstance().isImpBuyQty()) {
            String str = mContext.getString(R.string.es_trade_simple_panel_implement_prefix) + mTextViewBuyQty.getText();
            mTextViewBuyQty.setText(str);
        }

        if (TradeInstance.getInstance().isImpSellQty()) {
            String str = mContext.getString(R.string.es_trade_simple_panel_implement_prefix) + mTextViewSellQty.getText();
            mTextViewSellQty.setText(str);
        }
    }

    /**
     * Re-inflates the views for the current orientation preference. The new views hold only layout
     * text until setDataOnView repaints them from the cached strings and prices.
     */
    public void changePosition() {
        initWidget(mContext);
    }
}
