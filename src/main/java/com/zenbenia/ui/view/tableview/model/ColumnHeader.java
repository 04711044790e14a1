package com.zenbenia.ui.view.tableview.model;

/**
 * Title of one column of the option table.
 */
public class ColumnHeader {

    private final String mId;
    private final Object mData;

    /**
     * TableViewModel sets the id to the column's position as text, "0" for the first, and the data
     * to the title.
     */
    public ColumnHeader(String id, Object data) {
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
