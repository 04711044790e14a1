package com.zenbenia.ui;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/**
 * Holds int constants grouped by nested class. Every field is static final and set from a literal,
 * so Java treats each one as a compile-time constant. That is why these values can appear in
 * annotation attributes and in switch case labels. It also means callers get the number copied
 * into their own class files at compile time, so any change here needs every dependent class
 * recompiled, or the callers keep the old number.
 */
public final class R2 {
    /**
     * Dimension constants. Within this class the names are in string order and the values rise by
     * one with each name, from 1844 to 1987, which gives 144 entries. Inserting a name in the
     * middle shifts every later value by one. Because of inlining, that shift only reaches callers
     * that are rebuilt.
     */
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material=1844;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav=1845;
        @DimenRes
        public static final int abc_action_bar_default_height_material=1846;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material=1847;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material=1848;
        @DimenRes
        public static final int abc_action_bar_elevation_material=1849;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material=1850;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material=1851;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material=1852;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size=1853;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height=1854;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width=1855;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material=1856;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material=1857;
        @DimenRes
        public static final int abc_action_button_min_height_material=1858;
        @DimenRes
        public static final int abc_action_button_min_width_material=1859;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material=1860;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height=1861;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen=1862;
        @DimenRes
        public static final int abc_button_inset_horizontal_material=1863;
        @DimenRes
        public static final int abc_button_inset_vertical_material=1864;
        @DimenRes
        public static final int abc_button_padding_horizontal_material=1865;
        @DimenRes
        public static final int abc_button_padding_vertical_material=1866;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width=1867;
        @DimenRes
        public static final int abc_config_prefDialogWidth=1868;
        @DimenRes
        public static final int abc_control_corner_material=1869;
        @DimenRes
        public static final int abc_control_inset_material=1870;
        @DimenRes
        public static final int abc_control_padding_material=1871;
        @DimenRes
        public static final int abc_dialog_corner_radius_material=1872;
        @DimenRes
        public static final int abc_dialog_fixed_height_major=1873;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor=1874;
        @DimenRes
        public static final int abc_dialog_fixed_width_major=1875;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor=1876;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons=1877;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title=1878;
        @DimenRes
        public static final int abc_dialog_min_width_major=1879;
        @DimenRes
        public static final int abc_dialog_min_width_minor=1880;
        @DimenRes
        public static final int abc_dialog_padding_material=1881;
        @DimenRes
        public static final int abc_dialog_padding_top_material=1882;
        @DimenRes
        public static final int abc_dialog_title_divider_material=1883;
        /**
         * Entries are grouped by nested class, not by what their name suggests, so these two
         * alpha-named values are still dimension constants in the 1844–1987 range.
         */
        @DimenRes
        public static final int abc_disabled_alpha_material_dark=1884;
        @DimenRes
        public static final int abc_disabled_alpha_material_light=1885;
        @DimenRes
        public static final int abc_dropdownitem_icon_width=1886;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left=1887;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right=1888;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material=1889;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material=1890;
        @DimenRes
        public static final int abc_edit_text_inset_top_material=1891;
        @DimenRes
        public static final int abc_floating_window_z=1892;
        @DimenRes
        public static final int abc_list_item_height_large_material=1893;
        @DimenRes
        public static final int abc_list_item_height_material=1894;
        @DimenRes
        public static final int abc_list_item_height_small_material=1895;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material=1896;
        @DimenRes
        public static final int abc_panel_menu_list_width=1897;
        @DimenRes
        public static final int abc_progress_bar_height_material=1898;
        @DimenRes
        public static final int abc_search_view_preferred_height=1899;
        @DimenRes
        public static final int abc_search_view_preferred_width=1900;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material=1901;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material=1902;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material=1903;
        @DimenRes
        public static final int abc_switch_padding=1904;
        @DimenRes
        public static final int abc_text_size_body_1_material=1905;
        @DimenRes
        public static final int abc_text_size_body_2_material=1906;
        @DimenRes
        public static final int abc_text_size_button_material=1907;
        @DimenRes
        public static final int abc_text_size_caption_material=1908;
        @DimenRes
        public static final int abc_text_size_display_1_material=1909;
        @DimenRes
        public static final int abc_text_size_display_2_material=1910;
        @DimenRes
        public static final int abc_text_size_display_3_material=1911;
        @DimenRes
        public static final int abc_text_size_display_4_material=1912;
        @DimenRes
        public static final int abc_text_size_headline_material=1913;
        @DimenRes
        public static final int abc_text_size_large_material=1914;
        @DimenRes
        public static final int abc_text_size_medium_material=1915;
        @DimenRes
        public static final int abc_text_size_menu_header_material=1916;
        @DimenRes
        public static final int abc_text_size_menu_material=1917;
        @DimenRes
        public static final int abc_text_size_small_material=1918;
        @DimenRes
        public static final int abc_text_size_subhead_material=1919;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=1920;
        @DimenRes
        public static final int abc_text_size_title_material=1921;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar=1922;
        /**
         * The ordering is by whole-string comparison. "abc_text_size_title_material_toolbar" at
         * 1922 sorts before "action_bar_size" at 1923 because "abc" is less than "act". It does
         * not sort by name prefix groups.
         */
        @DimenRes
        public static final int action_bar_size=1923;
        @DimenRes
        public static final int appcompat_dialog_background_inset=1924;
        @DimenRes
        public static final int cardview_compat_inset_shadow=1925;
        @DimenRes
        public static final int cardview_default_elevation=1926;
        @DimenRes
        public static final int cardview_default_radius=1927;
        @DimenRes
        public static final int compat_button_inset_horizontal_material=1928;
        @DimenRes
        public static final int compat_button_inset_vertical_material=1929;
        @DimenRes
        public static final int compat_button_padding_horizontal_material=1930;
        @DimenRes
        public static final int compat_button_padding_vertical_material=1931;
        @DimenRes
        public static final int compat_control_corner_material=1932;
        @DimenRes
        public static final int compat_notification_large_icon_max_height=1933;
        @DimenRes
        public static final int compat_notification_large_icon_max_width=1934;
        /**
         * Names without a shared prefix sit in the same single sequence as the prefixed ones.
         * "def_height" is 1935 only because it sorts right after
         * "compat_notification_large_icon_max_width" at 1934.
         */
        @DimenRes
        public static final int def_height=1935;
        @DimenRes
        public static final int default_dimension=1936;
        @DimenRes
        public static final int design_appbar_elevation=1937;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width=1938;
        @DimenRes
        public static final int design_bottom_navigation_active_item_min_width=1939;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size=1940;
        @DimenRes
        public static final int design_bottom_navigation_elevation=1941;
        @DimenRes
        public static final int design_bottom_navigation_height=1942;
        @DimenRes
        public static final int design_bottom_navigation_icon_size=1943;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width=1944;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width=1945;
        @DimenRes
        public static final int design_bottom_navigation_margin=1946;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height=1947;
        @DimenRes
        public static final int design_bottom_navigation_text_size=1948;
        @DimenRes
        public static final int design_bottom_sheet_elevation=1949;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation=1950;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min=1951;
        @DimenRes
        public static final int design_fab_border_width=1952;
        @DimenRes
        public static final int design_fab_elevation=1953;
        @DimenRes
        public static final int design_fab_image_size=1954;
        @DimenRes
        public static final int design_fab_size_mini=1955;
        @DimenRes
        public static final int design_fab_size_normal=1956;
        @DimenRes
        public static final int design_fab_translation_z_hovered_focused=1957;
        @DimenRes
        public static final int design_fab_translation_z_pressed=1958;
        @DimenRes
        public static final int design_navigation_elevation=1959;
        @DimenRes
        public static final int design_navigation_icon_padding=1960;
        @DimenRes
        public static final int design_navigation_icon_size=1961;
        @DimenRes
        public static final int design_navigation_item_horizontal_padding=1962;
        @DimenRes
        public static final int design_navigation_item_icon_padding=1963;
        @DimenRes
        public static final int design_navigation_max_width=1964;
        @DimenRes
        public static final int design_navigation_padding_bottom=1965;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding=1966;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width=1967;
        @DimenRes
        public static final int design_snackbar_action_text_color_alpha=1968;
        @DimenRes
        public static final int design_snackbar_background_corner_radius=1969;
        @DimenRes
        public static final int design_snackbar_elevation=1970;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal=1971;
        @DimenRes
        public static final int design_snackbar_max_width=1972;
        @DimenRes
        public static final int design_snackbar_min_width=1973;
        @DimenRes
        public static final int design_snackbar_padding_horizontal=1974;
        @DimenRes
        public static final int design_snackbar_padding_vertical=1975;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines=1976;
        @DimenRes
        public static final int design_snackbar_text_size=1977;
        @DimenRes
        public static final int design_tab_max_width=1978;
        @DimenRes
        public static final int design_tab_scrollable_min_width=1979;
        @DimenRes
        public static final int design_tab_text_size=1980;
        @DimenRes
        public static final int design_tab_text_size_2line=1981;
        @DimenRes
        public static final int design_textinput_caption_translate_y=1982;
        @DimenRes
        public static final int disabled_alpha_material_dark=1983;
        @DimenRes
        public static final int disabled_alpha_material_light=1984;
        /**
         * The three dp_ names follow string order, not numeric order. dp_10 is 1985, dp_4 is 1986
         * and dp_40 is 1987, because "1" sorts before "4" and "dp_4" is a prefix of "dp_40". No
         * value here can be worked out from the digits in a name.
         */
        @DimenRes
        public static final int dp_10=1985;
        @DimenRes
        public static final int dp_4=1986;
        /**
         * This is the last dimension value. The next class starts at 5513, so within this file no
         * int is both a dimension and a drawable constant. A switch that mixes labels from both
         * classes therefore compiles without duplicate case labels.
         */
        @DimenRes
        public static final int dp_40=1987;
    }

    /**
     * Drawable constants. They follow the same rule as the dimension class: string-ordered names
     * with values rising by one, here from 5513 to 5657, which gives 145 entries. Two fields in
     * one switch must never share a value, or the switch fails to compile with a duplicate label.
     */
    public static final class drawable {
        @DrawableRes
        public static final int es_option_tactic_bearish_night=5513;
        /**
         * Many names come in a base and "_night" pair with consecutive values, for example
         * es_option_tactic_break at 5514 and es_option_tactic_break_night at 5515. The pairing is
         * not complete, so adding one to a base value is not a way to find its "_night" twin.
         */
        @DrawableRes
        public static final int es_option_tactic_break=5514;
        @DrawableRes
        public static final int es_option_tactic_break_night=5515;
        @DrawableRes
        public static final int es_option_tactic_break_strangle=5516;
        @DrawableRes
        public static final int es_option_tactic_break_strangle_night=5517;
        @DrawableRes
        public static final int es_option_tactic_bullish=5518;
        @DrawableRes
        public static final int es_option_tactic_bullish_night=5519;
        @DrawableRes
        public static final int es_option_tactic_dull=5520;
        @DrawableRes
        public static final int es_option_tactic_dull_fall_call=5521;
        @DrawableRes
        public static final int es_option_tactic_dull_fall_call_night=5522;
        @DrawableRes
        public static final int es_option_tactic_dull_fall_put=5523;
        @DrawableRes
        public static final int es_option_tactic_dull_fall_put_night=5524;
        @DrawableRes
        public static final int es_option_tactic_dull_night=5525;
        @DrawableRes
        public static final int es_option_tactic_dull_rise_call=5526;
        @DrawableRes
        public static final int es_option_tactic_dull_rise_call_night=5527;
        @DrawableRes
        public static final int es_option_tactic_dull_rise_put=5528;
        @DrawableRes
        public static final int es_option_tactic_dull_rise_put_night=5529;
        @DrawableRes
        public static final int es_option_tactic_dull_strangle=5530;
        @DrawableRes
        public static final int es_option_tactic_dull_strangle_night=5531;
        /**
         * This shows the gap in the pairing: es_option_tactic_not_bearish at 5532 has no "_night"
         * entry, and the next value, 5533, belongs to es_option_tactic_not_fall. Code that needs a
         * variant has to name the field directly.
         */
        @DrawableRes
        public static final int es_option_tactic_not_bearish=5532;
        @DrawableRes
        public static final int es_option_tactic_not_fall=5533;
        @DrawableRes
        public static final int es_option_tactic_not_fall_night=5534;
        @DrawableRes
        public static final int es_option_tactic_not_rise=5535;
        @DrawableRes
        public static final int es_option_tactic_not_rise_night=5536;
        @DrawableRes
        public static final int es_pick_target_item_no_pick=5537;
        @DrawableRes
        public static final int es_pick_target_item_pick=5538;
        @DrawableRes
        public static final int es_price_warn_achieve_checkbox_selector=5539;
        @DrawableRes
        public static final int es_price_warning_achieve_pic=5540;
        @DrawableRes
        public static final int es_price_warning_no_achieve_pic=5541;
        @DrawableRes
        public static final int es_price_warning_search_icon=5542;
        @DrawableRes
        public static final int es_quote_bg_add_favorite=5543;
        @DrawableRes
        public static final int es_quote_bg_choose_commodity_list=5544;
        @DrawableRes
        public static final int es_selector_es_multi_dialog_items=5545;
        @DrawableRes
        public static final int es_selector_es_position_stop_loss_button=5546;
        @DrawableRes
        public static final int es_selector_es_strategy_buy_button=5547;
        @DrawableRes
        public static final int es_selector_es_strategy_sell_button=5548;
        @DrawableRes
        public static final int es_selector_es_strategy_strokes=5549;
        @DrawableRes
        public static final int es_setting_trade_log_circular=5550;
        @DrawableRes
        public static final int es_shape_es_multi_dialog_item_bg_normal=5551;
        @DrawableRes
        public static final int es_shape_es_multi_dialog_item_bg_selected=5552;
        @DrawableRes
        public static final int es_shape_es_multi_dialog_window=5553;
        @DrawableRes
        public static final int es_shape_es_strategy_bg_normal=5554;
        @DrawableRes
        public static final int es_shape_es_strategy_bg_selected=5555;
        @DrawableRes
        public static final int es_target_text_view_bg=5556;
        @DrawableRes
        public static final int es_target_tip_close_icon=5557;
        /**
         * Names in this class carry a mix of prefixes such as es_, ic_, mtrl_, notification_,
         * skin_ and umeng_socialize_. They are still kept in one sorted sequence, not split per
         * prefix, so the prefix gives no hint of the value range.
         */
        @DrawableRes
        public static final int es_text_color_popup_window=5558;
        @DrawableRes
        public static final int es_trade_bg_trade_position_slide_controler=5559;
        @DrawableRes
        public static final int es_trade_btn_buy=5560;
        @DrawableRes
        public static final int es_trade_btn_cover=5561;
        @DrawableRes
        public static final int es_trade_btn_sell=5562;
        @DrawableRes
        public static final int es_trade_calendar_circle_green=5563;
        @DrawableRes
        public static final int es_trade_calendar_circle_red=5564;
        @DrawableRes
        public static final int es_trade_calendar_circle_yellow=5565;
        @DrawableRes
        public static final int es_trade_calendar_dot_line_green=5566;
        @DrawableRes
        public static final int es_trade_calendar_dot_line_red=5567;
        @DrawableRes
        public static final int es_trade_calendar_dot_line_yellow=5568;
        @DrawableRes
        public static final int es_trade_new_custom_dialog_bg=5569;
        @DrawableRes
        public static final int es_trade_plusone_bg=5570;
        @DrawableRes
        public static final int es_trade_position_fund_float=5571;
        @DrawableRes
        public static final int es_trade_position_fund_rate=5572;
        @DrawableRes
        public static final int es_trade_position_horizontal=5573;
        @DrawableRes
        public static final int es_trade_position_vertical=5574;
        @DrawableRes
        public static final int es_trade_selector_click_order_cancel_buy=5575;
        @DrawableRes
        public static final int es_trade_selector_click_order_cancel_sell=5576;
        @DrawableRes
        public static final int es_trade_shape_simple_panel_round_ceiling=5577;
        @DrawableRes
        public static final int es_trade_shape_trade_money_info_dot=5578;
        @DrawableRes
        public static final int es_triangle_top=5579;
        @DrawableRes
        public static final int es_trigger_tip_checked=5580;
        @DrawableRes
        public static final int es_trigger_tip_unchecked=5581;
        @DrawableRes
        public static final int es_weixin=5582;
        @DrawableRes
        public static final int ic_check=5583;
        @DrawableRes
        public static final int ic_citypicker_bar_back=5584;
        @DrawableRes
        public static final int ic_citypicker_custome=5585;
        @DrawableRes
        public static final int ic_citypicker_ios=5586;
        @DrawableRes
        public static final int ic_citypicker_jingdong=5587;
        @DrawableRes
        public static final int ic_citypicker_onecity=5588;
        @DrawableRes
        public static final int ic_citypicker_three_city=5589;
        @DrawableRes
        public static final int ic_close=5590;
        @DrawableRes
        public static final int ic_fp_40px=5591;
        @DrawableRes
        public static final int ic_mtrl_checked_circle=5592;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_black=5593;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_circle=5594;
        @DrawableRes
        public static final int ic_mtrl_chip_close_circle=5595;
        @DrawableRes
        public static final int icon_triangle=5596;
        @DrawableRes
        public static final int input_close=5597;
        @DrawableRes
        public static final int material_ic_calendar_black_24dp=5598;
        @DrawableRes
        public static final int material_ic_clear_black_24dp=5599;
        @DrawableRes
        public static final int material_ic_edit_black_24dp=5600;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_left_black_24dp=5601;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_right_black_24dp=5602;
        @DrawableRes
        public static final int material_ic_menu_arrow_down_black_24dp=5603;
        @DrawableRes
        public static final int material_ic_menu_arrow_up_black_24dp=5604;
        @DrawableRes
        public static final int mtrl_dialog_background=5605;
        @DrawableRes
        public static final int mtrl_dropdown_arrow=5606;
        @DrawableRes
        public static final int mtrl_ic_arrow_drop_down=5607;
        @DrawableRes
        public static final int mtrl_ic_arrow_drop_up=5608;
        @DrawableRes
        public static final int mtrl_ic_cancel=5609;
        @DrawableRes
        public static final int mtrl_ic_error=5610;
        @DrawableRes
        public static final int mtrl_popupmenu_background=5611;
        @DrawableRes
        public static final int mtrl_popupmenu_background_dark=5612;
        @DrawableRes
        public static final int mtrl_snackbar_background=5613;
        @DrawableRes
        public static final int mtrl_tabs_default_indicator=5614;
        @DrawableRes
        public static final int navigation_empty_icon=5615;
        @DrawableRes
        public static final int notification_action_background=5616;
        @DrawableRes
        public static final int notification_bg=5617;
        @DrawableRes
        public static final int notification_bg_low=5618;
        @DrawableRes
        public static final int notification_bg_low_normal=5619;
        @DrawableRes
        public static final int notification_bg_low_pressed=5620;
        @DrawableRes
        public static final int notification_bg_normal=5621;
        @DrawableRes
        public static final int notification_bg_normal_pressed=5622;
        @DrawableRes
        public static final int notification_icon_background=5623;
        @DrawableRes
        public static final int notification_template_icon_bg=5624;
        @DrawableRes
        public static final int notification_template_icon_low_bg=5625;
        @DrawableRes
        public static final int notification_tile_bg=5626;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg=5627;
        @DrawableRes
        public static final int search_bar_icon_normal=5628;
        @DrawableRes
        public static final int sidebar_background=5629;
        @DrawableRes
        public static final int skin_btn_check=5630;
        @DrawableRes
        public static final int skin_btn_check_box=5631;
        @DrawableRes
        public static final int skin_btn_check_box_outline_blank=5632;
        @DrawableRes
        public static final int skin_btn_radio=5633;
        @DrawableRes
        public static final int skin_btn_radio_checked=5634;
        @DrawableRes
        public static final int skin_btn_radio_unchecked=5635;
        @DrawableRes
        public static final int test_custom_background=5636;
        @DrawableRes
        public static final int test_wheel_bg=5637;
        @DrawableRes
        public static final int tooltip_frame_dark=5638;
        @DrawableRes
        public static final int tooltip_frame_light=5639;
        /**
         * These entries keep the same naming scheme as their neighbours. They sort after
         * "tooltip_frame_light" at 5639 and continue the count from 5640 to 5655.
         */
        @DrawableRes
        public static final int umeng_socialize_back_icon=5640;
        @DrawableRes
        public static final int umeng_socialize_btn_bg=5641;
        @DrawableRes
        public static final int umeng_socialize_copy=5642;
        @DrawableRes
        public static final int umeng_socialize_copyurl=5643;
        @DrawableRes
        public static final int umeng_socialize_delete=5644;
        @DrawableRes
        public static final int umeng_socialize_edit_bg=5645;
        @DrawableRes
        public static final int umeng_socialize_fav=5646;
        @DrawableRes
        public static final int umeng_socialize_menu_default=5647;
        @DrawableRes
        public static final int umeng_socialize_more=5648;
        @DrawableRes
        public static final int umeng_socialize_qq=5649;
        @DrawableRes
        public static final int umeng_socialize_qzone=5650;
        @DrawableRes
        public static final int umeng_socialize_share_music=5651;
        @DrawableRes
        public static final int umeng_socialize_share_video=5652;
        @DrawableRes
        public static final int umeng_socialize_share_web=5653;
        @DrawableRes
        public static final int umeng_socialize_wechat=5654;
        @DrawableRes
        public static final int umeng_socialize_wxcircle=5655;
        /**
         * This is the last drawable value. Adding a name that sorts after "wheel_val" gives it
         * 5658 without shifting any existing constant. A name that sorts earlier shifts everything
         * after it, and callers must be recompiled.
         */
        @DrawableRes
        public static final int wheel_bg=5656;
        @DrawableRes
        public static final int wheel_val=5657;
    }
}
