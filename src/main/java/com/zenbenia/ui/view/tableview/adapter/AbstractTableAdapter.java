package com.zenbenia.ui.view.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.view.tableview.ITableView;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.CellRecyclerViewAdapter;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.zenbenia.ui.view.tableview.model.RowHeader;
import com.zenbenia.ui.view.tableview.sort.SortState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter of a TableView: holds the column headers, the row headers and one list of cells a row,
 * and makes and binds their views through the abstract methods. The table asks it for the three
 * RecyclerView adapters and the corner view.
 */
public abstract class AbstractTableAdapter<CH, RH, C> {

    private ITableView mTableView;
    private final List<CH> mColumnHeaderItems = new ArrayList<>();
    private final List<RH> mRowHeaderItems = new ArrayList<>();
    private final List<List<C>> mCellItems = new ArrayList<>();

    private final HeaderAdapter mColumnHeaderAdapter = new HeaderAdapter(true);
    private final HeaderAdapter mRowHeaderAdapter = new HeaderAdapter(false);
    private CellRecyclerViewAdapter<C> mCellRecyclerViewAdapter;

    public AbstractTableAdapter() {
    }

    @NonNull
    public abstract AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(@NonNull AbstractViewHolder holder, @Nullable C cellItemModel,
                                              int columnPosition, int rowPosition);

    @NonNull
    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                                      @Nullable CH columnHeaderItemModel, int columnPosition);

    @NonNull
    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                                   @Nullable RH rowHeaderItemModel, int rowPosition);

    @NonNull
    public abstract View onCreateCornerView(@NonNull ViewGroup parent);

    public abstract int getCellItemViewType(int position);

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getRowHeaderItemViewType(int position);

    /**
     * Called by the table when the adapter is set on it.
     */
    public void setTableView(@NonNull ITableView tableView) {
        mTableView = tableView;
        mCellRecyclerViewAdapter = new CellRecyclerViewAdapter<>(this);
    }

    public ITableView getTableView() {
        return mTableView;
    }

    /**
     * Replaces all items; cellItems holds one list a row, in the order of the row headers.
     */
    public void setAllItems(@Nullable List<CH> columnHeaderItems, @Nullable List<RH> rowHeaderItems,
                            @Nullable List<List<C>> cellItems) {
        mColumnHeaderItems.clear();
        mRowHeaderItems.clear();
        mCellItems.clear();
        if (columnHeaderItems != null) {
            mColumnHeaderItems.addAll(columnHeaderItems);
        }
        if (rowHeaderItems != null) {
            mRowHeaderItems.addAll(rowHeaderItems);
        }
        if (cellItems != null) {
            mCellItems.addAll(cellItems);
        }
        notifyDataSetChanged();
    }

    public List<CH> getColumnHeaderItems() {
        return mColumnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return mRowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return mCellItems;
    }

    public RecyclerView.Adapter<AbstractViewHolder> getColumnHeaderRecyclerViewAdapter() {
        return mColumnHeaderAdapter;
    }

    public RecyclerView.Adapter<AbstractViewHolder> getRowHeaderRecyclerViewAdapter() {
        return mRowHeaderAdapter;
    }

    public CellRecyclerViewAdapter<C> getCellRecyclerViewAdapter() {
        return mCellRecyclerViewAdapter;
    }

    /**
     * Orders the rows (their headers and cells together) by the row headers' text, read as a
     * number where it is one; UNSORTED leaves the order.
     */
    public void sortRows(@NonNull final SortState sortState) {
        if (sortState == SortState.UNSORTED || mRowHeaderItems.size() != mCellItems.size()) {
            notifyDataSetChanged();
            return;
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < mRowHeaderItems.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int result = compareKeys(keyOf(mRowHeaderItems.get(a)), keyOf(mRowHeaderItems.get(b)));
                return sortState == SortState.ASCENDING ? result : -result;
            }
        });
        List<RH> rows = new ArrayList<>();
        List<List<C>> cells = new ArrayList<>();
        for (int index : order) {
            rows.add(mRowHeaderItems.get(index));
            cells.add(mCellItems.get(index));
        }
        mRowHeaderItems.clear();
        mRowHeaderItems.addAll(rows);
        mCellItems.clear();
        mCellItems.addAll(cells);
        notifyDataSetChanged();
    }

    private static int compareKeys(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        Double x = parseKey(a);
        Double y = parseKey(b);
        if (x != null && y != null) {
            return Double.compare(x, y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Double parseKey(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The text a row header is sorted by: a RowHeader's data, else the item's own text.
     */
    private static String keyOf(Object rowHeader) {
        if (rowHeader instanceof RowHeader) {
            Object data = ((RowHeader) rowHeader).getData();
            return data == null ? null : String.valueOf(data);
        }
        return rowHeader == null ? null : String.valueOf(rowHeader);
    }

    public void notifyDataSetChanged() {
        mColumnHeaderAdapter.notifyDataSetChanged();
        mRowHeaderAdapter.notifyDataSetChanged();
        if (mCellRecyclerViewAdapter != null) {
            mCellRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * RecyclerView adapter of the column headers or of the row headers.
     */
    private class HeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        private final boolean mIsColumn;

        HeaderAdapter(boolean isColumn) {
            mIsColumn = isColumn;
        }

        @NonNull
        @Override
        public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mIsColumn ? onCreateColumnHeaderViewHolder(parent, viewType)
                    : onCreateRowHeaderViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
            if (mIsColumn) {
                onBindColumnHeaderViewHolder(holder, mColumnHeaderItems.get(position), position);
            } else {
                onBindRowHeaderViewHolder(holder, mRowHeaderItems.get(position), position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return mIsColumn ? getColumnHeaderItemViewType(position) : getRowHeaderItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return mIsColumn ? mColumnHeaderItems.size() : mRowHeaderItems.size();
        }
    }
}
