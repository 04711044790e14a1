package com.zenbenia.ui;

/**
 * Marker for the view side of a presenter: the screens that a {@link BasePresenter} drives.
 */
public interface BaseView {
}
