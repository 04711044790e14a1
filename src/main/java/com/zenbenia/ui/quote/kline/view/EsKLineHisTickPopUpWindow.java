/*
 * Popup showing the minute chart of one day chosen in an EsKLineDayView, with a title row for
 * time, average price, close, change and change percent. updateData(HisQuoteData) resets the
 * chart, enables the day buttons from the day view's selection flag, then either loads default
 * data from the shared bet data or subscribes minute quotes for that contract and day.
 * setAdapterData feeds the adapter and titles the last bar. Touching a bar retitles the popup, and
 * releasing restores the last bar. showAtLocation and dismiss switch the day view's history flag
 * and force volume on while showing.
 */
package com.zenbenia.ui.quote.kline.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.adapter.KLineHisAdapter;
import com.zenbenia.ui.view.EsIconTextView;

import java.math.BigInteger;

class EsKLineHisTickPopUpWindow extends PopupWindow {
    private EsKLineDayView mDayView;

    private LinearLayout mView;
    private TextView mTimeView;
    private TextView mAvePriceView;
    private TextView mLastPriceView;
    private TextView mChangeView;
    private TextView mChangePercentView;

    /**
     * Compared with mDayView.selectedIndexFlag(). START disables the "before" button; STOP
     * disables "after" and switches to default data.
     */
    public static final int SELECTED_INDEX_FLAG_START = -1;
    public static final int SELECTED_INDEX_FLAG_STOP = 1;
    public static final int SELECTED_INDEX_FLAG_NORMAL = 0;

    private static final String TAG = "EsKLineHisTick";

    private EsKLineHisTickButton mBeforeButton;
    private EsKLineHisTickButton mAfterButton;
    private EsKLineHisMinView mMinView;
    private KLineHisAdapter mAdapter;
    private QuoteBetData mBetData;
    private HisQuoteData mKLineEntity;

    /**
     * The volume setting saved at show time and restored at dismiss.
     */
    private boolean mShowVolumeInMin;

    /**
     * Reference price for change and change percent in the title, also passed to the chart.
     */
    private double mPreSettlePrice;
    /**
     * Day of the current subscription. Together with mContractNo, it decides what to unsubscribe
     * and whether a new day needs subscribing.
     */
    private long mDate;
    private String mContractNo;

    EsKLineHisTickPopUpWindow(EsKLineDayView dayView) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDayView = dayView;
        mView = (LinearLayout) LayoutInflater.from(mDayView.getContext()).inflate(R.layout.es_kline_his_tick_popup_window, null);
        setContentView(mView);
        init();
    }

    public void init() {
        EsIconTextView mCloseIcon = mView.findViewById(R.id.es_kline_his_tick_title_close_icon);
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBeforeButton = mView.findViewById(R.id.es_kline_his_tick_last_day);
        mBeforeButton.setButtonType(EsKLineHisTickButton.BUTTON_TYPE_DAY_BEFORE);
        mBeforeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day buttons only ask the day view to step its selection by -1 or +1.
                mDayView.changeIndex(-1);
            }
        });

        mAfterButton = mView.findViewById(R.id.es_kline_his_tick_next_day);
        mAfterButton.setButtonType(EsKLineHisTickButton.BUTTON_TYPE_DAY_AFTER);
        mAfterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDayView.changeIndex(1);
            }
        });

        mMinView = mView.findViewById(R.id.es_kline_his_tick_view);
        mMinView.setOnMinViewSelectedCallback(new EsKLineHisMinView.OnMinViewSelectedCallback() {
            @Override
            public void onSelectedIndex(HisQuoteData selectedEntity) {
                // 根据点击某一条bar改变title
                setTitle(selectedEntity);
            }

            @Override
            public void onSelectedIndexDisappear() {
                // 取消屏幕点击后，还原回最后一天收盘bar的title
                setTitle(mKLineEntity);
            }

        });
        // Shared bet data, used for price formatting and for the default day and reference price.
        mBetData = EsKLineData.getInstance().getBetData();
        mAdapter = new KLineHisAdapter();
        mMinView.setAdapter(mAdapter);

        mTimeView = mView.findViewById(R.id.es_kline_his_tick_title_time);
        mAvePriceView = mView.findViewById(R.id.es_kline_his_tick_title_ave_price);
        mLastPriceView = mView.findViewById(R.id.es_kline_his_tick_title_last_price);
        mChangeView = mView.findViewById(R.id.es_kline_his_tick_title_change);
        mChangePercentView = mView.findViewById(R.id.es_kline_his_tick_title_change_per);
    }

    void updateData(HisQuoteData data) {
        if (data == null) {
            return;
        }

        // 日线数据更新重置内存中的分时历史数据
        if (mMinView != null) {
            // Cleared first, so bars from the previous day are not shown while the new day loads.
            mMinView.resetView();
        }

        int flag = mDayView.selectedIndexFlag();
        switch (flag) {
            case SELECTED_INDEX_FLAG_START:
                mBeforeButton.setButtonClickable(false);
                mAfterButton.setButtonClickable(true);
                break;
            case SELECTED_INDEX_FLAG_STOP:
                mBeforeButton.setButtonClickable(true);
                mAfterButton.setButtonClickable(false);
                break;
            case SELECTED_INDEX_FLAG_NORMAL:
            default:
                mBeforeButton.setButtonClickable(true);
                mAfterButton.setButtonClickable(true);
                break;
        }

        // In the STOP case, any held subscription is released and the default data is shown
        // instead of subscribing.
        if (mDayView.selectedIndexFlag() == SELECTED_INDEX_FLAG_STOP) {
            if (mContractNo != null) {
                EsDataApi.unSubMinQuote(mContractNo, mDate);
            }
           updateData();
        } else {
            HisQuoteData preKlineEntity = data.getPreKlineEntity();
            // Without a previous bar, the day's open price becomes the reference.
            if (preKlineEntity == null) {
                mPreSettlePrice = data.getOpenPrice();
            } else {
                mPreSettlePrice = preKlineEntity.getSettlePrice();
            }
            BigInteger time = new BigInteger(data.getDateTimeStamp());
            updateData(data.getContractId(), time);
        }
    }

    void updateData() {
        // The default path takes the day and reference price from the bet data and loads the
        // adapter's default set.
        mDate = mBetData.getTradeDay();
        mPreSettlePrice = mBetData.getPreSettlePrice();
        setAdapterData(true);
    }

    private void updateData(String contractId, BigInteger time) {
        if (time == null) {
            return;
        }

        // Integer division keeps the digits above the lowest nine, e.g. 123456789012 gives 123. A
        // subscription happens only when that value differs from mDate.
        long date = time.longValue() / 1000000000;
        if (mDate != date) {
            if (mContractNo != null) {
                // The old subscription is released first, so at most one is held at a time.
                EsDataApi.unSubMinQuote(mContractNo, mDate);
            }
            int res = EsDataApi.subMinQuote(contractId, date);
            EsLog.d(TAG, "res = " + res);
            // Recorded even when res is not positive, so the same day is not subscribed again
            // until a different one is chosen.
            mDate = date;
            mContractNo = contractId;

            // The adapter is loaded only on a positive result; otherwise the chart stays as reset.
            if (res > 0) {
                setAdapterData(false);
            }
        }
    }

    private void setTitle(HisQuoteData selectedEntity) {
        if (selectedEntity == null) {
            return;
        }

        // Joins two formatTime renderings of the same stamp, separated by a space.
        String datetime = EsDataApi.formatTime(selectedEntity.getDateTimeStamp(),
                22) + " " + EsDataApi.formatTime(selectedEntity.getDateTimeStamp(), 10);

        double avePrice = selectedEntity.getAvgPrice();
        double closePrice = selectedEntity.getClosePrice();
        double preSettlePrice = mPreSettlePrice;
        // For example, close 105 and reference 100 give a change of 5 and 5%. A reference of 0 or
        // less shows 0% and avoids dividing by zero.
        double changePrice = closePrice - preSettlePrice;

        String changeString = mBetData.price2String(changePrice);
        String changePecentString = mDayView.formatPercentage(preSettlePrice > 0 ? ((changePrice / preSettlePrice) * 100) : 0);

        mTimeView.setText(datetime);
        mAvePriceView.setText(mView.getResources().getString(R.string.es_kline_his_tick_title_ave_price, mBetData.price2String(avePrice)));

        // Equal prices use the up colour; only a strictly lower close uses the down colour.
        int color = ContextCompat.getColor(getContentView().getContext(), R.color.es_priceUpColor);
        if (closePrice < preSettlePrice) {
            color = ContextCompat.getColor(getContentView().getContext(), R.color.es_priceDownColor);
        }

        mLastPriceView.setTextColor(color);
        mChangeView.setTextColor(color);
        mChangePercentView.setTextColor(color);

        mLastPriceView.setText(mView.getResources().getString(R.string.es_kline_his_tick_title_close_price, mBetData.price2String(closePrice)));
        mChangeView.setText(changeString);
        mChangePercentView.setText(changePecentString);
    }

    /**
     * true loads the adapter's default set, false loads mContractNo for mDate. The chart is given
     * its reference price and day before the adapter changes.
     */
    void setAdapterData(boolean isDefaultData) {
        mMinView.setPreSettlePrice(mPreSettlePrice);
        mMinView.setHisDate(mDate);
        if (isDefaultData) {
            mAdapter.setData();
        } else {
            mAdapter.setData(mContractNo, mDate);
        }

        int count = mAdapter.getCount();
        // Needs more than one bar. With one or none, the title is built from an empty
        // HisQuoteData.
        if (count > 1) {
            mKLineEntity = mAdapter.getItem(count - 1);
        } else {
            mKLineEntity = new HisQuoteData();
        }
        setTitle(mKLineEntity);
    }

    public void setHisTickHigh(float height) {
        if (mMinView != null) {
            ViewGroup.LayoutParams params = mMinView.getLayoutParams();
            // The chart gets the given height minus dimension x158.
            params.height = (int) (height - getContentView().getResources().getDimension(R.dimen.x158));
            mMinView.setLayoutParams(params);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mDayView != null) {
            // The day view is told the popup is showing and recomputes its rects before redrawing.
            mDayView.setShowHisFlag(true);
            mDayView.initRect();
            mDayView.invalidate();
        }
        // The current volume setting is saved, then volume is forced on while the popup shows.
        mShowVolumeInMin = EsKLineData.getInstance().isShowVolume();
        EsKLineData.getInstance().setShowVolume(true);
        EsKLineData.getInstance().showHisMinTick(true);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        if (mDayView != null) {
            mDayView.setShowHisFlag(false);
            mDayView.initRect();
            mDayView.invalidate();
        }
        // Restores the saved volume setting. showHisMinTick is not switched back here.
        EsKLineData.getInstance().setShowVolume(mShowVolumeInMin);
        super.dismiss();
    }
}
