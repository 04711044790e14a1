/*
 * Supplies a picker wheel with row text taken from a list of arbitrary items, and checks a
 * contract flag for one entry. getItemText and getItemsCount read the same list, which is stored
 * as passed, so changes the caller makes to it show up in the wheel. getIsShowMainNotice scans
 * that list for the first option series whose underlying contract number contains a code, and
 * reports whether that contract is marked main.
 */
package com.zenbenia.ui.view.pickerview.style.citypickerview.widget.wheel.adapters;

import android.content.Context;

import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.ui.view.pickerview.bean.CustomOptionData;

import java.util.List;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    /**
     * Stored by reference, not copied.
     */
    private List<T> items;

    /**
     * Constructor
     *
     * @param context the current context
     * @param items   the items
     */
    public ArrayWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    /*
    * 获取条目文本
     */
    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index returns null rather than throwing; with 5 items, index 5 or -1
        // both give null.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    /*
    * 第一个合约号包含 contentCode 的期权系列，其标的合约是否为主力合约
     */
    @Override
    public boolean getIsShowMainNotice(String contentCode) {
        boolean isShowMain = false;
        // Only items that are CustomOptionData wrapping an OptionSeries with a target contract and
        // non-null contract number take part; any other item is skipped.
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (item instanceof CustomOptionData) {
                Object data = ((CustomOptionData) item).getData();
                if (data instanceof OptionSeries) {
                    OptionSeries optionSeries = (OptionSeries) data;
                    if (optionSeries.getTargetContract() != null) {

                        String contractNo = optionSeries.getTargetContract().getContractNo();
                        if (contractNo != null) {

                            // This is a substring match, so a code of "IF" matches "IF2406".
                            // contentCode must not be null, since String.contains throws on null.
                            if (contractNo.contains(contentCode)) {
                                if (optionSeries.getTargetContract().isMain()) {
                                    isShowMain = true;
                                } else {
                                    isShowMain = false;
                                }
                                // Only the first match decides the answer; later matches are
                                // ignored, and no match at all returns false.
                                break;
                            }
                        }
                    }
                }

            }
        }

        return isShowMain;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
