package com.zenbenia.ui.quote.champion;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsMVPActivity;
import com.zenbenia.ui.popupwindow.BottomRecyclerviewPopupWindow;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.CakeSurfaceView;
import com.zenbenia.ui.view.EsIconTextView;
import com.zenbenia.ui.view.LoadingOverLay;
import com.zenbenia.ui.view.chartview.EsBenefitDaySelector;

import java.util.List;

/**
 * @description 龙虎榜: 合约持仓排名 (成交、买持仓、卖持仓) 与会员的持仓结构.
 * Views and click handlers are bound by EsChampionListActivity_ViewBinding.
 */
public class EsChampionListActivity extends EsMVPActivity<EsChampionListPresenterImpl>
        implements EsChampionListView {
    /**
     * Request code for the company list screen; onActivityResult only acts on this code.
     */
    private static final int REQUEST_COMPANY = 1;

    /**
     * These views are filled in by the view binding; initWidget dereferences them, so binding must
     * run first.
     */
    LinearLayout mLlOffset;
    TextView mTvPositionStruct;
    TextView mTvMatchPosition;
    TextView mTvExchange;
    TextView mTvCommodity;
    TextView mTvContractOrCompany;
    TextView mTvDate;
    EsBenefitDaySelector mSelector;
    CakeSurfaceView mSurfaceView;
    RecyclerView mRvChampion;
    LinearLayout mLlMatchPosition;
    LinearLayout mLlPositionStruct;
    RecyclerView mRvPositionStruct;
    LinearLayout mLlTitle;
    LinearLayout mLlTitlePure;
    TextView mTvPositionStuctQty;
    EsBenefitDaySelector mPositionStructSelector;
    LoadingOverLay mOverLay;
    EsIconTextView mEtvPositionUp;
    EsIconTextView mEtvPositionDown;
    EsIconTextView mEtvPositionStructUp;
    EsIconTextView mEtvPositionStructDown;
    EsIconTextView mEtvPositionStructPureBuyUp;
    EsIconTextView mEtvPositionStructPureBuyDown;
    EsIconTextView mEtvPositionStructPureSellUp;
    EsIconTextView mEtvPositionStructPureSellDown;
    EsIconTextView mEtvExchange;
    EsIconTextView mEtvCommodity;
    EsIconTextView mEtvContract;
    EsIconTextView mEtvDate;
    TextView mTvPosition;
    ScrollView mMatchScrollView;

    private ChampionAdapter mChampionAdapter;
    private PositionStructAdapter mPositionStructAdapter;
    // true: 合约持仓排名, false: 会员持仓结构
    private boolean mIsMatchPosition = true;
    /**
     * Commodity number passed in under "commodityNo"; when it is empty, the first exchange is
     * chosen once trade days arrive.
     */
    private String mDefaultCommodity;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_champion;
    }

    @Override
    protected EsChampionListPresenterImpl createPresenter() {
        return new EsChampionListPresenterImpl(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with unRegister in onDestroy.
        mPresenter.register();
        mDefaultCommodity = getIntent().getStringExtra("commodityNo");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mChampionAdapter = new ChampionAdapter(this);
        mChampionAdapter.setItemClick(new ChampionAdapter.OnItemClick() {
            @Override
            public void clickChampionItem(int index) {
                ChampionPosition position = mPresenter.getSelectedMatchPositionItem(index);
                // The trend opens with the row's member, the current selector type and the current
                // contract.
                startTrend(position.getMember(), mPresenter.getCurrentMatchPositionType(),
                        mPresenter.getCurrentMatchPositionContract());
            }
        });
        mRvChampion.setLayoutManager(new LinearLayoutManager(this));
        mRvChampion.setAdapter(mChampionAdapter);

        mPositionStructAdapter = new PositionStructAdapter(this);
        mPositionStructAdapter.setItemClick(new PositionStructAdapter.OnItemClick() {
            @Override
            public void clickPositionStructItem(int pos) {
                String contract = mPresenter.getSelectedPositionStruchContract(pos);
                // Rows whose contract is empty open nothing.
                if (!TextUtils.isEmpty(contract)) {
                    // The trend type here is the structure selector's tab index (0 to 3), not a
                    // ChampionPosition type code.
                    startTrend(mPresenter.getPositionStructCompanyName(), mPositionStructType, contract);
                }
            }
        });
        mRvPositionStruct.setLayoutManager(new LinearLayoutManager(this));
        mRvPositionStruct.setAdapter(mPositionStructAdapter);

        mSelector.customTitle(getString(R.string.es_fragment_option_turnover),
                getString(R.string.es_champion_buy_position),
                getString(R.string.es_champion_sell_position));
        // This only marks the first tab. No click fires, so the presenter is not told and keeps
        // whatever type it starts with.
        mSelector.setSelectedDay(mSelector.mTvOneWeek);
        setSelectorClick(mSelector, true);

        mPositionStructSelector.customTitle(getString(R.string.es_fragment_option_turnover),
                getString(R.string.es_champion_buy_position),
                getString(R.string.es_champion_sell_position),
                getString(R.string.es_champion_pure_position));
        mPositionStructSelector.setSelectedDay(mPositionStructSelector.mTvOneWeek);
        setSelectorClick(mPositionStructSelector, false);

        // Order: show the ranking panel, cover it with the loader, then fetch trade days.
        // getTradeDateSuccessfully picks the first commodity or exchange.
        showMatchPosition(true);
        showLoading();
        mPresenter.getValidTradeDay();
    }

    /**
     * Structure selector tab index: 0 turnover, 1 buy, 2 sell, 3 pure, following the customTitle
     * order. It stays 0 until a tab is clicked.
     */
    private int mPositionStructType;

    private void setSelectorClick(final EsBenefitDaySelector selector, final boolean isMatch) {
        // The index sent on is the position in this array, so a null tab is skipped without
        // shifting the later indexes.
        final TextView[] tabs = {selector.mTvOneWeek, selector.mTvTwoWeek, selector.mTvCustom, selector.mTvFourth};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            if (tabs[i] == null) {
                continue;
            }
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selector.setSelectedDay(v);
                    if (isMatch) {
                        mPresenter.setSelectedType(index);
                    } else {
                        mPositionStructType = index;
                        // The pure tab (3) swaps the common header for the pure header with its
                        // buy and sell sort columns. The swap happens before the presenter is
                        // asked, so the matching header is already in place when the presenter
                        // calls back.
                        mLlTitle.setVisibility(index == 3 ? View.GONE : View.VISIBLE);
                        mLlTitlePure.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
                        mPresenter.setPositionSelectedType(index);
                    }
                }
            });
        }
    }

    /**
     * Besides switching panels, this records the mode that the chooser callbacks and
     * updateCommodity read.
     */
    private void showMatchPosition(boolean isMatchPosition) {
        mIsMatchPosition = isMatchPosition;
        mTvMatchPosition.setSelected(isMatchPosition);
        mTvPositionStruct.setSelected(!isMatchPosition);
        mLlMatchPosition.setVisibility(isMatchPosition ? View.VISIBLE : View.GONE);
        mLlPositionStruct.setVisibility(isMatchPosition ? View.GONE : View.VISIBLE);
    }

    private void startTrend(String company, int type, String contract) {
        Intent intent = new Intent(this, EsChampionTrendActivity.class);
        intent.putExtra("company", company);
        intent.putExtra("type", type);
        intent.putExtra("contract", contract);
        startActivity(intent);
    }

    private void showChooser(String title, List<String> data, int index,
                             final BottomRecyclerviewPopupWindow.onItemClick callback, View anchor) {
        // With no data, no popup opens and the click does nothing.
        if (data == null || data.isEmpty()) {
            return;
        }
        BottomRecyclerviewPopupWindow.create(this).setTitle(title).setData(data)
                .setChooseIndex(index).setCallback(callback).show(anchor);
    }

    void back() {
        finish();
    }

    void matchPosition() {
        showMatchPosition(true);
        mPresenter.changeTitle(true);
    }

    void positionStruct() {
        showMatchPosition(false);
        mPresenter.changeTitle(false);
    }

    void chooseExchange() {
        // The exchange list always opens with the first row marked, not the current exchange.
        showChooser(getString(R.string.es_champion_exchange), mPresenter.getExchangeStrData(), 0,
                new ChooserCallback() {
                    @Override
                    public void onClickItem(int position) {
                        // The mode is read when the row is clicked, not when the list opened.
                        if (mIsMatchPosition) {
                            mPresenter.chooseMatchExchange(position);
                        } else {
                            mPresenter.chooseStructExchange(position);
                        }
                    }
                }, mTvExchange);
    }

    void chooseCommodity() {
        // Each mode has its own commodity list; updateCommodity must read the same one.
        List<String> data = mIsMatchPosition ? mPresenter.getCommodityStrData() : mPresenter.getStructCommodityStrData();
        showChooser(getString(R.string.es_champion_commodity), data, 0, new ChooserCallback() {
            @Override
            public void onClickItem(int position) {
                if (mIsMatchPosition) {
                    mPresenter.chooseMatchCommodity(position);
                } else {
                    mPresenter.chooseStructCommodity(position);
                }
            }
        }, mTvCommodity);
    }

    /**
     * In structure mode this slot holds the company, which is picked on a separate screen and
     * returned through onActivityResult.
     */
    void chooseContractOrCompany() {
        if (mIsMatchPosition) {
            showChooser(getString(R.string.es_champion_contract), mPresenter.getContractStrData(),
                    mPresenter.getContractIndex(), new ChooserCallback() {
                        @Override
                        public void onClickItem(int position) {
                            mPresenter.chooseMatchContract(position);
                        }
                    }, mTvContractOrCompany);
        } else {
            startActivityForResult(new Intent(this, EsChampionCompanyListActivity.class), REQUEST_COMPANY);
        }
    }

    void chooseDate() {
        // Both modes share one date list and one date index.
        showChooser(getString(R.string.es_champion_date), mPresenter.getDateStrData(),
                mPresenter.getDateIndex(), new ChooserCallback() {
                    @Override
                    public void onClickItem(int position) {
                        if (mIsMatchPosition) {
                            mPresenter.chooseMatchDate(position);
                        } else {
                            mPresenter.chooseStructDate(position);
                        }
                    }
                }, mTvDate);
    }

    void sortMatchPosition() {
        mPresenter.sortMatchPositionRecyclerview();
    }

    void sortPositionStruct() {
        mPresenter.sortPositionStructRecyclerview();
    }

    void sortPositionStructPureBuy() {
        mPresenter.sortPurePositionRecyclerview(true);
    }

    void sortPositionStructPureSell() {
        mPresenter.sortPurePositionRecyclerview(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The company list answers with result code 1 and the chosen name.
        if (requestCode == REQUEST_COMPANY && resultCode == 1 && data != null) {
            String company = data.getStringExtra("cloudCompany");
            // An empty name changes nothing.
            if (!TextUtils.isEmpty(company)) {
                // updateCompany writes the label only in structure mode; the presenter is told in
                // either mode.
                updateCompany(company);
                mPresenter.chooseStructCompany(company);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy, mirroring register in initData.
        mPresenter.unRegister();
        super.onDestroy();
    }

    /******************************* EsChampionListView *******************************/

    @Override
    public void showLoading() {
        mOverLay.showLoading();
    }

    @Override
    public void cancelLoading() {
        mOverLay.cancelLoading();
    }

    @Override
    public void connectNetwork() {
        // Reconnecting restarts from the trade-day fetch. That success path re-chooses the default
        // commodity or the first exchange, so earlier selections are replaced.
        mPresenter.getValidTradeDay();
    }

    @Override
    public void getDataFail(String errorMsg) {
        ToastHelper.show(this, errorMsg);
    }

    @Override
    public void getTradeDateSuccessfully() {
        // The first of the trading days (the latest) is the one first shown.
        updateDate(mPresenter.getDateIndex());
        // A commodity passed in takes precedence over the first exchange. This runs on every
        // successful fetch, including after a reconnect.
        if (!TextUtils.isEmpty(mDefaultCommodity)) {
            mPresenter.setDefaultCommodity(mDefaultCommodity);
        } else {
            mPresenter.chooseMatchExchange(0);
        }
    }

    @Override
    public void getTradeDateFail() {
        ToastHelper.show(this, getString(R.string.es_champion_get_data_fail));
    }

    @Override
    public void updateChart(List<CakeValue> cakeValues) {
        // Null means no data: the chart is hidden and the ranking list emptied.
        if (cakeValues == null) {
            clearChart();
            return;
        }
        mSurfaceView.setVisibility(View.VISIBLE);
        mSurfaceView.setData(cakeValues);
    }

    @Override
    public void clearChart() {
        // INVISIBLE keeps the chart's space, so the list below does not move up.
        mSurfaceView.setVisibility(View.INVISIBLE);
        // The adapter gets an empty list, never null.
        mChampionAdapter.setData(new java.util.ArrayList<ChampionPosition>());
        mChampionAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateExchange(int index) {
        List<String> exchanges = mPresenter.getExchangeStrData();
        // An out-of-range index leaves the old text. Commodity, contract and date blank theirs
        // instead.
        if (index >= 0 && index < exchanges.size()) {
            mTvExchange.setText(exchanges.get(index));
        }
    }

    @Override
    public void updateCommodity(int index) {
        List<String> commodities = mIsMatchPosition ? mPresenter.getCommodityStrData() : mPresenter.getStructCommodityStrData();
        mTvCommodity.setText(index >= 0 && index < commodities.size() ? commodities.get(index) : "");
    }

    @Override
    public void updateContract(int index) {
        List<String> contracts = mPresenter.getContractStrData();
        mTvContractOrCompany.setText(index >= 0 && index < contracts.size() ? contracts.get(index) : "");
    }

    @Override
    public void updateDate(int index) {
        List<String> dates = mPresenter.getDateStrData();
        mTvDate.setText(index >= 0 && index < dates.size() ? dates.get(index) : "");
    }

    @Override
    public void updateCompany(String company) {
        // In ranking mode this field shows the contract, so a company name is ignored.
        if (!mIsMatchPosition) {
            mTvContractOrCompany.setText(company);
        }
    }

    @Override
    public void updateMatchPositionRecyclerview(List<ChampionPosition> list, boolean isSequence) {
        // isSequence lights the down arrow, otherwise the up arrow; exactly one of the pair is on.
        mEtvPositionUp.setSelected(!isSequence);
        mEtvPositionDown.setSelected(isSequence);
        mChampionAdapter.setData(list);
        mChampionAdapter.notifyDataSetChanged();
    }

    @Override
    public void updatePositionStruct(int type, List<ChampionPositionStruct> list) {
        mPositionStructAdapter.setData(list, type, mPresenter.getStructCommodityName());
        mPositionStructAdapter.notifyDataSetChanged();
    }

    @Override
    public void updatePositionStructIcon(int type, boolean isSequence, boolean isPure) {
        // The pure view has two sort columns. isPure picks the buy pair, otherwise the sell pair,
        // and isSequence picks the arrow, so exactly one of the four is lit. The common pair is
        // left as it was.
        if (type == 3) {
            mEtvPositionStructPureBuyUp.setSelected(isPure && !isSequence);
            mEtvPositionStructPureBuyDown.setSelected(isPure && isSequence);
            mEtvPositionStructPureSellUp.setSelected(!isPure && !isSequence);
            mEtvPositionStructPureSellDown.setSelected(!isPure && isSequence);
        } else {
            // The pure arrows are left as they were.
            mEtvPositionStructUp.setSelected(!isSequence);
            mEtvPositionStructDown.setSelected(isSequence);
        }
    }

    /**
     * A chooser callback that has nothing to do when the list closes.
     */
    private abstract static class ChooserCallback implements BottomRecyclerviewPopupWindow.onItemClick {
        @Override
        public void popupWindowDismiss() {
        }
    }
}
