package com.zenbenia.ui.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.TradeInstance;

/**
 * The three keys of the order panel: buy, sell and cover. Each key shows the price it will send
 * above its title; a click hands that price to the listener. A stock account has no cover key.
 */
public class EsTradeThreeKeyView extends LinearLayout implements View.OnClickListener {

    /**
     * cover is called when no single direction is held, coverLong for a long position, coverShort
     * for a short one.
     */
    public interface ITradeThreeKeyDataListener {
        void buy(String price);

        void sell(String price);

        void cover(String price);

        void coverLong(String price);

        void coverShort(String price);
    }

    private EsTradeButtonPrimal mBuyKey;
    private EsTradeButtonPrimal mSellKey;
    private EsTradeButtonPrimal mCoverKey;
    private ITradeThreeKeyDataListener mCallback;
    private long mQty;
    private boolean mIsStock;

    public EsTradeThreeKeyView(Context context) {
        this(context, null);
    }

    public EsTradeThreeKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.es_trade_three_key_view, this, true);
        mBuyKey = findViewById(R.id.es_trade_three_key_buy);
        mSellKey = findViewById(R.id.es_trade_three_key_sell);
        mCoverKey = findViewById(R.id.es_trade_three_key_cover);
        mBuyKey.setOnClickListener(this);
        mSellKey.setOnClickListener(this);
        mCoverKey.setOnClickListener(this);
        // Keys show no price until a quote or a typed price arrives.
        mBuyKey.setPrice("");
        mSellKey.setPrice("");
        mCoverKey.setPrice("");
        updateThreeKeyUITitles();
    }

    public void setCallback(ITradeThreeKeyDataListener callback) {
        mCallback = callback;
    }

    public void setQty(long qty) {
        mQty = qty;
    }

    public void setQty(String qty) {
        try {
            // Null, empty or non-numeric text, including numbers beyond the long range, gives 0.
            mQty = qty == null || qty.isEmpty() ? 0 : Long.parseLong(qty.trim());
        } catch (NumberFormatException e) {
            mQty = 0;
        }
    }

    public long getQty() {
        return mQty;
    }

    /**
     * A price typed by the user is the price of every key.
     */
    public void setOrdinaryPrice(String price) {
        mBuyKey.setPrice(price);
        mSellKey.setPrice(price);
        mCoverKey.setPrice(price);
    }

    /**
     * Shows the buy and sell prices the presenter worked out from the quote; the cover key closes
     * a long position at the sell price and a short one at the buy price.
     */
    public void setPriceOnRefreshQuote() {
        TradeInstance instance = TradeInstance.getInstance();
        String buyPrice = formatPrice(instance.getCurrentContract(), instance.getThreeKeyBuyPrice());
        String sellPrice = formatPrice(instance.getCurrentContract(), instance.getThreeKeySellPrice());
        mBuyKey.setPrice(buyPrice);
        mSellKey.setPrice(sellPrice);
        // Any direction other than 'B', including 'A' and none, covers at the buy price.
        mCoverKey.setPrice(instance.getDirect() == 'B' ? sellPrice : buyPrice);
    }

    /**
     * Titles follow the position of the current contract: with a long position the buy key adds
     * to it, with a short one the sell key does, and the cover key closes whichever is held.
     */
    public void updateThreeKeyUITitles() {
        // 'A' gives both the buy and sell keys their "add" titles and leaves cover with its plain
        // title.
        char direct = TradeInstance.getInstance().getDirect();
        mBuyKey.setTitle(getContext().getString(direct == 'B' || direct == 'A'
                ? R.string.es_trade_three_key_add_long : R.string.es_trade_three_key_buy));
        mSellKey.setTitle(getContext().getString(direct == 'S' || direct == 'A'
                ? R.string.es_trade_three_key_add_short : R.string.es_trade_three_key_sell));
        int coverTitle;
        if (direct == 'B') {
            coverTitle = R.string.es_trade_three_key_cover_long;
        } else if (direct == 'S') {
            coverTitle = R.string.es_trade_three_key_cover_short;
        } else {
            coverTitle = R.string.es_trade_three_key_cover;
        }
        mCoverKey.setTitle(getContext().getString(coverTitle));
    }

    public void refreshThreeKeyUIByAccount(boolean isStock) {
        mIsStock = isStock;
        // onClick also ignores the cover key while mIsStock is set.
        mCoverKey.setVisibility(isStock ? View.GONE : View.VISIBLE);
        updateThreeKeyUITitles();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are dropped.
        if (mCallback == null) {
            return;
        }
        if (v == mBuyKey) {
            mCallback.buy(mBuyKey.getPrice());
        } else if (v == mSellKey) {
            mCallback.sell(mSellKey.getPrice());
        } else if (v == mCoverKey && !mIsStock) {
            // Direction is read at click time, so it follows the current position rather than the
            // one held when the titles were set.
            char direct = TradeInstance.getInstance().getDirect();
            if (direct == 'B') {
                mCallback.coverLong(mCoverKey.getPrice());
            } else if (direct == 'S') {
                mCallback.coverShort(mCoverKey.getPrice());
            } else {
                mCallback.cover(mCoverKey.getPrice());
            }
        }
    }

    private static String formatPrice(Contract contract, double price) {
        if (contract == null || contract.getCommodity() == null) {
            // Without a commodity the raw double text is shown, e.g. 3500 becomes "3500.0", with
            // no tick formatting.
            return String.valueOf(price);
        }
        return EsDataApi.formatPrice(contract.getCommodity(), price);
    }
}
