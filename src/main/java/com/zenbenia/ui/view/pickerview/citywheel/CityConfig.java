package com.zenbenia.ui.view.pickerview.citywheel;

/**
 * Constants shared by the picker configurations.
 */
public class CityConfig {

    /** A custom item layout or text view id that is not set. */
    public static final Integer NONE = -1111;
}
