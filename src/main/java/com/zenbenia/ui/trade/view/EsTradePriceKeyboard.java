/*
 * Wraps an EsTradePriceKeyboardView in a PopupWindow that spans the full width and is only as tall
 * as the keyboard needs. Each constructor builds the view, registers the popup as the view's done
 * listener and installs the view as content, so pressing done on the keyboard closes the popup.
 * The remaining public methods pass settings and queries straight through to the view, and getView
 * hands the view out for anything not passed through.
 */
package com.zenbenia.ui.trade.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class EsTradePriceKeyboard extends PopupWindow implements EsTradePriceKeyboardView.TradePriceKeyboardDismissListener {
    private final EsTradePriceKeyboardView mView;

    public EsTradePriceKeyboard(Context context, TextView editText, char type) {
        // Width fills the parent and height wraps the keyboard view; both constructors use the
        // same sizing.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView = new EsTradePriceKeyboardView(context, editText, type);
        // Without this registration onDoneClick is never reached, and the done key would leave the
        // popup on screen.
        mView.setDoneListener(this);
        setContentView(mView);
    }

    public EsTradePriceKeyboard(Context context, TextView editText) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Builds the view through its static factory rather than the constructor, so no type
        // character is supplied.
        mView = EsTradePriceKeyboardView.EsTradePriceKeyboardViewSimple(context, editText);
        mView.setDoneListener(this);
        setContentView(mView);
    }

    public void setKeyDeleteZero(boolean isDeleteZero) {
        mView.setDeleteZero(isDeleteZero);
    }

    public boolean didSetSpecialPrice() {
        return mView.didSetSpecialPrice();
    }

    public int getSpecialPriceId() {
        return mView.getSpecialPriceId();
    }

    public int getExceedPriceId() {
        return mView.getExceedPriceId();
    }

    public void setSpecialPrice(String specialPrice) {
        mView.setSpecialPrice(specialPrice);
    }

    public void enableMarketPrice(boolean enableMarket) {
        mView.enableMarketPrice(enableMarket);
    }

    public void enableDecimalPoint(boolean enableDecimalPoint) {
        mView.enableDecimalPoint(enableDecimalPoint);
    }

    public void enableGTC(boolean enableGTC) {
        mView.enableGTC(enableGTC);
    }

    public void enablePriceWarn(boolean enablePriceWarn) {
        mView.enablePriceWarn(enablePriceWarn);
    }

    public void setReturnRange(boolean returnRange) {
        mView.setReturnRange(returnRange);
    }

    /**
     * The view's method has a different name, setKeepRangeTwoDecimals, so search for that name
     * when tracing the behaviour.
     */
    public void setKeepTwoDecimals(boolean keepRange) {
        mView.setKeepRangeTwoDecimals(keepRange);
    }

    public void setIsPriceLinkage(boolean isPriceLinkage) {
        mView.setPriceLinkage(isPriceLinkage);
    }

    public void setIsParam(boolean isBuildIn, boolean isSettmatch) {
        mView.setIsParam(isBuildIn, isSettmatch);
    }

    public void setReInput(boolean isReinput) {
        mView.setReInput(isReinput);
    }

    public void setListener(EsTradePriceKeyboardView.TradePriceKeyboardListener listener) {
        mView.setListener(listener);
    }

    public void setShowFAKFOK(boolean isShowFAKFOK) {
        mView.setShowFAKFOK(isShowFAKFOK);
    }

    public void setEdit(TextView editText) {
        mView.setEdit(editText);
    }

    @Override
    public void onDoneClick() {
        dismiss();
    }

    /**
     * Gives callers the hosted view directly, for calls this class does not pass through.
     */
    public EsTradePriceKeyboardView getView() {
        return mView;
    }

    public void setExceedClickable(boolean isUseExceedPrice) {
        mView.setExceedClickable(isUseExceedPrice);
    }
}
