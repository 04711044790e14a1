package com.zenbenia.ui.view.tableview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays the table's rows of cells out from top to bottom; callers read the visible rows from it.
 */
public class CellLayoutManager extends LinearLayoutManager {

    public CellLayoutManager(Context context) {
        // VERTICAL and not reversed: row 0 of the cell list is at the top.
        super(context, VERTICAL, false);
    }
}
