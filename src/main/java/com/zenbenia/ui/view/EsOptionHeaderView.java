/*
 * Fills a header for an option series with the quote of its target contract: name, last price,
 * change and percent, volume, open interest, high, low and expiry date. upDateInfo is the single
 * entry point. It builds a QuoteBetData from the target contract and reads the change calculation
 * method from shared preferences. It colours the texts through setTextColor and getTextColor, then
 * sets their values. The child views are looked up once in initWidget, which both constructors
 * run, so they exist before upDateInfo or setJumpListener is called.
 */
package com.zenbenia.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.Locale;

public class EsOptionHeaderView extends RelativeLayout {
    private TextView mTvContractName;
    private TextView mTvLastPrice;
    private TextView mTvChangePercent;
    private TextView mTvPriceChange;
    private TextView mTvMatchQty;
    private TextView mTvPositionQty;
    private TextView mTvMax;
    private TextView mTvMin;
    private TextView mTvDivideLine;
    private TextView mTvPercentSymbol;
    private TextView mTvSeriesDate;
    private TextView mTvSeriesDateStill;
    private EsIconTextView mItvJump;

    // 是否是涨跌停
    private static final int NOT_LIMIT_PRICE = 0;
    /**
     * Values passed as isLimitUp to setTextColor; only LIMIT_UP and LIMIT_DOWN give the last price
     * a coloured background, and NOT_LIMIT_PRICE keeps the normal background.
     */
    private static final int LIMIT_UP = 1;
    private static final int LIMIT_DOWN = -1;

    public EsOptionHeaderView(Context context) {
        super(context);
        initWidget(context);
    }

    public EsOptionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    /**
     * 更新行情信息
     */
    @SuppressLint("DefaultLocale")
    public void upDateInfo(OptionSeries optionSeries) {

        // A null series, or a series without a target contract, leaves every view unchanged, so
        // whatever a previous call showed stays on screen.
        if (optionSeries == null) {
            return;
        }

        Contract esQuoteData = optionSeries.getTargetContract();
        if (esQuoteData == null) {
            return;
        }

        QuoteBetData quoteBetData = new QuoteBetData(esQuoteData);
        // 昨结算价
        double preSettlePrice = quoteBetData.getPreSettlePrice();
        // 成交价
        double lastPrice = quoteBetData.getLastPrice();
        // 涨跌幅计算方式
        int settingPriceChangeCalculateMethod =
                EsSPHelper.getPriceCalculateMethod(getContext());
        // 涨幅值
        double changePrice =
                quoteBetData.calculateDiffPrice(settingPriceChangeCalculateMethod, lastPrice);
        // 涨停价
        double upPrice = quoteBetData.getLimitUpPrice();
        // 跌停价
        double downPrice = quoteBetData.getLimitDownPrice();
        // These differences are tested with the 1e-10 tolerance of isPriceEquals0 rather than
        // exact equality, so a last price sitting on a limit is still detected despite
        // floating-point noise.
        double diffUp = upPrice - lastPrice;
        double diffDown = lastPrice - downPrice;
        //最新价显示颜色更改
        if (isPriceEquals0(lastPrice)
                && !esQuoteData.isPriceBelowZero()) {

            // A zero last price counts as no trade yet and gets the neutral colour, unless the
            // contract allows prices below zero; then zero is a real price and goes through the
            // normal checks.
            setTextColor(0, false, NOT_LIMIT_PRICE);
        } else {
            // A zero limit price means no limit is known, so limit highlighting is skipped and
            // only the direction of the change colours the texts.
            if (isPriceEquals0(upPrice) ||
                    isPriceEquals0(downPrice)) {
                setTextColor(changePrice, false, NOT_LIMIT_PRICE);

            } else {
                //判断涨停价是否等于成交价
                if (isPriceEquals0(diffUp)) {
                    // Example: with limits 110 and 90 and a last price of 110, diffUp is 0, so the
                    // last price gets white text on the up-colour background.
                    setTextColor(changePrice, true, LIMIT_UP);

                    //判断跌停价是否等于成交价
                } else if (isPriceEquals0(diffDown)) {

                    setTextColor(changePrice, true, LIMIT_DOWN);

                } else {
                    setTextColor(changePrice, false, NOT_LIMIT_PRICE);

                }
            }
        }


        //更改合约名称
        String contractNo = "";
        Commodity commodity = optionSeries.getCommodity();
        String seriesNo = optionSeries.getSeriesNo();
        // The name uses the last '|'-separated part of the series number, e.g. "X|Y" gives "Y". If
        // the contract name already contains that part, the full contract name is shown; otherwise
        // it is the commodity name plus that part. A missing series number or commodity, or a null
        // name, leaves the label empty.
        if (seriesNo != null && commodity != null) {
            String[] split = seriesNo.split("\\|");
            if (split.length > 0) {

                String contractName = esQuoteData.getContractName();
                String commodityName = commodity.getCommodityName();
                if (contractName == null
                        || commodityName == null) {
                    contractNo = "";
                } else {
                    String s = split[split.length - 1];
                    if (contractName.contains(s)) {
                        contractNo = contractName;
                    } else {
                        contractNo = commodityName + s;
                    }
                }
            }
        }
        mTvContractName.setText(contractNo);

        //最新价 (成交价)
        String lastPriceString = quoteBetData.getLastPriceString();
        mTvLastPrice.setText(lastPriceString);

        //涨跌百分比、涨跌价
        if (lastPrice == 0 || preSettlePrice == 0) {
            // With no last price or no previous settlement price there is nothing to compare, so
            // fixed zero texts replace the formatted change values.
            mTvPriceChange.setText("0");
            mTvChangePercent.setText("0.00");
        } else {
            String priceChangeString =
                    quoteBetData.getPriceChangeString(settingPriceChangeCalculateMethod);
            mTvPriceChange.setText(priceChangeString);
            String priceChangePercentageString = quoteBetData
                    .getPriceChangePercentageString(settingPriceChangeCalculateMethod);
            // The percent sign is removed from this text; mTvPercentSymbol is coloured together
            // with it in setTextColor.
            mTvChangePercent.setText(priceChangePercentageString.replace("%", ""));

        }

        //总量 持仓
        mTvMatchQty.setText(EsQuoteUtil.dealLargeQty(getContext(), quoteBetData.getTotalQty()));
        mTvPositionQty.setText(EsQuoteUtil.dealLargeQty(getContext(), quoteBetData.getPosition()));

        //最高 最低
        mTvMax.setText(quoteBetData.getHighPriceString());
        mTvMin.setText(quoteBetData.getLowPriceString());
        //最高、最低价格颜色
        mTvMax.setTextColor(getTextColor(quoteBetData.calculateDiffPrice(settingPriceChangeCalculateMethod, quoteBetData.getHighPrice())));
        mTvMin.setTextColor(getTextColor(quoteBetData.calculateDiffPrice(settingPriceChangeCalculateMethod, quoteBetData.getLowPrice())));

        // The expiry date comes from the series fetched again through EsDataApi by series number,
        // not from the passed object. A missing series and a zero expiry date both show "---" with
        // an empty remaining-days text.
        OptionSeries series = EsDataApi.getOptionSeriesBySeriesNo(optionSeries.getSeriesNo());
        if (series != null) {
            if (series.getExpiryDate() != 0) {
                // An eight-digit yyyyMMdd value gains nine zeros to reach 17 digits, and
                // dealOptionExpireDate keeps only the first eight, formatted as yyyy.MM.dd.
                String date = dealOptionExpireDate(series.getExpiryDate() + "000000000");
                String mDate = getResources().getString(R.string.es_view_option_target_leaves_date_end) + " " + date;
                mTvSeriesDate.setText(mDate);

                mTvSeriesDateStill.setText(String.format(getResources().getString(R.string.es_view_option_target_leaves_date), series.getExpiryDays()));
            } else {
                String mDate = getResources().getString(R.string.es_view_option_target_leaves_date_end) + " ---";
                mTvSeriesDate.setText(mDate);

                mTvSeriesDateStill.setText("");
            }

        } else {
            String mDate = getResources().getString(R.string.es_view_option_target_leaves_date_end) + " ---";
            mTvSeriesDate.setText(mDate);
            mTvSeriesDateStill.setText("");
        }

    }

    /**
     * 处理期权到期日期
     */
    private String dealOptionExpireDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        // Shorter strings are parsed and left-padded with zeros to 17 digits, so the first eight
        // characters are year, month and day. A short non-numeric string returns an empty result.
        // Strings of 17 or more characters are sliced as they are.
        if (date.length() < 17) {
            try {
                date = String.format(Locale.getDefault(), "%017d", Long.parseLong(date));
            } catch (NumberFormatException e) {
                return "";
            }
        }

        return date.substring(0, 4) + '.' + date.substring(4, 6) + '.' + date.substring(6, 8);
    }


    /**
     * 判断涨跌幅是否为0
     */
    public boolean isPriceEquals0(double price) {
        // The tolerance is 10^-10; any value of smaller magnitude counts as zero, including
        // negative zero.
        double check = Math.pow(10, -10);
        return Math.abs(price) < check;
    }

    /**
     * 初始化布局
     */
    private void initWidget(Context context) {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById calls below search those children.
        LayoutInflater.from(context).inflate(R.layout.es_quote_es_view_option_bet, this);
        mTvContractName = findViewById(R.id.es_tv_option_bet_contractName);
        mTvLastPrice = findViewById(R.id.es_tv_option_bet_lastPrice);
        mTvPriceChange = findViewById(R.id.es_tv_option_bet_priceChange);
        mTvChangePercent = findViewById(R.id.es_tv_option_bet_changePercent);
        mTvMatchQty = findViewById(R.id.es_tv_option_bet_matchQty);
        mTvPositionQty = findViewById(R.id.es_tv_option_bet_positionQty);
        mTvMax = findViewById(R.id.es_quote_option_header_tv_value_max);
        mTvMin = findViewById(R.id.es_quote_option_header_tv_value_min);
        mTvDivideLine = findViewById(R.id.es_tv_option_bet_divide);
        mTvPercentSymbol = findViewById(R.id.es_tv_option_bet_percent_symbol);
        mTvSeriesDate = findViewById(R.id.es_tv_option_bet_sreies_date);
        mTvSeriesDateStill = findViewById(R.id.es_tv_option_bet_sreies_date_still);
        mItvJump = findViewById(R.id.es_itv_jump);
    }

    /**
     * 设置控件颜色
     */
    public void setTextColor(double changePrice, boolean isLimitPrice, int isLimitUp) {
        // Both branches colour the change, percent, divider and percent symbol with the direction
        // colour and differ only for the last price. At a limit it gets white text on a background
        // chosen by isLimitUp. Otherwise it gets direction-coloured text on the normal background,
        // which also clears an earlier limit highlight.
        int color = getTextColor(changePrice);
        if (isLimitPrice) {
            mTvLastPrice.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.es_white));
            mTvDivideLine.setTextColor(color);
            mTvPercentSymbol.setTextColor(color);
            if (isLimitUp == LIMIT_UP) {
                mTvLastPrice.setBackgroundResource(R.color.es_priceUpColor);
            } else if (isLimitUp == LIMIT_DOWN) {
                mTvLastPrice.setBackgroundResource(R.color.es_priceDownColor);
            } else {
                mTvLastPrice.setBackgroundResource(R.color.es_viewBkColor);
            }
        } else {
            mTvLastPrice.setTextColor(color);
            mTvLastPrice.setBackgroundResource(R.color.es_viewBkColor);
            mTvDivideLine.setTextColor(color);
            mTvPercentSymbol.setTextColor(color);
        }
        mTvPriceChange.setTextColor(color);
        mTvChangePercent.setTextColor(color);
    }

    /**
     * 获取颜色
     */
    private int getTextColor(double changePrice) {
        // Zero maps to blue, positive to red and negative to green. Only NaN fails all three
        // comparisons and returns 0, which as a colour int is fully transparent.
        if (changePrice == 0) {
            return ContextCompat.getColor(getContext(), R.color.es_option_blue_text_color);
        } else if (changePrice > 0) {
            return ContextCompat.getColor(getContext(), R.color.es_option_red_text_color);
        } else if (changePrice < 0) {
            return ContextCompat.getColor(getContext(), R.color.es_option_green_text_color);
        }
        return 0;
    }

    /**
     * mItvJump is bound in initWidget, so the listener can be attached any time after
     * construction.
     */
    public void setJumpListener(OnClickListener onClickListener) {
        mItvJump.setOnClickListener(onClickListener);
    }
}
