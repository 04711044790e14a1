package com.zenbenia.ui.view.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of every part of the table: cells, column headers and row headers.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    /**
     * One common type lets the table adapter create cells, column headers and row headers alike.
     */
    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
