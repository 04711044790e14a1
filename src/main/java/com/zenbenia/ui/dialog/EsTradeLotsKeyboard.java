/*
 * A full-width popup wrapping an EsTradeLotsKeyboardView. Each setter passes straight through to
 * the view, and the view's done callback closes the popup.
 */
package com.zenbenia.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.trade.view.EsTradeLotsKeyboardView;

public class EsTradeLotsKeyboard extends PopupWindow implements EsTradeLotsKeyboardView.TradeLotsKeyboardDismissListener {
    private EsTradeLotsKeyboardView mView;

    public EsTradeLotsKeyboard(Context context, TextView edit) {
        // Spans the full width and is as tall as the keyboard view's content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView = new EsTradeLotsKeyboardView(context, edit);
        // Registering this popup as the done listener is what makes the keyboard's done key close
        // it.
        mView.setDoneListener(this);
        setContentView(mView);
    }

    public void setEdit(TextView edit) {
        mView.setEdit(edit);
    }

    public void setKeyDeleteZero(boolean deleteZero) {
        mView.setDeleteZero(deleteZero);
    }

    public void setMaxInput(long value) {
        mView.setMaxInput(value);
    }

    public void setListener(EsTradeLotsKeyboardView.TradeLotsKeyboardListener listener) {
        mView.setListener(listener);
    }

    public void setReInput(boolean reInput) {
        mView.setReInput(reInput);
    }

    /**
     * This overload only toggles whether the amount is displayed.
     */
    public void showOpenQty(boolean show, long openQty) {
        mView.showCanOpenQty(show, openQty);
    }

    /**
     * This overload goes to refreshCanOpenQty with a remote id, not to showCanOpenQty.
     */
    public void showOpenQty(long openQty, long remoteId) {
        mView.refreshCanOpenQty(openQty, remoteId);
    }

    public void showTips(boolean show) {
        mView.showTips(show);
    }

    @Override
    public void onDoneClick() {
        dismiss();
    }
}
