/*
 * Binds an options quote table, where each cell holds a Contract shown against the current option
 * series' target contract. Cells, column headers and row headers are inflated from their own
 * layouts, and binding is handed to the matching view holder. The corner view toggles the row
 * header sort order and stores the choice in the shared option config. It then reorders the
 * contract pairs held by EsOptionListData and, after a short delay, rebinds the visible cell rows
 * so they show the new order.
 */
package com.zenbenia.ui.view.tableview.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.quote.option.OptionConfig;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.zenbenia.ui.view.tableview.holder.CellViewHolder;
import com.zenbenia.ui.view.tableview.holder.ColumnHeaderViewHolder;
import com.zenbenia.ui.view.tableview.holder.RowHeaderViewHolder;
import com.zenbenia.ui.view.tableview.model.Cell;
import com.zenbenia.ui.view.tableview.model.ColumnHeader;
import com.zenbenia.ui.view.tableview.model.RowHeader;
import com.zenbenia.ui.view.tableview.model.TableViewModel;
import com.zenbenia.ui.view.tableview.sort.SortState;

public class TableViewAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {
    private static final String LOG_TAG = "TableViewAdapter";

    // Cell Item View Type
    private static final int MOOD_CELL_TYPE = 1;
    private static final int GENDER_CELL_TYPE = 2;

    @NonNull
    private final TableViewModel mTableViewModel;

    /**
     * One pair of bet objects serves every cell bind: each bind overwrites their contract data
     * before handing them to the holder, so neither keeps a value from an earlier cell.
     */
    private QuoteBetData mBetData = new QuoteBetData();
    private QuoteBetData mTargetBetData = new QuoteBetData();

    /**
     * Bound to the main looper, so the delayed refresh posted from the corner click runs on the UI
     * thread.
     */
    private final Handler mHandler;

    public TableViewAdapter(@NonNull TableViewModel tableViewModel) {
        super();

        mTableViewModel = tableViewModel;

        mHandler = new Handler(Looper.getMainLooper());
    }


    @NonNull
    @Override
    public AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Logs at error level on every cell holder creation, which shows how often the recycler
        // inflates a new cell instead of reusing one.
        Log.e(LOG_TAG, " onCreateCellViewHolder has been called");
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_table_view_cell_layout, parent,
                false);
        // Inflate the cell layout and pass it to the view holder.
        return new CellViewHolder(layout);
    }

    /**
     * The cell's data is read as a Contract, and the target contract comes from the current option
     * series in the shared option list data. If there is no series, no cell data or no target
     * contract, the method returns early and the holder keeps whatever it last showed.
     */
    @Override
    public void onBindCellViewHolder(@NonNull AbstractViewHolder holder, @Nullable Cell cell,
                                     int rowPosition, int columnPosition) {
        // Get the holder to update cell item text
        CellViewHolder viewHolder = (CellViewHolder) holder;

        Contract data = (Contract) cell.getData();
        OptionSeries optionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
        if(optionSeries == null) {
            return;
        }
        Contract targetContract = optionSeries.getTargetContract();
        if (data == null || targetContract == null) {
            return;
        }
        // Both bet objects are refreshed right before setCell, so the holder gets this cell's
        // contract next to the target contract, along with the column and row positions.
        mBetData.setContractData(data);
        mTargetBetData.setContractData(targetContract);
        viewHolder.setCell(cell, mBetData, mTargetBetData, columnPosition, rowPosition);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_table_view_column_header_layout,
                parent, false);

        // The column header holder also gets the table view.
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                             @Nullable ColumnHeader columnHeader, int columnPosition) {

        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.setColumnHeader(columnHeader);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_table_view_row_header_layout,
                parent, false);
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder, @Nullable RowHeader rowHeader,
                                          int rowPosition) {

        ((RowHeaderViewHolder) holder).setRowHeader(rowHeader);
    }


    @NonNull
    @Override
    public View onCreateCornerView(@NonNull ViewGroup parent) {
        View corner = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_table_view_corner_layout,
                parent, false);
        corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        /*
                         * Each click toggles the row header sorting between ascending and descending,
                         * and stores the chosen order in the option config.
                         */
                SortState sortState = getTableView().getRowHeaderSortingStatus();

                OptionConfig optionConfig = EsOptionListData.getInstance().getOptionConfig();

                // Any state other than ASCENDING, including an unsorted table, leads to ascending.
                // So the first click sorts ascending and later clicks alternate. The config flag
                // is true for ascending and false for descending.
                if (sortState != SortState.ASCENDING) {
                    getTableView().sortRowHeader(SortState.ASCENDING);
                    if (optionConfig != null) {
                        optionConfig.setSort(true);
                    }
                } else {
                    getTableView().sortRowHeader(SortState.DESCENDING);
                    if (optionConfig != null) {
                        optionConfig.setSort(false);
                    }
                }

                EsOptionListData.getInstance().saveOptionConfig(optionConfig);

                // Sort option contract pairs
                EsOptionListData.getInstance().sortOptionContractPairs();

                // After 200 ms, every visible row position from first to last, inclusive, is
                // marked changed. For example, if rows 3 to 7 are visible, there are five
                // notifyItemChanged calls, and each one rebinds that row against the reordered
                // pairs.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int firstVisibleIndex = getTableView().getCellLayoutManager().findFirstVisibleItemPosition();
                        int lastVisibleIndex =
                                getTableView().getCellLayoutManager().findLastVisibleItemPosition();

                        AbstractTableAdapter adapter = getTableView().getAdapter();
                        if (adapter != null) {
                            for (; firstVisibleIndex <= lastVisibleIndex; firstVisibleIndex++) {
                                adapter.getCellRecyclerViewAdapter().notifyItemChanged(firstVisibleIndex);
                            }
                        }
                    }
                }, 200);
            }
        });

        return corner;
    }


    /**
     * Every position returns 0, so cells share one view type and onCreateCellViewHolder ignores
     * its viewType argument.
     */
    @Override
    public int getCellItemViewType(int position) {
        return 0;
    }


    @Override
    public int getColumnHeaderItemViewType(int position) {
        // Every column header has the same type, 0.
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        // Every row header has the same type, 0, so one row header layout serves all rows.
        return 0;
    }
}
