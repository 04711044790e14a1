package com.zenbenia.ui.view.tableview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.view.tableview.adapter.AbstractTableAdapter;
import com.zenbenia.ui.view.tableview.layoutmanager.CellLayoutManager;
import com.zenbenia.ui.view.tableview.sort.SortState;

/**
 * What the adapter and the holders use of the table.
 */
public interface ITableView {

    /**
     * Corner of the table where the corner view stands; the row headers are on its side.
     */
    enum CornerViewLocation {
        /**
         * TOP_RIGHT puts the corner and row headers on the right, once
         * TableView.updateRowHeadRecyclerviewOrientation is called.
         */
        TOP_LEFT, TOP_RIGHT
    }

    Context getContext();

    RecyclerView getCellRecyclerView();

    RecyclerView getColumnHeaderRecyclerView();

    RecyclerView getRowHeaderRecyclerView();

    CellLayoutManager getCellLayoutManager();

    AbstractTableAdapter getAdapter();

    /**
     * TableView keeps the state and reorders the rows through its adapter.
     */
    void sortRowHeader(@NonNull SortState sortState);

    @NonNull
    SortState getRowHeaderSortingStatus();

    @NonNull
    CornerViewLocation getCornerViewLocation();
}
