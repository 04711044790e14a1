package com.zenbenia.ui.view.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenbenia.ui.view.tableview.sort.SortState;

/**
 * Holder of a header that can be sorted by; it is told when its order changes.
 */
public abstract class AbstractSorterViewHolder extends AbstractViewHolder {

    /**
     * Every sorter starts UNSORTED until it is told otherwise.
     */
    @NonNull
    private SortState mSortState = SortState.UNSORTED;

    public AbstractSorterViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * This only records the state. An override that redraws should still call it so getSortState
     * stays in step.
     */
    public void onSortingStatusChanged(@NonNull SortState pSortState) {
        mSortState = pSortState;
    }

    @NonNull
    public SortState getSortState() {
        return mSortState;
    }
}
