package com.zenbenia.ui.view.tableview.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.view.tableview.TableView;
import com.zenbenia.ui.view.tableview.adapter.AbstractTableAdapter;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.zenbenia.ui.view.tableview.listener.TableViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the table's rows of cells: each row is a horizontal line of cell views made and
 * bound by the table adapter, one a column.
 */
public class CellRecyclerViewAdapter<C> extends RecyclerView.Adapter<CellRecyclerViewAdapter.RowViewHolder> {

    private final AbstractTableAdapter<?, ?, C> mTableAdapter;
    /**
     * Shared by all rows and set at the end of every bind, so it holds the height of whichever row
     * was bound last.
     */
    private int mRowItemHeight = 0;

    public CellRecyclerViewAdapter(AbstractTableAdapter<?, ?, C> tableAdapter) {
        mTableAdapter = tableAdapter;
    }

    /**
     * Height of a row as last bound, 0 before any row is.
     */
    public int getRowItemHeight() {
        return mRowItemHeight;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is built in code and starts empty; its cells are added in onBindViewHolder.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // RecyclerView.LayoutParams because the row is a direct child of the RecyclerView. With
        // WRAP_CONTENT the row is as wide as its cells together.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int rowPosition) {
        // rowPosition indexes the same list getItemCount counts, so both must see the same list.
        List<C> rowItems = mTableAdapter.getCellItems().get(rowPosition);
        LinearLayout row = (LinearLayout) holder.itemView;
        // A holder only grows. A recycled row keeps the cells it already made and creates only the
        // columns it lacks: a holder with 15 cells bound to a 17-item row creates 2.
        while (holder.cells.size() < rowItems.size()) {
            int column = holder.cells.size();
            // The view type follows the column of the new cell.
            AbstractViewHolder cell = mTableAdapter.onCreateCellViewHolder(row,
                    mTableAdapter.getCellItemViewType(column));
            holder.cells.add(cell);
            row.addView(cell.itemView);
        }
        // Walks every cell the holder owns, not just this row's items, so cells left from a longer
        // row bound earlier get hidden.
        for (int column = 0; column < holder.cells.size(); column++) {
            View cellView = holder.cells.get(column).itemView;
            if (column < rowItems.size()) {
                cellView.setVisibility(View.VISIBLE);
                final AbstractViewHolder cellHolder = holder.cells.get(column);
                final int cellColumn = column;
                // The click reads the position when it happens, not the rowPosition of this bind.
                // A row that has moved reports where it is now, and a removed one reports -1.
                final RowViewHolder rowHolder = holder;
                // The listener is replaced on every bind, so a reused cell never reports the
                // column it had before.
                cellView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // instanceof is also false for null, so clicks are dropped when there is
                        // no TableView.
                        if (mTableAdapter.getTableView() instanceof TableView) {
                            TableViewListener listener = ((TableView) mTableAdapter.getTableView()).getTableViewListener();
                            if (listener != null) {
                                listener.onCellClicked(cellHolder, cellColumn, rowHolder.getAdapterPosition());
                            }
                        }
                    }
                });
                // The column first, then the row: the table adapter hands the first on as the
                // cell's column (which quote field it shows).
                mTableAdapter.onBindCellViewHolder(holder.cells.get(column), rowItems.get(column),
                        column, rowPosition);
            } else {
                // GONE rather than removeView keeps the cell for reuse, and it takes no width.
                cellView.setVisibility(View.GONE);
            }
        }
        // UNSPECIFIED both ways measures the row at its natural size whatever the parent allows.
        // The height is that of its tallest cell.
        row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mRowItemHeight = row.getMeasuredHeight();
    }

    @Override
    public int getItemCount() {
        // One row per entry of the cell list. An empty list shows no rows.
        return mTableAdapter.getCellItems().size();
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        /**
         * Index i is the holder of column i, in the same order as the row's child views, because
         * each cell is added to both at once.
         */
        final List<AbstractViewHolder> cells = new ArrayList<>();

        RowViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
