package com.zenbenia.ui.view.tableview.listener;

import androidx.annotation.NonNull;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.view.tableview.TableView;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.holder.AbstractViewHolder;

/**
 * Told when a cell of the table is tapped; it notes which row and column.
 */
public class TableViewListener {
    private static final String TAG = "TableViewListener";

    @NonNull
    private final TableView mTableView;

    public TableViewListener(@NonNull TableView tableView) {
        mTableView = tableView;
    }

    /**
     * This only logs. The row is the adapter position at the moment of the click, -1 if the row
     * was removed. The column is the index within the row.
     */
    public void onCellClicked(@NonNull AbstractViewHolder cellView, int column, int row) {
        EsLog.d(TAG, "cell clicked, row " + row + " column " + column + " of "
                + mTableView.getCellLayoutManager().getItemCount());
    }
}
