/*
 * Displays live quotes for one option series, either as a T-shaped list (call, strike and put
 * columns) or as an L-shaped list, under a header for the series' target contract, and lets the
 * user pick another series through a three-wheel exchange/commodity/series picker. initWidget runs
 * initData first, which loads the persisted OptionConfig, builds the picker tree in
 * mExchangeListData and sets the current commodity, series and contract pairs on the
 * EsOptionListData singleton. It then builds the views from that shared state. A picker selection
 * moves the quote subscriptions to the new target contract, updates the singleton and saves the
 * config. EventBus messages then refresh the header, single rows or badges. onPause and hiding
 * unsubscribe and unregister; onResume and showing go back through onRestoreFragmentStatus, which
 * subscribes again.
 */
package com.zenbenia.ui.quote.option;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.BaseView;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseFragment;
import com.zenbenia.ui.common.bean.EsOpTactic;
import com.zenbenia.ui.data.EsBadgeDataManger;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.quote.EsOpTacticData;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsMessageData;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.dialog.EsTaticListDialog;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsLOptionList;
import com.zenbenia.ui.view.EsOptionHeaderView;
import com.zenbenia.ui.view.EsTOptionList;
import com.zenbenia.ui.view.pickerview.Interface.OnCustomCityPickerItemClickListener;
import com.zenbenia.ui.view.pickerview.bean.CustomOptionData;
import com.zenbenia.ui.view.pickerview.citywheel.CustomConfig;
import com.zenbenia.ui.view.pickerview.style.citycustome.CustomOptionPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 期权列表界面，主要包含T型报价界面，L型报价界面， 表头，选择期权合约界面
 *
 */
@Route(path = "/quote/optionFragment")
public class EsOptionFragment extends EsBaseFragment
        implements BaseView {
    private static final String TAG = "EsOptionFragment";

    /**
     * Bound by ButterKnife; initOptionHeaderView looks the same id up again and only proceeds when
     * this binding is not null.
     */
    @BindView(R2.id.es_view_option_header)
    EsOptionHeaderView mOptionHeaderView;


    @BindView(R2.id.es_view_l_option_list)
    EsLOptionList mLOptionList;
    @BindView(R2.id.es_view_t_option_list)
    EsTOptionList mTOptionList;
    @BindView(R2.id.es_base_toolbar)
    EsBaseToolBar mToolBar;
    /**
     * Position of the last tapped entry in the tactic dialog. It is kept in a field so that a
     * later event with action 8 from sender 3 can open the order screen for the same tactic.
     */
    int mChooseIndex = 0;
    /**
     * Mirrors the visibility passed to onHiddenChanged: it is true after the fragment is shown and
     * false after it is hidden.
     */
    private boolean isInForground = false;
    /**
     * Starts from the saved OptionConfig in initData, is flipped by the second left toolbar icon
     * and is written back to the config after each flip. Every refresh path branches on it, so
     * only the visible list is updated or unsubscribed.
     */
    private boolean mIsShowTPage = true; // true 为T型界面，false为L型界面

    /**
     * Built in initCustomPickerView, which initWidget calls last. chooseCommodity uses it without
     * a null check, so the picker must be built before the choose area can be clicked.
     */
    private CustomOptionPicker mCustomPicker = null; // 当前期权合约选择界面
    /**
     * Three-level tree. Each exchange node's list holds commodity nodes, and each commodity node's
     * list holds series nodes, which are filled only when first needed. initExchangeData only
     * appends to it, so the action 53 handler clears it before rebuilding.
     */
    private final List<CustomOptionData> mExchangeListData = new ArrayList<>(); // 交易所数据
    /**
     * Read only when the picker config is built, so assigning a new value after initWidget does
     * not change an existing picker.
     */
    public CustomConfig.WheelType mWheelType = CustomConfig.WheelType.PRO_COMMODITY_SERIES; // 合约滚轮选择的类型

    /**
     * Fixes the exchange order on the first picker wheel. The comparator in initExchangeData uses
     * the position in this list, and exchanges missing from it are pushed toward the end.
     */
    private final List<String> mSortExchageListStr = Arrays.asList(
            "ZCE", "DCE", "SHFE", "INE",
            "CFFEX", "SSE", "SZSE",
            "CBOT", "CME", "COMEX", "NYMEX", "ICUS", "ICEU",
            "HKEX", "LME", "EUREX", "SGX", "OSE", "TAIFEX", "KRX", "BMD"
    );

    /**
     * Last applied quote text size. updateOptionUI compares it with the stored setting and
     * re-applies the text size only when the setting has changed since then.
     */
    private int mQuoteTextSize = 0;//T型报价界面Quote列表的字号
    /**
     * Kept so that a new unauthorized-quote notice can dismiss the previous one, which keeps at
     * most one of them on screen.
     */
    private EsCustomDialog mNoticeDialog = null;
    /**
     * Persisted choices for this screen: the last chosen series and the T/L mode. It is loaded in
     * initSavedOptionConfig and saved again after each series change and each mode toggle.
     */
    private OptionConfig mOptionConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.es_quote_es_fragment_option;
    }


    /**
     * Only delegates; the layout comes from getLayoutId and the view setup runs in initWidget.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Must run before the view setup below. It fills mExchangeListData and the singleton's
        // current series, which the header and both lists read, and it sets mIsShowTPage, which
        // initToolbar needs to choose its icons.
        initData();
        // 工具栏点击响应事件
        initToolbar();
        // 期权信息
        initOptionHeaderView(root);
        if (mTOptionList != null) {
            // Paired with removeActivity in onDestroyView.
            mTOptionList.setActivity(getActivity());
        }
        // 恢复Fragment 的状态
        onRestoreFragmentStatus();
        // 初始化 T型报价界面
        initTOptionView();
        // The call columns start scrolled to the strike side once laid out; the main screen adds
        // this fragment when its tab is first shown, so no onHiddenChanged does it then.
        mTOptionList.recoverHorizonScrollView();
        // 初始化 L型报价界面
        initLOptionView();
        // 显示当前是哪个报价界面
        showOptionPage();
        // 初始化期权选择合约界面
        initCustomPickerView();
    }

    /**
     * 初始化L型报价图
     */
    private void initLOptionView() {
        // The L list reads its data from the EsOptionListData singleton, which initData has
        // already filled.
        mLOptionList.updatePage();
    }

    /**
     * 初始化T型报价图
     */
    private void initTOptionView() {
        if (mTOptionList == null) {
            return;
        }
        mTOptionList.initOptionListView();
    }

    /**
     * 初始化期权选择合约界面
     */
    private void initCustomPickerView() {
        // The config receives the mExchangeListData instance itself, so commodity nodes that the
        // listeners sort or fill are changed in the tree the picker was given.
        mCustomPicker = new CustomOptionPicker(getContext());
        // 基本配置
        CustomConfig config = new CustomConfig.Builder()
                .title("") // 标题
                .visibleItemsCount(4)// 显示的item数目
                .setOptionData(mExchangeListData) // 配置数据
                .exchangeCyclic(false) // 交易所 是否循环滚动
                .exchangeListener(new CustomConfig.IChangeListener() {
                    @Override
                    public void exchangeChange(int exchangeIndex, int commodityIndex) {
                        // The exchange index is used both for the list from
                        // EsDataApi.getOptionExchange and for mExchangeListData, so both are
                        // addressed with the same position.
                        List<Exchange> plates = EsDataApi.getOptionExchange();
                        List<CustomOptionData> mCitiesList = mExchangeListData.get(exchangeIndex).getList();

                        if (exchangeIndex >= plates.size()) {
                            return;
                        }
                        // Sorts the commodity nodes in place, by where their commodities first
                        // appear on the exchange's plate, before commodityIndex is applied, so the
                        // index refers to the sorted order.
                        sortOptionCommodity(plates.get(exchangeIndex), mCitiesList);

                        if (commodityIndex >= mCitiesList.size()) {
                            return;
                        }
                        // Series nodes are built in the same way as in commodityChange and
                        // initCustomPickerData. Series without a target contract are skipped, and
                        // a label is the text after the last '|' of the series number, so an id
                        // "A|B|C" is shown as "C".
                        CustomOptionData citiesListData = mCitiesList.get(commodityIndex);
                        List<OptionSeries> seriesList = EsDataApi.getOptionSeriesOfCommodity(citiesListData.getId());

                        List<CustomOptionData> mCountiesList = new ArrayList<>();
                        for (int i = 0; i < seriesList.size(); i++) {
                            OptionSeries optionSeries = seriesList.get(i);
                            if (optionSeries.getTargetContract() == null) {
                                continue;
                            }
                            String seriesNo = optionSeries.getSeriesNo();
                            String substring = seriesNo.substring(seriesNo.lastIndexOf("|") + 1);
                            mCountiesList.add(new CustomOptionData(seriesNo, substring, optionSeries));
                        }
                        // Fills a commodity's series only while its list is empty, so a commodity
                        // that already has series keeps its existing nodes and order.
                        if (citiesListData.getList() == null || citiesListData.getList().size() == 0) {
                            citiesListData.setList(mCountiesList);
                        }

                        mCustomPicker.setExchangeIndex(exchangeIndex);
                    }

                    // Runs when the commodity wheel moves. It returns quietly when either index is
                    // outside the tree, then fills the chosen commodity's series nodes in the same
                    // way as exchangeChange.
                    @Override
                    public void commodityChange(int exchangeIndex, int commodityIndex) {
                        if (exchangeIndex >= mExchangeListData.size()) {
                            return;
                        }
                        List<CustomOptionData> mCitiesList = mExchangeListData.get(exchangeIndex).getList();
                        if (commodityIndex >= mCitiesList.size()) {
                            return;
                        }
                        // 获取对应品种的期权系列数据
                        CustomOptionData citiesListData = mCitiesList.get(commodityIndex);
                        EsDataApi.getOptionCommodityByCommodityNo(citiesListData.getId());
                        List<OptionSeries> seriesList = EsDataApi.getOptionSeriesOfCommodity(citiesListData.getId());

                        List<CustomOptionData> mCountiesList = new ArrayList<>();
                        for (int i = 0; i < seriesList.size(); i++) {
                            OptionSeries optionSeries = seriesList.get(i);
                            if (optionSeries.getTargetContract() == null) {
                                continue;
                            }
                            String seriesNo = optionSeries.getSeriesNo();
                            String substring = seriesNo.substring(seriesNo.lastIndexOf("|") + 1);
                            mCountiesList.add(new CustomOptionData(seriesNo, substring, optionSeries));
                        }
                        if (citiesListData.getList() == null || citiesListData.getList().size() == 0) {
                            citiesListData.setList(mCountiesList);
                        }

                        // Tells the picker the new commodity index after its series list has been
                        // filled, so the series wheel has data to show.
                        mCustomPicker.setCommodityIndex(commodityIndex);
                    }
                })
                .commodityCyclic(false) // 品种 是否循环滚动
                .setCustomItemLayout(R.layout.es_item_custome_city) // 自定义item的布局
                .setCustomItemTextViewId(R.id.item_custome_city_name_tv)
                .seriesCyclic(false) // 期权系列 是否循环滚动
                .drawShadows(false) // 滚轮不显示模糊效果
                .setOptionWheelType(mWheelType) // 期权合约的选择类型
                .build();

        // 设置自定义的三级联动数据
        mCustomPicker.setCustomConfig(config);
        // 设置三级联动选中事件的监听
        mCustomPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomOptionData ExchangeListBeans, CustomOptionData CommodityBeans, CustomOptionData SeriesBeans) {
                // A selection with a missing level only shows a toast: a missing commodity is
                // reported first, then a missing series. A missing exchange alone shows nothing;
                // in every one of these cases nothing changes.
                if (ExchangeListBeans == null || CommodityBeans == null || SeriesBeans == null) {
                    if (CommodityBeans == null) {
                        ToastHelper.show(getContext(), R.string.es_view_option_exchange_no_option_commodity);
                    } else if (SeriesBeans == null) {
                        ToastHelper.show(getContext(), R.string.es_view_option_commodity_no_option_series);
                    }
                    return;
                }

                // Resolves the commodity again and finds the series in its fresh series list by
                // id, so the stored series is the data layer's object and not the picker node's
                // payload. getOptionSeriesByNo returns null when no id matches, and then nothing
                // changes.
                Commodity commodity = EsDataApi.getOptionCommodityByCommodityNo(CommodityBeans.getId());
                List<OptionSeries> seriesOfCommodity = EsDataApi.getOptionSeriesOfCommodity(commodity.getCommodityNo());
                OptionSeries series = getOptionSeriesByNo(SeriesBeans.getId(), seriesOfCommodity);

                OptionSeries currentOptionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
                // Switches only when the chosen series differs from the current one; picking the
                // current series again only logs.
                if (series != null && (currentOptionSeries == null
                        || !series.getSeriesNo().equals(currentOptionSeries.getSeriesNo()))) {

                    // Drops every quote subscription first. updateTargetContract then subscribes
                    // the new target, and the visible list re-subscribes its pairs through
                    // updateSeries.
                    EsDataApi.unSubAllQuote();
                    EsOptionListData.getInstance().setCurrentCommodity(commodity);
                    // Takes the series that was current before the switch, so that its target can
                    // be unsubscribed. When no series was current, updateTargetContract returns
                    // and the header is not updated here.
                    updateTargetContract(currentOptionSeries, series);
                    updateOptionSeriesParis(series);
                    // 更新配置文件
                    mOptionConfig.setOptionSeries(series);
                    EsOptionListData.getInstance().saveOptionConfig(mOptionConfig);

                    // 当其选择的合约行情未授权时会提示弹框
                    Contract targetContract = series.getTargetContract();
                    // Warns only when a target contract exists and there is no quote permission
                    // for it; series without a target skip the check.
                    if (targetContract != null && !EsDataApi.hasContractPermission(targetContract)) {
                        noticeChargeExchange();
                    }
                }

                EsLog.d(TAG, "exchange : " + ExchangeListBeans.getName() + ", commodity : " + CommodityBeans.getName() +
                        ", series : " + SeriesBeans.getName() + ", series id : " + SeriesBeans.getId());
            }
        });
    }

    /**
     * Asks the user to buy access, or to log in first, when the current target's quotes are not
     * authorized. The check of isQuoteLogin chooses the text, the button and the screen that the
     * confirm button opens.
     */
    private void noticeChargeExchange() {
        // Never shows while the fragment is hidden. onRestoreFragmentStatus calls this again when
        // the fragment is shown, so the notice can appear then.
        if (isHidden()) {
            return;
        }

        if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
            mNoticeDialog.dismiss();
        }

        String tips = getString(EsDataApi.isQuoteLogin() ?
                R.string.es_quote_unauthorized_contract_tips :
                R.string.es_quote_unauthorized_contract_tips_login);

        String confirm = getString(EsDataApi.isQuoteLogin() ?
                R.string.es_quote_unauthorized_contract_purchase :
                R.string.es_quote_unauthorized_contract_login);
        // Cancel is a no-op. Only confirm opens the store or the login screen, using the login
        // state read at the time of the click.
        mNoticeDialog = EsCustomDialog.create(getActivity());
        mNoticeDialog.setTitle(getString(R.string.es_base_view_tips))
                .setContent(tips)
                .setConfirm(confirm)
                .setCancel(getString(R.string.es_base_view_cancel))
                .setCancelable(false)
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        if (EsDataApi.isQuoteLogin()) {
                            EsUIApi.startEstarStoreActivity();
                        } else {
                            EsUIApi.startStarLoginActivity(getActivity());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    /**
     * 根据选择的期权系列刷新期权合约对及列表
     *
     * @param series 选择的期权系列
     */
    private void updateOptionSeriesParis(OptionSeries series) {
        // 设置期权系列的期权合约对
        EsOptionListData.getInstance().setOptionContractPairsOfSeries(series);

        if (mTOptionList == null) {
            return;
        }

        // Only the visible list gets the new series. The hidden one reads the singleton again
        // through updatePage or updateSeries when the mode is toggled or the screen is restored.
        if (mIsShowTPage) {
            mTOptionList.updateSeries(series);
        } else {
            mLOptionList.updateSeries();
        }
    }

    /**
     * T型报价界面 期权选择合约的期权列表需要排序
     *
     * @param exchange 交易所
     * @param seriesList 需要排序的列表
     */
    private void sortOptionCommodity(Exchange exchange, List<CustomOptionData> seriesList) {
        // Builds commodityName → position of the first contract of that commodity in the
        // exchange's plate list. Only the first occurrence of a name is kept, so the plate order
        // decides the rank.
        Plate plate = new Plate();
        plate.setPlateNo(exchange.getExchangeNo());
        List<Contract> objectList = EsDataApi.getContractOfPlate(plate);
        ConcurrentHashMap<String, Integer> map = new ConcurrentHashMap<>();
        for (Contract contract : objectList) {
            if (contract == null) {
                continue;
            }
            String commodityName = contract.getCommodity().getCommodityName();
            if (!map.containsKey(commodityName)) {
                map.put(commodityName, objectList.indexOf(contract));
            }
        }
        // 根据索引给List排序
        Collections.sort(seriesList, new Comparator<CustomOptionData>() {
            @Override
            public int compare(CustomOptionData seriesName0, CustomOptionData seriesName1) {
                if (seriesName0 == null) {
                    return seriesName1 == null ? 0 : 1;
                } else if (seriesName1 == null) {
                    return -1;
                }

                String name0 = seriesName0.getName();
                String name1 = seriesName1.getName();
                if (name0 == null) {
                    return name1 == null ? 0 : 1;
                } else if (name1 == null) {
                    return -1;
                }

                int index0 = getCommodityIndex(map, name0);
                int index1 = getCommodityIndex(map, name1);
                if (index0 < 0 && index1 < 0) {
                    return name0.compareTo(name1);
                } else if (index0 < 0) {
                    return 1;
                } else if (index1 < 0) {
                    return -1;
                }

                // Subtraction cannot overflow here, because both indexes are non-negative list
                // positions, possibly plus 1000.
                return index0 - index1;
            }
        });
    }

    /**
     * 得到对应的期权在List的哪个索引
     *
     * @param map 品种名与索引的对应表
     * @param commodityName 品种名
     * @return 索引，未找到时返回-1
     */
    private int getCommodityIndex(ConcurrentHashMap<String, Integer> map, String commodityName) {
        if (map.containsKey(commodityName)) {
            return map.get(commodityName);
        }

        for (String key : map.keySet()) {
            if (commodityName.startsWith(key)) {
                return map.get(key) + 1000;
            }
        }

        return -1;
    }

    /**
     * 根据选择的期权系列切换标的合约的订阅并刷新表头数据
     *
     * @param oldSeries 原期权系列
     * @param newSeries 新期权系列
     */
    private void updateTargetContract(OptionSeries oldSeries, final OptionSeries newSeries) {
        // Needs both series; without a previous series the subscriptions, the header and the jump
        // listener are all left as they are.
        if (oldSeries == null || newSeries == null) {
            return;
        }

        if (oldSeries.getTargetContract() != null) {
            // Moves the target subscription from the old target to the new one; either step is
            // skipped when its series has no target contract.
            EsDataApi.unSubQuote(oldSeries.getTargetContract().getContractNo());
        }

        if (newSeries.getTargetContract() != null) {
            EsDataApi.subQuote(newSeries.getTargetContract().getContractNo());
        }

        mOptionHeaderView.upDateInfo(newSeries);
        // Replaces the header's jump listener so that it opens the K-line for the new target. It
        // first sets the K-line tab index, so the K-line page opens on its K-line tab.
        mOptionHeaderView.setJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置跳转后K线界面的tab索引
                EsKLineData.getInstance().setTabCurrentIndex(EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION);
                EsUIApi.startEsKLineActivity(newSeries.getTargetContract().getContractNo());
            }
        });

        if (mTOptionList != null) {
            mTOptionList.updateHeaderSeries(newSeries);
        }
    }

    /**
     * Scans the whole list, so when several series share a number the last one wins. It returns
     * null when nothing matches.
     */
    private OptionSeries getOptionSeriesByNo(String seriesNo, List<OptionSeries> seriesList) {
        OptionSeries vSeries = null;
        for (OptionSeries newSeries : seriesList) {
            if (newSeries.getSeriesNo().equals(seriesNo)) {
                vSeries = newSeries;
            }
        }

        return vSeries;
    }

    /**
     * 期权相关信息的初始化
     */
    private void initExchangeData() {
        // Collects each exchange that has at least one option commodity, once, using the
        // Exchange's equals in contains. Null commodities are skipped.
        List<Exchange> optionExchangeList = new ArrayList<>();

        List<Commodity> commodityList = EsDataApi.getOptionCommodity();
        for (Commodity commodity : commodityList) {
            if (commodity == null) {
                continue;
            }
            if (optionExchangeList.contains(commodity.getExchange())) {
                continue;
            }

            optionExchangeList.add(commodity.getExchange());
        }

        // Orders exchanges by their position in mSortExchageListStr. An unknown first argument
        // returns 1, and an unknown second one returns -1.
        Collections.sort(optionExchangeList, new Comparator<Exchange>() {
            @Override
            public int compare(Exchange exchange0, Exchange exchange1) {
                int index0 = mSortExchageListStr.indexOf(exchange0.getExchangeNo());
                if (index0 < 0) {
                    return 1;
                }

                int index1 = mSortExchageListStr.indexOf(exchange1.getExchangeNo());
                if (index1 < 0) {
                    return -1;
                }

                return index0 - index1;
            }
        });

        int exchangeIndex;
        for (int i = 0; i < optionExchangeList.size(); i++) {
            Exchange exchange = optionExchangeList.get(i);
            // One exchange node per exchange, holding one commodity node per option commodity of
            // that exchange. Series nodes are left empty here, except for the one commodity filled
            // by initCustomPickerData below.
            CustomOptionData exchangeListBean = new CustomOptionData(exchange.getExchangeNo(), exchange.getExchangeName(), exchange);


            List<Commodity> commoditiesOfExchange = EsDataApi.getOptionCommodityByExchange(exchange.getExchangeNo());
            List<CustomOptionData> seriesBeans = new ArrayList<>();
            for (Commodity commodityToSize : commoditiesOfExchange) {
                seriesBeans.add(new CustomOptionData(commodityToSize.getCommodityNo(), commodityToSize.getCommodityName(), commodityToSize));
            }
            exchangeListBean.setList(seriesBeans);
            mExchangeListData.add(exchangeListBean);
        }

        // Prepares the series of exactly one commodity: the saved series' commodity when there is
        // one, otherwise the first commodity of the first exchange.
        if (optionExchangeList.size() >0 &&mExchangeListData.size()>0) {
            if (mOptionConfig.getOptionSeries() == null || mOptionConfig.getOptionSeries().getCommodity() == null) {
                initCustomPickerData(optionExchangeList, 0, 0);
            } else {
                Commodity commodity = mOptionConfig.getOptionSeries().getCommodity();
                // The exchange number is the text before the first '|' of the commodity number:
                // "A|B" gives "A". When it is not found, getExchangeIndex falls back to index 0.
                exchangeIndex = getExchangeIndex(optionExchangeList, commodity.getCommodityNo().split("\\|")[0]);
                sortOptionCommodity(optionExchangeList.get(exchangeIndex),
                        mExchangeListData.get(exchangeIndex).getList());

                List<CustomOptionData> commoditySeries = mExchangeListData.get(exchangeIndex).getList();
                String commodityNo = commodity.getCommodityNo();
                int commodityIndex = 0;
                // Finds the saved commodity in the sorted list, falling back to index 0 when it is
                // absent.
                for (int commodityToSize = 0; commodityToSize < commoditySeries.size(); commodityToSize++) {
                    if (commodityNo.equals(commoditySeries.get(commodityToSize).getId())) {
                        commodityIndex = commodityToSize;
                        break;
                    }
                }
                initCustomPickerData(optionExchangeList, exchangeIndex, commodityIndex);
            }
        }
    }

    /**
     * 初始化期权合约选择相关的数据
     *
     * @param exchangeList   交易所数据
     * @param exchangeIndex  指定的交易所列表索引
     * @param commodityIndex 指定的期权列表索引
     */
    private void initCustomPickerData(List<Exchange> exchangeList, int exchangeIndex, int commodityIndex) {
        // Sorts the exchange's commodities first, so that commodityIndex refers to the same node
        // the picker will show at that position.
        sortOptionCommodity(exchangeList.get(exchangeIndex),mExchangeListData.get(exchangeIndex).getList());
        // This Commodity only carries the commodity number used for the series lookup.
        Commodity commodity = new Commodity();
        commodity.setCommodityNo(mExchangeListData.get(exchangeIndex).getList().get(commodityIndex).getId());
        List<OptionSeries> seriesOfCommodity = EsDataApi.getOptionSeriesOfCommodity(
                commodity.getCommodityNo());

        // 设置期权系列
        CustomOptionData commodityBeans = mExchangeListData.get(exchangeIndex).getList().get(commodityIndex);
        List<CustomOptionData> mCountiesList = new ArrayList<>();
        for (int i = 0; i < seriesOfCommodity.size(); i++) {
            OptionSeries optionSeries = seriesOfCommodity.get(i);
            if (optionSeries.getTargetContract() == null) {
                continue;
            }
            String seriesNo = optionSeries.getSeriesNo();
            String substring = seriesNo.substring(seriesNo.lastIndexOf("|") + 1);
            mCountiesList.add(new CustomOptionData(optionSeries.getSeriesNo(), substring, optionSeries));
        }
        // Unlike the picker listeners, this always replaces the commodity's series list.
        commodityBeans.setList(mCountiesList);
    }

    /**
     * 获取exchangeNo在exchangeList中的索引，未找到时返回0
     */
    private int getExchangeIndex(List<Exchange> exchangeList, String exchangeNo) {
        // Falling back to 0 points at the first exchange in the sorted order instead of failing.
        if (TextUtils.isEmpty(exchangeNo) || exchangeList == null) {
            return 0;
        }

        for (int i = 0; i < exchangeList.size(); i++) {
            if (exchangeNo.equals(exchangeList.get(i).getExchangeNo())) {
                return i;
            }
        }

        return 0;
    }

    private void initData() {
        // Caches the current text size, so updateOptionUI can later tell whether the setting has
        // changed.
        mQuoteTextSize = EsSPHelper.getQuoteTextSize(mContext);
        // Initialises the shared option data with the application context before any other call
        // reads it.
        EsOptionListData.getInstance().init(getContext().getApplicationContext());

        initSavedOptionConfig();
        // The config must be loaded before the mode flag is read, and the exchange tree must exist
        // before initSeriesData picks a series from it.
        mIsShowTPage = mOptionConfig.isShowTPage();
        initExchangeData();
        initSeriesData();
    }

    private void initSavedOptionConfig() {
        // 获取持久化期权设置
        mOptionConfig = EsOptionListData.getInstance().getOptionConfig();
        if (mOptionConfig == null) {
            return;
        }

        OptionSeries optionSeries = mOptionConfig.getOptionSeries();
        if (optionSeries == null) {
            return;
        }

        Commodity commodity = optionSeries.getCommodity();
        if (commodity != null) {
            Commodity queryCommodity = EsDataApi.getOptionCommodityByCommodityNo(commodity.getCommodityNo());
            if (queryCommodity != null) {
                optionSeries.setCommodity(queryCommodity);
            }
        }

        Contract targetContract = optionSeries.getTargetContract();
        if (targetContract != null) {
            Contract queryTargetContract = EsDataApi.getContract(targetContract.getContractNo());
            if (queryTargetContract != null) {
                optionSeries.setTargetContract(queryTargetContract);
            }
        }
    }

    private void initSeriesData() {
        // Chooses the current series: the saved one when its series number resolves through
        // EsDataApi.getContract, otherwise the first series of the first commodity of the first
        // exchange.
        if (mOptionConfig == null) {
            return;
        }

        // 优先用上次选择的
        if (mOptionConfig == null || mOptionConfig.getOptionSeries() == null
                || EsDataApi.getContract(mOptionConfig.getOptionSeries().getSeriesNo()) == null) {

            // 当没有上次选择的期权合约或是上次选择的期权合约不在现行的期权合约中时启用以下逻辑

            if (mExchangeListData.size()<= 0|| mExchangeListData.get(0).getList().size() <= 0 ||
                    mExchangeListData.get(0).getList().get(0).getList().size() <= 0) {
                return;
            }

            // The break means only the first exchange is ever used; the loop body runs at most
            // once.
            for (int i = 0; i < mExchangeListData.size(); i++) {
                List<CustomOptionData> list = mExchangeListData.get(i).getList();
                Commodity commodity = (Commodity) list.get(0).getData();
                OptionSeries series = (OptionSeries) list.get(0).getList().get(0).getData();
                if (commodity != null) {
                    EsOptionListData.getInstance().setCurrentCommodity(commodity);
                }
                if (series != null) {
                    EsOptionListData.getInstance().setOptionContractPairsOfSeries(series);
                }
                break;
            }
        } else {
            OptionSeries series = mOptionConfig.getOptionSeries();
            // 使用上次选择的期权合约
            EsOptionListData.getInstance().setCurrentCommodity(series.getCommodity());
            // The contract pairs of this series are what the lists render and what quote events
            // are matched against.
            EsOptionListData.getInstance().setOptionContractPairsOfSeries(series);
        }
    }

    /**
     * Refreshes one L-list row after a quote update for the pair at that position.
     */
    private void upateLListItem(int position) {
        if (mLOptionList != null) {
            mLOptionList.updateItem(position);
        }
    }

    /**
     * For one changed pair, onEvent refreshes the put, strike and call columns of the T list at
     * the same position.
     */
    private void updateItem(int position) {
        if (mTOptionList != null) {
            mTOptionList.notifyCallAdapter(position);
        }
    }

    private void updateWeaknessItem(int position) {
        if (mTOptionList != null) {
            mTOptionList.notifyPutAdapter(position);
        }
    }

    private void updateStrikePriceItem(int position) {
        if (mTOptionList != null) {
            mTOptionList.notifyStrikeAdapter(position);
        }
    }

    /**
     * 工具栏的初始化
     */
    private void initToolbar() {
        if (mToolBar == null) {
            return;
        }

        // The second left icon shows the mode the toggle will switch to: the L icon while the T
        // list is shown, and the reverse.
        mToolBar.setTitle(getString(R.string.es_main_tab_name_option));
        mToolBar.setRightIcons(new int[]{R.string.es_icon_toolbar_setting, R.string.es_icon_option_tactic});
        if (mIsShowTPage) {
            mToolBar.setLeftIcons(new int[]{R.string.es_icon_toolbar_plate_option_new, R.string.es_icon_lpage});
        } else {
            mToolBar.setLeftIcons(new int[]{R.string.es_icon_toolbar_plate_option_new, R.string.es_icon_tpage});
        }
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.toolbar_left_first) {
                    // The first left and first right icons only post EsEventMessage instances on
                    // the default EventBus; this fragment does nothing else for them.
                    EventBus.getDefault().post(new EsEventMessage(0, 1));
                } else if (id == R.id.toolbar_left_second) {
                    // 切换T型报价，L型报价界面
                    mIsShowTPage = !mIsShowTPage;
                    showOptionPage();

                    // 设置图标样式
                    if (!mIsShowTPage) {
                        mLOptionList.updatePage();
                        mToolBar.setLeftIcons(new int[]{R.string.es_icon_toolbar_plate_option_new,
                                R.string.es_icon_tpage});
                    } else {
                        if (mTOptionList != null) {
                            mTOptionList.updateSort();
                            mTOptionList.updatePage();
                        }
                        mToolBar.setLeftIcons(new int[]{R.string.es_icon_toolbar_plate_option_new, R.string.es_icon_lpage});
                    }

                    // 保存当前的报价显示（T型报价、L型报价）状态，写入配置文件
                    mOptionConfig.setShowTPage(mIsShowTPage);
                    EsOptionListData.getInstance().saveOptionConfig(mOptionConfig);
                } else if (id == R.id.toolbar_right_first) {
                    EventBus.getDefault().post(new EsEventMessage(1, 2));
                } else if (id == R.id.toolbar_right_second) {
                    //显示期权策略
                    final List<Integer> mTaticIconRes = new ArrayList<>();
                    final List<String> mTaticName = new ArrayList<>();
                    boolean nightModel = EsSPHelper.getTheme(mContext);
                    List<EsOpTactic> EsOpTactics = EsOpTacticData.getInstance(mContext).getOpTactics();
                    for (EsOpTactic opTactic : EsOpTactics) {
                        if (nightModel) {
                            mTaticIconRes.add(opTactic.getTacticIcon());
                        } else {
                            mTaticIconRes.add(opTactic.getTacticNightIcon());
                        }
                        mTaticName.add(opTactic.getTacticName());
                    }
                    EsTaticListDialog mListDialog = new EsTaticListDialog(mContext, mTaticIconRes, mTaticName,
                            new EsTaticListDialog.LeaveMyDialogListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // Clicks without a tag are ignored. A hide-tagged click does
                                    // nothing, a detail-tagged click opens the tactic detail, and
                                    // any other tagged click goes to ordering.
                                    if (view.getTag() == null) {
                                        return;
                                    }
                                    // Stored before the login check, so an order flow started
                                    // later from an action 8 event uses this tactic.
                                    mChooseIndex = position;
                                    // 策略列表点击响应事件
                                    if (view.getTag().equals(R.id.es_tatic_list_dialog_etv_hide)) {

                                    } else if (view.getTag().equals(R.id.es_tatic_list_dialog_etv_detail)) {
                                        mContext.startActivity(new Intent(mContext, EsTaticDetailActivity.class));
                                    } else {
                                        // Without a current account, the login screen is opened
                                        // instead of the order screen.
                                        if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                                            EsUIApi.startLoginActivity(3);
                                        } else {
                                            EsOpTacticData.getInstance(mContext).initOpTacticSeries(mChooseIndex,
                                                    EsOptionListData.getInstance().getCurrentOptionSeries());
                                            Intent intent = new Intent(mContext, EsTacticOrderActivity.class);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                }
                            });
                    mListDialog.show();
                }
            }
        });
    }

    /**
     * 显示T型报价或者L型报价 界面
     */
    private void showOptionPage() {
        // Keeps exactly one of the two lists visible, based on mIsShowTPage.
        if (mTOptionList != null) {
            mTOptionList.setVisibility(mIsShowTPage ? View.VISIBLE : View.GONE);
        }

        if (mLOptionList != null) {
            mLOptionList.setVisibility(mIsShowTPage ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * 期权表头信息的初始化
     *
     * @param root 根布局
     */
    private void initOptionHeaderView(View root) {

        if (mOptionHeaderView == null) {
            return;
        }

        // The listener captures the series current at setup time; updateTargetContract replaces it
        // when the series changes.
        mOptionHeaderView = root.findViewById(R.id.es_view_option_header);
        final OptionSeries series = EsOptionListData.getInstance().getCurrentOptionSeries();
        if (series == null) {
            return;
        }

        mOptionHeaderView.upDateInfo(series);
        mOptionHeaderView.setJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置跳转后K线界面的tab索引
                EsKLineData.getInstance().setTabCurrentIndex(EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION);
                EsUIApi.startEsKLineActivity(series.getTargetContract().getContractNo());
            }
        });

        // Passes the current series to the T list's header part as well.
        if (mTOptionList != null) {
            mTOptionList.updateHeaderSeries(EsOptionListData.getInstance().getCurrentOptionSeries());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the activity given to the T list in initWidget.
        if (mTOptionList != null) {
            mTOptionList.removeActivity();
        }
    }

    /**
     * 当界面暂停的时候取消相关行情的订阅
     */
    @Override
    public void onPause() {
        super.onPause();
        // Undoes what onRestoreFragmentStatus sets up: the target subscription, the data callback
        // and the pair subscriptions of the visible list. onResume sets them up again.
        if (EsOptionListData.getInstance().getCurrentOptionSeries() != null
                && EsOptionListData.getInstance().getCurrentOptionSeries().getTargetContract() != null) {
            EsDataApi.unSubQuote(EsOptionListData.getInstance().
                    getCurrentOptionSeries().getTargetContract().getContractNo());
        }

        EsOptionListData.getInstance().unRegisterCallback();
        // When the T list is missing, this returns before the L list is unsubscribed.
        if (mTOptionList == null) {
            return;
        }

        if (mIsShowTPage) {
            mTOptionList.unSubShowPair();
        } else {
            mLOptionList.unSubShowPair();
        }
    }

    /**
     * 当显示当前的Fragment时恢复其状态
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isInForground = !hidden;
        if (!hidden) {
            onRestoreFragmentStatus();
            if (mTOptionList != null) {
                mTOptionList.recoverHorizonScrollView();
            }
        } else {
            // Hiding unregisters the callback and drops only the T list's call pair subscriptions;
            // the target subscription stays until onPause.
            EsOptionListData.getInstance().unRegisterCallback();
            if (mTOptionList != null) {
                mTOptionList.unSubCallShowPair();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the subscriptions and views dropped in onPause.
        onRestoreFragmentStatus();
    }

    /**
     * 恢复Fragment的状态
     */
    private void onRestoreFragmentStatus() {
        // 更新期权显示界面
        updateOptionUI();

        if (mTOptionList != null) {
            mTOptionList.updateHeaderUI();
        }

        if (mLOptionList != null) {
            mLOptionList.updateHeaderUI();
        }

        // Unlike the null checks above, this dereferences the visible list directly, so the lists
        // must be bound before this runs.
        if (!mIsShowTPage) {
            mLOptionList.updatePage();
        } else {
            mTOptionList.updatePage();
        }

        // Registers the data callback only when visible; onHiddenChanged registers it again when
        // the fragment is shown.
        if (!isHidden()) {
            EsOptionListData.getInstance().registerCallback();
        }

        // 更新角标界面
        updateBadgeView();

        OptionSeries series = EsOptionListData.getInstance().getCurrentOptionSeries();
        if (series == null) {
            return;
        }

        Contract contract = series.getTargetContract();
        if (contract == null) {
            return;
        }

        // 行情未授权时的通知
        if (!EsDataApi.hasContractPermission(contract)) {
            noticeChargeExchange();
        }
    }

    /**
     * 更新期权表头和期权列表信息
     */
    private void updateOptionUI() {
        // Subscribes the target's quotes and refreshes the header. Then it queues the list update
        // on the visible list's view, so it runs on the UI thread after what is already queued.
        final OptionSeries series = EsOptionListData.getInstance().getCurrentOptionSeries();
        if (series == null) {
            return;
        }

        if (series.getTargetContract() != null) {
            EsDataApi.subQuote(series.getTargetContract().getContractNo());
        }

        mOptionHeaderView.upDateInfo(series);

        if (mIsShowTPage) {
            // 更新期权控件
            mTOptionList.post(new Runnable() {
                @Override
                public void run() {
                    // Re-applies the text size only when the stored setting differs from the
                    // cached one, then updates the cache so the next call skips it.
                    if (mQuoteTextSize != EsSPHelper.getQuoteTextSize(mContext)) {
                        mTOptionList.updateUITextSize();
                        mQuoteTextSize = EsSPHelper.getQuoteTextSize(mContext);
                    }
                    mTOptionList.updateSeries(series);
                }
            });
        } else {
            // 更新期权控件
            mLOptionList.post(new Runnable() {
                @Override
                public void run() {
                    mLOptionList.updateSeries();
                }
            });
        }
    }

    /**
     * 刷新当前显示的期权列表
     */
    private void notifyAdapter() {
        // Redraws every row of the visible list only; the hidden one is refreshed when it is
        // shown.
        if (mIsShowTPage) {
            mTOptionList.nofityAllList();
        } else {
            mLOptionList.nofityAllList();
        }
    }

    /**
     * 更新角标界面
     */
    private void updateBadgeView() {
        int strategyBadge, leftIconBadge;
        // The message badge and the left icon badge are visible when any of these holds: unread
        // messages, no network, the lower-version flag or the right badge flag.
        if (EsMessageData.getInstance().getUnReadMessageCount(mContext) > 0
                || !EsSPHelper.getIsConnectNet(mContext)
                || EsSPHelper.getIsVersionLower(mContext)
                || EsBadgeDataManger.getInstance().isRightShow()) {
            mToolBar.setMessageBadgeView(View.VISIBLE);
            leftIconBadge = View.VISIBLE;
        } else {
            mToolBar.setMessageBadgeView(View.GONE);
            leftIconBadge = View.GONE;
        }

        // The strategy badge depends only on network availability.
        if (EsSPHelper.getIsConnectNet(mContext)) {
            strategyBadge = View.VISIBLE;
        } else {
            strategyBadge = View.GONE;
        }
        mToolBar.updateBadgeViewStrategyNum(strategyBadge, leftIconBadge);
    }

    /**
     * Redraws the header from the singleton's current series.
     */
    private void updateHeaderView() {
        mOptionHeaderView.upDateInfo(EsOptionListData.getInstance().getCurrentOptionSeries());
    }

    /**
     * 控件点击事件
     */
    @OnClick(R2.id.constraintLayout_choose)
    public void chooseCommodity() {
        //设置默认选中
        setPickerDefaultIndex(
                EsOptionListData.getInstance().getCurrentOptionSeries());
        mCustomPicker.showCityPicker();
    }

    /**
     * 设置当前合约界面期权选择框选择项目
     *
     * @param series 当前期权系列
     */
    private void setPickerDefaultIndex(OptionSeries series) {
        // Without a current series, the picker keeps whatever wheel positions it had.
        if (series == null) {
            return;
        }

        // The exchange id is the text before the first '|', and the commodity id is the text
        // before the last one. For "A|B|C|D" this gives exchange "A", commodity "A|B|C", and the
        // full string as the series id.
        String seriesNo = series.getSeriesNo();
        int firstIndex = seriesNo.indexOf("|");
        String queryExchangeNo = seriesNo.substring(0, firstIndex);

        int lastIndex = seriesNo.lastIndexOf("|");
        String queryCommodityNo = seriesNo.substring(0, lastIndex);
        // Each level falls back to index 0 when its id is not found in the tree.
        int exchangeIndex = 0;
        int commodityIndex = 0;
        int seriesIndex = 0;

        if (mExchangeListData.size() <= 0) {
            return;
        }
        List<CustomOptionData> exchangeListBean = mExchangeListData;
        for (int i = 0; i < exchangeListBean.size(); i++) {
            CustomOptionData exchangeListBeanAt = exchangeListBean.get(i);
            if (queryExchangeNo.equals(exchangeListBeanAt.getId())) {
                exchangeIndex = i;
                break;
            }
        }

        List<CustomOptionData> commodityBeans = exchangeListBean.get(exchangeIndex).getList();
        if (commodityBeans == null) {
            return;
        }

        for (int j = 0; j < commodityBeans.size(); j++) {
            CustomOptionData commodityBeansAt = commodityBeans.get(j);
            if (queryCommodityNo.equals(commodityBeansAt.getId())) {
                commodityIndex = j;
                break;
            }
        }

        if (commodityBeans.size() <= 0) {
            return;
        }
        List<CustomOptionData> seriesBeans = commodityBeans.get(commodityIndex).getList();
        for (int x = 0; x < seriesBeans.size(); x++) {
            CustomOptionData seriesBeansAt = seriesBeans.get(x);
            if (seriesNo.equals(seriesBeansAt.getId())) {
                seriesIndex = x;
                break;
            }
        }

        // Applied in exchange, commodity, series order, top level first.
        mCustomPicker.setExchangeIndex(exchangeIndex);
        mCustomPicker.setCommodityIndex(commodityIndex);
        mCustomPicker.setSeriesIndex(seriesIndex);
    }

    /**
     * Handled on the main thread, because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage info) {

        // Badge, header and list refreshes depend only on the action and apply to messages from
        // any sender.
        if (info.getAction() == 25 || info.getAction() == 27) {
            updateBadgeView();
        } else if (info.getAction() == 8000 ||
                info.getAction() == 0) {
            updateBadgeView();
            updateHeaderView();
            notifyAdapter();
        } else if (info.getAction() == 33 ||
                info.getAction() == 35) {
            updateBadgeView();
        }

        // The remaining actions are handled only when the sender is 3.
        if (info.getSender() != 3) {
            return;
        }

        if (info.getAction() == 20) {
            // 行情刷新
            String contractNo = info.getContent();
            OptionSeries currentOptionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
            // Quote updates arriving while no current series is set are ignored; a series without
            // a target contract only refreshes its contract pair rows.
            if (currentOptionSeries == null) {
                return;
            }
            if (currentOptionSeries.getTargetContract() != null
                    && contractNo.equals(currentOptionSeries.getTargetContract().getContractNo())) { // 标的合约
                mOptionHeaderView.upDateInfo(currentOptionSeries);
            } else { // 各行权价的期权合约
                // Any other contract is looked up among the current series' contract pairs, and
                // only a match, a position of 0 or more, refreshes the rows at that position.
                int position = EsQuoteUtil.getPositionPair(contractNo,
                        EsOptionListData.getInstance().getOptionContractPairsOfSeries());
                if (position >= 0) {
                    if (mIsShowTPage) {
                        updateWeaknessItem(position);
                        updateStrikePriceItem(position);
                        updateItem(position);
                    } else {
                        upateLListItem(position);
                    }
                }
            }


        } else if (info.getAction() == 8) {
            // Continues the tactic order flow with the tactic stored in mChooseIndex and the
            // current series.
            EsOpTacticData.getInstance(mContext).initOpTacticSeries(mChooseIndex,
                    EsOptionListData.getInstance().getCurrentOptionSeries());
            Intent intent = new Intent(mContext, EsTacticOrderActivity.class);
            mContext.startActivity(intent);
        } else if (info.getAction() == 53) {
            // Rebuilds everything from the data layer. Clearing comes first, because
            // initExchangeData only appends; the restore then re-subscribes and redraws.
            mExchangeListData.clear();
            initData();
            onRestoreFragmentStatus();
        }
    }
}
