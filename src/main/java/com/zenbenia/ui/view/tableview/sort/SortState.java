package com.zenbenia.ui.view.tableview.sort;

/**
 * Order of a sorted column or of the row headers.
 */
public enum SortState {
    ASCENDING,
    DESCENDING,
    /**
     * The starting state of every sorter holder.
     */
    UNSORTED
}
