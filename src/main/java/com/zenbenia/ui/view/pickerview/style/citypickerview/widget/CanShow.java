package com.zenbenia.ui.view.pickerview.style.citypickerview.widget;

/**
 * A picker that is shown in a popup and can be asked whether it shows, and hidden.
 */
public interface CanShow {

    /**
     * Hides the picker's popup.
     */
    void hide();

    /**
     * Reports whether the picker's popup is showing now.
     */
    boolean isShow();
}
