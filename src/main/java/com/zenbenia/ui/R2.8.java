package com.zenbenia.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Every field in this class is a static final int set from a literal, so each one is a
 * compile-time constant. javac copies the number into every class that reads it, and the constant
 * may appear in annotation arguments and switch case labels. Changing a value here does not reach
 * a caller until that caller is recompiled as well.
 */
public final class R2 {
    /**
     * Drawable values run without gaps from 5266 to 5512, one per field, rising in the order the
     * names appear. That gives 5512 - 5266 + 1 = 247 fields. Inserting a name mid-block and
     * renumbering the rest would shift every later value, and only classes compiled after the
     * change would see the new numbers.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 5266;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 5267;
        @DrawableRes
        public static final int abc_btn_borderless_material = 5268;
        @DrawableRes
        public static final int abc_btn_check_material = 5269;
        @DrawableRes
        public static final int abc_btn_check_material_anim = 5270;
        /**
         * The digits in names such as _000 and _015 belong to the identifier and do not track the
         * field value. These two hold 5271 and 5272.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 5271;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 5272;
        @DrawableRes
        public static final int abc_btn_colored_material = 5273;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 5274;
        @DrawableRes
        public static final int abc_btn_radio_material = 5275;
        @DrawableRes
        public static final int abc_btn_radio_material_anim = 5276;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 5277;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 5278;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 5279;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 5280;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 5281;
        @DrawableRes
        public static final int abc_cab_background_top_material = 5282;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 5283;
        @DrawableRes
        public static final int abc_control_background_material = 5284;
        @DrawableRes
        public static final int abc_dialog_material_background = 5285;
        @DrawableRes
        public static final int abc_edit_text_material = 5286;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 5287;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 5288;
        @DrawableRes
        public static final int abc_ic_clear_material = 5289;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 5290;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 5291;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 5292;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 5293;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 5294;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 5295;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 5296;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 5297;
        @DrawableRes
        public static final int abc_ic_search_api_material = 5298;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 5299;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 5300;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 5301;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 5302;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 5303;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 5304;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 5305;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 5306;
        @DrawableRes
        public static final int abc_item_background_holo_light = 5307;
        @DrawableRes
        public static final int abc_list_divider_material = 5308;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 5309;
        @DrawableRes
        public static final int abc_list_focused_holo = 5310;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 5311;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 5312;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 5313;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 5314;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 5315;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 5316;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 5317;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 5318;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 5319;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 5320;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 5321;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 5322;
        @DrawableRes
        public static final int abc_ratingbar_material = 5323;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 5324;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 5325;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 5326;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 5327;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 5328;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 5329;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 5330;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 5331;
        @DrawableRes
        public static final int abc_seekbar_track_material = 5332;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 5333;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 5334;
        @DrawableRes
        public static final int abc_switch_thumb_material = 5335;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 5336;
        @DrawableRes
        public static final int abc_tab_indicator_material = 5337;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 5338;
        @DrawableRes
        public static final int abc_text_cursor_material = 5339;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 5340;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 5341;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 5342;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 5343;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 5344;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 5345;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 5346;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 5347;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 5348;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 5349;
        @DrawableRes
        public static final int abc_textfield_search_material = 5350;
        @DrawableRes
        public static final int abc_vector_test = 5351;
        @DrawableRes
        public static final int avd_hide_password = 5352;
        @DrawableRes
        public static final int avd_show_password = 5353;
        @DrawableRes
        public static final int background_border = 5354;
        @DrawableRes
        public static final int bar_back = 5355;
        @DrawableRes
        public static final int bg_draw1 = 5356;
        @DrawableRes
        public static final int bg_draw13 = 5357;
        @DrawableRes
        public static final int bg_draw15 = 5358;
        @DrawableRes
        public static final int bg_jd_picker = 5359;
        @DrawableRes
        public static final int brvah_sample_footer_loading = 5360;
        @DrawableRes
        public static final int brvah_sample_footer_loading_progress = 5361;
        @DrawableRes
        public static final int btn_checkbox_checked_mtrl = 5362;
        @DrawableRes
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 5363;
        @DrawableRes
        public static final int btn_checkbox_unchecked_mtrl = 5364;
        @DrawableRes
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 5365;
        @DrawableRes
        public static final int btn_radio_off_mtrl = 5366;
        @DrawableRes
        public static final int btn_radio_off_to_on_mtrl_animation = 5367;
        @DrawableRes
        public static final int btn_radio_on_mtrl = 5368;
        @DrawableRes
        public static final int btn_radio_on_to_off_mtrl_animation = 5369;
        @DrawableRes
        public static final int circle_text = 5370;
        @DrawableRes
        public static final int city_bg_l = 5371;
        @DrawableRes
        public static final int cityitem_click = 5372;
        @DrawableRes
        public static final int cv_bg_material = 5373;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 5374;
        @DrawableRes
        public static final int design_fab_background = 5375;
        @DrawableRes
        public static final int design_ic_visibility = 5376;
        @DrawableRes
        public static final int design_ic_visibility_off = 5377;
        @DrawableRes
        public static final int design_password_eye = 5378;
        @DrawableRes
        public static final int design_snackbar_background = 5379;
        @DrawableRes
        public static final int edittext_normal = 5380;
        @DrawableRes
        public static final int es_activity_benefit_bg_day = 5381;
        @DrawableRes
        public static final int es_activity_price_warn_index_remind_button_drawable = 5382;
        @DrawableRes
        public static final int es_activity_price_warn_index_remind_button_sure_drawble = 5383;
        @DrawableRes
        public static final int es_activity_tactic_bg_close_position = 5384;
        @DrawableRes
        public static final int es_activity_tactic_order_bg_buy = 5385;
        @DrawableRes
        public static final int es_activity_tactic_order_bg_buy_symbol = 5386;
        @DrawableRes
        public static final int es_activity_tactic_order_bg_sell = 5387;
        @DrawableRes
        public static final int es_activity_warn_price_setting_drawable = 5388;
        @DrawableRes
        public static final int es_badgeview_num = 5389;
        @DrawableRes
        public static final int es_bank_transfer_bg_input_value = 5390;
        @DrawableRes
        public static final int es_bank_transfer_btn_transfer = 5391;
        @DrawableRes
        public static final int es_baseview_customer_toast_spinner = 5392;
        /**
         * This name and the one below differ only in spelling, yet they are separate constants
         * with the values 5393 and 5394. Using one where the other was meant yields a different
         * integer, and anything keyed on that integer will not match.
         */
        @DrawableRes
        public static final int es_bg_add_favorite_slide_controller = 5393;
        @DrawableRes
        public static final int es_bg_add_favotire_slide_controler = 5394;
        @DrawableRes
        public static final int es_bg_clear_input_icon = 5395;
        @DrawableRes
        public static final int es_bg_color_btn_modify_password = 5396;
        @DrawableRes
        public static final int es_bg_color_btn_modify_password_no_content = 5397;
        @DrawableRes
        public static final int es_bg_commodity_choose = 5398;
        @DrawableRes
        public static final int es_bg_condition_order_slide_controler = 5399;
        @DrawableRes
        public static final int es_bg_covered_qty = 5400;
        @DrawableRes
        public static final int es_bg_custom_switch_back_drawable = 5401;
        @DrawableRes
        public static final int es_bg_custom_switch_thumb_drawable = 5402;
        @DrawableRes
        public static final int es_bg_dialog_edit = 5403;
        @DrawableRes
        public static final int es_bg_es_new_custom_list_dialog = 5404;
        @DrawableRes
        public static final int es_bg_get_code = 5405;
        @DrawableRes
        public static final int es_bg_keyboard_selector = 5406;
        @DrawableRes
        public static final int es_bg_keyboard_text_selector = 5407;
        @DrawableRes
        public static final int es_bg_kline_shape_gradient = 5408;
        @DrawableRes
        public static final int es_bg_modify_stop_loss = 5409;
        @DrawableRes
        public static final int es_bg_new_custom_list_dialog = 5410;
        @DrawableRes
        public static final int es_bg_notification = 5411;
        @DrawableRes
        public static final int es_bg_option_bottom_list = 5412;
        @DrawableRes
        public static final int es_bg_option_popup_window = 5413;
        @DrawableRes
        public static final int es_bg_popup_window = 5414;
        @DrawableRes
        public static final int es_bg_position_stop_loss_text_title = 5415;
        @DrawableRes
        public static final int es_bg_position_stop_loss_text_title2 = 5416;
        @DrawableRes
        public static final int es_bg_preview_bottom = 5417;
        @DrawableRes
        public static final int es_bg_preview_top = 5418;
        @DrawableRes
        public static final int es_bg_quote_setting_plate_item = 5419;
        @DrawableRes
        public static final int es_bg_scroll_bar = 5420;
        @DrawableRes
        public static final int es_bg_selected_tip = 5421;
        @DrawableRes
        public static final int es_bg_switch_thumb = 5422;
        @DrawableRes
        public static final int es_bg_switch_thumb_gray = 5423;
        @DrawableRes
        public static final int es_bg_switch_thumb_green = 5424;
        @DrawableRes
        public static final int es_bg_switch_track = 5425;
        @DrawableRes
        public static final int es_bg_switch_track_gray = 5426;
        @DrawableRes
        public static final int es_bg_switch_track_green = 5427;
        @DrawableRes
        public static final int es_bg_unread = 5428;
        @DrawableRes
        public static final int es_button_edge = 5429;
        @DrawableRes
        public static final int es_cancel_black = 5430;
        @DrawableRes
        public static final int es_cancel_white = 5431;
        @DrawableRes
        public static final int es_cell_line_divider = 5432;
        @DrawableRes
        public static final int es_change_black = 5433;
        @DrawableRes
        public static final int es_change_white = 5434;
        @DrawableRes
        public static final int es_condition_order_date_select = 5435;
        @DrawableRes
        public static final int es_custom_dialog_bg = 5436;
        @DrawableRes
        public static final int es_custom_strategy_dialog_bg = 5437;
        /**
         * The double underscore is part of the identifier as written. A reference spelt with a
         * single underscore names no field here and will not compile.
         */
        @DrawableRes
        public static final int es_default_qty__bg_edittext = 5438;
        @DrawableRes
        public static final int es_default_qty_shape_bg_normal = 5439;
        @DrawableRes
        public static final int es_default_qty_shape_bg_selected = 5440;
        @DrawableRes
        public static final int es_dialog_btn_cancel = 5441;
        @DrawableRes
        public static final int es_dialog_btn_new = 5442;
        @DrawableRes
        public static final int es_drawable_company_future = 5443;
        @DrawableRes
        public static final int es_drawable_company_list_future = 5444;
        @DrawableRes
        public static final int es_drawable_company_list_future_right = 5445;
        @DrawableRes
        public static final int es_fragment_funds_title_icon = 5446;
        @DrawableRes
        public static final int es_ic_back = 5447;
        @DrawableRes
        public static final int es_ic_login_detail_cover = 5448;
        @DrawableRes
        public static final int es_ic_login_detail_open = 5449;
        @DrawableRes
        public static final int es_ic_login_detail_order = 5450;
        @DrawableRes
        public static final int es_ic_login_detail_position = 5451;
        @DrawableRes
        public static final int es_ic_round_check = 5452;
        @DrawableRes
        public static final int es_ic_round_check_fill = 5453;
        @DrawableRes
        public static final int es_icon_triangle = 5454;
        @DrawableRes
        public static final int es_img_btn_bg_n = 5455;
        @DrawableRes
        public static final int es_img_btn_bg_y = 5456;
        @DrawableRes
        public static final int es_keyboard_number_bg = 5457;
        @DrawableRes
        public static final int es_keyboard_price_bg = 5458;
        @DrawableRes
        public static final int es_keyboard_shadow = 5459;
        @DrawableRes
        public static final int es_kline_black_color_icon_pressed = 5460;
        @DrawableRes
        public static final int es_kline_bottom_bg_view = 5461;
        @DrawableRes
        public static final int es_kline_buy_button_bg = 5462;
        @DrawableRes
        public static final int es_kline_buy_button_default_bg = 5463;
        @DrawableRes
        public static final int es_kline_buy_button_pressed_bg = 5464;
        @DrawableRes
        public static final int es_kline_cancel_button_bg = 5465;
        @DrawableRes
        public static final int es_kline_cancel_button_default_bg = 5466;
        @DrawableRes
        public static final int es_kline_cancel_button_pressed_bg = 5467;
        @DrawableRes
        public static final int es_kline_color_icon_pressed = 5468;
        @DrawableRes
        public static final int es_kline_cover_button_bg = 5469;
        @DrawableRes
        public static final int es_kline_cover_button_default_bg = 5470;
        @DrawableRes
        public static final int es_kline_cover_button_pressed_bg = 5471;
        @DrawableRes
        public static final int es_kline_cover_long_button_bg = 5472;
        @DrawableRes
        public static final int es_kline_cover_long_button_default_bg = 5473;
        @DrawableRes
        public static final int es_kline_cover_long_button_pressed_bg = 5474;
        @DrawableRes
        public static final int es_kline_draw_line_button_back_bg = 5475;
        @DrawableRes
        public static final int es_kline_draw_line_button_confirm_bg = 5476;
        @DrawableRes
        public static final int es_kline_draw_line_buy_button_bg = 5477;
        @DrawableRes
        public static final int es_kline_draw_line_long_button_bg = 5478;
        @DrawableRes
        public static final int es_kline_draw_line_sell_button_bg = 5479;
        @DrawableRes
        public static final int es_kline_draw_line_short_button_bg = 5480;
        @DrawableRes
        public static final int es_kline_edit_text_view_bg = 5481;
        @DrawableRes
        public static final int es_kline_f10_item = 5482;
        @DrawableRes
        public static final int es_kline_full_color_icon_pressed = 5483;
        @DrawableRes
        public static final int es_kline_main_notice_bg = 5484;
        @DrawableRes
        public static final int es_kline_navigation_selector_item = 5485;
        @DrawableRes
        public static final int es_kline_red_point = 5486;
        @DrawableRes
        public static final int es_kline_sell_button_bg = 5487;
        @DrawableRes
        public static final int es_kline_sell_button_default_bg = 5488;
        @DrawableRes
        public static final int es_kline_sell_button_pressed_bg = 5489;
        @DrawableRes
        public static final int es_login_bg_button = 5490;
        @DrawableRes
        public static final int es_login_bg_list = 5491;
        @DrawableRes
        public static final int es_login_bg_rl_content = 5492;
        @DrawableRes
        public static final int es_login_bg_user_detail_icon = 5493;
        @DrawableRes
        public static final int es_login_bill_confirm_bg_bill = 5494;
        @DrawableRes
        public static final int es_login_bill_confirm_btn_cancel = 5495;
        @DrawableRes
        public static final int es_login_bill_confirm_btn_confirm = 5496;
        @DrawableRes
        public static final int es_login_item_bg_sms = 5497;
        @DrawableRes
        public static final int es_login_modify_bg_button = 5498;
        @DrawableRes
        public static final int es_login_new_custom_dialog_bg = 5499;
        @DrawableRes
        public static final int es_logo = 5500;
        @DrawableRes
        public static final int es_logo_about = 5501;
        @DrawableRes
        public static final int es_logo_new = 5502;
        @DrawableRes
        public static final int es_main_notice_bg = 5503;
        @DrawableRes
        public static final int es_news_fragment_select = 5504;
        @DrawableRes
        public static final int es_no1 = 5505;
        @DrawableRes
        public static final int es_no2 = 5506;
        @DrawableRes
        public static final int es_no3 = 5507;
        @DrawableRes
        public static final int es_no_favorite = 5508;
        @DrawableRes
        public static final int es_no_search = 5509;
        @DrawableRes
        public static final int es_option_l_list_call_put_bg = 5510;
        @DrawableRes
        public static final int es_option_l_list_put_bg = 5511;
        /**
         * This is the last drawable entry at 5512. The id block does not begin until 8280, so
         * drawable numbers above 5512 stay free within this class.
         */
        @DrawableRes
        public static final int es_option_tactic_bearish = 5512;
    }

    /**
     * Id values run from 8280 to 8319, which is 40 fields, all above the drawable block's top
     * value of 5512. No id constant here equals any drawable constant here, so within this class a
     * number alone tells which nested class it came from.
     */
    public static final class id {
        @IdRes
        public static final int umeng_socialize_follow = 8280;
        @IdRes
        public static final int umeng_socialize_follow_check = 8281;
        @IdRes
        public static final int umeng_socialize_share_bottom_area = 8282;
        @IdRes
        public static final int umeng_socialize_share_edittext = 8283;
        @IdRes
        public static final int umeng_socialize_share_titlebar = 8284;
        @IdRes
        public static final int umeng_socialize_share_word_num = 8285;
        @IdRes
        public static final int umeng_socialize_titlebar = 8286;
        @IdRes
        public static final int umeng_title = 8287;
        @IdRes
        public static final int umeng_web_title = 8288;
        @IdRes
        public static final int unchecked = 8289;
        @IdRes
        public static final int uniform = 8290;
        @IdRes
        public static final int unlabeled = 8291;
        @IdRes
        public static final int up = 8292;
        @IdRes
        public static final int v_es_trade_position_stop_loss_tab_break_even_slide = 8293;
        @IdRes
        public static final int v_es_trade_position_stop_loss_tab_stop_loss_slide = 8294;
        @IdRes
        public static final int v_es_trade_position_stop_loss_tab_stop_profit_slide = 8295;
        @IdRes
        public static final int v_shadown = 8296;
        @IdRes
        public static final int view_margin_top = 8297;
        @IdRes
        public static final int view_offset_helper = 8298;
        @IdRes
        public static final int view_trade_list_match_header = 8299;
        @IdRes
        public static final int view_trade_list_order_header = 8300;
        @IdRes
        public static final int view_trade_list_parOrder_header = 8301;
        @IdRes
        public static final int view_trade_list_position_header = 8302;
        @IdRes
        public static final int view_trade_list_slideBar1 = 8303;
        @IdRes
        public static final int view_trade_list_slideBar2 = 8304;
        @IdRes
        public static final int view_trade_list_slideBar3 = 8305;
        @IdRes
        public static final int view_trade_list_slideBar4 = 8306;
        @IdRes
        public static final int view_trade_notification_close = 8307;
        @IdRes
        public static final int view_trade_notification_feedback = 8308;
        @IdRes
        public static final int view_trade_notification_image = 8309;
        @IdRes
        public static final int viewpager = 8310;
        @IdRes
        public static final int visible = 8311;
        @IdRes
        public static final int visible_removing_fragment_view_tag = 8312;
        @IdRes
        public static final int vp_month = 8313;
        @IdRes
        public static final int vp_week = 8314;
        @IdRes
        public static final int webView = 8315;
        @IdRes
        public static final int withinBounds = 8316;
        @IdRes
        public static final int wrap = 8317;
        @IdRes
        public static final int wrap_content = 8318;
        /**
         * This is the last id entry at 8319. A new id appended after it would take 8320 to keep
         * the block free of gaps.
         */
        @IdRes
        public static final int zero_corner_chip = 8319;
    }
}
