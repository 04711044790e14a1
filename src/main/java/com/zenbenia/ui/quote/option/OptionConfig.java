/*
 * Holds the settings for one option view: whether the T page is shown, whether sorting is on, a
 * version code and the chosen option series.
 */
package com.zenbenia.ui.quote.option;

import com.zenbenia.data.bean.quote.OptionSeries;

public class OptionConfig {

    /**
     * Defaults are T page shown, sorting on and version code 1, and optionSeries stays null until
     * setOptionSeries is called.
     */
    private boolean isShowTPage = true;
    private boolean isSort = true;
    private int versionCode = 1;

    private OptionSeries optionSeries;

    public boolean isShowTPage() {
        return isShowTPage;
    }

    public void setShowTPage(boolean showTPage) {
        isShowTPage = showTPage;
    }

    public boolean isSort() {
        return isSort;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    public OptionSeries getOptionSeries() {
        return optionSeries;
    }

    public void setOptionSeries(OptionSeries optionSeries) {
        this.optionSeries = optionSeries;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
