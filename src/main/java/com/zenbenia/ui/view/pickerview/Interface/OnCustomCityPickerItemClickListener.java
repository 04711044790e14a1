package com.zenbenia.ui.view.pickerview.Interface;

import com.zenbenia.ui.view.pickerview.bean.CustomOptionData;

/**
 * The option picker's result: the entries chosen on its wheels, or a cancel.
 */
public abstract class OnCustomCityPickerItemClickListener {

    /**
     * Entries come in wheel order: exchange, commodity, series.
     */
    public abstract void onSelected(CustomOptionData exchange, CustomOptionData commodity, CustomOptionData series);

    /**
     * Empty by default, so subclasses override it only when a cancel needs handling.
     */
    public void onCancel() {
    }
}
