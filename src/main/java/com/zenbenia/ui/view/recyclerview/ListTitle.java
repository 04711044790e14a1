package com.zenbenia.ui.view.recyclerview;

/**
 * One title of EsRecyclerView's right header: its text and whether tapping it sorts the list.
 */
public class ListTitle {

    String title;
    /**
     * Package-private with no getter, so it is read from within this package.
     */
    boolean isSort;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }
}
