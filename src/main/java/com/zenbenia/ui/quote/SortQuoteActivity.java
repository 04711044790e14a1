/*
 * Shows contracts ranked by one of nine sort keys and keeps live quotes subscribed only for the
 * rows on screen. Each query sends the selected key and a fixed set of contract numbers, shows a
 * spinner and schedules a retry one second later. When an event with action 37 brings back an
 * ordered list for the selected key, sortQuote rebuilds the rows, cancels the retry and
 * resubscribes the visible range. Scrolling moves subscriptions row by row through onDealScroll.
 * EventBus registration and quote subscriptions are opened in onResume and released in onPause,
 * and tapping a row's trade button either continues straight to trading or first goes through
 * login.
 */
package com.zenbenia.ui.quote;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.ContractSortData;
import com.zenbenia.data.bean.quote.ContractSortInfo;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.login.EsLoginActivity;
import com.zenbenia.ui.quote.adapter.BaseListAdapter;
import com.zenbenia.ui.quote.adapter.EsSortQuoteAdapter;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SortQuoteActivity extends EsBaseActivity {
    @BindView(R2.id.rv_quote_list) RecyclerView mRecyclerView;
    @BindView(R2.id.es_rv_quote_commodity_select) RecyclerView mChooseCommodityView;
    @BindView(R2.id.es_sort_quote_progressbar) ProgressBar mProgressBar;
    @BindView(R2.id.es_sort_quote_header_tv_3) TextView mChangeTitle;
    @BindView(R2.id.es_sort_quote_header_tv_4) TextView mLastTitle;

    /**
     * Runs mRunnable, which repeats the query until a matching result cancels it.
     */
    private Handler mHandle;
    private Runnable mRunnable;
    private EsSortQuoteAdapter mQuoteListAdapter;
    private ArrayList<Contract> mContractList;
    private HashMap<String, Contract> mMainContractMap;
    private LinearLayoutManager mRecyclerLinearLayoutMgr;
    private List<String> mContractNoArray;
    private List<String> mSortKeyList;
    /**
     * Index into mSortKeyList, so it matches the SORT_KEY_* constants.
     */
    private int mSelectedKey;
    /**
     * True until the first usable visible range after a query is subscribed as a whole; after that
     * only rows crossing the edges change.
     */
    private boolean isFirstScroll = true;
    /**
     * Last visible range that was subscribed; -1 until the first one is recorded.
     */
    private int mFirstVisibleItem = -1;
    private int mLastVisibleItem = -1;
    /**
     * Contract whose trade was put off until login returns; onResume clears it.
     */
    private Contract mTradeContract;

    /**
     * Static but weak, so finishActivity can close the current screen without keeping a finished
     * activity in memory.
     */
    private static WeakReference<SortQuoteActivity> weakReference;
    private static final String TAG = "SortQuoteActivity";
    private static final int QRY_DATA_DELAY_TIME = 1000;

    /**
     * Horizontal strip of sort-key labels; a tap selects that key, sends a new query and moves the
     * highlight.
     */
    private class SortKeyAdapter extends RecyclerView.Adapter<SortKeyAdapter.ViewHolder> {
        private Context mContext;
        SortKeyAdapter(Context context) {
            mContext = context;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView mCommodityName;

            public ViewHolder(View itemView) {
                super(itemView);
                mCommodityName = itemView.findViewById(R.id.tv_commodity_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The tag is the adapter position set in onBindViewHolder, so it is also the
                // SORT_KEY_* value.
                mSelectedKey = (int)v.getTag();
                qrySortQuote();
                // Rebinds every label so the old highlight clears and the new one shows.
                notifyDataSetChanged();
            }
        }

        @Override
        public SortKeyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.es_quote_item_list_quote_commodity, parent, false);

            return new SortKeyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SortKeyAdapter.ViewHolder holder, int position) {
            holder.mCommodityName.setText(mSortKeyList.get(position));
            holder.itemView.setTag(position);
            if(position == mSelectedKey) {
                holder.mCommodityName.setTextColor(ContextCompat.getColor(mContext, R.color.es_btnPressColor));
            } else {
                holder.mCommodityName.setTextColor(ContextCompat.getColor(mContext, R.color.es_quote_text_color_choose_commodity));
            }
        }

        @Override public int getItemCount() {
            return mSortKeyList.size();
        }
    }

    /**
     * Does nothing when no instance has been shown or the last one has been collected.
     */
    public static void finishActivity() {
        if( weakReference != null && weakReference.get() != null ) {
            weakReference.get().finish();
        }
    }

    private void initWeakReference(){
        weakReference = new WeakReference<SortQuoteActivity>(this);
    }

    @Override protected int getContentView() {
        return R.layout.es_quote_sort_activity;
    }

    /**
     * The labels must be added in the same order as the SORT_KEY_* constants, because changeTitle
     * and the tap handler look them up by that index.
     */
    @Override protected void initData() {
        super.initData();

        mMainContractMap = EsQuoteListData.getInstance().getMainContract();

        // Contract numbers are read from this list once here and sent with every later query, even
        // after sortQuote reorders the list.
        mContractList = EsQuoteListData.getInstance().getSortQuote();
        int totalContracts = mContractList.size();
        mContractNoArray = new ArrayList<>();
        for( int i=0; i<totalContracts; i++ ) {
            String contractNo = mContractList.get(i).getContractNo();
            mContractNoArray.add(contractNo);
        }

        mSelectedKey = SORT_KEY_DAILY_GAINS;

        mSortKeyList = new ArrayList<>();
        mSortKeyList.add(getString(R.string.es_quote_sort_key_daily_gains));
        mSortKeyList.add(getString(R.string.es_quote_sort_key_daily_declines));
        mSortKeyList.add(getString(R.string.es_quote_sort_key_trading_volume));
        mSortKeyList.add(getString(R.string.es_quote_sort_key_positions));
        mSortKeyList.add(getString(R.string.es_quote_sort_key_daliy_masukura));
        mSortKeyList.add(getString(R.string.es_quote_sort_key_daily_masukura_ratio));
        mSortKeyList.add(getString(R.string.es_quote_sort_key_daily_lightening));
        mSortKeyList.add(getString(R.string.es_quote_sort_key_daily_lightening_ratio));
        mSortKeyList.add(getString(R.string.es_quote_sort_key_turnover));

        mHandle = new Handler();
        mRunnable = new Runnable() {
            public void run() {
                qrySortQuote();
            }
        };
    }

    /**
     * Delivered on the main thread, so the list and adapter are touched from one thread only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        int msgID = event.getAction();
        String contractNo = event.getContractNo();
        Object objData = event.getData();
        switch (msgID) {
            case 32:
                if( mContractList != null && mMainContractMap != null && mQuoteListAdapter != null ) {
                    // A quote update only redraws its row if the contract is in the main-contract
                    // map and currently in the list; otherwise it is ignored.
                    Contract tradingContract = mMainContractMap.get(contractNo);
                    int contractID = mContractList.indexOf(tradingContract);
                    if(contractID >= 0) {
                        mQuoteListAdapter.notifyItemChanged(contractID);
                    }
                }
                break;
            case 33:
                // Starts a fresh query, dropping the current subscriptions first.
                if( mContractList != null ) {
                    qrySortQuote();
                }
                break;
            case 37:
                // Copies the contract numbers in the order the result gives, for the first
                // getCount entries.
                ContractSortInfo info = (ContractSortInfo) objData;
                List<String> sortList = new ArrayList<>();
                int totalContracts = info.getCount();
                for( int i=0; i<totalContracts; i++ ) {
                    ContractSortData sortData = info.getSortData().get(i);
                    String sortContractNo = sortData.getContractNo();
                    sortList.add(sortContractNo);
                }
                sortQuote(info.getSortType(), sortList);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the list only from a result whose key matches the current selection, so a late
     * result for a key the user has since left is dropped.
     */
    private void sortQuote(char sortType, List<String> list) {
        char key = keyIndexToChar(mSelectedKey);
        if( sortType != key ) return;

        if( mMainContractMap == null || mQuoteListAdapter == null ) return;

        // A result has arrived, so the one-second retry is no longer needed.
        mHandle.removeCallbacks(mRunnable);

        int totalContracts = list.size();
        ArrayList<Contract> tmpList = new ArrayList<>();
        for( int i=0; i<totalContracts; i++ ) {
            String contractNo = list.get(i);
            Contract contract = mMainContractMap.get(contractNo);
            // Numbers not in the main-contract map are skipped, so the list can be shorter than
            // the result.
            if( contract == null ) continue;
            tmpList.add(contract);
        }
        // Replaces the contents in place, so the field keeps the same list instance.
        mContractList.clear();
        mContractList.addAll(tmpList);

        // These keys share a sort character with gains, masukura and masukura ratio, so they reuse
        // that order backwards: A, B, C under gains becomes C, B, A under declines.
        if( mSelectedKey == SORT_KEY_DAILY_DECLINES
                || mSelectedKey == SORT_KEY_DAILY_LIGHTENING
                || mSelectedKey == SORT_KEY_DAILY_LIGHTENING_RATIO ) {
            Collections.reverse(mContractList);
        }

        // qrySortQuote has set isFirstScroll, so this subscribes the current visible range in one
        // step rather than by edge differences.
        onDealScroll();

        mQuoteListAdapter.setSelected(mSelectedKey);
        mQuoteListAdapter.setListContract(mContractList);
        // Each new ranking is shown from its top.
        mRecyclerView.scrollToPosition(0);

        changeTitle();

        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
    }

    @Override protected void initWidget() {
        super.initWidget();
        initToolbar();
        initQuoteRecyclerView();
        initCommodityChooseRecyclerView();

        initWeakReference();
    }

    private void initToolbar() {
        EsBaseToolBar baseToolBar = findViewById(R.id.quote_base_toolbar);
        baseToolBar.setTitle(getString(R.string.es_quote_sort_title));
        baseToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        // The right toolbar icon triggers a new query.
        baseToolBar.setRightIcons(new int[]{R.string.es_icon_fresh});
        baseToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override public void onClick(int viewId) {
                if (viewId == R.id.toolbar_left_first) {
                    finish();
                } else if (viewId == R.id.toolbar_right_first) {
                    qrySortQuote();
                }
            }
        });
    }

    private void initQuoteRecyclerView() {
        mRecyclerLinearLayoutMgr = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mRecyclerLinearLayoutMgr);
        mRecyclerView.setHasFixedSize(true);
        mQuoteListAdapter = new EsSortQuoteAdapter( this );
        // Positions come from the adapter and index into mContractList, which always holds the
        // rows as shown.
        mQuoteListAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override public void onClickItem(View view, int position) {
                if (position == -1 || position >= mContractList.size()) return;
                final Contract contract = mContractList.get(position);
                if (contract == null) return;

                EsUIApi.startEsKLineActivity(5, position, 4);
            }

            // Toggles the contract in or out of favorites, then redraws just that row so its
            // favorite mark updates.
            @Override public void onClickDealFavorite(View view, int position) {
                Contract contract = mContractList.get(position);
                if(!EsFavoriteListData.getInstance().isFavoriteContract(contract)){
                    EsFavoriteListData.getInstance().addFavoriteContract(contract);
                } else {
                    EsFavoriteListData.getInstance().removeFavoriteContract(contract);
                }
                mQuoteListAdapter.notifyItemChanged(position);
            }

            @Override public void onClickTrade(View view, int position) {
                Contract contract = mContractList.get(position);
                if (contract == null) return;
                // Without a logged-in account the contract is kept and login is opened for a
                // result; onActivityResult then continues to trading.
                if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                    mTradeContract = contract;
                    startActivityForResult(new Intent(SortQuoteActivity.this, EsLoginActivity.class),
                            EsLoginActivity.S_STATE_CONFIRM_RESULT_CODE_SORT_ACTIVITY);
                } else {
                    toTrade(contract);
                }
            }
        });
        // After attaching the adapter, change animations are turned off so frequent
        // notifyItemChanged calls from quote updates redraw rows in place instead of cross-fading
        // them.
        mRecyclerView.setAdapter(mQuoteListAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Every scroll step updates subscriptions, so only rows on screen receive quotes.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onDealScroll();
            }
        });
    }

    private void initCommodityChooseRecyclerView() {
        // Sets the header labels for the default key before any result arrives.
        changeTitle();

        SortKeyAdapter adapter = new SortKeyAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChooseCommodityView.setLayoutManager(layoutManager);
        mChooseCommodityView.setHasFixedSize(true);
        mChooseCommodityView.setAdapter(adapter);

        View emptyView = findViewById(R.id.es_quote_fragment_rv_commodity_choose);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Keeps quote subscriptions limited to visible rows by comparing the visible range to the last
     * one. Rows entering at either edge are subscribed and redrawn, and rows leaving are
     * unsubscribed, even when one scroll event moves several rows.
     */
    private void onDealScroll() {
        int firstVisibleItem = mRecyclerLinearLayoutMgr.findFirstVisibleItemPosition();
        int lastVisibleItem = mRecyclerLinearLayoutMgr.findLastVisibleItemPosition();
        // Either index is -1 while the list is empty or not yet laid out; nothing is subscribed
        // until real rows show.
        if( firstVisibleItem < 0 || lastVisibleItem < 0 ) return;

        if( isFirstScroll ) {
            isFirstScroll = false;
            EsQuoteUtil.subShowContract(firstVisibleItem, lastVisibleItem, mContractList);
            mFirstVisibleItem = firstVisibleItem;
            mLastVisibleItem = lastVisibleItem;
            return;
        }

        int oldFirstVisibleItem = mFirstVisibleItem;
        // Scrolling up from 3..12 to 0..9 subscribes 0, 1 and 2; scrolling down from 0..9 to 3..12
        // unsubscribes 0, 1 and 2.
        if( mFirstVisibleItem != firstVisibleItem ) {
            if( mFirstVisibleItem > firstVisibleItem ) {
                // Capped by the new last row, so on a jump larger than the screen only rows
                // actually visible are subscribed.
                for( int i = firstVisibleItem; i < mFirstVisibleItem && i <= lastVisibleItem && i < mContractList.size(); i++ ) {
                    subscribeSingleShowingQuote(i);
                    initItemInfo(i);
                }
            } else {
                for( int i = mFirstVisibleItem; i < firstVisibleItem && i <= mLastVisibleItem && i < mContractList.size(); i++ ) {
                    unSubscribeSingleShowingQuote(i);
                }
            }
            mFirstVisibleItem = firstVisibleItem;
        }

        if( mLastVisibleItem != lastVisibleItem ) {
            if( mLastVisibleItem < lastVisibleItem ) {
                // Starting at the new first row skips rows that already scrolled off in the same
                // step; from 0..9 to 3..12 this subscribes 10, 11 and 12.
                for( int i = Math.max(mLastVisibleItem + 1, firstVisibleItem); i <= lastVisibleItem && i < mContractList.size(); i++ ) {
                    subscribeSingleShowingQuote(i);
                    initItemInfo(i);
                }
            } else {
                // Starts no lower than the old first row so rows unsubscribed above are not
                // unsubscribed twice; from 3..12 to 0..9 this releases 10, 11 and 12.
                for( int i = Math.max(lastVisibleItem + 1, oldFirstVisibleItem); i <= mLastVisibleItem && i < mContractList.size(); i++ ) {
                    unSubscribeSingleShowingQuote(i);
                }
            }
            mLastVisibleItem = lastVisibleItem;
        }
    }

    private void subscribeSingleShowingQuote(int position) {
        if( position < 0 || position >= mContractList.size() ) return;

        Contract contract = mContractList.get(position);
        if( contract == null ) return;

        // A return of 1 counts as success; any other value is only logged and the row stays in the
        // list.
        int success = EsDataApi.subQuote(contract.getContractNo());
        if( success != 1 ) {
            EsLog.d(TAG, "subscribe fail, contract = " + contract.getContractNo());
        } else {
            EsLog.d(TAG, "subscribe success, contract = " + contract.getContractNo());
        }
    }

    /**
     * Uses the same bounds and null guards as subscribing, so out-of-range indices such as -1 are
     * ignored.
     */
    private void unSubscribeSingleShowingQuote(int position) {
        if( position < 0 || position >= mContractList.size() ) return;

        Contract contract = mContractList.get(position);
        if( contract == null ) return;

        int success = EsDataApi.unSubQuote(contract.getContractNo());
        if( success != 1 ) {
            EsLog.d(TAG, "unSubscribe fail, contract = " + contract.getContractNo());
        } else {
            EsLog.d(TAG, "unSubscribe success, contract = " + contract.getContractNo());
        }
    }

    /**
     * Posted so the adapter is changed after the current scroll callback, since RecyclerView
     * rejects adapter updates made during a scroll callback or layout.
     */
    private void initItemInfo(final int position) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mQuoteListAdapter.notifyItemChanged(position);
            }
        });
    }

    private void qrySortQuote() {
        // Releases the previous visible range before the list is replaced; skipped when no range
        // has been subscribed since the last query.
        if( !isFirstScroll ) {
            for( int i = mFirstVisibleItem; i <= mLastVisibleItem; i++ ) {
                unSubscribeSingleShowingQuote(i);
            }
        }
        isFirstScroll = true;

        // Cancels any retry still queued, so at most one is pending.
        mHandle.removeCallbacks(mRunnable);
        char key = keyIndexToChar(mSelectedKey);
        int result = EsDataApi.qryContractSort(key, mContractNoArray);
        EsLog.d(TAG, "qrySortQuote = " + result);
        if( mProgressBar != null ) {
            if (mProgressBar.getVisibility() != View.VISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            // Queues a retry after QRY_DATA_DELAY_TIME ms; without a matching result the query
            // repeats every second, and sortQuote stops it.
            mHandle.postDelayed(mRunnable, QRY_DATA_DELAY_TIME);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // onActivityResult runs before onResume, so a pending trade is used there before being
        // cleared here.
        mTradeContract = null;

        // Empties the rows so a stale ranking is not shown while the new query is pending.
        if( mQuoteListAdapter != null ) {
            mContractList.clear();
            mQuoteListAdapter.setListContract(mContractList);
        }

        // Registered before querying, so the result event is not missed.
        EventBus.getDefault().register(this);

        qrySortQuote();
    }

    @Override protected void onPause() {
        // Releases the subscriptions for the rows last on screen before leaving.
        EsQuoteUtil.unSubShowContract(mFirstVisibleItem, mLastVisibleItem, mContractList);

        EventBus.getDefault().unregister(this);

        // Stops the retry so no query is sent while paused.
        if( mHandle != null ) mHandle.removeCallbacks(mRunnable);

        super.onPause();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Trading continues only if this was the login started from a row, a contract is waiting,
        // and an account now exists.
        if (requestCode == EsLoginActivity.S_STATE_CONFIRM_RESULT_CODE_SORT_ACTIVITY &&
                mTradeContract != null &&
                EsLoginAccountData.getInstance().getCurrentAccount() != null) {
            toTrade(mTradeContract);
        }
    }

    private void changeTitle() {
        // Relies on mSelectedKey being a valid index into mSortKeyList.
        String commodityName = mSortKeyList.get(mSelectedKey);
        mChangeTitle.setText(commodityName);

        // The last header column reads as price change for gains and declines, and as the amount
        // label for every other key.
        switch (mSelectedKey) {
            case SORT_KEY_DAILY_GAINS:
            case SORT_KEY_DAILY_DECLINES:
                mLastTitle.setText(R.string.es_quote_price_change);
                break;
            default:
                mLastTitle.setText(R.string.es_quote_price_amount_increase);
                break;
        }
    }

    /**
     * Hands the contract number to the trading flow through EventBus, then closes this screen.
     */
    private void toTrade(Contract contract) {
        EsEventMessage eventMessage = new EsEventMessage(0, 3, contract.getContractNo());
        EventBus.getDefault().post(eventMessage);
        finish();
    }

    /**
     * Positions in mSortKeyList, in the order initData adds the labels.
     */
    public static final int SORT_KEY_DAILY_GAINS = 0;
    public static final int SORT_KEY_DAILY_DECLINES = 1;
    public static final int SORT_KEY_TRADING_VOLUME = 2;
    public static final int SORT_KEY_POSITIONS = 3;
    public static final int SORT_KEY_DAILY_MASUKURA = 4;
    public static final int SORT_KEY_DAILY_MASUKURA_RATIO = 5;
    public static final int SORT_KEY_DAILY_LIGHTENING = 6;
    public static final int SORT_KEY_DAILY_LIGHTENING_RATIO= 7;
    public static final int SORT_KEY_DAILY_TURNOVER = 8;

    /**
     * Paired keys map to the same character and differ only by sortQuote reversing the list; any
     * index outside 0..8 gives '\0'.
     */
    private char keyIndexToChar(int key) {
        char keyChar = '\0';
        switch (key) {
            case SORT_KEY_DAILY_GAINS:
            case SORT_KEY_DAILY_DECLINES:
                keyChar = '6';
                break;
            case SORT_KEY_TRADING_VOLUME:
                keyChar = '0';
                break;
            case SORT_KEY_POSITIONS:
                keyChar = '2';
                break;
            case SORT_KEY_DAILY_MASUKURA:
            case SORT_KEY_DAILY_LIGHTENING:
                keyChar = '3';
                break;
            case SORT_KEY_DAILY_MASUKURA_RATIO:
            case SORT_KEY_DAILY_LIGHTENING_RATIO:
                keyChar = '4';
                break;
            case SORT_KEY_DAILY_TURNOVER:
                keyChar = '1';
                break;
            default:
                break;
        }
        return keyChar;
    }
}
