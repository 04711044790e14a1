/*
 * Shows a line chart of how one company's position for a commodity or contract changes over the
 * last 7, 30 or 90 days. It reads the company, a numeric type and a '|'-separated contract key
 * from the launching intent. It uses them to set the title, the notice text and a line color, and
 * it requests trend data through EsDataApi.getChampionTrend. The reply arrives later as an
 * EventBus NewsEvent on the main thread and is parsed into chart points. The widget setup reads
 * the fields filled in initData, and the activity stays registered with EventBus from initData
 * until onDestroy.
 */
package com.zenbenia.ui.quote.champion;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.LineChartView;
import com.zenbenia.ui.view.LoadingOverLay;
import com.zenbenia.ui.view.chartview.EsBenefitDaySelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 冠军持仓趋势页面
 */
public class EsChampionTrendActivity extends EsBaseActivity {
    /**
     * Day counts handed to getRecentDayData; each of the three selector options requests exactly
     * one of them.
     */
    private static final int WEEK = 7;               //最近一周
    private static final int ONE_MONTH = 30;         //最近一个月
    private static final int THREE_MONTH = 90;       //最近三个月

    @BindView(R2.id.es_activity_champion_trend_toolbar)
    EsBaseToolBar mToolbar;
    @BindView(R2.id.es_activity_champion_trend_selector)
    EsBenefitDaySelector mSelector;
    @BindView(R2.id.es_activity_champion_trend_tv_title)
    TextView mTvTitle;
    @BindView(R2.id.es_activity_champion_trend_notice)
    TextView mTvNotice;
    @BindView(R2.id.es_activity_champion_trend_linechart)
    LineChartView mLineChart;
    @BindView(R2.id.es_activity_champion_trend_overlay)
    LoadingOverLay mOverLay;
    @BindView(R2.id.es_activity_champion_trend_line)
    View mColorLine;

    /**
     * The company name and contract key are sent with every request, and mType picks the color,
     * notice and title suffix.
     */
    private String mCompanyName;
    private int mType;
    private int mColor;
    private String mContractNo;
    /**
     * Formats both ends of the request range as date-only strings; being static, one formatter is
     * shared by every instance.
     */
    private static SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getContentView() {
        return R.layout.es_activity_champion_trend;
    }

    @Override
    protected void initData() {
        super.initData();
        // The check keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCompanyName = getIntent().getStringExtra("company");
        // A missing type extra becomes 0, which takes the first branch in the color, notice and
        // suffix choices.
        mType = getIntent().getIntExtra("type", 0);
        mContractNo = getIntent().getStringExtra("contract");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setSimpleBack(getString(R.string.es_champion_trend_chart));
        initSelector();
        initTitle();
        initLineColor();
        // The middle option is marked at start and its 30-day range is loaded, the same as its
        // click handler does.
        mSelector.setSelectedDay(mSelector.mTvTwoWeek);
        getRecentDayData(ONE_MONTH);
    }

    /**
     * 根据不同的冠军持仓设置不同的颜色
     */
    private void initLineColor() {
        // Type 0, type 1 and every other value each get one fixed color, applied to both the
        // divider view and the chart line.
        if (mType == 0) {
            mColor = Color.parseColor("#3881D7");
        } else if (mType == 1) {
            mColor = Color.parseColor("#B6222F");
        } else {
            mColor = Color.parseColor("#00FF7F");
        }
        mColorLine.setBackgroundColor(mColor);
        mLineChart.setLineColor(mColor);
    }

    /**
     * 设置标题和公告
     */
    private void initTitle() {
        // A key with three '|' pieces is titled as a commodity and one with four as a contract;
        // any other count leaves the title text unchanged.
        String[] splits = mContractNo.split("\\|");
        if (splits.length == 3) { // 品种
            Commodity comodity = getCommodityByNo(mContractNo);
            if (comodity != null) {
                mTvTitle.setText(mCompanyName + " "
                        + comodity.getCommodityName() + getString(R.string.es_champion_trend_commodity, getTitleSuffix()));
            } else {
                // Without a matching commodity the third piece of the key stands in for its name.
                mTvTitle.setText(mCompanyName + " "
                        + splits[2] + getString(R.string.es_champion_trend_commodity, getTitleSuffix()));
            }
        } else if (splits.length == 4) {
            // For the fallback name, pieces "X|F|AB|2405" would give "ab2405": the third piece is
            // lower-cased and the fourth is appended.
            splits[2] = splits[2].toLowerCase();
            String contractno = splits[2] + splits[3];
            // The lookup uses the whole key, not the shortened fallback name.
            Contract contract = EsDataApi.getContract(mContractNo);
            if (contract != null) {
                mTvTitle.setText(mCompanyName + " "
                        + contract.getContractName() + getString(R.string.es_champion_trend_contract, getTitleSuffix()));
            } else {
                mTvTitle.setText(mCompanyName + " "
                        + contractno + getString(R.string.es_champion_trend_contract, getTitleSuffix()));
            }
        }
        // Only types 0 to 2 set a notice; other values keep whatever text the layout gives.
        if (mType == 0) {
            mTvNotice.setText(R.string.es_champion_match_solution);
        } else if (mType == 1) {
            mTvNotice.setText(R.string.es_champion_buy_position);
        } else if (mType == 2) {
            mTvNotice.setText(R.string.es_champion_sell_position);
        }
    }

    /**
     * Returns the text put into the title format string, or an empty string for any type outside 0
     * to 2.
     */
    private String getTitleSuffix() {
        String suffix = "";
        if (mType == 0) {
            suffix = getString(R.string.es_fragment_option_turnover);
        } else if (mType == 1) {
            suffix = getString(R.string.es_champion_buy_position);
        } else if (mType == 2) {
            suffix = getString(R.string.es_champion_sell_position);
        }
        return suffix;
    }

    /**
     * Returns the commodity whose number equals the argument, searching the commodities of the
     * exchange named by the first '|' piece of mContractNo. It returns null for an empty argument
     * or when nothing matches.
     */
    private Commodity getCommodityByNo(String mContract) {
        Commodity commodity = null;
        if (TextUtils.isEmpty(mContract)) {
            return commodity;
        }
        String[] coutracit = mContractNo.split("\\|");
        if (coutracit.length > 0) {
            List<Commodity> Commodittys = getCommodityByExchangeNo(coutracit[0]);
            if (Commodittys.size() > 0) {
                for (Commodity commodityitem : Commodittys) {
                    if (mContract.equals(commodityitem.getCommodityNo())) {
                        commodity = commodityitem;
                        break;
                    }
                }
            }
        }
        return commodity;
    }

    /**
     * 根据交易所代码获取品种信息
     */
    private List<Commodity> getCommodityByExchangeNo(String exchange) {
        List<Commodity> commodityList = new ArrayList<>();
        // A Plate with only its number set is enough for EsDataApi to return that plate's
        // commodities, and that list is returned as is.
        Plate plate = new Plate();
        plate.setPlateNo(exchange);
        return EsDataApi.getCommodityOfPlate(plate);
    }

    private void initSelector() {
        mSelector.customTitle(getString(R.string.es_champion_trend_last_week),
                getString(R.string.es_champion_trend_last_month),
                getString(R.string.es_champion_trend_last_three_month));
        // Each option marks itself selected and then reloads the chart for 7, 30 or 90 days.
        mSelector.mTvOneWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelector.setSelectedDay(mSelector.mTvOneWeek);
                getRecentDayData(WEEK);
            }
        });
        mSelector.mTvTwoWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelector.setSelectedDay(mSelector.mTvTwoWeek);
                getRecentDayData(ONE_MONTH);
            }
        });
        mSelector.mTvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelector.setSelectedDay(mSelector.mTvCustom);
                getRecentDayData(THREE_MONTH);
            }
        });
    }

    /**
     * 获取最近多少天的图表数据
     */
    private void getRecentDayData(final int days) {
        // The range runs from today minus the given days up to today; with 30 days the start is
        // the date 30 days back.
        Date today = new Date();
        Date recentDay = getRecentDay(today, days);
        // The request is asynchronous, so the overlay stays up until newsEvent receives a reply
        // and cancels it.
        mOverLay.showLoading();
        // The type goes out as mType + 1, so type 0 is sent as 1.
        EsDataApi.getChampionTrend(mSdf.format(recentDay), mSdf.format(today), mContractNo, mCompanyName, mType + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in initData, so no events reach the activity after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 解析数据并绘图
     */
    public void getContractTrendData(JSONArray array) {
        // Re-serializes the array so fastjson can map it to ChampionTrend objects; each entry
        // becomes one point carrying its quantity and its date, kept in array order.
        List<ChampionTrend> championTrendList = JSONObject.parseArray(array.toJSONString(), ChampionTrend.class);
        List<LineChartView.Data> datalist = new ArrayList<>();
        for (int i = 0; i < championTrendList.size(); i++) {
            //此处传当前点的时间
            datalist.add(new LineChartView.Data(championTrendList.get(i).getQty(), championTrendList.get(i).getDate()));
        }
        // The type is set before the data, and only then is the drawing animated.
        mLineChart.setType(mType);
        mLineChart.setData(datalist);
        mLineChart.playAnim();
    }

    /**
     * 以某天日期为基准，前多少天的日期
     */
    public static Date getRecentDay(Date today, int defaultDay) {
        // Clearing the calendar first leaves only the time taken from today. Calendar carries the
        // subtraction across month and year boundaries, so 7 gives the date a week earlier with
        // the same time of day.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.setTime(today);
        cal.add(Calendar.DATE, defaultDay * -1);
        return cal.getTime();
    }

    /**
     * Runs on the main thread, so the views can be changed directly. Action 4617 carries a
     * JSONArray that is plotted, action 4618 only hides the overlay, and other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsEvent(NewsEvent event) {
        switch (event.getAction()) {
            case 4617:
                mOverLay.cancelLoading();
                JSONArray josnarray = (JSONArray) event.getData();
                getContractTrendData(josnarray);
                break;
            case 4618:
                mOverLay.cancelLoading();
                break;
        }
    }
}
