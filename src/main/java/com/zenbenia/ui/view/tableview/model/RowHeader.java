package com.zenbenia.ui.view.tableview.model;

/**
 * Header of one row of the option table: its strike price.
 */
public class RowHeader {

    private final String mId;
    private final Object mData;

    /**
     * TableViewModel sets the id to the row's position as text and the data to the pair's strike
     * price.
     */
    public RowHeader(String id, Object data) {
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
