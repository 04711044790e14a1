/*
 * Option chain list that shows one side, Call or Put, of the current series in a TableView,
 * switches sides with two header tabs, and keeps quote subscriptions in step with the rows on
 * screen. Row data and the chosen side live in the shared EsOptionListData instance, and the table
 * is refilled from the TableViewModel whenever the side or the series changes. When scrolling
 * stops, subscriptions are reset and requested again for the underlying contract plus the visible
 * range. onDealScroll widens that range to as many rows as the table height holds.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.quote.option.OptionConfig;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.tableview.ITableView;
import com.zenbenia.ui.view.tableview.TableView;
import com.zenbenia.ui.view.tableview.adapter.TableViewAdapter;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.CellRecyclerViewAdapter;
import com.zenbenia.ui.view.tableview.layoutmanager.CellLayoutManager;
import com.zenbenia.ui.view.tableview.listener.TableViewListener;
import com.zenbenia.ui.view.tableview.model.TableViewModel;
import com.zenbenia.ui.view.tableview.sort.SortState;

import java.util.List;

public class EsLOptionList extends LinearLayout {
    @BindView(R2.id.table_view)
    TableView mTableView;

    @BindView(R2.id.rl_call)
    RelativeLayout mRlCall;
    @BindView(R2.id.rl_put)
    RelativeLayout mRlPut;
    @BindView(R2.id.ll_call_put)
    LinearLayout mLlCallPut;

    @BindView(R2.id.tv_call)
    TextView mTvCall;
    @BindView(R2.id.tv_put)
    TextView mTvPut;

    private TableViewModel mTableViewModel;
    /**
     * Starts on the Call side; the constructor builds the tabs and the table for it.
     */
    private boolean mIsShowCall = true;
    private boolean isFirstScroll = true;
    private int mFirstVisibleItem = 0;
    private int mLastVisibleItem = 0;
    /**
     * Taken after the adapter is set, and used to find the first and last visible rows.
     */
    private CellLayoutManager mCellLayoutManager;

    public EsLOptionList(Context context) {
        this(context, null);
    }

    public EsLOptionList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding must come before initWidget, since the table and tab fields are null until
        // ButterKnife has run.
        bind(context);
        initWidget();
    }

    /**
     *  初始化TableView控件
     */
    private void initWidget(){
        initializeTableView();
        //初始化CallPut切换控件
        mRlCall.setSelected(mIsShowCall);
        mRlPut.setSelected(!mIsShowCall);
        mTvCall.setSelected(mIsShowCall);
        mTvPut.setSelected(!mIsShowCall);
    }

    private void initializeTableView() {
        mTableViewModel = new TableViewModel(getContext().getApplicationContext());
        final TableViewAdapter tableViewAdapter = new TableViewAdapter(mTableViewModel);
        mTableView.setAdapter(tableViewAdapter);
        mTableView.setTableViewListener(new TableViewListener(mTableView));
        mCellLayoutManager = mTableView.getCellLayoutManager();

        mTableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Requesting only at SCROLL_STATE_IDLE avoids asking for quotes on rows passed
                // during a fling. All subscriptions are dropped first, then the underlying
                // contract of the current series is requested again when present, then the rows
                // now on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EsDataApi.unSubAllQuote();

                    OptionSeries currentOptionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
                    if (currentOptionSeries != null && currentOptionSeries.getTargetContract() != null) {
                        EsDataApi.subQuote(currentOptionSeries.getTargetContract().getContractNo());
                    }

                    onDealScroll();
                }
            }
        });

        mTableView.recordScroll();

        changeCallPut(mIsShowCall);
    }

    private void bind(Context context){
        // Inflated with this view as parent and attached, so the layout's views become children of
        // this LinearLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.es_quote_es_option_l_list, this);
        ButterKnife.bind(this, rootView);
    }

    // 外部更新合约系列
    public void updatePage() {
        sortPairList();
        onDealScroll();
        // The side is applied again 200 ms later on the main looper. Nothing cancels this post, so
        // repeated updatePage calls queue one rebuild each.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeCallPut(mIsShowCall);
            }
        }, 200);
    }

    private void onDealScroll() {
        List<OptionContractPair> pairs = EsOptionListData.getInstance().getOptionContractPairsOfSeries();
        if (pairs == null || pairs.size() == 0) {
            return;
        }
        // The code below treats a negative position as no visible row.
        int firstItemPosition = mCellLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = mCellLayoutManager.findLastVisibleItemPosition();

        // 按列表高度估算可显示的行数，扩大订阅范围
        if (mTableView != null && mTableView.getCellRecyclerView() != null &&
                mTableView.getCellRecyclerView().getAdapter() != null) {
            RecyclerView.Adapter adapter = mTableView.getCellRecyclerView().getAdapter();
            int rowItemHeight = ((CellRecyclerViewAdapter) adapter).getRowItemHeight();
            int cellRecyclerViewHeight = mTableView.getCellRecyclerviewHeight();
            if (rowItemHeight != 0 && cellRecyclerViewHeight != 0) {
                int showNum = cellRecyclerViewHeight / rowItemHeight;
                lastItemPosition = Math.max(lastItemPosition,
                        firstItemPosition + Math.min(pairs.size() - 1, showNum));
            }
        }

        // With nothing laid out, the whole list from 0 to size - 1 is subscribed. If only one end
        // is negative, the method returns without subscribing.
        if (firstItemPosition < 0 && lastItemPosition < 0) {
            firstItemPosition = 0;
            lastItemPosition = pairs.size() - 1;
        } else if (firstItemPosition < 0 || lastItemPosition < 0) {
            return;
        }

        // Clamps both ends into the pair list. For example, with 5 pairs, first 3 and showNum 9,
        // last widens to 7 and is clamped here to 4.
        if (firstItemPosition >= pairs.size()) {
            firstItemPosition = pairs.size() - 1;
        }

        if (lastItemPosition >= pairs.size()) {
            lastItemPosition = pairs.size() - 1;
        }

        // Called once with each flag value, whichever side mIsShowCall selects.
        EsQuoteUtil.subShowCallOrPutContract(firstItemPosition, lastItemPosition, pairs, true);
        EsQuoteUtil.subShowCallOrPutContract(firstItemPosition, lastItemPosition, pairs, false);
    }

    /**
     * 改变左右期权列表Call和Put
     */
    private void changeCallPut(boolean isCall) {
        EsOptionListData.getInstance().setIsLShowCall(isCall);

        mRlCall.setSelected(isCall);
        mRlPut.setSelected(!isCall);
        mTvCall.setSelected(isCall);
        mTvPut.setSelected(!isCall);

        // Call puts the corner at the top right and Put at the top left, and the row header
        // orientation is refreshed to match.
        mTableView.setCornerViewLocation(isCall?ITableView.CornerViewLocation.TOP_RIGHT : ITableView.CornerViewLocation.TOP_LEFT);
        mTableView.updateRowHeadRecyclerviewOrientation();
        TableViewAdapter adapter = (TableViewAdapter) mTableView.getAdapter();
        // Built from mIsShowCall rather than the isCall argument; every caller in this class
        // passes mIsShowCall, so the two agree.
        adapter.setAllItems(mTableViewModel.getColumnList(mIsShowCall),
                mTableViewModel.getRowHeaderList(mIsShowCall),
                mTableViewModel.getCellList(mIsShowCall));

        OptionConfig optionConfig = EsOptionListData.getInstance().getOptionConfig();
        // Row headers are sorted ascending when the config asks for sorting and descending
        // otherwise. With no config, no sort is applied.
        if (optionConfig != null) {
            if (optionConfig.isSort()) {
                mTableView.sortRowHeader(SortState.ASCENDING);
            } else {
                mTableView.sortRowHeader(SortState.DESCENDING);
            }
        }
        mTableView.scrollToOffset();
    }

    private void sortPairList() {
        EsOptionListData.getInstance().sortOptionContractPairs();
    }

    /**
     * 切换到Call
     */
    @OnClick(R2.id.rl_call)
    public void changeToCall(){
        // Tapping the tab that is already shown does nothing, avoiding a needless table rebuild.
        if(mIsShowCall){
            return;
        }

        mIsShowCall = true;

        changeCallPut(mIsShowCall);
    }

    /**
     * 切换到Put
     */
    @OnClick(R2.id.rl_put)
    public void changeToPut(){
        if(!mIsShowCall){
            return;
        }

        mIsShowCall = false;

        changeCallPut(mIsShowCall);
    }

    public void updateSeries() {
        sortPairList();
        onDealScroll();
        // Unlike updatePage, this rebuilds at once, then calls scrollToOffset again after the call
        // made inside changeCallPut.
        changeCallPut(mIsShowCall);
        mTableView.scrollToOffset();
    }

    /**
     *  更新指定的行
     */
    public void updateItem(int index) {
        // The index is a cell row position. Nothing happens until the table has an adapter with a
        // cell adapter.
        if (mTableView.getAdapter() != null && mTableView.getAdapter().getCellRecyclerViewAdapter() != null) {
            mTableView.getAdapter().getCellRecyclerViewAdapter().notifyItemChanged(index);
        }
    }

    public void unSubShowPair() {
        List<OptionContractPair> pairs = EsOptionListData.getInstance()
                .getOptionContractPairsOfSeries();
        if (pairs == null || pairs.size() == 0) {
            return;
        }

        // Computes the same range as onDealScroll for the current layout and pair list, then
        // unsubscribes it. If either has changed since subscribing, the released range can differ.
        int firstItemPosition = mCellLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = mCellLayoutManager.findLastVisibleItemPosition();

        if (mTableView != null && mTableView.getCellRecyclerView() != null &&
                mTableView.getCellRecyclerView().getAdapter() != null) {
            RecyclerView.Adapter adapter = mTableView.getCellRecyclerView().getAdapter();
            int rowItemHeight = ((CellRecyclerViewAdapter) adapter).getRowItemHeight();
            int cellRecyclerViewHeight = mTableView.getCellRecyclerviewHeight();
            if (rowItemHeight != 0 && cellRecyclerViewHeight != 0) {
                int showNum = cellRecyclerViewHeight / rowItemHeight;
                lastItemPosition = Math.max(lastItemPosition,
                        firstItemPosition + Math.min(pairs.size() - 1, showNum));
            }
        }

        if (firstItemPosition < 0 && lastItemPosition < 0) {
            firstItemPosition = 0;
            lastItemPosition = pairs.size() - 1;
        } else if (firstItemPosition < 0 || lastItemPosition < 0) {
            return;
        }

        if (firstItemPosition >= pairs.size()) {
            firstItemPosition = pairs.size() - 1;
        }

        if (lastItemPosition >= pairs.size()) {
            lastItemPosition = pairs.size() - 1;
        }

        EsQuoteUtil.unSubShowCallOrPutContract(firstItemPosition, lastItemPosition, pairs, true);
        EsQuoteUtil.unSubShowCallOrPutContract(firstItemPosition, lastItemPosition, pairs, false);
    }

    public void nofityAllList() {
        mTableView.getAdapter().notifyDataSetChanged();
    }

    public void updateHeaderUI() {
        float textSize =  getContext().getResources().getDimensionPixelSize(R.dimen.x44);
        int mCallPutHeight = getContext().getResources().getDimensionPixelSize(R.dimen.y84);
        int fontSize = EsSPHelper.getQuoteTextSize(getContext());

        // Quote text size settings 0 to 3 pick the text size and header height from largest to
        // smallest. Any other value keeps the x44 and y84 values set above.
        if (fontSize == 0) {
            textSize = getContext().getResources().getDimensionPixelSize(R.dimen.x58);
            mCallPutHeight = getContext().getResources().getDimensionPixelSize(R.dimen.x112);
        } else if (fontSize == 1) {
            textSize = getContext().getResources().getDimensionPixelSize(R.dimen.x50);
            mCallPutHeight = getContext().getResources().getDimensionPixelSize(R.dimen.x100);
        } else if (fontSize == 2) {
            textSize = getContext().getResources().getDimensionPixelSize(R.dimen.x44);
            mCallPutHeight = getContext().getResources().getDimensionPixelSize(R.dimen.x84);
        } else if (fontSize == 3) {
            textSize = getContext().getResources().getDimensionPixelSize(R.dimen.x38);
            mCallPutHeight = getContext().getResources().getDimensionPixelSize(R.dimen.x70);
        }

        // LayoutParams resolves to LinearLayout.LayoutParams here through this class, so the cast
        // expects mLlCallPut's parent to supply that type.
        LayoutParams callPutTextParam = (LayoutParams) mLlCallPut.getLayoutParams();
        callPutTextParam.height = mCallPutHeight;
        mLlCallPut.setLayoutParams(callPutTextParam);

        mTvCall.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPut.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        mTableView.updateColumnHeaderUI();
    }
}
