/*
 * Turns the numeric and character codes carried by quotes, orders, price alerts, trade tables and
 * bank transfers into text shown to the user, mostly by matching each code in a switch and reading
 * a string resource from the Context passed in. Every method is static and the class holds no
 * fields, so each call reads the resources of whatever Context it is handed. Unknown codes fall
 * back differently per method: an empty string, the code itself, the last-price label, or the "in"
 * or "pending" transfer text. convertMonitorReachToStr builds its text through the two monitor
 * helpers below it, apiPriceTypeToStr reuses priceTypeToStr, priceStrToType maps labels back to
 * price types, and getOrderStateColor returns colors instead of text.
 */
package com.zenbenia.ui.util;

import android.content.Context;
import android.graphics.Color;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.util.EstarTransformation;
import com.zenbenia.ui.R;

import java.util.Locale;

/**
 * Adds resource-backed conversions on top of EstarTransformation; with no fields, its methods are
 * called on the class, never on an instance.
 */
public class EstarFieldTransformation extends EstarTransformation {

    /**
     * The codes known here are 2, 3, 4, 5, 6, 16, 17 and 18, and priceStrToType maps each of their
     * labels back, so 16 gives the latest exceed label and that label gives 16 again.
     * apiPriceTypeToStr depends on 2, 3, 4 and 5 staying as they are.
     */
    public static String priceTypeToStr(Context context, int priceType) {

        String order_price_type = null;
        switch (priceType) {
            //市价
            case 5:
                order_price_type = context.getString(R.string.es_util_activity_default_price_type_choosing_item_market_price);
                break;
            //最新价
            case 2:
                order_price_type = context.getString(R.string.es_util_activity_default_price_type_choosing_item_last_price);
                break;
            //对手价
            case 4:
                order_price_type = context.getString(R.string.es_util_activity_default_price_type_choosing_item_counter_price);
                break;
            //排队价
            case 3:
                order_price_type = context.getString(R.string.es_util_activity_default_price_type_choosing_item_queue_price);
                break;
            //超价
            case 6:
                order_price_type = context.getString(R.string.es_util_activity_default_price_type_choosing_item_exceed_price);
                break;
            //最新超价
            case 16:
                order_price_type = context.getString(R.string.es_price_keyboard_latest_exceed);
                break;
            // 18 and 17 are the counter and queue forms of the exceed price, beside 16 for the
            // latest form; priceStrToType must return the same numbers for these labels.
            case 18:
                order_price_type = context.getString(R.string.es_price_keyboard_counter_exceed);
                break;
            case 17:
                order_price_type = context.getString(R.string.es_price_keyboard_queue_exceed);
                break;
            // Every unknown code is shown as the last price, for example 0, 9 or the 76 that
            // priceStrToType returns for unmatched text; read back, that label gives 2, not the
            // original code.
            default:
                order_price_type =
                        context.getString(R.string.es_util_activity_default_price_type_choosing_item_last_price);
                break;
        }
        return order_price_type;
    }

    /**
     * Compares the text with each label read from the same Context, in order, and the first exact,
     * case-sensitive match wins, so the text must come from labels of the same locale.
     * priceTypeStr must not be null, since equals is called on it.
     */
    public static int priceStrToType(Context context, String priceTypeStr) {
        // Text that matches no label keeps this starting value; priceTypeToStr would show it as
        // the last price.
        int type = 76;
        // The drawline labels share codes with their plain forms: latest drawline gives 2 like the
        // last price, and market drawline gives 5 like market. priceTypeToStr never returns a
        // drawline label, so those texts cannot be rebuilt from the code.
        if (priceTypeStr.equals(context.getString(R.string.es_util_activity_default_price_type_choosing_item_last_price))) {
            //最新价
            type = 2;
        } else if (priceTypeStr.equals(context.getString(R.string.es_util_activity_default_price_type_choosing_item_queue_price))) {
            //排队价
            type = 3;
        } else if (priceTypeStr.equals(context.getString(R.string.es_price_keyboard_latest_drawline))) {
            //最新划线
            type = 2;
        } else if (priceTypeStr.equals(context.getString(R.string.es_util_activity_default_price_type_choosing_item_market_price))
                || priceTypeStr.equals(context.getString(R.string.es_price_keyboard_market_drawline))) {
            //市价
            type = 5;
        } else if (priceTypeStr.equals(context.getString(R.string.es_util_activity_default_price_type_choosing_item_counter_price))) {
            //对手价
            type = 4;
        } else if (priceTypeStr.equals(context.getString(R.string.es_util_activity_default_price_type_choosing_item_exceed_price))) {
            //超价
            type = 6;
        } else if (priceTypeStr.equals(context.getString(R.string.es_price_keyboard_latest_exceed))) {
            //最新超价
            type = 16;
        } else if (priceTypeStr.equals(context.getString(R.string.es_price_keyboard_counter_exceed))) {
            //对手超价
            type = 18;
        } else if (priceTypeStr.equals(context.getString(R.string.es_price_keyboard_queue_exceed))) {
            //排队超价
            type = 17;
        }
        return type;
    }

    /**
     * Gives a fixed color for each of the twenty state codes that OrderState2String also names,
     * grouping states that share a color into one case list. Any other code, such as '3' or '\0',
     * gets a color that depends on the theme flag.
     */
    public static int getOrderStateColor(Context context, char orderState) {
        switch (orderState) {
            case '4':
            case 'C':
            case 'D':
            case '8':
                //4未报  C撤单中       D部撤          8已撤
                return Color.parseColor("#008000");
            case 'B':
            case 'M':
            case 'L':
            case 'I':
            case 'F':
                //B正报    M内部正报     L云端正报     I发送给报价服务    F修改中
                return Color.parseColor("#FF6600");
            case 'E':
            case 'K':
            case 'G':
            case 'J':
            case '5':
            case '6':
                //E部成     K内部部成    G云端部成    J过期的内部部成     5内部单边成交  6过期的内部单边成交
                return Color.parseColor("#008080");
            case '7':
            case '9':
                //7在云端不存在的委托  9内部排队
                return Color.parseColor("#808100");
            case '2':
                //2全成
                return Color.parseColor("#0BA30B");
            // Returns the same color value as '7' and '9', but as a case of its own.
            case 'A':
                //A已报
                return Color.parseColor("#808100");
            case 'H':
                //H全撤
                return Color.parseColor("#B6222F");

            default:
                // The theme flag is read through EsSPHelper on each call, so the default color
                // follows the setting at the moment of drawing: true gives the first value, false
                // the second.
                if (EsSPHelper.getTheme(context)) {
                    return Color.parseColor("#322F32");
                } else {
                    return Color.parseColor("#C8C8C8");
                }
        }
    }

    /**
     * Maps a quote column key to its header. Keys are case-sensitive: "Speculate", "Trend",
     * "DelegateRatio" and "Amplitude" keep a capital first letter while the rest start lower-case.
     * An unknown key gives an empty string, and a null key throws NullPointerException, as any
     * switch on a null String does.
     */
    public static String getSingleQuoteTitle(Context context, String market_item_title) {
        String item_title = "";
        switch (market_item_title) {
            case "rise":
                item_title = context.getString(R.string.es_quote_price_change);
                break;
            case "riseDiff":
                item_title = context.getString(R.string.es_quote_price_amount_increase);
                break;
            case "matchQty":
                item_title = context.getString(R.string.es_fragment_option_turnover);
                break;
            case "positionQty":
                item_title = context.getString(R.string.es_fragment_option_hold_position);
                break;
            case "increaseQty":
                item_title = context.getString(R.string.es_quote_qty_add);
                break;
            case "increaseQtyRatio":
                item_title = context.getString(R.string.es_quote_qty_add_ratio);
                break;
            case "buyQty":
                item_title = context.getString(R.string.es_quote_qty_buy);
                break;
            case "sellQty":
                item_title = context.getString(R.string.es_quote_qty_sell);
                break;
            case "lastQty":
                item_title = context.getString(R.string.es_kline_activity_bet_dialog_lastVol);
                break;

            case "buyPrice":
                item_title = context.getString(R.string.es_kline_activity_bet_dialog_Bid);
                break;
            case "sellPrice":
                item_title = context.getString(R.string.es_kline_activity_bet_dialog_Ask);
                break;
            case "averagePrice":
                item_title = context.getString(R.string.es_quote_price_avg);
                break;
            case "Speculate":
                item_title = context.getString(R.string.es_quote_speculate);
                break;
            case "Trend":
                item_title = context.getString(R.string.es_quote_trend);
                break;
            case "DelegateRatio":
                item_title = context.getString(R.string.es_quote_delegate_ratio);
                break;
            case "Amplitude":
                item_title = context.getString(R.string.es_quote_amplitude);
                break;
            default:
                item_title = "";
        }
        return item_title;
    }


    /**
     * Maps a pair key, made of two single column keys joined by '-' such as "rise-riseDiff", to
     * one combined header for the activity screen. Nine pairs are known and the order inside a
     * pair matters, so "riseDiff-rise" gives an empty string; a null key throws from the string
     * switch.
     */
    public static String getActivityDoubleQuoteTitle(Context context, String
            market_item_title) {

        String item_title = "";

        switch (market_item_title) {
            case "rise-riseDiff":
                item_title = context.getString(R.string.es_quote_title_activity_double_rise_And_diff);
                break;
            case "matchQty-positionQty":
                item_title =
                        context.getString(R.string.es_quote_title_activity_double_match_and_position);
                break;
            case "buyPrice-sellPrice":
                item_title =
                        context.getString(R.string.es_quote_title_activity_double_buy_sell_price);
                break;
            case "buyQty-sellQty":
                item_title =
                        context.getString(R.string.es_quote_title_activity_double_buy_sell_qty);
                break;
            case "highPrice-lowPrice":
                item_title =
                        context.getString(R.string.es_quote_title_activity_double_high_low_price);
                break;
            case "limitUpPrice-limitDownPrice":
                item_title =
                        context.getString(R.string.es_quote_title_activity_double_max_min_price);
                break;
            case "increaseQty-increaseQtyRatio":
                item_title =
                        context.getString(R.string.es_quote_title_activity_double_increase_and_ratio);
                break;
            case "Speculate-Trend":
                item_title =
                        context.getString(R.string.es_quote_title_activity_double_speculate_and_trend);
                break;
            case "DelegateRatio-Amplitude":
                item_title =
                        context.getString(R.string.es_quote_title_activity_double_delegate_ratio_and_amplitude);
                break;

            default:
                item_title = "";
                break;
        }
        return item_title;

    }


    /**
     * Takes the same pair keys as getActivityDoubleQuoteTitle but reads the fragment's own strings
     * and knows only six pairs: "increaseQty-increaseQtyRatio", "Speculate-Trend" and
     * "DelegateRatio-Amplitude" give an empty string here.
     */
    public static String getFragmentDoubleQuoteTitle(Context context, String
            market_item_title) {

        String item_title = "";
        switch (market_item_title) {
            case "rise-riseDiff":
                item_title = context.getString(R.string.es_quote_fragment_double_rise_And_diff);
                break;
            case "matchQty-positionQty":
                item_title =
                        context.getString(R.string.es_quote_fragment_double_match_and_position);
                break;
            case "buyPrice-sellPrice":
                item_title = context.getString(R.string.es_quote_fragment_double_buy_sell_price);
                break;
            case "buyQty-sellQty":
                item_title = context.getString(R.string.es_quote_fragment_double_buy_sell_qty);
                break;
            case "highPrice-lowPrice":
                item_title =
                        context.getString(R.string.es_quote_fragment_double_high_low_price);
                break;
            case "limitUpPrice-limitDownPrice":
                item_title =
                        context.getString(R.string.es_quote_fragment_double_max_min_price);
                break;

            default:
                item_title = "";
                break;
        }
        return item_title;
    }

    /**
     * Maps a trade table column key to its header. Some keys also exist in getSingleQuoteTitle,
     * such as "matchQty" and "positionQty", but here they read the trade table resources instead.
     * Unknown or differently cased keys give an empty string, and a null key throws.
     */
    public static String getTradeTitleString(Context context, String title) {
        String item_title = "";

        switch (title) {
            case "contractNo":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_contractNo);
                break;
            case "contractName":
                item_title = context.getString(R.string.es_activity_price_warn_contract_name);
                break;
            case "directOffset":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_offset);
                break;

            case "matchPrice":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_match_price);
                break;
            case "matchQty":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_match_qty);
                break;
            case "matchTime":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_match_time);
                break;
            case "matchSource":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_match_source);
                break;

            case "serviceCharge":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_charge);
                break;
            case "royalty":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_royalty);
                break;
            case "contractType":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_contract_type);
                break;
            case "exchange":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_exchange);
                break;


            case "flatSurplus":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_flatSurplus);
                break;
            case "orderState":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_order_state);
                break;
            case "orderPrice":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_order_price);
                break;
            case "orderQty":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_order_qty);
                break;
            case "insertTime":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_insert_time);
                break;
            case "message":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_message);
                break;

            case "todayPlus":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_today_plus);
                break;
            case "hedge":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_hedge);
                break;
            case "orderType":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_order_type);
                break;
            case "validType":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_valid_type);
                break;

            case "orderSource":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_order_source);
                break;
            case "orderNo":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_order_no);
                break;
            case "updateTime":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_update_time);
                break;
            case "forceCover":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_force_cover);
                break;


            case "updateDate":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_update_date);
                break;
            case "longShort":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_long_short);
                break;
            case "positionQty":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_position_qty);
                break;
            case "availableQty":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_available_qty);
                break;

            case "todayQty":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_today_qty);
                break;
            case "coverQty":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_cover_qty);
                break;
            case "totalGains":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_total_gains);
                break;
            case "gains":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_gains);
                break;

            case "calculatePrice":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_calculate_price);
                break;
            case "settlePrice":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_settle_price);
                break;
            case "fundsProportion":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_funds_proportion);
                break;
            case "positionAveragePrice":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_position_available_price);
                break;

            case "virtualActual":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_virtual_actual);
                break;
            case "optionAvailableQty":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_option_available_qty);
                break;
            case "marketValue":
                item_title = context.getString(R.string.es_activity_trade_table_title_setting_market_value);
                break;

            default:
                item_title = "";
                break;
        }


        return item_title;
    }


    /**
     * Codes 1 to 4 name the default stop strategies. 0, negative values and anything above 4 give
     * an empty string, which a caller can detect with isEmpty.
     */
    public static String getStopLossDefaultStrategyString(Context context, int value) {
        String strategy = "";
        switch (value) {
            case 1:
                strategy = context.getString(R.string.es_activity_stop_loss_default_strategy_limit_stop_both);
                break;
            case 2:
                strategy = context.getString(R.string.es_activity_stop_loss_default_strategy_limit_stop_lose);
                break;
            case 3:
                strategy = context.getString(R.string.es_activity_stop_loss_default_strategy_limit_stop_surplus);
                break;
            case 4:
                strategy = context.getString(R.string.es_activity_stop_loss_default_strategy_dynamic_tracking);
                break;
            default:
                strategy = "";
                break;
        }
        return strategy;
    }

    /**
     * Codes 1 to 3 name the price a stop is measured from; any other value gives an empty string.
     */
    public static String getStopLossBenchmarkPriceString(Context context, int value) {
        String benchmark = "";
        switch (value) {
            case 1:
                benchmark = context.getString(R.string.es_activity_stop_loss_benchmark_order_price);
                break;
            case 2:
                benchmark = context.getString(R.string.es_activity_stop_loss_benchmark_counter_price_when_order);
                break;
            case 3:
                // 报单时最新价
                benchmark = context.getString(R.string.es_activity_stop_loss_benchmark_last_price_when_order);
                break;
            default:
                benchmark = "";
                break;
        }
        return benchmark;
    }


    /**
     * Only these two exact keys are known. Any other key gives an empty string, and a null value
     * throws from the string switch.
     */
    public static String getOrderStringByDefaultOrderPrice(Context context, String value) {
        String result = "";

        switch (value) {
            case "EsStopLoseAndBreakEvenPrice":
                result = context.getString(R.string.es_activity_stop_loss_and_break_even_default_order_price);
                break;
            case "EsStopProfitPrice":
                result = context.getString(R.string.es_activity_stop_profit_default_order_price);
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Builds the condition text of a monitor order. Order type 'A' gives an alert label followed
     * by its trigger value. Type 'B' gives an indicator name, its signal and, for two of the
     * signals, a day count. A null context or order gives an empty string. contract may be null;
     * it only changes how a plain price is formatted. Any other order type leaves the text empty.
     */
    public static String convertMonitorReachToStr(Context context, Contract
            contract, MonitorOrder order) {
        if (null == context || null == order) {
            return "";
        }

        String txt_value = "";

        // Only order types 'A' and 'B' produce text; every other type returns the empty starting
        // value.
        switch (order.getOrderType()) {
            case 'A':
                // For modes 'A', 'D', 'E' and 'F', condition 'G' picks the rising label and 'L'
                // the falling one. Any other condition leaves the label empty, so the result
                // begins with ':' and the value.
                char triggerCondition = order.getTriggerCondition();
                double triggerValue = order.getTriggerValue();
                // Set only by the percent modes 'D' and 'E', so that the value after the switch is
                // shown as a percentage.
                boolean showPercent = false;
                switch (order.getTriggerMode()) {
                    // A price level alert; it leaves the switch and has its value formatted as a
                    // price below.
                    case 'A':
                        if (triggerCondition == 'G') {
                            txt_value = context.getString(R.string.es_price_warn_dialog_price_highest);
                        } else if (triggerCondition == 'L') {
                            txt_value = context.getString(R.string.es_price_warn_dialog_price_lowesrt);
                        }
                        break;
                    // Limit up and limit down alerts return at once, with no value appended.
                    case 'I':
                        return context.getString(R.string.es_price_warn_dialog_price_to_limit_up);
                    case 'J':
                        return context.getString(R.string.es_price_warn_dialog_price_to_limit_down);
                    // A price change alert; showPercent makes its value a percentage below.
                    case 'D':
                        if (triggerCondition == 'G') {
                            txt_value = context.getString(R.string.es_price_warn_notification_price_increase_up);
                        } else if (triggerCondition == 'L') {
                            txt_value = context.getString(R.string.es_price_warn_notification_price_increase_down);
                        }
                        showPercent = true;
                        break;
                    // A speed alert, also shown as a percentage below.
                    case 'E':
                        if (triggerCondition == 'G') {
                            txt_value = context.getString(R.string.es_price_warn_notification_price_speed_up);
                        } else if (triggerCondition == 'L') {
                            txt_value = context.getString(R.string.es_price_warn_notification_price_speed_down);
                        }
                        showPercent = true;
                        break;
                    case 'H':
                        // Volume modes 'H' and 'G' return at once without reading the condition.
                        // The value is cast to int, which drops the fraction, so 1500.9 shows as
                        // ":1500".
                        return (txt_value = context.getString(R.string.es_price_warn_notification_price_volume) + ":" + (int) triggerValue);
                    case 'G':
                        return (txt_value = context.getString(R.string.es_price_warn_notification_price_last_vol) + ":" + (int) triggerValue);
                    case 'F':
                        if (triggerCondition == 'G') {
                            txt_value = context.getString(R.string.es_price_warn_notification_price_position_up);
                        } else if (triggerCondition == 'L') {
                            txt_value = context.getString(R.string.es_price_warn_notification_price_position_down);
                        }
                        // Position mode 'F' returns here with its value cast to int, so it never
                        // reaches the price formatting below.
                        return (txt_value + ":" + (int) triggerValue);

                }
                // Reached by modes 'A', 'D' and 'E', and also by any mode missing from the switch,
                // which arrives with an empty label. For 'D' and 'E' the value is a fraction
                // multiplied by 100 and shown with two decimals in the device locale, so 0.0525
                // becomes ":5.25%".
                if (showPercent) {
                    txt_value += ":" + String.format(Locale.getDefault(), "%.2f%%", (triggerValue * 100));
                } else if (null == contract) {
                    txt_value += ":" + triggerValue;
                } else {
                    // A commodity whose price denominator is above 1 also gets the raw double.
                    // Otherwise EsDataApi.formatPrice formats the value for that commodity.
                    // getCommodity() must not return null on this path.
                    if (contract.getCommodity().getPriceDeno() > 1) {
                        txt_value += ":" + triggerValue;
                    } else {
                        txt_value += ":" + EsDataApi.formatPrice(contract.getCommodity(), triggerValue);
                    }
                }
                break;
            // Indicator alerts; the trigger value and mode are not read on this path.
            case 'B':
                // An unknown indicator type leaves the name empty, so the text starts with ':'.
                switch (order.getIndicatorType()) {
                    case 'A':
                        txt_value = "MA";
                        break;
                    case 'D':
                        txt_value = "BOLL";
                        break;
                    case 'E':
                        txt_value = "KDJ";
                        break;
                    case 'B':
                        txt_value = "MACD";
                        break;
                    case 'C':
                        txt_value = "RSI";
                        break;
                }
                // The signal label follows the colon, then the day count for signals 'S' and 'T'.
                // For example, indicator 'A', signal 'S' and first parameter 5 give "MA:" followed
                // by the signal label, then "5" and the day label.
                txt_value += ":" + convertMonitorTypeToStr(context,
                        order.getMonitorType());

                txt_value += convertMonitorTypeToValueString(context, order);
                break;
        }
        return txt_value;
    }

    /**
     * Names an indicator signal code from 'A' to 'T'. Any other code, and a null context, give an
     * empty string.
     */
    public static String convertMonitorTypeToStr(Context context, char monitorType) {
        if (null == context) {
            return "";
        }

        String txt_str = "";
        switch (monitorType) {
            case 'A':
                txt_str = context.getString(R.string.es_activity_price_warn_golden_cross);
                break;
            case 'B':
                txt_str = context.getString(R.string.es_activity_price_warn_death_cross);
                break;
            case 'C':
                txt_str = context.getString(R.string.es_activity_price_warn_top_divergence);
                break;
            case 'D':
                txt_str = context.getString(R.string.es_activity_price_warn_positive_divergence);
                break;
            case 'E':
                txt_str = context.getString(R.string.es_activity_price_warn_multiple_arrangement);
                break;
            case 'F':
                txt_str = context.getString(R.string.es_activity_price_warn_short_arrangement);
                break;
            case 'G':
                txt_str = context.getString(R.string.es_activity_price_warn_second_golden_cross);
                break;
            case 'H':
                txt_str = context.getString(R.string.es_activity_price_warn_red_second_wave);
                break;
            case 'I':
                txt_str = context.getString(R.string.es_activity_price_warn_opean_broaden);
                break;
            case 'J':
                txt_str = context.getString(R.string.es_activity_price_warn_opean_lessen);
                break;
            case 'K':
                txt_str = context.getString(R.string.es_activity_price_warn_breakthrough_on_the_rail);
                break;
            case 'L':
                txt_str = context.getString(R.string.es_activity_price_warn_breakthrough_in_the_rail);
                break;
            case 'M':
                txt_str = context.getString(R.string.es_activity_price_warn_breakthrough_down_the_rail);
                break;
            case 'N':
                txt_str = context.getString(R.string.es_activity_price_warn_below_on_the_rail);
                break;
            case 'O':
                txt_str = context.getString(R.string.es_activity_price_warn_below_in_the_rail);
                break;
            case 'P':
                txt_str = context.getString(R.string.es_activity_price_warn_below_down_the_rail);
                break;
            case 'Q':
                txt_str = context.getString(R.string.es_activity_price_warn_overbought);
                break;
            case 'R':
                txt_str = context.getString(R.string.es_activity_price_warn_oversold);
                break;
            case 'S':
                txt_str = context.getString(R.string.es_activity_price_warn_index_remind_rose_break_xday_daily_line);
                break;
            case 'T':
                txt_str = context.getString(R.string.es_activity_price_warn_index_remind_dropped_break_xday_daily_line);
                break;
            default:
                break;
        }
        return txt_str;
    }

    /**
     * Adds a day count only for signals 'S' and 'T'. It takes the first indicator parameter and
     * drops its fraction with intValue, so 5.8 gives "5" followed by the day label. order is read
     * without a null check, so callers must pass a non-null order.
     */
    private static String convertMonitorTypeToValueString(Context context, MonitorOrder order) {
        if (null == context) {
            return "";
        }
        // A null or empty parameter list returns here, before get(0) is reached in the switch.
        if (null == order.getIndicatorParam() || order.getIndicatorParam().isEmpty()) {
            return "";
        }
        String txt_str = "";
        switch (order.getMonitorType()) {
            case 'S':
                txt_str += new Double(order.getIndicatorParam().get(0)).intValue() +
                        context.getString(R.string.es_pickerview_day);
                break;

            case 'T':
                txt_str += new Double(order.getIndicatorParam().get(0)).intValue() +
                        context.getString(R.string.es_pickerview_day);
                break;
            default:
                break;
        }
        return txt_str;
    }

    /**
     * Name of an order state as the trade and monitor servers send it and the lists read it ('2'
     * waiting to trigger, 'G' partly triggered, 'H' triggered, 'D' suspended, '4' queued, '5' partly
     * filled, '6' filled, '9' cancelled, 'B' failed); an unknown state gives its code. The order
     * type is not needed for the name.
     */
    public static String OrderState2String(Context context, char orderState, char orderType) {
        // Holds the chosen resource id, so a single getString call at the end serves every known
        // state.
        int id;
        switch (orderState) {
            case '2': id = R.string.es_order_state_wait_trigger; break;
            case '4': id = R.string.es_order_state_inner_queued; break;
            case '5': id = R.string.es_order_state_part_filled; break;
            case '6': id = R.string.es_order_state_filled; break;
            case '7': id = R.string.es_order_state_not_in_cloud; break;
            case '8': id = R.string.es_order_state_cancelled; break;
            // '9' shares the cancelled text with '8', just as 'E' shares the partly filled text
            // with '5'.
            case '9': id = R.string.es_order_state_cancelled; break;
            case 'A': id = R.string.es_order_state_accepted; break;
            case 'B': id = R.string.es_order_state_failed; break;
            case 'C': id = R.string.es_order_state_cancelling; break;
            case 'D': id = R.string.es_order_state_suspended; break;
            case 'E': id = R.string.es_order_state_part_filled; break;
            case 'F': id = R.string.es_order_state_modifying; break;
            case 'G': id = R.string.es_order_state_part_triggered; break;
            case 'H': id = R.string.es_order_state_triggered; break;
            case 'I': id = R.string.es_order_state_sent_to_quote; break;
            case 'J': id = R.string.es_order_state_expired_inner_part_filled; break;
            case 'K': id = R.string.es_order_state_inner_part_filled; break;
            case 'L': id = R.string.es_order_state_cloud_sending; break;
            case 'M': id = R.string.es_order_state_inner_sending; break;
            default:
                // Unlike unknownCode, this path does not turn '\0' into an empty string:
                // String.valueOf gives a one-character string that holds it.
                return String.valueOf(orderState);
        }
        return context.getString(id);
    }

    /**
     * Trigger comparison as a sign: 'G' greater or equal, 'L' less or equal, 'g' greater, 'l'
     * less; anything else gives an empty text.
     */
    public static String conditionCompareType2Str(char compareType) {
        switch (compareType) {
            case 'G':
                return ">=";
            case 'L':
                return "<=";
            case 'g':
                return ">";
            case 'l':
                return "<";
            default:
                return "";
        }
    }

    /**
     * Name of an order price type of the trade API: 'M' market, 'Q' queue, 'C' counter price;
     * any other type is named as the last price, like priceTypeToStr.
     */
    public static String apiPriceTypeToStr(Context context, char priceType) {
        switch (priceType) {
            case 'M':
                // These char codes map onto priceTypeToStr's int codes 5, 3 and 4. Every other
                // char goes to 2, so 'L' and '\0' both read as the last price.
                return priceTypeToStr(context, 5);
            case 'Q':
                return priceTypeToStr(context, 3);
            case 'C':
                return priceTypeToStr(context, 4);
            default:
                return priceTypeToStr(context, 2);
        }
    }

    /**
     * A code with no text of its own is shown as it is; no code ('\0') shows nothing.
     */
    private static String unknownCode(char code) {
        return code == '\0' ? "" : String.valueOf(code);
    }

    /**
     * Accepts the order type as text and passes on only its first character; the char overload
     * does not read the type, so the state alone decides the result.
     */
    public static String OrderState2String(Context context, char orderState, String orderType) {
        // Null or empty text becomes '\0', so charAt(0) is never called on an empty string.
        char type = orderType == null || orderType.isEmpty() ? '\0' : orderType.charAt(0);
        return OrderState2String(context, orderState, type);
    }

    /**
     * Strategy of an order: 'P' and 'L' the single stop profit and stop loss of a stop order,
     * 'S', 'O' and 'U' the stop profit, stop loss and break-even of an open order.
     */
    public static String StrategyType2String(Context context, char strategyType) {
        switch (strategyType) {
            case 'P':
                return context.getString(R.string.es_util_strategy_stop_profit_only);
            case 'L':
                return context.getString(R.string.es_util_strategy_stop_loss_only);
            case 'S':
                return context.getString(R.string.es_util_strategy_stop_profit);
            case 'O':
                return context.getString(R.string.es_util_strategy_stop_loss);
            case 'U':
                return context.getString(R.string.es_util_strategy_stop_loss_break_even);
            // Matching is case-sensitive: lower-case 'a' has its own text, while 'A' falls to the
            // default and is shown as "A".
            case 'T':
                return context.getString(R.string.es_util_strategy_trailing_stop);
            case 'D':
                return context.getString(R.string.es_util_strategy_condition);
            case 'E':
                return context.getString(R.string.es_util_strategy_exercise);
            case 'a':
                return context.getString(R.string.es_util_strategy_auto);
            default:
                return unknownCode(strategyType);
        }
    }

    /**
     * The price a stop order watches; for a stop leg, how its stop is given ('P' a price, 'D' a
     * difference from the price).
     */
    public static String stopPriceType2Str(Context context, char stopPriceType) {
        switch (stopPriceType) {
            case '0':
                return context.getString(R.string.es_util_stop_price_last);
            case '1':
                return context.getString(R.string.es_util_stop_price_buy);
            case '2':
                return context.getString(R.string.es_util_stop_price_sell);
            case 'P':
                return context.getString(R.string.es_util_stop_price_fixed);
            case 'D':
                return context.getString(R.string.es_util_stop_price_diff);
            default:
                return unknownCode(stopPriceType);
        }
    }

    /**
     * Turns a numeric type into a char by truncating it and adding it to '0', so 1.0 gives '1' and
     * the buy price text, and 2.7 gives '2'. Only 0, 1 and 2 land on digit cases. 10 gives ':',
     * which is shown as itself, while 20 and 32 reach the letters 'D' and 'P'.
     */
    public static String stopPriceType2Str(Context context, double stopPriceType) {
        return stopPriceType2Str(context, (char) ('0' + (int) stopPriceType));
    }

    /**
     * The price a condition order's trigger watches.
     */
    public static String triggerModeType2Str(Context context, char triggerMode) {
        // Only upper-case 'L', 'B', 'A' and 'T' are known; a lower-case code is shown as itself.
        switch (triggerMode) {
            case 'L':
                return context.getString(R.string.es_util_trigger_mode_last);
            case 'B':
                return context.getString(R.string.es_util_trigger_mode_buy);
            case 'A':
                return context.getString(R.string.es_util_trigger_mode_ask);
            case 'T':
                return context.getString(R.string.es_util_trigger_mode_time);
            default:
                return unknownCode(triggerMode);
        }
    }

    /**
     * How long a condition order stays valid.
     */
    public static String conditionValidType2Str(Context context, char validType) {
        // A second name for convertValideType2String; both give the same text for every code.
        return convertValideType2String(context, validType);
    }

    /**
     * Digits '0' to '4' name the validity types. The default returns the code itself, so '5' shows
     * as "5" and '\0' as empty text.
     */
    public static String convertValideType2String(Context context, char validType) {
        switch (validType) {
            case '0':
                return context.getString(R.string.es_util_valid_type_gfd);
            case '1':
                return context.getString(R.string.es_util_valid_type_gtc);
            case '2':
                return context.getString(R.string.es_util_valid_type_gtd);
            case '3':
                return context.getString(R.string.es_util_valid_type_ioc);
            case '4':
                return context.getString(R.string.es_util_valid_type_fok);
            default:
                return unknownCode(validType);
        }
    }

    /**
     * Where an order came from.
     */
    public static String delegateWayToStr(Context context, char orderWay) {
        // Case matters here: 'd' and 'w' are lower-case while 'C', 'H', 'S' and 'R' are
        // upper-case, so 'D' or 'W' falls to the default and is shown as itself.
        switch (orderWay) {
            case 'C':
                return context.getString(R.string.es_util_order_way_client);
            case 'd':
                return context.getString(R.string.es_util_order_way_condition);
            case 'w':
                return context.getString(R.string.es_util_order_way_stop);
            case 'H':
                return context.getString(R.string.es_util_order_way_manual);
            case 'S':
                return context.getString(R.string.es_util_order_way_system);
            case 'R':
                return context.getString(R.string.es_util_order_way_risk);
            default:
                return unknownCode(orderWay);
        }
    }

    /**
     * The kind of a contract, from the type letter of its commodity number.
     */
    public static String contractTypeToStr(Context context, char contractType) {
        // Seven upper-case letters are known; anything else, including their lower-case forms, is
        // shown as itself.
        switch (contractType) {
            case 'F':
                return context.getString(R.string.es_util_contract_type_future);
            case 'O':
                return context.getString(R.string.es_util_contract_type_option);
            case 'S':
                return context.getString(R.string.es_util_contract_type_spread);
            case 'M':
                return context.getString(R.string.es_util_contract_type_month_spread);
            case 'C':
                return context.getString(R.string.es_util_contract_type_commodity_spread);
            case 'Z':
                return context.getString(R.string.es_util_contract_type_index);
            case 'T':
                return context.getString(R.string.es_util_contract_type_stock);
            default:
                return unknownCode(contractType);
        }
    }

    /**
     * The channel of a second certification: 'S' phone, 'M' mail, 'W' WeChat, the same strings
     * EsSmsSelectTypeAdapter maps back to the codes.
     */
    public static String secondaryConfirmTypeToStr(Context context, char confirmType) {
        switch (confirmType) {
            case 'S':
                return context.getString(R.string.es_data_login_sms_dialog_phone);
            case 'M':
                return context.getString(R.string.es_data_login_sms_dialog_mail);
            case 'W':
                return context.getString(R.string.es_data_login_sms_dialog_wechat);
            default:
                return unknownCode(confirmType);
        }
    }

    /**
     * Digits '1' to '8' name the order types; any other code is shown as itself, and '\0' as
     * nothing.
     */
    public static String convertOrderType2String(Context context, char orderType) {
        switch (orderType) {
            case '1':
                return context.getString(R.string.es_util_order_type_market);
            case '2':
                return context.getString(R.string.es_util_order_type_limit);
            case '3':
                return context.getString(R.string.es_util_order_type_stop_market);
            case '4':
                return context.getString(R.string.es_util_order_type_stop_limit);
            case '5':
                return context.getString(R.string.es_util_order_type_exercise);
            case '6':
                return context.getString(R.string.es_util_order_type_abandon);
            case '7':
                return context.getString(R.string.es_util_order_type_enquiry);
            case '8':
                return context.getString(R.string.es_util_order_type_offer);
            default:
                return unknownCode(orderType);
        }
    }

    /**
     * Gives the same result as convertOrderType2String for every code.
     */
    public static String OrderType2String(Context context, char orderType) {
        return convertOrderType2String(context, orderType);
    }

    /**
     * Speculate, hedge and the others, by the hedge code alone.
     */
    public static String Hedge2String(Context context, char hedge, Contract contract) {
        switch (hedge) {
            case 'T':
                return context.getString(R.string.es_util_hedge_speculate);
            case 'B':
                return context.getString(R.string.es_util_hedge_hedge);
            case 'S':
                return context.getString(R.string.es_util_hedge_spread);
            case 'M':
                return context.getString(R.string.es_util_hedge_market_maker);
            case 'C':
                return context.getString(R.string.es_util_hedge_covered);
            default:
                return unknownCode(hedge);
        }
    }

    /**
     * 'B' long, 'S' short.
     */
    public static String Direct2LongShortString(Context context, char direct) {
        switch (direct) {
            case 'B':
                return context.getString(R.string.es_util_direct_long);
            case 'S':
                return context.getString(R.string.es_util_direct_short);
            default:
                return unknownCode(direct);
        }
    }


    /**
     * Bank transfers: O futures to bank, I bank to futures.
     */
    public static String bankTransferDirectToStr(Context context, char transDirect) {
        // Every code other than 'O', including '\0' and lower-case 'o', gets the transfer-in text.
        return context.getString(transDirect == 'O' ? R.string.es_field_bank_transfer_out : R.string.es_field_bank_transfer_in);
    }

    /**
     * Transfer states: Y done, N failed, others in progress.
     */
    public static String bankTransferStautsToStr(Context context, char transState) {
        int id;
        switch (transState) {
            case 'Y': id = R.string.es_field_bank_transfer_done; break;
            case 'N': id = R.string.es_field_bank_transfer_failed; break;
            default: id = R.string.es_field_bank_transfer_pending; break;
        }
        return context.getString(id);
    }
}
