package com.zenbenia.ui;

import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/**
 * Every field is a static final int set from a literal, so each one is a compile-time constant.
 * Java copies the number into every class that reads it, and the fields can be used in annotation
 * arguments and switch case labels. A changed value here reaches already compiled callers only
 * after those callers are recompiled too.
 */
public final class R2 {

    /**
     * Layout ids run without a gap from 8361 to 8503, one per field, in the text order of the
     * names. That gives 8503 - 8361 + 1 = 143 entries. This range lies below the plurals and
     * string ranges and overlaps neither, so within this file each value names a single field.
     */
    public static final class layout {
        @LayoutRes
public static final int abc_action_bar_title_item=8361;
@LayoutRes
public static final int abc_action_bar_up_container=8362;
@LayoutRes
public static final int abc_action_menu_item_layout=8363;
@LayoutRes
public static final int abc_action_menu_layout=8364;
@LayoutRes
public static final int abc_action_mode_bar=8365;
@LayoutRes
public static final int abc_action_mode_close_item_material=8366;
@LayoutRes
public static final int abc_activity_chooser_view=8367;
@LayoutRes
public static final int abc_activity_chooser_view_list_item=8368;
@LayoutRes
public static final int abc_alert_dialog_button_bar_material=8369;
@LayoutRes
public static final int abc_alert_dialog_material=8370;
@LayoutRes
public static final int abc_alert_dialog_title_material=8371;
@LayoutRes
public static final int abc_cascading_menu_item_layout=8372;
@LayoutRes
public static final int abc_dialog_title_material=8373;
@LayoutRes
public static final int abc_expanded_menu_layout=8374;
@LayoutRes
public static final int abc_list_menu_item_checkbox=8375;
@LayoutRes
public static final int abc_list_menu_item_icon=8376;
@LayoutRes
public static final int abc_list_menu_item_layout=8377;
@LayoutRes
public static final int abc_list_menu_item_radio=8378;
@LayoutRes
public static final int abc_popup_menu_header_item_layout=8379;
@LayoutRes
public static final int abc_popup_menu_item_layout=8380;
@LayoutRes
public static final int abc_screen_content_include=8381;
@LayoutRes
public static final int abc_screen_simple=8382;
@LayoutRes
public static final int abc_screen_simple_overlay_action_mode=8383;
@LayoutRes
public static final int abc_screen_toolbar=8384;
@LayoutRes
public static final int abc_search_dropdown_item_icons_2line=8385;
@LayoutRes
public static final int abc_search_view=8386;
@LayoutRes
public static final int abc_select_dialog_material=8387;
@LayoutRes
public static final int abc_tooltip=8388;
@LayoutRes
public static final int activity_citylist=8389;
@LayoutRes
public static final int brvah_quick_view_load_more=8390;
@LayoutRes
public static final int custom_dialog=8391;
@LayoutRes
public static final int cv_layout_calendar_view=8392;
@LayoutRes
public static final int cv_week_bar=8393;
@LayoutRes
public static final int design_bottom_navigation_item=8394;
@LayoutRes
public static final int design_bottom_sheet_dialog=8395;
@LayoutRes
public static final int design_layout_snackbar=8396;
@LayoutRes
public static final int design_layout_snackbar_include=8397;
@LayoutRes
public static final int design_layout_tab_icon=8398;
@LayoutRes
public static final int design_layout_tab_text=8399;
@LayoutRes
public static final int design_menu_item_action_area=8400;
@LayoutRes
public static final int design_navigation_item=8401;
@LayoutRes
public static final int design_navigation_item_header=8402;
@LayoutRes
public static final int design_navigation_item_separator=8403;
@LayoutRes
public static final int design_navigation_item_subheader=8404;
@LayoutRes
public static final int design_navigation_menu=8405;
@LayoutRes
public static final int design_navigation_menu_item=8406;
@LayoutRes
public static final int design_text_input_end_icon=8407;
@LayoutRes
public static final int design_text_input_password_icon=8408;
@LayoutRes
public static final int design_text_input_start_icon=8409;
@LayoutRes
public static final int dialog_alarm_ui=8410;
@LayoutRes
public static final int es_activity_about=8411;
@LayoutRes
public static final int es_activity_account_detail=8412;
@LayoutRes
public static final int es_activity_account_select=8413;
@LayoutRes
public static final int es_activity_authentication=8414;
@LayoutRes
public static final int es_activity_base_site=8415;
@LayoutRes
public static final int es_activity_benefit_chart=8416;
@LayoutRes
public static final int es_activity_champion_company_list=8417;
@LayoutRes
public static final int es_activity_champion_list=8418;
@LayoutRes
public static final int es_activity_champion_match_position=8419;
@LayoutRes
public static final int es_activity_champion_position_struct=8420;
@LayoutRes
public static final int es_activity_champion_trend=8421;
@LayoutRes
public static final int es_activity_chart_draw_setting=8422;
@LayoutRes
public static final int es_activity_cloud_service=8423;
@LayoutRes
public static final int es_activity_code_table_setting=8424;
@LayoutRes
public static final int es_activity_company_list=8425;
@LayoutRes
public static final int es_activity_cover_all_setting=8426;
@LayoutRes
public static final int es_activity_dialog=8427;
@LayoutRes
public static final int es_activity_es_bank_choosing=8428;
@LayoutRes
public static final int es_activity_es_bank_transfer=8429;
@LayoutRes
public static final int es_activity_es_bill_query=8430;
@LayoutRes
public static final int es_activity_es_chart_setting=8431;
@LayoutRes
public static final int es_activity_es_choose_ringtong=8432;
@LayoutRes
public static final int es_activity_es_conditional_order=8433;
@LayoutRes
public static final int es_activity_es_default_hand_amount=8434;
@LayoutRes
public static final int es_activity_es_default_price_type_choosing=8435;
@LayoutRes
public static final int es_activity_es_forget_password=8436;
@LayoutRes
public static final int es_activity_es_his_conditional_order=8437;
@LayoutRes
public static final int es_activity_es_index_parameter=8438;
@LayoutRes
public static final int es_activity_es_message=8439;
@LayoutRes
public static final int es_activity_es_message_detail=8440;
@LayoutRes
public static final int es_activity_es_mvp=8441;
@LayoutRes
public static final int es_activity_es_password_modify=8442;
@LayoutRes
public static final int es_activity_es_period_setting=8443;
@LayoutRes
public static final int es_activity_es_position_stop_loss=8444;
@LayoutRes
public static final int es_activity_es_stop_loss_profit_order=8445;
@LayoutRes
public static final int es_activity_es_strategy=8446;
@LayoutRes
public static final int es_activity_es_switch_language=8447;
@LayoutRes
public static final int es_activity_es_system_setting=8448;
@LayoutRes
public static final int es_activity_es_trade_log=8449;
@LayoutRes
public static final int es_activity_estar_login=8450;
@LayoutRes
public static final int es_activity_f10=8451;
@LayoutRes
public static final int es_activity_favorite_edit=8452;
@LayoutRes
public static final int es_activity_favorite_quote=8453;
@LayoutRes
public static final int es_activity_feedback=8454;
@LayoutRes
public static final int es_activity_finger_printer_warning=8455;
@LayoutRes
public static final int es_activity_image_preview=8456;
@LayoutRes
public static final int es_activity_image_selector=8457;
@LayoutRes
public static final int es_activity_index_config=8458;
@LayoutRes
public static final int es_activity_login=8459;
@LayoutRes
public static final int es_activity_market_price_order_setting=8460;
@LayoutRes
public static final int es_activity_notice=8461;
@LayoutRes
public static final int es_activity_open_company_site=8462;
@LayoutRes
public static final int es_activity_price_calculate=8463;
@LayoutRes
public static final int es_activity_price_warn=8464;
@LayoutRes
public static final int es_activity_price_warn_edit=8465;
@LayoutRes
public static final int es_activity_price_warn_order=8466;
@LayoutRes
public static final int es_activity_price_warn_title=8467;
@LayoutRes
public static final int es_activity_price_warn_triggered=8468;
@LayoutRes
public static final int es_activity_price_warn_triggered_title=8469;
@LayoutRes
public static final int es_activity_price_warning=8470;
@LayoutRes
public static final int es_activity_price_warning_message=8471;
@LayoutRes
public static final int es_activity_price_warning_time=8472;
@LayoutRes
public static final int es_activity_privacy=8473;
@LayoutRes
public static final int es_activity_quote_setting=8474;
@LayoutRes
public static final int es_activity_quote_title_setting=8475;
@LayoutRes
public static final int es_activity_reset_password=8476;
@LayoutRes
public static final int es_activity_search=8477;
@LayoutRes
public static final int es_activity_sms_authentication=8478;
@LayoutRes
public static final int es_activity_star_store=8479;
@LayoutRes
public static final int es_activity_stop_loss_benchmark_price_setting=8480;
@LayoutRes
public static final int es_activity_stop_loss_default_order_price_setting=8481;
@LayoutRes
public static final int es_activity_stop_loss_default_strategy_setting=8482;
@LayoutRes
public static final int es_activity_stop_loss_open=8483;
@LayoutRes
public static final int es_activity_stop_loss_params_setting=8484;
@LayoutRes
public static final int es_activity_switch_text_size=8485;
@LayoutRes
public static final int es_activity_tactic_order=8486;
@LayoutRes
public static final int es_activity_tatic_detail=8487;
@LayoutRes
public static final int es_activity_trade_about=8488;
@LayoutRes
public static final int es_activity_trade_calendar=8489;
@LayoutRes
public static final int es_activity_trade_calendar_item=8490;
@LayoutRes
public static final int es_activity_trade_money_detail=8491;
@LayoutRes
public static final int es_activity_trade_position=8492;
@LayoutRes
public static final int es_activity_trade_setting=8493;
@LayoutRes
public static final int es_activity_trade_title_setting=8494;
@LayoutRes
public static final int es_activity_upload_daily=8495;
@LayoutRes
public static final int es_adapter_hotel_select_date=8496;
@LayoutRes
public static final int es_adapter_hotel_select_date_child=8497;
@LayoutRes
public static final int es_base_custom_dialog=8498;
@LayoutRes
public static final int es_base_price_warn_dialog=8499;
@LayoutRes
public static final int es_base_site=8500;
@LayoutRes
public static final int es_base_toolbar_view=8501;
@LayoutRes
public static final int es_benefit_account_view=8502;
@LayoutRes
public static final int es_benefit_chart_selector_view=8503;
    }

    /**
     * Holds a single id, 8768, which lies apart from both the layout range ending at 8503 and the
     * string range starting at 15367.
     */
    public static final class plurals {
        /**
         * A plurals id is read with Resources.getQuantityString, which takes the count that
         * selects the form; getString takes no such count.
         */
        @PluralsRes
public static final int mtrl_badge_content_description=8768;
    }

    /**
     * String ids run without a gap from 15367 to 15549, so this class holds 183 entries, again in
     * the text order of the names. Digits compare as characters, so kst_5 (15370) comes after
     * kst_40691 (15369) and before kst_50002 (15371). Likewise quote_10001 (15474) comes before
     * quote_1001 (15479). A numeric suffix says nothing about where its id falls.
     */
    public static final class string {
        @StringRes
public static final int kst_40642=15367;
@StringRes
public static final int kst_40673=15368;
@StringRes
public static final int kst_40691=15369;
@StringRes
public static final int kst_5=15370;
@StringRes
public static final int kst_50002=15371;
@StringRes
public static final int kst_50003=15372;
@StringRes
public static final int kst_57000108=15373;
@StringRes
public static final int kst_6=15374;
@StringRes
public static final int kst_7=15375;
@StringRes
public static final int kst_8=15376;
@StringRes
public static final int kst_85400200=15377;
@StringRes
public static final int kst_85400201=15378;
@StringRes
public static final int kst_9=15379;
/**
 * The entries kst_990001 through kst_990314 use the same 47 suffixes as quote_990001 through
 * quote_990314. Their ids differ by 110 each, for example kst_990001 = 15380 and quote_990001 =
 * 15490, and kst_990314 = 15426 and quote_990314 = 15536. The 110 follows only from where the
 * names sort, so look each id up by name rather than adding the offset.
 */
@StringRes
public static final int kst_990001=15380;
@StringRes
public static final int kst_990002=15381;
@StringRes
public static final int kst_990003=15382;
@StringRes
public static final int kst_990004=15383;
@StringRes
public static final int kst_990005=15384;
@StringRes
public static final int kst_990006=15385;
@StringRes
public static final int kst_990007=15386;
@StringRes
public static final int kst_990008=15387;
@StringRes
public static final int kst_990009=15388;
@StringRes
public static final int kst_990010=15389;
@StringRes
public static final int kst_990011=15390;
@StringRes
public static final int kst_990012=15391;
@StringRes
public static final int kst_990013=15392;
@StringRes
public static final int kst_990101=15393;
@StringRes
public static final int kst_990102=15394;
@StringRes
public static final int kst_990103=15395;
@StringRes
public static final int kst_990104=15396;
@StringRes
public static final int kst_990105=15397;
@StringRes
public static final int kst_990106=15398;
@StringRes
public static final int kst_990107=15399;
@StringRes
public static final int kst_990108=15400;
@StringRes
public static final int kst_990109=15401;
@StringRes
public static final int kst_990110=15402;
@StringRes
public static final int kst_990201=15403;
@StringRes
public static final int kst_990202=15404;
@StringRes
public static final int kst_990203=15405;
@StringRes
public static final int kst_990204=15406;
@StringRes
public static final int kst_990205=15407;
@StringRes
public static final int kst_990206=15408;
@StringRes
public static final int kst_990207=15409;
@StringRes
public static final int kst_990208=15410;
@StringRes
public static final int kst_990209=15411;
@StringRes
public static final int kst_990210=15412;
@StringRes
public static final int kst_990301=15413;
@StringRes
public static final int kst_990302=15414;
@StringRes
public static final int kst_990303=15415;
@StringRes
public static final int kst_990304=15416;
@StringRes
public static final int kst_990305=15417;
@StringRes
public static final int kst_990306=15418;
@StringRes
public static final int kst_990307=15419;
@StringRes
public static final int kst_990308=15420;
@StringRes
public static final int kst_990309=15421;
@StringRes
public static final int kst_990310=15422;
@StringRes
public static final int kst_990311=15423;
@StringRes
public static final int kst_990312=15424;
@StringRes
public static final int kst_990313=15425;
@StringRes
public static final int kst_990314=15426;
@StringRes
public static final int kst_n11=15427;
/**
 * material_slider_range_end (15428) comes before material_slider_range_start (15429) only because
 * "end" sorts before "start". Do not read the pair's order as start then end.
 */
@StringRes
public static final int material_slider_range_end=15428;
@StringRes
public static final int material_slider_range_start=15429;
/**
 * mon, tue, wed, thu, sat and sun are placed by text order like every other field: mon = 15430,
 * sat = 15537, sun = 15540, thu = 15541, tue = 15542, wed = 15549. Their ids are not in week order
 * and the gaps between them are uneven, so no day index can be derived from them by arithmetic.
 */
@StringRes
public static final int mon=15430;
@StringRes
public static final int mtrl_badge_numberless_content_description=15431;
@StringRes
public static final int mtrl_chip_close_icon_content_description=15432;
@StringRes
public static final int mtrl_exceed_max_badge_number_content_description=15433;
@StringRes
public static final int mtrl_exceed_max_badge_number_suffix=15434;
@StringRes
public static final int mtrl_picker_a11y_next_month=15435;
@StringRes
public static final int mtrl_picker_a11y_prev_month=15436;
@StringRes
public static final int mtrl_picker_announce_current_selection=15437;
@StringRes
public static final int mtrl_picker_cancel=15438;
@StringRes
public static final int mtrl_picker_confirm=15439;
@StringRes
public static final int mtrl_picker_date_header_selected=15440;
@StringRes
public static final int mtrl_picker_date_header_title=15441;
@StringRes
public static final int mtrl_picker_date_header_unselected=15442;
@StringRes
public static final int mtrl_picker_day_of_week_column_header=15443;
@StringRes
public static final int mtrl_picker_invalid_format=15444;
@StringRes
public static final int mtrl_picker_invalid_format_example=15445;
@StringRes
public static final int mtrl_picker_invalid_format_use=15446;
@StringRes
public static final int mtrl_picker_invalid_range=15447;
@StringRes
public static final int mtrl_picker_navigate_to_year_description=15448;
@StringRes
public static final int mtrl_picker_out_of_range=15449;
@StringRes
public static final int mtrl_picker_range_header_only_end_selected=15450;
@StringRes
public static final int mtrl_picker_range_header_only_start_selected=15451;
@StringRes
public static final int mtrl_picker_range_header_selected=15452;
@StringRes
public static final int mtrl_picker_range_header_title=15453;
@StringRes
public static final int mtrl_picker_range_header_unselected=15454;
@StringRes
public static final int mtrl_picker_save=15455;
@StringRes
public static final int mtrl_picker_text_input_date_hint=15456;
@StringRes
public static final int mtrl_picker_text_input_date_range_end_hint=15457;
@StringRes
public static final int mtrl_picker_text_input_date_range_start_hint=15458;
@StringRes
public static final int mtrl_picker_text_input_day_abbr=15459;
@StringRes
public static final int mtrl_picker_text_input_month_abbr=15460;
@StringRes
public static final int mtrl_picker_text_input_year_abbr=15461;
@StringRes
public static final int mtrl_picker_toggle_to_calendar_input_mode=15462;
@StringRes
public static final int mtrl_picker_toggle_to_day_selection=15463;
@StringRes
public static final int mtrl_picker_toggle_to_text_input_mode=15464;
@StringRes
public static final int mtrl_picker_toggle_to_year_selection=15465;
@StringRes
public static final int no_enough_locked_qty_message=15466;
@StringRes
public static final int nomessage=15467;
@StringRes
public static final int password_toggle_content_description=15468;
@StringRes
public static final int path_password_eye=15469;
@StringRes
public static final int path_password_eye_mask_strike_through=15470;
@StringRes
public static final int path_password_eye_mask_visible=15471;
@StringRes
public static final int path_password_strike_through=15472;
/**
 * quote_0 (15473) directly follows path_password_strike_through (15472) and starts the quote_
 * entries. These run to quote_990314 = 15536, all 64 in one unbroken block.
 */
@StringRes
public static final int quote_0=15473;
@StringRes
public static final int quote_10001=15474;
@StringRes
public static final int quote_10002=15475;
@StringRes
public static final int quote_10003=15476;
@StringRes
public static final int quote_10004=15477;
@StringRes
public static final int quote_10005=15478;
@StringRes
public static final int quote_1001=15479;
@StringRes
public static final int quote_1002=15480;
@StringRes
public static final int quote_1003=15481;
@StringRes
public static final int quote_1004=15482;
@StringRes
public static final int quote_1005=15483;
@StringRes
public static final int quote_1006=15484;
@StringRes
public static final int quote_1007=15485;
@StringRes
public static final int quote_1008=15486;
@StringRes
public static final int quote_1009=15487;
@StringRes
public static final int quote_1010=15488;
@StringRes
public static final int quote_1011=15489;
@StringRes
public static final int quote_990001=15490;
@StringRes
public static final int quote_990002=15491;
@StringRes
public static final int quote_990003=15492;
@StringRes
public static final int quote_990004=15493;
@StringRes
public static final int quote_990005=15494;
@StringRes
public static final int quote_990006=15495;
@StringRes
public static final int quote_990007=15496;
@StringRes
public static final int quote_990008=15497;
@StringRes
public static final int quote_990009=15498;
@StringRes
public static final int quote_990010=15499;
@StringRes
public static final int quote_990011=15500;
@StringRes
public static final int quote_990012=15501;
@StringRes
public static final int quote_990013=15502;
@StringRes
public static final int quote_990101=15503;
@StringRes
public static final int quote_990102=15504;
@StringRes
public static final int quote_990103=15505;
@StringRes
public static final int quote_990104=15506;
@StringRes
public static final int quote_990105=15507;
@StringRes
public static final int quote_990106=15508;
@StringRes
public static final int quote_990107=15509;
@StringRes
public static final int quote_990108=15510;
@StringRes
public static final int quote_990109=15511;
@StringRes
public static final int quote_990110=15512;
@StringRes
public static final int quote_990201=15513;
@StringRes
public static final int quote_990202=15514;
@StringRes
public static final int quote_990203=15515;
@StringRes
public static final int quote_990204=15516;
@StringRes
public static final int quote_990205=15517;
@StringRes
public static final int quote_990206=15518;
@StringRes
public static final int quote_990207=15519;
@StringRes
public static final int quote_990208=15520;
@StringRes
public static final int quote_990209=15521;
@StringRes
public static final int quote_990210=15522;
@StringRes
public static final int quote_990301=15523;
@StringRes
public static final int quote_990302=15524;
@StringRes
public static final int quote_990303=15525;
@StringRes
public static final int quote_990304=15526;
@StringRes
public static final int quote_990305=15527;
@StringRes
public static final int quote_990306=15528;
@StringRes
public static final int quote_990307=15529;
@StringRes
public static final int quote_990308=15530;
@StringRes
public static final int quote_990309=15531;
@StringRes
public static final int quote_990310=15532;
@StringRes
public static final int quote_990311=15533;
@StringRes
public static final int quote_990312=15534;
@StringRes
public static final int quote_990313=15535;
@StringRes
public static final int quote_990314=15536;
@StringRes
public static final int sat=15537;
@StringRes
public static final int search_menu_title=15538;
@StringRes
public static final int status_bar_notification_info_overflow=15539;
@StringRes
public static final int sun=15540;
@StringRes
public static final int thu=15541;
@StringRes
public static final int tue=15542;
@StringRes
public static final int umeng_socialize_sharetodouban=15543;
@StringRes
public static final int umeng_socialize_sharetolinkin=15544;
@StringRes
public static final int umeng_socialize_sharetorenren=15545;
@StringRes
public static final int umeng_socialize_sharetosina=15546;
@StringRes
public static final int umeng_socialize_sharetotencent=15547;
@StringRes
public static final int umeng_socialize_sharetotwitter=15548;
@StringRes
public static final int wed=15549;
    }
}
