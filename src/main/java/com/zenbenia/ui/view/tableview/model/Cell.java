package com.zenbenia.ui.view.tableview.model;

/**
 * One cell of the option table; its data is the contract the row shows on its side.
 */
public class Cell {

    private final String mId;
    private final Object mData;

    /**
     * All cells of a row hold the same contract, so only the id tells them apart. TableViewModel
     * builds it as column-row, so column 3 of row 12 is "3-12".
     */
    public Cell(String id, Object data) {
        this.mId = id;
        this.mData = data;
    }

    public String getId() {
        return mId;
    }

    public Object getData() {
        return mData;
    }
}
