/*
 * Builds a four-tab trade panel for positions, par orders, orders and matches, showing one tab at
 * a time. Each tab bundles its label, RecyclerView, header row and slide bar in a TabListViewSet.
 * Construction inflates the layout, binds the views, creates the adapters and wires the
 * RecyclerViews. Only then does it select the position tab, because the tab sets exist only after
 * initRecyclerView. Callers push fresh data through the update*List methods, which copy lists from
 * TradeInstance into the adapters, and reconfigure columns through updateTabViewTitleUI, which
 * turns key lists into header visibility and passes them on to the adapters.
 */
package com.zenbenia.ui.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.EsLinearLayoutManager;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.trade.adapter.EsTradeMatchListAdapter;
import com.zenbenia.ui.trade.adapter.EsTradeOrderListAdapter;
import com.zenbenia.ui.trade.adapter.EsTradeParOrderListAdapter;
import com.zenbenia.ui.trade.adapter.EsTradePositionListAdapter;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsHorizontalScrollView;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import skin.support.widget.SkinCompatSupportable;

/**
 * Acts as the click listener for the four tab labels and as the item-click target for the position
 * and par order adapters. It is also the position adapter's scroll listener, through
 * scrollTo(int). applySkin and the update methods reach the adapters and tab sets without null
 * checks, so they assume initWidget has completed.
 */
public class EsTradeTabListsView extends LinearLayout implements View.OnClickListener, SkinCompatSupportable,
        EsTradePositionListAdapter.OnItemClickListener, EsTradeParOrderListAdapter.OnItemClickListener,
        EsTradePositionListAdapter.OnScrollListener {
    /**
     * Tab sets kept in the fixed order position, par order, order, match. The index here is what
     * changeListView reports to TabItemSelectListener, so 0 means position and 3 means match.
     */
    private List<TabListViewSet> mListofListSet;
    /**
     * Created in initRecyclerView, so these stay null until that step of initWidget has run.
     */
    private TabListViewSet mTabSetPar,mTabSetPos, mTabSetOrd, mTabSetMat;
    /**
     * Horizontal scroll view of the position title row. Its scroll offset is copied into every
     * cached row holder's own scroll view, so the header and its cells stay column-aligned.
     */
    private EsHorizontalScrollView mScrollViewPosition;
    /**
     * Container that is shown and hidden for the position tab. The other three tabs toggle their
     * scroll views instead.
     */
    private LinearLayout mLlPosition;
    private EsHorizontalScrollView mScrollViewParOrder;
    private EsHorizontalScrollView mScrollViewOrder;
    private EsHorizontalScrollView mScrollViewMatch;
    private EsTradePositionListAdapter mPosAdapter;
    private EsTradeParOrderListAdapter mParAdapter;
    private EsTradeOrderListAdapter mOrdAdapter;
    private EsTradeMatchListAdapter mMatAdapter;
    private LinearLayoutManager layoutManagerPar, layoutManagerPos, layoutManagerOrd, layoutManagerMat;
    private TabItemSelectListener mListener;
    private TextView mTvPositionTotalQty, mTvOrMessage, mTvOrHedge, mTvOrForceCover, mTvOrTodayPlus, mTvOrOrderType,
            mTvOrValidType, mTvOrOrderNo, mTvOrOrderSource,mTvOrExchange , mTvOrContractType, mTvOrUpdateTime,
            mTvOrContractName, mTvOrOrderState, mTvOrInsertTime, mTvOrMatchQty, mTvOrOpenCover, mTvOrOrderPrice,
            mTvOrOrderQty, mTvOrMatchPrice;
    private TextView mTvParContractName, mTvParOpenCover, mTvParOrderPrice, mTvParOrderQty, mTvParMatchQty,
            mTvParMatchPrice, mTvParInsertTime, mTvParValidType, mTvParTodayPlus, mTvParHedge, mTvParOrderType,
            mTvParMessage, mTvParForceCover, mTvParOrderSource, mTvParExchange, mTvParUpdateDate, mTvParUpdateTime,
            mTvParContractType, mTvParOrderNo;
    private TextView mTvMatchContractNo, mTvMatchContractName, mMatchOpenCover, mTvMatchPrice, mTvMatchQty,
            mTvMatchTime, mTvMatchSource, mTvMatchCharge, mTvMatchRoyalty, mTvMatchContractType, mTvMatchExchange,
            mTvMatchFlatSurplus;
    public RelativeLayout mRlPositionName, mRlPositionDirect, mRlParorderName, mRlOrderName;
    public EsIconTextView mItvPositionContractSortTop, mItvPositionContractSortDown, mItvPositionLongshorttSortTop,
            mItvPositionLongShortSortDown, mItvParorderContractSortTop, mItvParorderContractSortDown,
            mItvOrderContractSortTop, mItvOrderContractSortDown;

    /**
     * Position header cells. updatePositionViewVisible shows or hides each one according to
     * whether its key is in mPositionTitleList.
     */
    private LinearLayout mLlContractName, mLlLongShort, mLlTotalQty, mLlAvailableQty, mLlTodayQty, mLlCoverQTy,
            mLlCoverFreeze, mLlTotalGains, mLlGains, mLlCalculatePrice, mLlSettlePrice, mLlOpenPrice, mLlHedge, mLlContractType,
            mLlExchange, mLlMarketValue, mLlVirtualActual, mLlExerciseQty;

    /**
     * Column keys for each tab, filled by dealAdapterTitleData. They stay null until
     * updateTabViewTitleUI has run at least once.
     */
    private List<String> mPositionTitleList, mParOrderTitleList, mOrderTitleList, mMatchTitleList;
    /**
     * Kept so the getSave*List methods can read the stored column configuration through
     * EsSPHelper.
     */
    private Context mContext;

    /**
     * All three constructors end in initWidget, so every instance is fully wired whether it is
     * built in code or inflated from XML.
     */
    public EsTradeTabListsView(Context context) {
        super(context);
        initWidget(context);
    }

    public EsTradeTabListsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public EsTradeTabListsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    @Override
    public void applySkin() {
        mTabSetPos.setThemeColor();
        mTabSetPar.setThemeColor();
        mTabSetOrd.setThemeColor();
        mTabSetMat.setThemeColor();

        mParAdapter.notifyDataSetChanged();
        mPosAdapter.notifyDataSetChanged();
        mOrdAdapter.notifyDataSetChanged();
        mMatAdapter.notifyDataSetChanged();
    }

    private void initWidget(Context context) {
        mContext = context;
        // Inflating with this view as the root attaches the layout's children directly under this
        // LinearLayout, which is what lets the findViewById calls in the later steps find them.
        LayoutInflater.from(context).inflate(R.layout.es_trade_view_trade_lists_and_tabs, this);

        // The order matters. bindView must come first because bindViewValue uses the scroll views
        // it finds. initAdapter must precede initRecyclerView, which attaches the adapters.
        // bindViewValue and bindViewListener must follow initRecyclerView, because they read the
        // tab sets it creates; any other order dereferences null.
        bindView();
        initAdapter(context);
        initRecyclerView();

        bindViewValue();
        bindViewListener();
    }

    private void bindViewListener() {
        // When the position header is scrolled sideways, every cached row holder's scroll view is
        // moved to the same x. For example, a header at l = 240 puts each cached row at 240. A
        // null cache list skips the sync.
        mScrollViewPosition.setOnScrollChangeListener(new EsHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {
                List<EsTradePositionListAdapter.ViewHolder> viewHolderCacheList = mPosAdapter.getViewHolderCacheList();
                if (viewHolderCacheList != null) {
                    int size = viewHolderCacheList.size();
                    EsTradePositionListAdapter.ViewHolder viewHolder;
                    for (int i = 0; i < size; i++) {
                        viewHolder = viewHolderCacheList.get(i);
                        viewHolder.mScrollViewPosition.scrollTo(l, 0);
                    }
                }
            }
        });
        // Vertical scrolling changes which rows are bound. Each scroll callback therefore realigns
        // every cached row to the adapter's stored offset rather than to the header, so rows
        // coming into view match the current horizontal position.
        mTabSetPos.mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<EsTradePositionListAdapter.ViewHolder> viewHolderCacheList = mPosAdapter.getViewHolderCacheList();
                if (viewHolderCacheList != null) {
                    int size = viewHolderCacheList.size();
                    EsTradePositionListAdapter.ViewHolder viewHolder;
                    for (int i = 0; i < size; i++) {
                        viewHolder = viewHolderCacheList.get(i);
                        viewHolder.mScrollViewPosition.scrollTo(mPosAdapter.getOffset(), 0);
                    }
                }
            }
        });
    }

    private void bindViewValue() {
        // The insertion order here fixes the tab indices reported by changeListView.
        mListofListSet = new ArrayList<>();
        mListofListSet.add(mTabSetPos);
        mListofListSet.add(mTabSetPar);
        mListofListSet.add(mTabSetOrd);
        mListofListSet.add(mTabSetMat);

        // Only the position container starts visible, matching the tab selected by the loop below.
        mScrollViewOrder.setVisibility(GONE);
        mScrollViewMatch.setVisibility(GONE);
        mScrollViewParOrder.setVisibility(GONE);
        mLlPosition.setVisibility(VISIBLE);
        // Index 0 (position) is the only set marked selected. Exactly one selected set is the
        // state changeListView needs in order to find the tab it is leaving.
        for (int i = 0; i < mListofListSet.size(); i++) {
            TabListViewSet set = mListofListSet.get(i);
            if (i == 0) {
                set.setSelected(true);
            } else {
                set.setSelected(false);
            }
        }
    }

    private void initRecyclerView() {
        //init position recyclerView
        mTabSetPos = new TabListViewSet(findViewById(R.id.textView_trade_position),
                findViewById(R.id.recyclerview_trade_position),
                findViewById(R.id.view_trade_list_position_header), findViewById(R.id.view_trade_list_slideBar1));
        // Vertical and not reversed. Every tab uses EsLinearLayoutManager rather than the plain
        // LinearLayoutManager.
        layoutManagerPos = new EsLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mTabSetPos.mRv.setLayoutManager(layoutManagerPos);
        mTabSetPos.mRv.setAdapter(mPosAdapter);
        RecyclerView.ItemAnimator itemAnimatorPos = mTabSetPos.mRv.getItemAnimator();
        // Only a SimpleItemAnimator offers setSupportsChangeAnimations. With it enabled,
        // notifyItemChanged calls such as those in refreshPositionFloat animate over 200 ms, and
        // moves take the same time.
        if (itemAnimatorPos != null && (itemAnimatorPos instanceof SimpleItemAnimator)) {
            ((SimpleItemAnimator) itemAnimatorPos).setSupportsChangeAnimations(true);
            itemAnimatorPos.setChangeDuration(200);
            itemAnimatorPos.setMoveDuration(200);
        }

        //init par order recyclerView
        mTabSetPar = new TabListViewSet(findViewById(R.id.textView_trade_parorder),
                findViewById(R.id.recycler_view_trade_parOrder),
                findViewById(R.id.view_trade_list_parOrder_header), findViewById(R.id.view_trade_list_slideBar2));
        layoutManagerPar = new EsLinearLayoutManager(getContext(),
                EsLinearLayoutManager.VERTICAL, false);
        mTabSetPar.mRv.setLayoutManager(layoutManagerPar);
        mTabSetPar.mRv.setAdapter(mParAdapter);
        // Any change in scroll state, including the start of a drag, clears the par order
        // adapter's selection.
        mTabSetPar.mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mParAdapter.resetSelected();
            }
        });
        RecyclerView.ItemAnimator itemAnimatorPar = mTabSetPar.mRv.getItemAnimator();
        // Same animation setup as the position list. The order and match lists below keep the
        // RecyclerView's default animator.
        if (itemAnimatorPar instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimatorPar).setSupportsChangeAnimations(true);
            itemAnimatorPar.setChangeDuration(200);
            itemAnimatorPar.setMoveDuration(200);
        }

        //init order recyclerView
        mTabSetOrd = new TabListViewSet(findViewById(R.id.textView_trade_order),
                findViewById(R.id.recyclerview_trade_order),
                findViewById(R.id.view_trade_list_order_header), findViewById(R.id.view_trade_list_slideBar3));
        // The order and match lists register no scroll or click hooks with this view. Their item
        // listeners are set from outside through setOrderItemListener and setMatchItemListener.
        layoutManagerOrd = new EsLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mTabSetOrd.mRv.setLayoutManager(layoutManagerOrd);
        mTabSetOrd.mRv.setAdapter(mOrdAdapter);

        //init match recyclerView
        mTabSetMat = new TabListViewSet(findViewById(R.id.textView_trade_match),
                findViewById(R.id.recyclerview_trade_match),
                findViewById(R.id.view_trade_list_match_header), findViewById(R.id.view_trade_list_slideBar4));
        layoutManagerMat = new EsLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mTabSetMat.mRv.setLayoutManager(layoutManagerMat);
        mTabSetMat.mRv.setAdapter(mMatAdapter);
    }

    private void initAdapter(Context context) {
        // Adapters are built before initRecyclerView attaches them. The position and par order
        // adapters need a context; the order and match adapters take none.
        mParAdapter = new EsTradeParOrderListAdapter(context);
        mPosAdapter = new EsTradePositionListAdapter(context);
        mOrdAdapter = new EsTradeOrderListAdapter();
        mMatAdapter = new EsTradeMatchListAdapter();
        // The position and par order adapters report item clicks back to onItemClick. The position
        // adapter also reports horizontal row scrolling through scrollTo(int).
        mPosAdapter.setOnItemClickListener(this);
        mPosAdapter.setOnScrollListener(this);
        mParAdapter.setOnItemClickListener(this);
    }

    private void bindView() {
        //bind sacrollview
        mScrollViewOrder = findViewById(R.id.scrollView_trade_order_list);
        mScrollViewMatch = findViewById(R.id.scrollView_trade_match_list);
        mScrollViewParOrder = findViewById(R.id.scrollView_trade_parOrder_list);
        // This title scroll view is the one whose scroll changes drive the row sync in
        // bindViewListener. The position tab itself is shown and hidden through mLlPosition.
        mScrollViewPosition = findViewById(R.id.scrollView_trade_position_list_title);

        mLlPosition = findViewById(R.id.trade_list_position_header);
        //bind contract name and long short relative layout
        mRlPositionName = findViewById(R.id.rl_trade_position_list_title_contractName);
        mRlPositionDirect = findViewById(R.id.rl_trade_position_list_title_long_short);
        mRlParorderName = findViewById(R.id.rl_trade_par_order_list_title_contractName);
        mRlOrderName = findViewById(R.id.rl_trade_order_list_contractName);

        //bind sort icon
        mItvPositionContractSortTop = findViewById(R.id.es_trade_item_trade_position_list_title_contract_sort_top);
        mItvPositionContractSortDown =findViewById(R.id.es_trade_item_trade_position_list_title_contract_sort_down);
        mItvPositionLongshorttSortTop = findViewById(R.id.es_trade_item_trade_position_list_title_long_short_sort_up);
        mItvPositionLongShortSortDown = findViewById(R.id.es_trade_item_trade_position_list_title_long_short_sort_down);
        mItvParorderContractSortTop = findViewById(R.id.es_trade_item_trade_par_order_list_contract_sort_top);
        mItvParorderContractSortDown = findViewById(R.id.es_trade_item_trade_par_order_list_contract_sort_down);
        mItvOrderContractSortTop = findViewById(R.id.es_trade_item_trade_order_list_contract_sort_top);
        mItvOrderContractSortDown = findViewById(R.id.es_trade_item_trade_order_list_contract_sort_down);

        //bind position title linearlayout
        mLlContractName = findViewById(R.id.ll_trade_position_title_contract_name);
        mLlLongShort = findViewById(R.id.ll_trade_position_title_long_short);
        mLlTotalQty = findViewById(R.id.ll_trade_position_title_total_qty);
        mLlAvailableQty = findViewById(R.id.ll_trade_position_title_available_qty);
        mLlTodayQty = findViewById(R.id.ll_trade_position_today_title_available_qty);
        mLlCoverQTy = findViewById(R.id.ll_trade_position_title_cover_qty);
        mLlCoverFreeze = findViewById(R.id.ll_trade_position_title_covered_freeze);
        mLlTotalGains = findViewById(R.id.ll_trade_position_title_total_gains);
        mLlGains = findViewById(R.id.ll_trade_position_title_gains);
        mLlCalculatePrice = findViewById(R.id.ll_trade_position_title_calculate_price);
        mLlSettlePrice = findViewById(R.id.ll_trade_position_title_settle_price);
        mLlOpenPrice = findViewById(R.id.ll_trade_position_title_open_price);
        mLlHedge = findViewById(R.id.ll_trade_position_title_hedge);
        mLlContractType = findViewById(R.id.ll_trade_position_title_contract_type);
        mLlExchange = findViewById(R.id.ll_trade_position_title_exchange);
        mLlMarketValue = findViewById(R.id.ll_trade_position_title_market_value);
        mLlVirtualActual = findViewById(R.id.ll_trade_position_title_virtual_actual);
        mLlExerciseQty = findViewById(R.id.ll_trade_position_option_title_available_qty);

        // Its text is switched between the stock and non-stock quantity titles by
        // updateTabListViewUIStr.
        mTvPositionTotalQty = findViewById(R.id.textView_trade_position_title_total_qty);
        //bind parorder title textview
        mTvParContractName = findViewById(R.id.textView_trade_parOrder_list_title_contract_name);
        mTvParOpenCover = findViewById(R.id.textView_trade_parOrder_list_title_openCover);
        mTvParOrderPrice = findViewById(R.id.textView_trade_parOrder_list_title_orderPrice);
        mTvParOrderQty = findViewById(R.id.textView_trade_parOrder_list_title_orderQty);
        mTvParMatchQty = findViewById(R.id.textView_trade_parOrder_list_title_match_Qty);
        mTvParMatchPrice = findViewById(R.id.textView_trade_parOrder_list_title_match_price);
        mTvParInsertTime = findViewById(R.id.textView_trade_parOrder_list_title_insert_time);
        mTvParValidType = findViewById(R.id.textView_trade_parOrder_list_title_valid_type);
        mTvParTodayPlus = findViewById(R.id.textView_trade_parOrder_list_title_today_plus);
        mTvParHedge = findViewById(R.id.textView_trade_parOrder_list_title_hedge);
        mTvParOrderType = findViewById(R.id.textView_trade_parOrder_list_title_order_type);
        mTvParMessage = findViewById(R.id.textView_trade_parOrder_list_title_message);
        mTvParForceCover = findViewById(R.id.textView_trade_parOrder_list_title_force_cover);
        mTvParOrderSource = findViewById(R.id.textView_trade_parOrder_list_title_order_source);
        mTvParExchange = findViewById(R.id.textView_trade_parOrder_list_title_exchange);
        mTvParUpdateDate = findViewById(R.id.textView_trade_parOrder_list_title_update_date);
        mTvParUpdateTime = findViewById(R.id.textView_trade_parOrder_list_title_update_time);
        mTvParContractType = findViewById(R.id.textView_trade_parOrder_list_title_contract_type);
        mTvParOrderNo = findViewById(R.id.textView_trade_parOrder_list_title_order_no);

        //bind order title TextView
        mTvOrContractName = findViewById(R.id.order_list_title_tv_contract_name);
        mTvOrOrderState = findViewById(R.id.order_list_title_tv_order_state);
        mTvOrOpenCover = findViewById(R.id.order_list_title_tv_open_cover);
        mTvOrOrderPrice = findViewById(R.id.order_list_title_tv_order_price);
        mTvOrOrderQty = findViewById(R.id.order_list_title_tv_order_qty);
        mTvOrMatchQty = findViewById(R.id.order_list_title_tv_match_qty);
        mTvOrMatchPrice = findViewById(R.id.order_list_title_tv_match_price);
        mTvOrInsertTime = findViewById(R.id.order_list_title_tv_insert_time);
        mTvOrMessage = findViewById(R.id.order_list_title_tv_message);
        mTvOrTodayPlus = findViewById(R.id.order_list_title_tv_today_plus);
        mTvOrHedge = findViewById(R.id.order_list_title_tv_hedge);
        mTvOrOrderType = findViewById(R.id.order_list_title_tv_order_type);
        mTvOrValidType = findViewById(R.id.order_list_title_tv_valid_type);
        mTvOrOrderSource = findViewById(R.id.order_list_title_tv_order_source);
        mTvOrExchange = findViewById(R.id.order_list_title_tv_exchange);
        mTvOrOrderNo = findViewById(R.id.order_list_title_tv_order_no);
        mTvOrUpdateTime = findViewById(R.id.order_list_title_tv_update_time);
        mTvOrForceCover = findViewById(R.id.order_list_title_tv_force_cover);
        mTvOrContractType = findViewById(R.id.order_list_title_tv_contract_type);
        //bind match title TextView
        mTvMatchContractNo = findViewById(R.id.match_list_title_tv_contract_no);
        mTvMatchContractName = findViewById(R.id.match_list_title_tv_contract_name);
        mMatchOpenCover = findViewById(R.id.match_list_title_tv_open_cover);
        mTvMatchPrice = findViewById(R.id.match_list_title_tv_match_price);
        mTvMatchQty = findViewById(R.id.match_list_title_tv_match_qty);
        mTvMatchTime = findViewById(R.id.match_list_title_tv_match_time);
        mTvMatchSource = findViewById(R.id.match_list_title_tv_match_source);
        mTvMatchCharge = findViewById(R.id.match_list_title_tv_charge);
        mTvMatchRoyalty = findViewById(R.id.match_list_title_tv_royalty);
        mTvMatchContractType = findViewById(R.id.match_list_title_tv_contract_type);
        mTvMatchExchange = findViewById(R.id.match_list_title_tv_exchange);
        mTvMatchFlatSurplus = findViewById(R.id.match_list_title_tv_flatSurplus);
    }

    /**
     * Rebinds a single row with the payload "floatChange", so the adapter can do a partial update
     * instead of a full rebind. When the count is above 1, the last row is also rebound. For
     * example, with 5 rows and position 2, rows 2 and 4 are notified. While the list is scrolling
     * the call does nothing and is not queued.
     */
    public void refreshPositionFloat(int position) {
        if (null != mTabSetPos && null != mTabSetPos.mRv &&
                mTabSetPos.mRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            mPosAdapter.notifyItemChanged(position, "floatChange");
            // With a single row, that row is both the given position and the last one, so only one
            // notification is sent.
            if (mPosAdapter.getItemCount() > 1)
                mPosAdapter.notifyItemChanged(mPosAdapter.getItemCount() - 1, "floatChange");
        }
    }

    public void updatePositionList() {
        //只在持仓列表静止时刷新数据
        if (null != mTabSetPos && null !=mTabSetPos.mRv && mTabSetPos.mRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            List<PositionData> position = TradeInstance.getInstance().getPositionData();
            mPosAdapter.updatePosData(position);
            mPosAdapter.notifyDataSetChanged();
        }
    }

    public void updateParList() {
        // The selection is cleared before the data is replaced, so no selection survives the swap
        // of the par order list.
        mParAdapter.resetSelected();
        List<OrderData> parorder = TradeInstance.getInstance().getParorderList();
        mParAdapter.updateParData(parorder);
        mParAdapter.notifyDataSetChanged();
    }

    public void updateOrderList() {
        // Unlike the position list, the order and match lists refresh regardless of scroll state.
        List<OrderData> order = TradeInstance.getInstance().getDelegateorderList();
        mOrdAdapter.updateOrderData(order);
        mOrdAdapter.notifyDataSetChanged();
    }

    public void updateMatchList() {
        List<MatchData> match = TradeInstance.getInstance().getMatchOrderList();
        mMatAdapter.updateMatchData(match);
        mMatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
            // Only the four tab labels are handled. They received this listener in the
            // TabListViewSet constructor.
            if (v.getId() == R.id.textView_trade_position || v.getId() == R.id.textView_trade_parorder ||
                    v.getId() == R.id.textView_trade_order || v.getId() == R.id.textView_trade_match) {
                changeListView(v.getId());
            }
    }

    /**
     * 重置持仓列表的选中状态
     */
    public void recoverList() {
        mPosAdapter.resetSelected();
    }

    public void recoverParOrder() {
        mParAdapter.resetSelected();
    }

    public void changeListView(int id) {
        TabListViewSet oldSet = null, newSet = null;
        // A single pass finds both the set whose label has this id (the new tab) and the currently
        // selected set (the tab being left).
        for (int i = 0; i < mListofListSet.size(); i++) {
            TabListViewSet tlvs = mListofListSet.get(i);
            if (tlvs.getmTv().getId() == id) {
                // The listener fires as soon as a label matches, before the early return below.
                // Clicking the tab that is already selected still reports its index, even though
                // nothing else changes.
                if (mListener != null) {
                    mListener.tabItemSelect(i);
                }
                newSet = tlvs;
            } else if (tlvs.getSelected()) {
                oldSet = tlvs;
            }
        }

        // newSet is null when the id belongs to no tab. oldSet is null when the clicked tab is
        // already the selected one, because the matching set always takes the first branch.
        if(newSet == null || oldSet == null){
            //没有选中的列表
            return;
        }
        // Both selections are cleared on every tab switch, whichever tabs are involved.
        mParAdapter.resetSelected();
        mPosAdapter.resetSelected();

        // This keeps exactly one set selected for the next switch.
        oldSet.setSelected(false);
        newSet.setSelected(true);
        // Hides the old tab's outer container. The position tab uses mLlPosition; the others use
        // their horizontal scroll views.
        if(oldSet.getmTv().getId() == R.id.textView_trade_order){
            mScrollViewOrder.setVisibility(GONE);
        }else if(oldSet.getmTv().getId() == R.id.textView_trade_position){
            mLlPosition.setVisibility(GONE);
        }else if(oldSet.getmTv().getId() == R.id.textView_trade_parorder){
            mScrollViewParOrder.setVisibility(GONE);
        }else if(oldSet.getmTv().getId() == R.id.textView_trade_match){
            mScrollViewMatch.setVisibility(GONE);
        }
        // The new tab's container is shown and scrolled back to x = 0, so a freshly shown tab
        // always starts at its first column.
        if(newSet.getmTv().getId() == R.id.textView_trade_order) {
            mScrollViewOrder.setVisibility(VISIBLE);
            mScrollViewOrder.scrollTo(0, 0);
        }else if(newSet.getmTv().getId() == R.id.textView_trade_position) {
            mLlPosition.setVisibility(VISIBLE);
            mScrollViewPosition.scrollTo(0, 0);
        }else if(newSet.getmTv().getId() == R.id.textView_trade_parorder) {
            mScrollViewParOrder.setVisibility(VISIBLE);
            mScrollViewParOrder.scrollTo(0, 0);
        }else if(newSet.getmTv().getId() == R.id.textView_trade_match) {
            mScrollViewMatch.setVisibility(VISIBLE);
            mScrollViewMatch.scrollTo(0, 0);
        }

        slideAnimate(oldSet, newSet);
    }

    private void slideAnimate(TabListViewSet original, TabListViewSet target) {
        // The offset is measured between the two slide bars' left edges. For example, a bar moving
        // from left 0 to left 360 gives fromXvalue 360. The translation then runs from -360 to 0,
        // so the target bar starts over the old bar and glides into place over 300 ms. Moving
        // leftwards gives a negative value and the reverse direction.
        int fromXvalue = target.mVSlideBar.getLeft() - original.mVSlideBar.getLeft();

        // Passing true makes the set share its interpolator with its child animation.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        TranslateAnimation translateAnimation = new TranslateAnimation(-fromXvalue, 0f, 0f, 0f);
        translateAnimation.setDuration(300);
        animationSet.addAnimation(translateAnimation);
        target.mVSlideBar.startAnimation(animationSet);
    }

    public void setOnPositionSelectListener(EsTradePositionListAdapter.OnPositionSelectListener listener) {
        // The listener setters pass straight through to the adapters created in initAdapter.
        mPosAdapter.setOnPositionSelectListener(listener);
    }

    public void setTabItemSelectListener(TabItemSelectListener listener) {
        mListener = listener;
    }

    /**
     * Groups one tab's label, list, header and slide bar so they can be selected or unselected
     * together and re-themed together.
     */
    class TabListViewSet {
        private TextView mTv;
        private RecyclerView mRv;
        private LinearLayout mVListHeader;
        private View mVSlideBar;
        private boolean mSelected;

        public TextView getmTv() {
            return mTv;
        }

        TabListViewSet(TextView tv, RecyclerView rv, LinearLayout mVListHeader, View slideBar) {
            mTv = tv;
            mRv = rv;
            // Declares that adapter changes never change the RecyclerView's own size, which lets
            // it skip a full relayout when items change.
            mRv.setHasFixedSize(true);
            this.mVListHeader = mVListHeader;
            mVSlideBar = slideBar;
            // Tab label clicks go to the outer view's onClick, which hands them on to
            // changeListView.
            mTv.setOnClickListener(EsTradeTabListsView.this);
            // Runs while mSelected is still false, so every set starts in the unselected look
            // until bindViewValue selects the position tab.
            setThemeColor();
        }

        public void setThemeColor() {
            // Reapplies the header background, then the label colour for the current selection.
            // This is why applySkin can simply call it on every set.
            mVListHeader.setBackgroundResource(R.color.es_viewBkColor);
            setSelected(this.mSelected);
        }

        public void setSelected(boolean selected) {
            if (selected) {
                // Selected tabs show their label in the buy colour; unselected ones use the stroke
                // colour.
                mTv.setTextColor(getResources().getColor(R.color.es_trade_btn_Buy));
                mRv.setVisibility(VISIBLE);
                mVListHeader.setVisibility(VISIBLE);
                mVSlideBar.setVisibility(VISIBLE);
            } else {
                mTv.setTextColor(getResources().getColor(R.color.es_trade_editsets_stroke_color2));
                mRv.setVisibility(GONE);
                mVListHeader.setVisibility(GONE);
                // The bar is made INVISIBLE rather than GONE, which keeps it in the layout. That
                // keeps its getLeft meaningful when slideAnimate measures it.
                mVSlideBar.setVisibility(INVISIBLE);
            }
            mSelected = selected;
        }

        public boolean getSelected() {
            return mSelected;
        }
    }

    /**
     * Receives the tab's index in mListofListSet: 0 position, 1 par order, 2 order, 3 match.
     */
    public interface TabItemSelectListener {
        void tabItemSelect(int position);
    }

    @Override
    public void scrollTo(int xScroll) {
        if (mScrollViewPosition != null) {
            mScrollViewPosition.scrollTo(xScroll, 0);
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, int positon) {
        // Adapters are matched by identity. A click in the position or par order list smoothly
        // scrolls that list to bring the clicked row into view. Clicks from any other adapter are
        // ignored.
        if (adapter == mPosAdapter) {
            mTabSetPos.mRv.smoothScrollToPosition(positon);
        } else if (adapter == mParAdapter) {
            mTabSetPar.mRv.smoothScrollToPosition(positon);
        }
    }

    public void setParOrderChangeListener(EsTradeParOrderListAdapter.OnTextViewClickListener listener) {
        mParAdapter.setOnTextViewClickListener(listener);
    }

    public void setOrderItemListener(EsTradeOrderListAdapter.OnItemClickListener listener) {
        mOrdAdapter.setOrderItemClickListener(listener);
    }

    public void setMatchItemListener(EsTradeMatchListAdapter.OnItemClickListener listener) {
        mMatAdapter.setMatchItemClickListener(listener);
    }

    /**
     * 更新交易页面所有标题名称
     */
    public void updateTabViewTitleUI() {
        //更新tab标题栏数据
        dealAdapterTitleData();

        //更新tab标题栏Visible,设置数据
        updateAdapterTitleVisible();

        //TabListView 列表布局标题Text信息更新
        updateTabListViewUIStr();

    }

    /**
     * 更新列表单元设置Visible
     */
    private void updateAdapterTitleVisible() {
        // Reads the key lists filled by dealAdapterTitleData, so it must run after that step.
        updatePositionViewVisible();
        updateParOrderViewVisible();
        updateOrderViewVisible();
        updateMatchViewVisible();
    }

    /**
     * 更新TabListViewUI string样式
     */
    private void updateTabListViewUIStr() {
        //持仓 lots 手数/股数
        if (TradeInstance.getInstance().isStock()) {
            // Stock mode switches the quantity title, and switches the open/cover column titles on
            // the par order, order and match tabs to their buy/sell variants.
            mTvPositionTotalQty.setText(R.string.es_trade_item_trade_position_stock_lots);
            mTvParOpenCover.setText(R.string.es_trade_item_trade_parorder_list_buy_sell);
            mTvOrOpenCover.setText(R.string.es_trade_item_trade_order_list_buy_sell);
            mMatchOpenCover.setText(R.string.es_trade_item_trade_match_list_buy_sell);
        } else {
            mTvPositionTotalQty.setText(R.string.es_trade_item_trade_position_lots);
            mTvParOpenCover.setText(R.string.es_trade_item_trade_parorder_list_opencover);
            mTvOrOpenCover.setText(R.string.es_trade_item_trade_order_list_opencover);
            mMatchOpenCover.setText(R.string.es_trade_item_trade_match_list_opencover);
        }

    }

    /**
     * 处理TabList数据，同步本地数据和当前勾选数据
     */
    private void dealAdapterTitleData()  {
        // Stock mode always uses the fixed defaults and never reads the stored configuration.
        if (TradeInstance.getInstance().isStock()) {
            mPositionTitleList = getStockOriginalPosition();
            mParOrderTitleList = getStockOriginalParOrder();
            mOrderTitleList = getStockOriginalOrder();
            mMatchTitleList = getStockOriginalMatch();
        } else {
            //持仓页标题
            mPositionTitleList = getSavePositionList();

            //预埋单标题
            mParOrderTitleList = getSaveParOrderList();

            //报单标题
            mOrderTitleList = getSaveOrderList();

            //成交单标题
            mMatchTitleList = getSaveMatchList();
        }
    }

    /**
     * 获取本地保存持仓页面设置数据
     */
    private List<String> getSavePositionList() {
        // Starts from the built-in defaults. A non-empty stored string replaces them entirely; it
        // is not merged with them.
        List<String> positionTitleList = getPositionOriginalData();
        String positionConfig = EsSPHelper.getPositionTitleConfig(mContext);
        if (!positionConfig.isEmpty()) {
            // The plus sign is escaped because split takes a regex. For example,
            // "contractName+longShort+positionQty" yields three keys. Trailing empty pieces are
            // dropped by String.split, so "a+" yields just "a".
            String[] split = positionConfig.split("\\+");
            // Copied into an ArrayList, so the result is a growable list like the defaults rather
            // than the fixed-size view returned by Arrays.asList.
            positionTitleList = new ArrayList<String>(Arrays.asList(split));
        }
        return positionTitleList;
    }

    /**
     * 获取本地保存预埋单页面设置数据
     */
    private List<String> getSaveParOrderList() {
        List<String> parOrderTitleList = getParOrderOriginalData();
        // Same rule as the position list: a non-empty stored string, split on '+', replaces the
        // defaults.
        String stringConfig = EsSPHelper.getParOrderTitleConfig(mContext);
        if (!stringConfig.isEmpty()) {
            String[] split = stringConfig.split("\\+");
            parOrderTitleList = new ArrayList<String>(Arrays.asList(split));
        }
        return parOrderTitleList;
    }

    private List<String> getSaveOrderList() {
        List<String> orderTitleList = getOrderOriginalData();
        // Same rule for the order tab's stored configuration.
        String orderConfig = EsSPHelper.getOrderTitleConfig(mContext);
        if (!orderConfig.isEmpty()) {
            String[] split = orderConfig.split("\\+");
            orderTitleList = new ArrayList<String>(Arrays.asList(split));
        }
        return orderTitleList;
    }

    private List<String> getSaveMatchList() {
        List<String> matchTitleList = getMatchOriginalData();
        // Same rule for the match tab's stored configuration.
        String matchConfig = EsSPHelper.getMatchTitleConfig(mContext);
        if (!matchConfig.isEmpty()) {
            String[] split = matchConfig.split("\\+");
            matchTitleList = new ArrayList<String>(Arrays.asList(split));
        }
        return matchTitleList;
    }

    /**
     * 持仓页
     * 更新持仓页数据，根据接收的key值定义设置
     */
    private void updatePositionViewVisible() {
        // An empty key list leaves both the adapter's titles and the headers' visibility exactly
        // as they were.
        if (mPositionTitleList.size() <= 0) {
            return;
        }

        // The adapter receives the whole key list, including keys such as "contractNo" that no
        // header view here checks.
        mPosAdapter.setOrderListTitleData(mPositionTitleList);

        //合约名称
        updateViewVisible(mPositionTitleList, mLlContractName, "contractName");
        //多空方向
        updateViewVisible(mPositionTitleList, mLlLongShort, "longShort");
        //持仓数量
        updateViewVisible(mPositionTitleList, mLlTotalQty, "positionQty");
        //昨仓数量
        updateViewVisible(mPositionTitleList, mLlAvailableQty, "availableQty");
        //今仓数量
        updateViewVisible(mPositionTitleList, mLlTodayQty, "todayQty");
        //可平数量
        updateViewVisible(mPositionTitleList, mLlCoverQTy, "coverQty");
        //可平冻结
        updateViewVisible(mPositionTitleList, mLlCoverFreeze, "coveredFreeze");
        //汇总盈亏
        updateViewVisible(mPositionTitleList, mLlTotalGains, "totalGains");
        //浮动盈亏
        updateViewVisible(mPositionTitleList, mLlGains, "gains");
        //计算价
        updateViewVisible(mPositionTitleList, mLlCalculatePrice, "calculatePrice");
        //结算价
        updateViewVisible(mPositionTitleList, mLlSettlePrice, "settlePrice");
        //开仓价
        updateViewVisible(mPositionTitleList, mLlOpenPrice, "positionAveragePrice");
        //投机套保
        updateViewVisible(mPositionTitleList, mLlHedge, "hedge");
        //合约类型
        updateViewVisible(mPositionTitleList, mLlContractType, "contractType");
        //交易所
        updateViewVisible(mPositionTitleList, mLlExchange, "exchange");
        //市值
        updateViewVisible(mPositionTitleList, mLlMarketValue, "marketValue");
        //现值盈亏
        updateViewVisible(mPositionTitleList, mLlVirtualActual, "virtualActual");
        //期权可行权量
        updateViewVisible(mPositionTitleList, mLlExerciseQty, "optionAvailableQty");
    }

    /**
     * 预埋单页
     * 更新预埋单页数据，根据接收的key值定义设置
     */
    private void updateParOrderViewVisible() {
        // An empty list leaves the par order headers and the adapter untouched.
        if (mParOrderTitleList.size() <= 0) {
            return;
        }

        // The adapter takes the same list whose keys decide the header visibility below.
        mParAdapter.setOrderListTitleData(mParOrderTitleList);

        //合约名称
        updateViewVisible(mParOrderTitleList, mTvParContractName, "contractName");
        //开平方向
        updateViewVisible(mParOrderTitleList, mTvParOpenCover, "directOffset");
        //委托价格
        updateViewVisible(mParOrderTitleList, mTvParOrderPrice, "orderPrice");
        //委托数量
        updateViewVisible(mParOrderTitleList, mTvParOrderQty, "orderQty");
        //成交数量
        updateViewVisible(mParOrderTitleList, mTvParMatchQty, "matchQty");
        //成交均价
        updateViewVisible(mParOrderTitleList, mTvParMatchPrice, "matchPrice");
        //委托时间
        updateViewVisible(mParOrderTitleList, mTvParInsertTime, "insertTime");
        //有效类型
        updateViewVisible(mParOrderTitleList, mTvParValidType, "validType");
        //当日加埋
        updateViewVisible(mParOrderTitleList, mTvParTodayPlus, "todayPlus");
        //投机套保
        updateViewVisible(mParOrderTitleList, mTvParHedge, "hedge");
        //订单类型
        updateViewVisible(mParOrderTitleList, mTvParOrderType, "orderType");
        //信息
        updateViewVisible(mParOrderTitleList, mTvParMessage, "message");
        //强平原因
        updateViewVisible(mParOrderTitleList, mTvParForceCover, "forceCover");
        //订单来源
        updateViewVisible(mParOrderTitleList, mTvParOrderSource, "orderSource");
        //交易所
        updateViewVisible(mParOrderTitleList, mTvParExchange, "exchange");
        //更新日期
        updateViewVisible(mParOrderTitleList, mTvParUpdateDate, "updateDate");
        //更新时间
        updateViewVisible(mParOrderTitleList, mTvParUpdateTime, "updateTime");
        //合约类型
        updateViewVisible(mParOrderTitleList, mTvParContractType, "contractType");
        //预埋单编号
        updateViewVisible(mParOrderTitleList, mTvParOrderNo, "orderNo");
    }

    /**
     * 报单页
     * 更新报单页数据，根据接收的key值定义设置
     */
    private void updateOrderViewVisible() {
        // An empty list leaves the order headers and the adapter untouched.
        if (mOrderTitleList.size() <= 0) {
            return;
        }

        mOrdAdapter.setOrderListTitleData(mOrderTitleList);
        //合约名称
        updateViewVisible(mOrderTitleList, mTvOrContractName, "contractName");
        //报単状态
        updateViewVisible(mOrderTitleList, mTvOrOrderState, "orderState");
        //开平方向
        updateViewVisible(mOrderTitleList, mTvOrOpenCover, "directOffset");
        //委托价格
        updateViewVisible(mOrderTitleList, mTvOrOrderPrice, "orderPrice");
        //委托数量
        updateViewVisible(mOrderTitleList, mTvOrOrderQty, "orderQty");
        //成交数量
        updateViewVisible(mOrderTitleList, mTvOrMatchQty, "matchQty");
        //成交均价
        updateViewVisible(mOrderTitleList, mTvOrMatchPrice, "matchPrice");
        //委托时间
        updateViewVisible(mOrderTitleList, mTvOrInsertTime, "insertTime");
        //信息
        updateViewVisible(mOrderTitleList, mTvOrMessage, "message");
        //当日加埋
        updateViewVisible(mOrderTitleList, mTvOrTodayPlus, "todayPlus");
        //投机套保
        updateViewVisible(mOrderTitleList, mTvOrHedge, "hedge");
        //订单类型
        updateViewVisible(mOrderTitleList, mTvOrOrderType, "orderType");
        //有效类型
        updateViewVisible(mOrderTitleList, mTvOrValidType, "validType");
        //订单来源
        updateViewVisible(mOrderTitleList, mTvOrOrderSource, "orderSource");
        //交易所
        updateViewVisible(mOrderTitleList, mTvOrExchange, "exchange");
        //报单编号
        updateViewVisible(mOrderTitleList, mTvOrOrderNo, "orderNo");
        //更新时间
        updateViewVisible(mOrderTitleList, mTvOrUpdateTime, "updateTime");
        //强平原因
        updateViewVisible(mOrderTitleList, mTvOrForceCover, "forceCover");
        //合约类型
        updateViewVisible(mOrderTitleList, mTvOrContractType, "contractType");
    }

    /**
     * 成交页
     * 更新成交页数据，根据接收的key值定义设置
     */
    private void updateMatchViewVisible() {
        // An empty list leaves the match headers and the adapter untouched.
        if (mMatchTitleList.size() <= 0) {
            return;
        }

        // The match adapter takes its keys through setMatchListTitleData, not
        // setOrderListTitleData.
        mMatAdapter.setMatchListTitleData(mMatchTitleList);

        //合约名称
        updateViewVisible(mMatchTitleList, mTvMatchContractName, "contractName");
        //开平方向
        updateViewVisible(mMatchTitleList, mMatchOpenCover, "directOffset");
        //成交均价
        updateViewVisible(mMatchTitleList, mTvMatchPrice, "matchPrice");
        //成交数量
        updateViewVisible(mMatchTitleList, mTvMatchQty, "matchQty");
        //成交时间
        updateViewVisible(mMatchTitleList, mTvMatchTime, "matchTime");
        //成交来源
        updateViewVisible(mMatchTitleList, mTvMatchSource, "matchSource");
        //手续费
        updateViewVisible(mMatchTitleList, mTvMatchCharge, "serviceCharge");
        //权利金
        updateViewVisible(mMatchTitleList, mTvMatchRoyalty, "royalty");
        //合约类型
        updateViewVisible(mMatchTitleList, mTvMatchContractType, "contractType");
        //交易所
        updateViewVisible(mMatchTitleList, mTvMatchExchange, "exchange");
        //平仓盈亏
        updateViewVisible(mMatchTitleList, mTvMatchFlatSurplus, "flatSurplus");
    }

    /**
     * 更新item visible
     * @param titleList
     * @param view
     * @param constants
     */
    private void updateViewVisible(List<String> titleList, View view, String constants) {
        // Keys are compared by exact, case-sensitive string equality. GONE also removes the view's
        // space, so the remaining columns close up.
        if (titleList.contains(constants)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 获取股票持仓原始数据
     */
    private List<String> getStockOriginalPosition() {
        // Stock position defaults. Compared with the non-stock list, this adds "coveredFreeze" and
        // drops "longShort" and "hedge", so those two headers go GONE in stock mode. A fresh
        // mutable list is built on every call.
        List<String> positionList = new ArrayList<>();
        positionList.add("contractName");
        positionList.add("contractNo");
        positionList.add("positionQty");
        positionList.add("availableQty");
        positionList.add("coveredFreeze");
        positionList.add("totalGains");
        positionList.add("positionAveragePrice");
        positionList.add("exchange");

        return positionList;
    }

    /**
     * 获取股票预埋单原始数据
     */
    private List<String> getStockOriginalParOrder() {
        // Stock par order defaults. These match the non-stock defaults without "hedge" and
        // "todayPlus".
        List<String> parOrderList = new ArrayList<>();
        parOrderList.add("contractName");
        parOrderList.add("contractNo");
        parOrderList.add("directOffset");
        parOrderList.add("orderPrice");
        parOrderList.add("orderQty");
        parOrderList.add("matchQty");
        parOrderList.add("orderType");
        parOrderList.add("validType");

        return parOrderList;
    }

    /**
     * 获取股票报单原始数据
     */
    private List<String> getStockOriginalOrder() {
        // Stock order defaults, key for key the same as getOrderOriginalData.
        List<String> orderList = new ArrayList<>();
        orderList.add("contractName");
        orderList.add("contractNo");
        orderList.add("orderState");
        orderList.add("directOffset");
        orderList.add("orderPrice");
        orderList.add("orderQty");
        orderList.add("matchQty");
        orderList.add("message");
        orderList.add("insertTime");
        orderList.add("orderType");
        orderList.add("validType");

        return orderList;
    }

    /**
     * 获取股票成交单原始数据
     */
    private List<String> getStockOriginalMatch() {
        // Stock match defaults, key for key the same as getMatchOriginalData.
        List<String> matchList = new ArrayList<>();
        matchList.add("contractName");
        matchList.add("contractNo");
        matchList.add("directOffset");
        matchList.add("matchPrice");
        matchList.add("matchQty");
        matchList.add("matchTime");

        return matchList;
    }

    /**
     * 获取持仓原始数据
     */
    private List<String> getPositionOriginalData() {
        // Non-stock position defaults, used whenever no position configuration is stored.
        List<String> positionList = new ArrayList<>();
        positionList.add("contractName");
        positionList.add("contractNo");
        positionList.add("longShort");
        positionList.add("positionQty");
        positionList.add("availableQty");
        positionList.add("totalGains");
        positionList.add("positionAveragePrice");
        positionList.add("hedge");
        positionList.add("exchange");

        return positionList;
    }

    /**
     * 获取预埋单原始数据
     */
    private List<String> getParOrderOriginalData() {
        // Non-stock par order defaults, used whenever no par order configuration is stored.
        List<String> parOrderList = new ArrayList<>();
        parOrderList.add("contractName");
        parOrderList.add("contractNo");
        parOrderList.add("directOffset");
        parOrderList.add("orderPrice");
        parOrderList.add("orderQty");
        parOrderList.add("matchQty");
        parOrderList.add("hedge");
        parOrderList.add("todayPlus");
        parOrderList.add("orderType");
        parOrderList.add("validType");

        return parOrderList;
    }

    /**
     * 获取报单原始数据
     */
    private List<String> getOrderOriginalData() {
        // Non-stock order defaults, used whenever no order configuration is stored.
        List<String> orderList = new ArrayList<>();
        orderList.add("contractName");
        orderList.add("contractNo");
        orderList.add("orderState");
        orderList.add("directOffset");
        orderList.add("orderPrice");
        orderList.add("orderQty");
        orderList.add("matchQty");
        orderList.add("message");
        orderList.add("insertTime");
        orderList.add("orderType");
        orderList.add("validType");

        return orderList;
    }

    /**
     * 获取成交单原始数据
     */
    private List<String> getMatchOriginalData() {
        // Non-stock match defaults, used whenever no match configuration is stored. "contractNo"
        // reaches the adapter, but this class toggles no match header for it.
        List<String> matchList = new ArrayList<>();
        matchList.add("contractName");
        matchList.add("contractNo");
        matchList.add("directOffset");
        matchList.add("matchPrice");
        matchList.add("matchQty");
        matchList.add("matchTime");

        return matchList;
    }
}
