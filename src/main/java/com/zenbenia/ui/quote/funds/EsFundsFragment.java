/*
 * Shows funds rankings in three groups: six plate views, an "in" and an "out" commodity strip, and
 * a contract list sized to ten rows. Each group's contract list is sent to
 * EsDataApi.qryContractSort, and the result comes back through quoteEvent as a ContractSortInfo.
 * Showing the fragment, by resume or unhide, runs the three queries; hiding it unsubscribes all
 * quotes and empties the tracked lists. sortQuote works out the group from the result's first
 * contract number, then compares old and new lists, so only contracts entering a view are
 * subscribed and only those leaving it are unsubscribed. Toolbar and row actions post
 * EsEventMessage events over EventBus.
 */
package com.zenbenia.ui.quote.funds;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.ContractSortData;
import com.zenbenia.data.bean.quote.ContractSortInfo;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseFragment;
import com.zenbenia.ui.data.EsBadgeDataManger;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.setting.EsMessageData;
import com.zenbenia.ui.quote.adapter.EsFundsCommodityAdapter;
import com.zenbenia.ui.quote.adapter.EsFundsListAdapter;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/quote/fundsFragment")
public class EsFundsFragment extends EsBaseFragment {

    private static final String TAG = "EsFundsFragment";
    /**
     * These types tell sortQuote which group a sort result belongs to; the type is decided from
     * the result's first contract number.
     */
    private static final int SORT_CONTRACT_TYPE_PLATE = 0;
    private static final int SORT_CONTRACT_TYPE_COMMODITY = 1;
    private static final int SORT_CONTRACT_TYPE_CONTRACT = 2;

    /**
     * These are the values of mSelectedKey, also passed to EsFundsListAdapter.setSelected. INPUT
     * keeps the result order, and OUTPUT makes dealContract reverse it.
     */
    public static final int SORT_KEY_FUNDS_INPUT = 0;
    public static final int SORT_KEY_FUNDS_OUTPUT = 1;

    /**
     * Holds the contract-list direction, which the header click toggles. It is read when a result
     * is handled, not when the query is sent.
     */
    private int mSelectedKey;

    /**
     * Sets how many contracts each commodity strip shows and subscribes, and how many contract
     * rows are subscribed; the contract container is sized to that many rows.
     */
    private static final int DEFAULT_SHOW_COMMODITY_NUM = 6;
    private static final int DEFAULT_SUB_CONTRACT_NUM = 10;

    EsBaseToolBar mToolBar;
    RecyclerView mRecyclerView;
    RelativeLayout mRlContract;

    EsFundsPlateView mPlate1;
    EsFundsPlateView mPlate2;
    EsFundsPlateView mPlate3;
    EsFundsPlateView mPlate4;
    EsFundsPlateView mPlate5;
    EsFundsPlateView mPlate6;

    EsFundsCommodityTitleView mCommodityInTitle;
    EsFundsCommodityTitleView mCommodityOutTitle;

    RecyclerView mCommodityInChart;
    RecyclerView mCommodityOutChart;

    EsFundsCommodityAdapter mCommodityInAdapter;
    EsFundsCommodityAdapter mCommodityOutAdapter;

    /**
     * These lists are the query inputs. They are fetched once in initData and sent again on every
     * re-sort.
     */
    private List<String> mCommodityList;
    private List<String> mPlateList;
    private List<String> mMainContractList;

    /**
     * Holds the latest full contract ranking in display order. Only its first
     * DEFAULT_SUB_CONTRACT_NUM entries are subscribed.
     */
    private ArrayList<String> mContractSubList;

    /**
     * Holds the contracts currently shown and subscribed in each strip. sortQuote replaces these
     * objects rather than mutating them, so it hands the new lists to the adapters again.
     */
    private ArrayList<String> mCommodityInList;
    private ArrayList<String> mCommodityOutList;

    private EsFundsListAdapter mQuoteListAdapter;

    LinearLayout mContractFundsTitle;
    TextView mContractFundsTv;

    @Override
    protected int getLayoutId() {
        return R.layout.es_funds_fragment;
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);

        // initData must run first, because initCommodity and initQuoteRecyclerView pass
        // mCommodityInList, mCommodityOutList and mContractSubList to their adapters, and those
        // lists would otherwise still be null.
        initData();

        mToolBar = rootView.findViewById(R.id.quote_base_toolbar);
        mRecyclerView = rootView.findViewById(R.id.rv_quote_list);
        mPlate1 = rootView.findViewById(R.id.es_funds_plate1);
        mPlate2 = rootView.findViewById(R.id.es_funds_plate2);
        mPlate3 = rootView.findViewById(R.id.es_funds_plate3);
        mPlate4 = rootView.findViewById(R.id.es_funds_plate4);
        mPlate5 = rootView.findViewById(R.id.es_funds_plate5);
        mPlate6 = rootView.findViewById(R.id.es_funds_plate6);

        mCommodityInTitle = rootView.findViewById(R.id.es_funds_commodity_in_title);
        mCommodityOutTitle = rootView.findViewById(R.id.es_funds_commodity_out_title);

        mCommodityInChart = rootView.findViewById(R.id.es_funds_commodity_in_chart);
        mCommodityOutChart = rootView.findViewById(R.id.es_funds_commodity_out_chart);

        mContractFundsTitle = rootView.findViewById(R.id.es_funds_fragment_contract_header_rl_up_and_down);
        mContractFundsTv = rootView.findViewById(R.id.es_funds_fragment_header_single_tv_change);
        mRlContract = rootView.findViewById(R.id.rl_funds_contract_list);

        initToolbar();
        initCommodity();
        initContractTitle();
        initQuoteRecyclerView();
    }

    /**
     * Covers visibility changes made by FragmentTransaction hide and show, which neither pause nor
     * resume the fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            onHide();
        } else {
            onShow();
        }

        EsLog.d(TAG, "onHiddenChanged, " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both this check and the one in onPause stop a hidden fragment from subscribing on resume
        // or running onHide again on pause, since onHiddenChanged has already run onHide for it.
        if (!isHidden()) {
            onShow();
        }

        EsLog.d(TAG, "onResume, " + isHidden());
    }

    @Override
    public void onPause() {

        if (!isHidden()) {
            onHide();
        }

        super.onPause();

        EsLog.d(TAG, "onPause, " + isHidden());
    }

    /**
     * Only the queries are sent here. Their results arrive later as quoteEvent action 37 and fill
     * the plates, strips and list.
     */
    private void onShow() {
        sortPlate();
        sortCommodity();
        sortContract();

        updateBadgeViewUI();

        if (mPlate1 != null) {
            mPlate1.showView();
        }

        if (mPlate2 != null) {
            mPlate2.showView();
        }

        if (mPlate3 != null) {
            mPlate3.showView();
        }

        if (mPlate4 != null) {
            mPlate4.showView();
        }

        if (mPlate5 != null) {
            mPlate5.showView();
        }

        if (mPlate6 != null) {
            mPlate6.showView();
        }
    }

    private void onHide() {
        // Drops every subscription, then empties the lists so that the next results count every
        // contract as new and subscribe it again.
        EsDataApi.unSubAllQuote();

        mContractSubList.clear();
        mCommodityInList.clear();
        mCommodityOutList.clear();

        if (mPlate1 != null) {
            mPlate1.hideView();
        }

        if (mPlate2 != null) {
            mPlate2.hideView();
        }

        if (mPlate3 != null) {
            mPlate3.hideView();
        }

        if (mPlate4 != null) {
            mPlate4.hideView();
        }

        if (mPlate5 != null) {
            mPlate5.hideView();
        }

        if (mPlate6 != null) {
            mPlate6.hideView();
        }
    }

    private void initData() {
        mPlateList = EsDataApi.getAllPlateFundsContract();
        mCommodityList = EsDataApi.getAllCommodityFundsContract();
        mCommodityInList = new ArrayList<>(DEFAULT_SHOW_COMMODITY_NUM);
        mCommodityOutList = new ArrayList<>(DEFAULT_SHOW_COMMODITY_NUM);

        mMainContractList = EsDataApi.getAllMainFundsContract();
        mContractSubList = new ArrayList<>(DEFAULT_SUB_CONTRACT_NUM);

        mSelectedKey = SORT_KEY_FUNDS_INPUT;
    }

    private void sortPlate() {
        // The return value is only logged; the sorted data is delivered separately through
        // quoteEvent.
        int ret = EsDataApi.qryContractSort('1', mPlateList);
        EsLog.d(TAG, "sort plate, ret = " + ret);
    }

    private void sortCommodity() {
        int ret = EsDataApi.qryContractSort('1', mCommodityList);
        EsLog.d(TAG, "sort commodity, ret = " + ret);
    }

    private void sortContract() {
        int ret = EsDataApi.qryContractSort('1', mMainContractList);
        EsLog.d(TAG, "sort contract, ret = " + ret);
    }

    private void initToolbar() {
        if (mToolBar == null) {
            return;
        }
        mToolBar.setTitle(getString(R.string.es_fragment_funds_title));
        mToolBar.setLeftIcons(R.string.es_icon_toolbar_plate_option_new);
        mToolBar.setRightIcons(new int[]{R.string.es_icon_toolbar_setting});
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int viewId) {
                if (R.id.toolbar_left_first == viewId) {
                    openLeftDrawer();
                } else if (R.id.toolbar_right_first == viewId) {
                    openRightDrawer();
                }
            }
        });
    }

    private void initCommodity() {

        mCommodityInTitle.setText(getString(R.string.es_fragment_funds_commodity_in));
        mCommodityOutTitle.setText(getString(R.string.es_fragment_funds_commodity_out));

        // Each strip needs its own layout manager instance, because a LayoutManager can be
        // attached to only one RecyclerView. The strip scrolls horizontally and never vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mCommodityInChart.setLayoutManager(linearLayoutManager);
        mCommodityInChart.setHasFixedSize(true);
        mCommodityInAdapter = new EsFundsCommodityAdapter(mContext);
        mCommodityInAdapter.setOnItemClickListener(new EsFundsCommodityAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(View view, String contractNo) {
                // Strip items carry a base contract number, and "|INDEX" is appended to it, so "X"
                // is looked up as "X|INDEX". The K-line screen opens only if that suffixed
                // contract exists.
                contractNo = contractNo + "|INDEX";
                if (EsDataApi.getContract(contractNo) != null) {
                    EsUIApi.startEsKLineActivity(contractNo);
                }
            }
        });
        // The adapter receives the current list object. After a commodity result, sortQuote passes
        // it the replacement list.
        mCommodityInAdapter.setData(mCommodityInList);
        mCommodityInChart.setAdapter(mCommodityInAdapter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mCommodityOutChart.setLayoutManager(layoutManager);
        mCommodityOutChart.setHasFixedSize(true);
        mCommodityOutAdapter = new EsFundsCommodityAdapter(mContext);
        mCommodityOutAdapter.setOnItemClickListener(new EsFundsCommodityAdapter.OnItemClickListener() {

            @Override
            public void onClickItem(View view, String contractNo) {
                contractNo = contractNo + "|INDEX";
                if (EsDataApi.getContract(contractNo) != null) {
                    EsUIApi.startEsKLineActivity(contractNo);
                }
            }
        });

        mCommodityOutAdapter.setData(mCommodityOutList);
        mCommodityOutChart.setAdapter(mCommodityOutAdapter);
    }

    private void initContractTitle() {

        // Flips the direction, re-queries the contract sort and updates the header text.
        // dealContract applies the new direction when the result arrives.
        mContractFundsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedKey == SORT_KEY_FUNDS_INPUT) {
                    mSelectedKey = SORT_KEY_FUNDS_OUTPUT;
                    sortContract();
                    mContractFundsTv.setText(R.string.es_fragment_funds_out_title);
                } else {
                    mSelectedKey = SORT_KEY_FUNDS_INPUT;
                    sortContract();
                    mContractFundsTv.setText(R.string.es_fragment_funds_in_title);
                }
            }
        });
    }

    private void initQuoteRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext
                , LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mQuoteListAdapter = new EsFundsListAdapter(mContext);
        mQuoteListAdapter.setOnItemClickListener(new EsFundsListAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(View view, String contractNo) {
                if (EsDataApi.getContract(contractNo) != null) {
                    EsUIApi.startEsKLineActivity(contractNo);
                }
            }

            @Override
            public void onClickDealFavorite(View view, String contractNo, int position) {

                // Toggles the favourite state of the tapped contract, then refreshes only that
                // row.
                Contract contract = EsDataApi.getContract(contractNo);
                if (!EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
                    EsFavoriteListData.getInstance().addFavoriteContract(contract);
                } else {
                    EsFavoriteListData.getInstance().removeFavoriteContract(contract);
                }

                mQuoteListAdapter.notifyItemChanged(position);
            }

            @Override
            public void onClickTrade(View view, String contractNo) {

                // A trade event is posted only for a contract number that resolves to a Contract.
                Contract contract = EsDataApi.getContract(contractNo);
                if (contract == null) {
                    return;
                }

                toTrade(contract);
            }
        });

        // The container height is ten times the adapter's row height; for example, a row height of
        // 120 px gives 1200 px.
        int height = mQuoteListAdapter.getLineHeight() * DEFAULT_SUB_CONTRACT_NUM;
        ViewGroup.LayoutParams lp = mRlContract.getLayoutParams();
        lp.height = height;
        mRlContract.setLayoutParams(lp);

        mQuoteListAdapter.setListContract(mContractSubList);
        // The adapter is attached, and then change animations are switched off. As a result,
        // notifyItemChanged on a favourite toggle redraws the row in place without the default
        // cross-fade.
        mRecyclerView.setAdapter(mQuoteListAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Sends a sort result to the plates, the commodity strips or the contract list. A null result,
     * a negative count or empty sort data is ignored.
     */
    private void sortQuote(ContractSortInfo info) {

        if (info == null || info.getCount() < 0) {
            return;
        }

        ArrayList<ContractSortData> contractSortDataList = info.getSortData();

        if (contractSortDataList == null || contractSortDataList.size() < 1) {
            return;
        }

        // The plate type applies when the first contract number matches neither the commodity
        // prefix nor the trailing "1".
        int type = SORT_CONTRACT_TYPE_PLATE;

        String firstContractNo = contractSortDataList.get(0).getContractNo();
        // The commodity prefix is checked first, so a commodity number that ends in "1" is not
        // treated as a contract list.
        if (firstContractNo.startsWith("ESFI|F|FUNDS|00")) {
            type = SORT_CONTRACT_TYPE_COMMODITY;
        } else if (firstContractNo.endsWith("1")) {
            type = SORT_CONTRACT_TYPE_CONTRACT;
        }

        // The last three plates are listed in reverse here. With six entries, i = 0 puts sorted
        // index 5 into mPlate4, i = 1 puts index 4 into mPlate5, and i = 2 puts index 3 into
        // mPlate6.
        EsFundsPlateView[] plateViews = {mPlate1, mPlate2, mPlate3, mPlate6, mPlate5, mPlate4};
        int plateListSize = contractSortDataList.size();
        if (type == SORT_CONTRACT_TYPE_PLATE) {
            Contract contract;
            int indexReverse;
            // Each pass fills one plate from the top of the ranking and one from the bottom.
            for (int i = 0; i < 3; i++) {
                contract = EsDataApi.getContract(info.getSortData().get(i).getContractNo());
                plateViews[i].setContract(contract);
                indexReverse = plateListSize - 1 - i;
                contract = EsDataApi.getContract(info.getSortData().get(indexReverse).getContractNo());
                plateViews[indexReverse].setContract(contract);
            }

        } else if (type == SORT_CONTRACT_TYPE_COMMODITY) {

            // For 20 commodities, showNum is 6: the "in" strip gets sorted indices 0 to 5, and the
            // "out" strip gets indices 19 down to 14, in that order.
            int showNum = Math.min(DEFAULT_SHOW_COMMODITY_NUM, plateListSize);

            ArrayList<String> tempCommodityInList = new ArrayList<>(showNum);
            ArrayList<String> tempCommodityOutList = new ArrayList<>(showNum);

            for (int i = 0; i < showNum; i++) {
                String contractNo = info.getSortData().get(i).getContractNo();
                tempCommodityInList.add(contractNo);
                // A contract already shown is removed from the old list, so it keeps its
                // subscription and escapes the unsubscribe pass below. A contract not shown before
                // is subscribed.
                if (mCommodityInList.contains(contractNo)) {
                    mCommodityInList.remove(contractNo);
                } else {
                    EsDataApi.subQuote(contractNo);
                }

                int indexReverse = plateListSize - 1 - i;
                contractNo = info.getSortData().get(indexReverse).getContractNo();
                tempCommodityOutList.add(contractNo);
                if (mCommodityOutList.contains(contractNo)) {
                    mCommodityOutList.remove(contractNo);
                } else {
                    EsDataApi.subQuote(contractNo);
                }
            }

            // Whatever is left in the old lists has dropped out of the strips and is unsubscribed.
            for (String contractNo : mCommodityInList) {
                EsDataApi.unSubQuote(contractNo);
            }

            for (String contractNo : mCommodityOutList) {
                EsDataApi.unSubQuote(contractNo);
            }

            // The new lists become the tracked state and are passed to the adapters, because the
            // adapters still refer to the old objects.
            mCommodityInList = tempCommodityInList;
            mCommodityOutList = tempCommodityOutList;

            mCommodityInAdapter.setData(mCommodityInList);
            mCommodityOutAdapter.setData(mCommodityOutList);

        } else if (type == SORT_CONTRACT_TYPE_CONTRACT) {

            if (mQuoteListAdapter == null) {
                return;
            }

            // Copies the whole ranking; dealContract applies the direction and the subscription
            // changes.
            List<String> list = new ArrayList<>(plateListSize);
            for (ContractSortData data : contractSortDataList) {
                list.add(data.getContractNo());
            }

            dealContract(list);

            // The adapter gets the direction and the full ranking. Only the first ten rows fit in
            // the fixed-height, non-scrolling container.
            mQuoteListAdapter.setSelected(mSelectedKey);
            mQuoteListAdapter.setListContract(mContractSubList);
        }
    }

    private void dealContract(List<String> list) {
        // Reverses the caller's list in place, so for OUTPUT the last entry of the result becomes
        // the first.
        if (mSelectedKey == SORT_KEY_FUNDS_OUTPUT) {
            Collections.reverse(list);
        }

        // Holds the first ten entries, or the whole list when it has ten or fewer.
        List<String> subList = new ArrayList<>(list);
        if (list.size() > DEFAULT_SUB_CONTRACT_NUM) {
            subList = list.subList(0, DEFAULT_SUB_CONTRACT_NUM);
        }

        // The previous first ten are the subscribed ones: those not among the new first ten are
        // unsubscribed, and only entries new to the first ten are subscribed.
        List<String> oldSubList = mContractSubList.subList(0, Math.min(DEFAULT_SUB_CONTRACT_NUM, mContractSubList.size()));
        // For example, if the old first ten are A to J and the new first ten are B to K, A is
        // unsubscribed here, K is subscribed in the next loop, and B to J are left alone.
        for (String contractNo : oldSubList) {
            if (!subList.contains(contractNo)) {
                EsDataApi.unSubQuote(contractNo);
            }
        }

        for (String contractNo : subList) {
            if (!oldSubList.contains(contractNo)) {
                EsDataApi.subQuote(contractNo);
            }
        }

        // Keeps a copy of the whole ordered list. The next call therefore compares against its
        // first ten and does not hold a view of the caller's list.
        mContractSubList = new ArrayList<>(list);
    }

    private void openLeftDrawer() {
        // Posts an EsEventMessage with action 1 and sender 0.
        EventBus.getDefault().post
                (new EsEventMessage.Builder(1)
                        .setSender(0)
                        .buildEvent());
    }

    private void openRightDrawer() {
        EventBus.getDefault().post
                (new EsEventMessage.Builder(2)
                        .setSender(0)
                        .buildEvent());
    }

    private void toTrade(Contract contract) {
        // Posts action 3 with sender 0, carrying the contract number as the content.
        EsEventMessage.Builder builder = new EsEventMessage.Builder(3);
        builder.setSender(0)
                .setContent(contract.getContractNo());
        EventBus.getDefault().post(builder.buildEvent());
    }

    /**
     * Shows the message badge when there are unread messages, when the network flag is off, when
     * the version flag is set, or when the badge manager reports its right flag. The toolbar is
     * not touched before initWidget has found it.
     */
    public void updateBadgeViewUI() {
        if (mToolBar == null) return;
        int badgeVisibility = View.GONE;
        int messageNumber = EsMessageData.getInstance().getUnReadMessageCount(getContext());
        if (messageNumber > 0 || !EsSPHelper.getIsConnectNet(getContext()) ||
                EsSPHelper.getIsVersionLower(getContext()) || EsBadgeDataManger.getInstance().isRightShow()
        ) {
            badgeVisibility = View.VISIBLE;
        }

        // Despite its name, this holds a View visibility constant, not a count: VISIBLE only while
        // the network flag is on.
        int strategyNumber = EsSPHelper.getIsConnectNet(getContext()) ? View.VISIBLE : View.GONE;

        mToolBar.setMessageBadgeView(badgeVisibility);
        mToolBar.updateBadgeViewStrategyNum(strategyNumber, badgeVisibility);

    }


    /**
     * EventBus delivers these events on the main thread, so the view and list updates below run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        int action = event.getAction();
        String contractNo = event.getContractNo();
        Object data = event.getData();

        switch (action) {
            // Action 33 empties the tracked lists without unsubscribing, then reruns onShow, which
            // re-queries all three groups. Their results then subscribe everything as new.
            case 33:
                mCommodityInList.clear();
                mCommodityOutList.clear();
                mContractSubList.clear();

                onShow();
                break;
            case 37:
                // Action 37 carries a ContractSortInfo as its data.
                ContractSortInfo info = (ContractSortInfo) data;
                sortQuote(info);
                break;
            case 32:
                // Action 32 re-sorts only the group that holds the contract. Contract-list
                // membership is checked first, then the strips, and the plates are the fallback.
                if (mContractSubList != null && mContractSubList.contains(contractNo)) {
                    sortContract();
                } else if (mCommodityInList.contains(contractNo)
                        || mCommodityOutList.contains(contractNo)) {
                    sortCommodity();
                } else {
                    sortPlate();
                }
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage event) {
        int action = event.getAction();

        switch (action) {
            // Each of these actions only refreshes the toolbar badge.
            case 25:
            case 27:
            case 8000:
            case 33:
            case 35:
                updateBadgeViewUI();
                break;
            default:
        }
    }
}
