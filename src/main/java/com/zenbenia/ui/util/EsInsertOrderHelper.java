/*
 * Validates order input, shows confirmation dialogs, and submits, modifies, cancels and closes
 * trade orders through EsDataApi. A typical path starts at a public entry point such as
 * insertOrder, insertOrderOpen, insertOrderCover, changeOrder or cancelOrder. The entry point
 * checks the price against the commodity tick and the quote bounds, and may ask the user to accept
 * an out-of-range price. It then builds a summary dialog whose confirm callback calls a private
 * sender, which adjusts the InsertOrder (offset, stock quantity times 100, separate flag) and
 * calls EsDataApi. The same InsertOrder object is changed in place along this path, so after a
 * call it no longer holds what the caller passed in. Confirmation prompts are switched on and off
 * by EsSPHelper preferences, which are cleared when the user ticks the "do not prompt" box. Batch
 * actions (cancel all, cover all) walk their list one item per post to a single main-thread
 * Handler, with a delay between submissions.
 */
package com.zenbenia.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.MonitorOrderInsert;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OpenOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsNetStateNotification;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.dialog.EsCustomTipsDialog;
import com.zenbenia.ui.dialog.EsStrategyDialog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * when you insert a Order , some functions you might use .
 */
public class EsInsertOrderHelper {
    /**
     * Bound to the main looper, so every batch step in cancelAllOrder and coverAllPosition runs on
     * the UI thread. It is static and shared, so two batches started together interleave their
     * steps on the same queue.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "EsInsertOrderHelper";
    /**
     * Delay in milliseconds that cancelAllOrder waits after each cancel request before it handles
     * the next order. coverAllPosition uses its own local 200 ms delay instead.
     */
    private static final int ORDER_TIME_DELAY = 100;

    /**
     * Full pre-order check. It runs the shared login, trading-state and contract checks first,
     * then quantity, then price. The first failure shows its own toast or dialog and returns
     * false, so the user sees only one message. orderPriceType reaches checkPrice as its
     * orderCategory argument.
     */
    public static boolean inputCheck(Context context, String price, BigInteger qty,
                                     TradeLogin loginData, Contract contract, int orderPriceType) {
        // This runs first because a null login opens the login screen and stops here, so a
        // logged-out user never sees price or quantity toasts.
        if (!inputCheck(context, loginData, contract)) {
            return false;
        }

        if (!checkPriceQty(context, price, contract, qty, orderPriceType)) {
            return false;
        }
        return true;
    }

    /**
     * 检查下单时登录状态、合约、报单数量是否合法
     *
     * @param context   上下文
     * @param qty       报单手数
     * @param loginData 登录信息
     * @param contract  合约
     */
    public static boolean inputCheck(Context context, BigInteger qty, TradeLogin loginData,
                                     Contract contract) {
        // Same shared checks as the price variant, but after them only the quantity is validated.
        // No price string is parsed, so this suits flows that have no price to check.
        if (!inputCheck(context, loginData, contract)) {
            return false;
        }

        if (!checkQty(context, qty)) {
            return false;
        }

        return true;
    }

    /**
     * 检查下单时登录状态、交易状态及合约是否合法
     *
     * @param context   上下文
     * @param loginData 登录信息
     * @param contract  合约
     */
    private static boolean inputCheck(Context context, TradeLogin loginData, Contract contract) {
        // A missing contract is reported with the "contract does not exist" toast here. Because of
        // this guard, the contract handed to checkContract below is never null.
        if (contract == null) {
            ToastHelper.show(context,
                    R.string.es_view_trade_threekey_warning_contractnoexist);
            return false;
        }

        // When a trade-side contract is registered under the same number, it replaces the argument
        // for the remaining checks. The reassignment is local; the caller's reference is not
        // changed.
        Contract zyContract = EsDataApi.getTradeContract(contract.getContractNo());
        if (zyContract != null) {
            contract = zyContract;
        }

        // Only null is treated as "not logged in". In that case the login activity starts and
        // false is returned without any toast.
        if (!checkUserLogin(loginData)) {
            EsUIApi.startLoginActivity();
            return false;
        }
        // Reads the same network-state flag as checkCanTrade. This path makes its reminder dialog
        // cancelable before showing it.
        if (!checkUserState()) {
            EsCustomTipsDialog reminder = EsCustomTipsDialog.create(context,
                    context.getString(R.string.es_trade_info_reminder),
                    context.getString(R.string.es_trade_info_reminder_message_opencover));
            reminder.setCancelable(true);
            reminder.show();
            return false;
        }

        // Rejects index contracts; this runs after the login and trading-state checks, so those
        // messages take priority.
        if (!checkContract(context, contract)) {
            return false;
        }

        // Passes for any non-null contract, and the login data must be non-null by this point
        // because checkUserLogin already returned true.
        if (!checkCommodity(context, loginData.getCompanyNo(), loginData.getUserNo(), loginData.getAddrTypeNo(), contract)) {
            return false;
        }
        return true;
    }

    /**
     * Validates price-alert input. At least one of the four fields must be filled. When a last
     * price is known (non-zero), the upper price (offerPrice) must not be below it, the lower
     * price (bidPrice) must not be above it, increase must be at least upPropLimitPrice, and
     * increaseL must not exceed it. Only the first failing rule is reported. With lastPrice 100,
     * an offerPrice of "99" fails with the high-price warning. When lastPrice is exactly 0, only
     * the emptiness test applies.
     */
    public static boolean checkInPut(Context context, Contract contract,
                                     double lastPrice, String upPropLimitPrice, String offerPrice, String bidPrice,
                                     String increase, String increaseL) {
        // All four empty means nothing to monitor, so the no-price warning is shown and the check
        // stops.
        if (TextUtils.isEmpty(offerPrice) && TextUtils.isEmpty(bidPrice)
                && TextUtils.isEmpty(increase) && TextUtils.isEmpty(increaseL)) {
            ToastHelper.show(context, R.string.es_activity_price_warn_edit_insert_no_price);
            return false;
        } else if (lastPrice != 0) {

            // Offer and bid may be written as fractions, so they are converted with the
            // commodity's price denominator before parsing. A non-numeric result is not caught
            // here and surfaces as NumberFormatException.
            if (!TextUtils.isEmpty(offerPrice)
                    && Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(offerPrice, contract.getCommodity().getPriceDeno()))
                    < lastPrice) {
                ToastHelper.show(context, context.getString(R.string.es_price_warn_insert_check_hight_price));
                return false;
            } else if (!TextUtils.isEmpty(bidPrice)
                    && Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(bidPrice, contract.getCommodity().getPriceDeno()))
                    > lastPrice) {
                ToastHelper.show(context, context.getString(R.string.es_price_warn_insert_check_low_price));
                return false;
            } else if (!TextUtils.isEmpty(increase) && Double.parseDouble(increase) < Double.parseDouble(upPropLimitPrice)) {
                ToastHelper.show(context, context.getString(R.string.es_price_warn_insert_check_increase_up));
                return false;
            } else if (!TextUtils.isEmpty(increaseL) && Double.parseDouble(increaseL) > Double.parseDouble(upPropLimitPrice)) {
                ToastHelper.show(context, context.getString(R.string.es_price_warn_insert_check_increase_down));
                return false;
            }
        }

        return true;
    }

    /**
     * 检查用户状态
     *
     * @return 是否可交易
     */
    private static boolean checkUserState() {
        // Same trading-allowed flag as checkCanTrade, but with no UI, so the caller decides how to
        // report a refusal.
        return EsNetStateNotification.getInstance().isCanTrade();
    }

    /**
     * 检查用户状态
     *
     * @param context 上下文
     * @return 是否可交易
     */
    public static boolean checkCanTrade(Context context) {
        // Public form of the trading-state check that shows the reminder itself. Unlike
        // inputCheck, it does not call setCancelable on the dialog.
        if (!EsNetStateNotification.getInstance().isCanTrade()) {
            EsCustomTipsDialog.create(context,
                    context.getString(R.string.es_trade_info_reminder),
                    context.getString(R.string.es_trade_info_reminder_message_opencover)).show();
            return false;
        }
        return true;
    }

    /**
     * 检查合约是否有效
     *
     * @param context  上下文
     * @param contract 选中的合约
     * @return 若有效返回true, 否则返回false
     */
    private static boolean checkContract(Context context, Contract contract) {
        if (contract == null) {
            ToastHelper.show(context, R.string.es_view_trade_threekey_warning_chosecontract);
            return false;
        }

        String contractNo = contract.getContractNo();
        // Contract numbers that end with "INDEX" (a case-sensitive suffix match) are treated as
        // not tradeable. A null contract number skips this test and passes.
        if (contractNo != null && contractNo.endsWith("INDEX")) {
            ToastHelper.show(context, R.string.es_view_trade_threekey_warning_index_cannot_trade);
            return false;
        }
        return true;
    }

    /**
     * 报价和数量检查
     *
     * @param context   上下文
     * @param price     报价
     * @param qty       报单手数
     * @param contract  合约
     * @param orderCategory 报单类别
     * @return 若通过检查返回true,否则返回false
     */
    private static boolean checkPriceQty(Context context, String price, Contract contract,
                                         BigInteger qty, int orderCategory) {
        // The && short-circuits, so quantity is checked before price. When both are bad, only the
        // quantity toast appears.
        return checkQty(context, qty) && checkPrice(context, price, contract, orderCategory);
    }

    /**
     * 检查报价是否有效
     *
     * @param context 上下文
     * @param price   报价
     * @return 若有效返回true, 否则返回false
     */
    private static boolean checkPrice(Context context, String price, Contract contract,
                                      int orderCategory) {
        // A null contract fails silently here, with no toast, unlike the other checks.
        if (contract == null) {
            return false;
        }

        Contract finalContract;
        // The quote-side contract is preferred here, the opposite of inputCheck, which prefers the
        // trade-side one. When present, it supplies the price denominator and the quote data that
        // QuoteBetData reads below.
        Contract zyContract = EsDataApi.getQuoteContract(contract.getContractNo());
        if (zyContract != null) {
            contract = zyContract;
        }
        String finalPrice = EsDataApi.getDoubleStrFromFractionStr(price,
                contract.getCommodity().getPriceDeno());
        finalContract = contract;

        // The price field can hold one of two display labels from string resources instead of a
        // number. Either label makes the user pick a position first, and it is caught here before
        // parsing would fail on it.
        if (price.equals(context.getString(R.string.es_view_trade_threekey_locked))
                || price.equals(context.getString(R.string.es_view_trade_threekey_FOFC))) {
            ToastHelper.show(context, R.string.es_view_trade_threekey_warning_choseposition);
            return false;
        }

        double p;
        try {
            // Any text that does not parse after fraction conversion gets the same "fill price and
            // quantity" toast as a bad quantity.
            p = Double.parseDouble(finalPrice);
        } catch (NumberFormatException e) {
            ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
            return false;
        }

        // Negative prices are checked for ordinary contracts, and always for stock accounts. TAS
        // and foreign contracts on non-stock accounts skip the check. A domestic contract whose
        // isPriceBelowZero is false rejects a price of -5, while a foreign contract on a futures
        // account lets -5 through.
        if (!(finalContract.isTAS() || finalContract.isForeignContract()) || EsLoginAccountData.getInstance().isStockAccount()) {
            if (!finalContract.isPriceBelowZero() && p < 0) {
                ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
                return false;
            }
        }

        // When the quote snapshot is not valid, only some order categories may continue: foreign
        // contracts accept category 5 or 1, and all others accept only 1. Any other category gets
        // the invalid-quote toast.
        QuoteBetData betData = new QuoteBetData(finalContract);
        if (!betData.isValid()) {
            if (finalContract.isForeignContract()) {
                if (orderCategory != 5
                        && orderCategory != 1) {
                    ToastHelper.show(context, R.string.es_baseapi_trade_quote_input_valid);
                    return false;
                }
            } else {
                if (orderCategory != 1) {
                    ToastHelper.show(context, R.string.es_baseapi_trade_quote_input_valid);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 检查报单手数是否有效
     *
     * @param context 上下文
     * @param qty     报单手数
     * @return 若有效返回true, 否则返回false
     */
    private static boolean checkQty(Context context, BigInteger qty) {
        // Null, zero and negative quantities are rejected. For example, 0 lots fails and 1 lot
        // passes.
        if (qty == null || qty.compareTo(BigInteger.ZERO) <= 0) {
            ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
            return false;

        }
        return true;
    }

    /**
     * True only when the order's commodity is marked cover-T and the user's close-today preference
     * is on. Callers use it to close today's position before yesterday's. A null contract gives
     * false.
     */
    private static boolean isFirstCoverT(Context context, InsertOrder insertOrder) {
        return insertOrder.getContract() != null
                && insertOrder.getContract().getCommodity().isCoverT()
                && EsSPHelper.getIsCloseT(context);
    }

    /**
     * Entry point for a plain order. A null contract returns silently. A price off the tick grid
     * stops with a tips dialog and no way to continue. A price outside the quote bounds asks for
     * confirmation, except for order types '1' and '7', which are never asked. The private
     * insertOrder then shows the summary dialog when the change-order prompt preference is on.
     */
    public static void insertOrder(Context context, InsertOrder insertOrder) {
        Contract contract = insertOrder.getContract();
        if (contract == null) {
            return;
        }

        // The tick check comes first because it cannot be overridden, while the bounds warning
        // below can be accepted.
        if (!EsDataApi.isValidPrice(contract.getCommodity(), insertOrder.getOrderPrice())) {
            EsCustomTipsDialog.create(context, context.getString(R.string.es_base_view_tips),
                    context.getString(R.string.es_baseapi_trademethods_price_tick_valid)).show();
            return;
        }
        QuoteBetData betData = new QuoteBetData(insertOrder.getContract());
        // The order price may be a fraction string, so it is converted with the price denominator
        // before the bounds check.
        double price = Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(),
                insertOrder.getContract().getCommodity().getPriceDeno()));
        // Confirming the bounds warning continues with the same price. Cancelling drops the order
        // with no further message.
        if (!betData.isPriceValid(price)
                && insertOrder.getOrderType() != '1'
                && insertOrder.getOrderType() != '7') {

            EsCustomDialog.create(context)
                    .setTitle(context.getString(R.string.es_base_view_tips))
                    .setContent(context.getString(R.string.es_baseapi_trademethods_price_valid))
                    .setConfirm(context.getString(R.string.es_custom_message_dialog_confirm))
                    .setCancel(context.getString(R.string.es_base_view_cancel))
                    .setCancelable(false)
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // The prompt preference is read when the user confirms, not when the
                            // warning opened.
                            insertOrder(context, insertOrder, EsSPHelper.isShowChangeOrderPrompt(context));
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
        } else {
            insertOrder(context, insertOrder, EsSPHelper.isShowChangeOrderPrompt(context));
        }

    }


    /**
     * Open-position entry point. It works like insertOrder, but a null contract shows a toast and
     * only order type '1' skips the bounds warning. It continues into the three-argument
     * insertOrderOpen, which forces the open offset and can attach stop-loss orders.
     */
    public static void insertOrderOpen(Context context, InsertOrder insertOrder) {
        Contract contract = insertOrder.getContract();
        if (contract == null) {
            ToastHelper.show(context,
                    R.string.es_view_trade_threekey_warning_contractnoexist);
            return;
        }

        if (!EsDataApi.isValidPrice(contract.getCommodity(), insertOrder.getOrderPrice())) {
            EsCustomTipsDialog.create(context, context.getString(R.string.es_base_view_tips),
                    context.getString(R.string.es_baseapi_trademethods_price_tick_valid)).show();
            return;
        }

        QuoteBetData betData = new QuoteBetData(insertOrder.getContract());
        double price = Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(),
                insertOrder.getContract().getCommodity().getPriceDeno()));
        if (!betData.isPriceValid(price) && insertOrder.getOrderType() != '1') {
            EsCustomDialog.create(context)
                    .setTitle(context.getString(R.string.es_base_view_tips))
                    .setContent(context.getString(R.string.es_baseapi_trademethods_price_valid))
                    .setConfirm(context.getString(R.string.es_custom_message_dialog_confirm))
                    .setCancel(context.getString(R.string.es_base_view_cancel))
                    .setCancelable(false)
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            insertOrderOpen(context, insertOrder, EsSPHelper.isShowChangeOrderPrompt(context));
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
        } else {
            insertOrderOpen(context, insertOrder, EsSPHelper.isShowChangeOrderPrompt(context));
        }
    }

    /**
     * 下达开仓单、不包含全反和平仓
     *
     * @param context 上下文
     */
    public static void insertOrderOpen(final Context context, final InsertOrder insertOrder, boolean isShowDialog) {

        // The open-offset label is resolved up front. It appears in the dialog only for contracts
        // that are neither foreign nor stock.
        String dialogStr = EstarFieldTransformation.Offset2String(context, 'O');

        Contract contract = insertOrder.getContract();
        if (contract == null) {
            ToastHelper.show(context,
                    R.string.es_view_trade_threekey_warning_contractnoexist);
            return;
        }
        // The tick check is repeated because this overload is public and is called directly, for
        // example by insertCombinedOrderOpen, without going through the two-argument entry.
        if (!EsDataApi.isValidPrice(contract.getCommodity(), insertOrder.getOrderPrice())) {
            EsCustomTipsDialog.create(context, context.getString(R.string.es_base_view_tips),
                    context.getString(R.string.es_baseapi_trademethods_price_tick_valid)).show();
            return;
        }

        // For non-arbitrage orders of type '2', a price that parses to zero is rejected unless the
        // contract is TAS, or is foreign while the account is not a stock account. Because &&
        // binds tighter than ||, a TAS contract passes a zero price even on a stock account. An
        // unparseable price is rejected with the same toast.
        if (!contract.isArbitrageContract()) {
            if (insertOrder.getOrderType() == '2') {
                String priceStr = EsDataApi.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(),
                        contract.getCommodity().getPriceDeno());
                try {
                    double p = Double.parseDouble(priceStr);
                    if (p == 0.0D) {
                        if (!(contract.isTAS()
                                || (contract.isForeignContract()) && !EsLoginAccountData.getInstance().isStockAccount())) {
                            ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
                            return;
                        }
                    }
                } catch (NumberFormatException e) {
                    ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
                    return;
                }
            }
        }

        EsCustomDialog dialog;
        String dialogTitle;
        String orderStr = "";
        String strategyOffset = "";
        // Foreign and stock contracts show no offset in the title and keep whatever offset the
        // caller set. All other contracts get their offset forced to 'O' here, before the order is
        // sent.
        if (contract.isForeignContract() || contract.isStock()) {
            strategyOffset = "";
        } else {
            strategyOffset = dialogStr;
            insertOrder.setOffset('O');
        }
        String strategyDirection = EstarFieldTransformation.Direct2BuySellString(context, insertOrder.getDirect());
        String strategyCode = insertOrder.getContract() == null ? "" : insertOrder.getContract().getContractName();
        // Builds the summary from direction, contract name, quantity as a whole number, the lots
        // label, the offset label, the price label and the order price string exactly as entered.
        // For example, a quantity of 3 prints as "3" followed by the lots label. The price is not
        // reformatted.
        String tmpDialogTitle = String.format(Locale.getDefault(), "%s %s %d%s%s,%s%s",
                strategyDirection,
                strategyCode,
                insertOrder.getOrderQty().longValue(),
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                strategyOffset,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                insertOrder.getOrderPrice());

        dialogTitle = tmpDialogTitle + orderStr;
        dialog = EsCustomDialog.create(context);

        // The summary dialog is shown only when the caller asks for it and no automatic stop-loss
        // applies. When stop-loss applies, insertStopLossOrderWithMessages shows its own dialog,
        // so the user is not asked twice.
        dialog.setTitle(context.getString(R.string.es_trade_option_dialog_changeorder))
                .setContent(dialogTitle)
                .setCheckbox(context.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(isShowDialog && !isStopLossOpenTradeOrder(context, insertOrder))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // The order is sent before the preference update. The new preference is
                        // the checkbox negated ANDed with the stored value, so once prompts are
                        // turned off this path never turns them back on.
                        insertOpenTradeOrder(context, insertOrder);
                        EsSPHelper.setIsShowChangeOrderPrompt(context,
                                !dialog.isSelectCheckBox() && EsSPHelper.isShowChangeOrderPrompt(context));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * True only when automatic stop-loss is enabled and the default strategy has a positive point
     * count for this commodity. Strategy 1 needs either loss or profit points, 2 and 4 need loss
     * points, and 3 needs profit points. Any other strategy number gives false. With strategy 3
     * and zero profit points, the order goes out as a normal open order.
     */
    public static boolean isStopLossOpenTradeOrder(final Context context, final InsertOrder insertOrder) {

        if (EsSPHelper.getStopLossAuto(context)) {
            //选中默认止损止赢策略；
            //按照默认资料去组合单；
            int strategy = EsSPHelper.getStopLossDefaultStrategy(context);
            long stopLossPoint = EsSPHelper.getStopLossPoint(context,
                    insertOrder.getContract().getCommodity().getCommodityNo());
            long stopProfitPoint = EsSPHelper.getStopProfitPoint(context,
                    insertOrder.getContract().getCommodity().getCommodityNo());
            switch (strategy) {
                case 1:
                    return stopLossPoint > 0 || stopProfitPoint > 0;
                case 2:
                case 4:
                    return stopLossPoint > 0;
                case 3:
                    return stopProfitPoint > 0;
            }
        }
        return false;
    }

    /**
     * Stock quantities are entered in lots and sent in shares (times 100). Other contracts get the
     * split-order preference and a warning when the send returns -1010. On the stop-loss path ret
     * stays 0, so that warning never shows.
     */
    private static void insertOpenTradeOrder(Context context, InsertOrder order) {
        BigInteger qty = order.getOrderQty();

        if (order.getContract().isStock()) {
            // The multiplication happens before the stop-loss branch, so the child orders and the
            // stop-loss dialog both use the multiplied quantity. For example, 2 lots becomes 200
            // everywhere. The order object keeps the new value.
            order.setOrderQty(qty.multiply(new BigInteger("100")));
            if (isStopLossOpenTradeOrder(context, order)) {
                insertStopLossOrder(context, order);
            } else {
                EsDataApi.openTradeOrder(order);
            }
        } else {
            order.setSeparate(EsSPHelper.getIsSeparateOrder(context));

            int ret = 0;
            if (isStopLossOpenTradeOrder(context, order)) {
                insertStopLossOrder(context, order);
            } else {
                ret = EsDataApi.openTradeOrder(order);
            }

            if (ret == -1010) {
                ToastHelper.show(context, R.string.es_view_trade_threekey_warning_exceededqty);
            }
        }
    }

    /**
     * Same sending rules as insertOpenTradeOrder, without the stop-loss branch. It serves the
     * private insertOrder path, whose offset is not forced to open.
     */
    private static void insertTradeOrder(Context context, InsertOrder insertOrder) {
        BigInteger qty = insertOrder.getOrderQty();

        if (insertOrder.getContract().isStock()) {
            insertOrder.setOrderQty(qty.multiply(new BigInteger("100")));
            EsDataApi.openTradeOrder(insertOrder);
        } else {
            insertOrder.setSeparate(EsSPHelper.getIsSeparateOrder(context));

            if (EsDataApi.openTradeOrder(insertOrder) == -1010) {
                ToastHelper.show(context, R.string.es_view_trade_threekey_warning_exceededqty);
            }
        }
    }


    /**
     * 下达开仓单、不包含全反和平仓
     *
     * @param context 上下文
     */
    private static void insertOrder(final Context context, final InsertOrder insertOrder, boolean isShowDialog) {

        // Unlike the three-argument insertOrderOpen, this path does not repeat the tick check,
        // rejects a zero type-'2' price for every contract with no TAS or foreign exception, and
        // never changes the order's offset, even though the open label may appear in the title.
        String dialogStr = EstarFieldTransformation.Offset2String(context, 'O');

        Contract contract = insertOrder.getContract();
        if (contract == null) {
            ToastHelper.show(context, R.string.es_view_trade_threekey_warning_contractnoexist);
            return;
        }

        if (!contract.isArbitrageContract()) {
            if (insertOrder.getOrderType() == '2') {
                String priceStr = EsDataApi.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(),
                        contract.getCommodity().getPriceDeno());
                try {
                    double p = Double.parseDouble(priceStr);
                    if (p == 0.0D) {
                        ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
                    return;
                }
            }
        }

        EsCustomDialog dialog;
        String dialogTitle;
        String orderStr = "";
        String strategyOffset = "";

        // The offset label is dropped for foreign and stock contracts, but only from the text. The
        // order itself is left as the caller built it.
        if (contract.isForeignContract() || contract.isStock()) {
            strategyOffset = "";
        } else {
            strategyOffset = dialogStr;
        }

        String strategyDirection = EstarFieldTransformation.Direct2BuySellString(context, insertOrder.getDirect());
        String strategyCode = insertOrder.getContract() == null ? "" : insertOrder.getContract().getContractName();
        String tmpDialogTitle = String.format(Locale.getDefault(), "%s %s %d%s%s,%s%s",
                strategyDirection,
                strategyCode,
                insertOrder.getOrderQty().longValue(),
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                strategyOffset,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                insertOrder.getOrderPrice());

            dialogTitle = tmpDialogTitle + orderStr;
            dialog = EsCustomDialog.create(context);


        // The summary dialog is shown only when isShowDialog is true. No stop-loss check applies
        // on this path.
        dialog.setTitle(context.getString(R.string.es_trade_option_dialog_changeorder))
                .setContent(dialogTitle)
                .setCheckbox(context.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(isShowDialog)
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        insertTradeOrder(context, insertOrder);
                        // The new preference comes from the argument rather than the stored value.
                        // It is true only if the dialog was requested and the checkbox was not
                        // ticked, so a call with isShowDialog false writes false.
                        EsSPHelper.setIsShowChangeOrderPrompt(context, isShowDialog && !dialog.isSelectCheckBox());
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    public static void insertOrderLock(final InsertOrder insertOrder, final BigInteger qty) {
        // Hands the order and quantity straight to the lock request, with no validation or dialog.
        EsDataApi.lockOrder(insertOrder, qty);
    }

    /**
     * 普通反手下单——反手开仓
     * @param context     上下文
     * @param insertOrder 报单数据
     */
    public static void insertOrderCover(final Context context, final InsertOrder insertOrder) {
        // Reverse-order entry point. A missing contract or commodity returns silently. A price off
        // the tick grid stops with a tips dialog. A price outside the quote bounds asks for
        // confirmation for every order type, with no exemption. It then continues with the
        // reverse-prompt preference and with the available-quantity check enabled.
        Contract contract = insertOrder.getContract();
        if (contract == null) {
            return;
        }

        Commodity commodity = contract.getCommodity();
        if (commodity == null) {
            return;
        }

        if (!EsDataApi.isValidPrice(commodity, insertOrder.getOrderPrice())) {
            EsCustomTipsDialog.create(context, context.getString(R.string.es_base_view_tips),
                    context.getString(R.string.es_baseapi_trademethods_price_tick_valid)).show();
            return;
        }

        QuoteBetData betData = new QuoteBetData(contract);
        double price = Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(),
                commodity.getPriceDeno()));
        if (!betData.isPriceValid(price)) {

            EsCustomDialog.create(context)
                    .setTitle(context.getString(R.string.es_base_view_tips))
                    .setContent(context.getString(R.string.es_baseapi_trademethods_price_valid))
                    .setConfirm(context.getString(R.string.es_custom_message_dialog_confirm))
                    .setCancel(context.getString(R.string.es_base_view_cancel))
                    .setCancelable(false)
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            insertOrderCover(context, insertOrder, EsSPHelper.isShowReversePrompt(context), true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
        } else {
            insertOrderCover(context, insertOrder, EsSPHelper.isShowReversePrompt(context), true);
        }
    }

    /**
     * 下达反手单
     *
     * @param context 上下文
     */
    public static void insertOrderCover(final Context context, final InsertOrder insertOrder,
                                        boolean isShowDialog, boolean isCheckQty) {

        // The tick check is repeated because coverAllPosition and dealCombinedOrderCover call this
        // overload directly, with both the prompt and the quantity check turned off.
        if (!EsDataApi.isValidPrice(insertOrder.getContract().getCommodity(), insertOrder.getOrderPrice())) {
            EsCustomTipsDialog.create(context, context.getString(R.string.es_base_view_tips),
                    context.getString(R.string.es_baseapi_trademethods_price_tick_valid)).show();
            return;
        }

        // Available quantity is looked up on the opposite side, because the position being closed
        // is held in the other direction. A sell-to-close order checks the buy-side (long)
        // holding.
        char direct;
        if (insertOrder.getDirect() == 'B') {
            direct = 'S';
        } else {
            direct = 'B';
        }
        final AvailableQty availableQty = EsDataApi.getAvailableQty(insertOrder.getContract(), direct,
                insertOrder.getHedge(),insertOrder.getCompanyNo(),insertOrder.getUserNo(),insertOrder.getAddressNo());

        // With checking on, missing availability data or fewer available lots than ordered shows a
        // non-cancelable warning. Confirming still proceeds with the same data, which may be null,
        // and dealInsertOrderCover then skips the today/yesterday split.
        if (isCheckQty) {
            if (availableQty == null
                    || availableQty.getAvailable().compareTo(insertOrder.getOrderQty()) < 0) {
                final EsCustomDialog dialog = EsCustomDialog.create(context);
                dialog.setTitle(context.getString(R.string.es_view_trade_threekey_message_title))
                        .setContent(context.getString(R.string.es_trade_position_num_insufficient))
                        .setCancelable(false)
                        .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                dealInsertOrderCover(context, insertOrder, isShowDialog, availableQty);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();

                            }
                        }).show();

            } else {
                dealInsertOrderCover(context, insertOrder, isShowDialog, availableQty);
            }
        } else {
            dealInsertOrderCover(context, insertOrder, isShowDialog, availableQty);
        }
    }

    /**
     * Builds and confirms the closing order. It rejects a zero type-'2' price, sets the closing
     * offset (none for foreign contracts) and, for cover-T commodities, splits the quantity into a
     * today part and a remaining part. The confirm callback then sends both parts in sequence.
     */
    private static void dealInsertOrderCover(final Context context, final InsertOrder insertOrder,
                                             boolean isShowDialog, AvailableQty availableQty) {

        Contract contract = insertOrder.getContract();
        if (contract == null) {
            return;
        }
        Commodity commodity = contract.getCommodity();


        if (!contract.isArbitrageContract()) {
            if (insertOrder.getOrderType() == '2') {
                String priceStr = EsDataApi.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(),
                        commodity.getPriceDeno());
                try {
                    double p = Double.parseDouble(priceStr);
                    // Comparing with 0.0F gives the same result as 0.0D here, since only an exact
                    // zero matches.
                    if (p == 0.0F) {
                        ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
                    return;
                }
            }
        }

        String dialogStr = EstarFieldTransformation.Offset2String(context, 'C');
        // 'C' is set before the foreign check, so every non-foreign contract leaves here with the
        // closing offset.
        insertOrder.setOffset('C');

        if (contract.isForeignContract()) {
            insertOrder.setOffset('\0');
            dialogStr = "";
        }

        // 平今品种按可用数量拆分为平今与平昨两部分，并刷新Dialog的手数描述
        String dialogTitle;
        EsCustomDialog dialog;
        // Default quantity text for commodities that are not cover-T. Cover-T commodities with
        // availability data overwrite it below with a today/yesterday breakdown.
        String orderStr = insertOrder.getOrderQty().longValue()
                + context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots)
                + dialogStr;
        BigInteger covetTQty;
        long tQty = 0L;
        if (availableQty != null) {
            if (commodity.isCoverT()) {
                // Today-first mode. The ordered lots go to today's position up to its available
                // amount, and the rest stays on the order. With 5 ordered and 3 available today,
                // tQty is 3 and the order keeps 2. With 2 ordered and 3 available today, tQty is 2
                // and the order keeps 0.
                if (isFirstCoverT(context, insertOrder)) {
                    if (insertOrder.getOrderQty().longValue() >= availableQty.getAvailableT().longValue()) {
                        tQty = availableQty.getAvailableT().longValue();
                        insertOrder.setOrderQty(BigInteger.valueOf(insertOrder.getOrderQty().longValue() - tQty));
                    } else {
                        tQty = insertOrder.getOrderQty().longValue();
                        insertOrder.setOrderQty(BigInteger.ZERO);
                    }
                } else {
                    // Yesterday-first mode. Yesterday's available lots are total minus today's.
                    // With 10 available and 4 of them today, yesterday has 6: ordering 8 gives
                    // tQty 2 and an order of 6, while ordering 5 leaves tQty at 0 and no split.
                    long availableQtyY = availableQty.getAvailable().longValue() - availableQty.getAvailableT().longValue();
                    if (insertOrder.getOrderQty().longValue() > availableQtyY) {
                        tQty = insertOrder.getOrderQty().longValue() - availableQtyY;
                        insertOrder.setOrderQty(BigInteger.valueOf(availableQtyY));
                    }
                }

                // Picks one of three texts: both parts, today only, or remaining only. The
                // remaining-only text is used whenever tQty is 0.
                long normalOrderQty = insertOrder.getOrderQty().longValue();
                if (tQty > 0 && normalOrderQty > 0) {
                    // 同时有平今和平昨手数
                    orderStr = context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_t_y_lots, tQty, normalOrderQty);
                } else {
                    if (tQty > 0) {
                        // 仅平今
                        orderStr = context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_t_lots, tQty);
                    } else {
                        // 仅平昨
                        orderStr = context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_y_lots, normalOrderQty);
                    }

                }

            }
        }

        // Copied into a local variable so the confirm callback can read the today quantity after
        // the order object has been changed.
        covetTQty = BigInteger.valueOf(tQty);

        String directString = EstarFieldTransformation.Direct2BuySellString(context, insertOrder.getDirect());
        dialog = EsCustomDialog.create(context);
        String offsetStr = contract.getContractName();

        // Unlike the open-order dialog, the price here goes through fraction conversion and
        // formatPrice, so it appears in the commodity's display format.
        dialogTitle = String.format(Locale.getDefault(), "%s %s %s,%s%s",
                directString,
                offsetStr,
                orderStr,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                EsDataApi.formatPrice(commodity,
                        Double.parseDouble(EsQuoteUtil.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(),
                                commodity.getPriceDeno()))));

        dialog.setTitle(context.getString(R.string.es_trade_option_dialog_reverse))
                .setContent(dialogTitle)
                .setCheckbox(context.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(isShowDialog)
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // The remaining part goes first with coverT false and its current offset.
                        // The same object then gets tQty and the today offset, so the two calls
                        // must stay in this order. Swapping them would send the today quantity
                        // twice.
                        insertCoverTradeOrder(context, insertOrder, false);
                        if (covetTQty.longValue() > 0) {
                            // 需要拆单：下完平仓单后，再下平今单
                            insertOrder.setOrderQty(covetTQty);
                            insertCoverTradeOrder(context, insertOrder, true);
                        }

                        EsSPHelper.setIsShowReversePrompt(context,
                                !dialog.isSelectCheckBox() && EsSPHelper.isShowReversePrompt(context));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    private static void insertCoverTradeOrder(Context context, InsertOrder insertOrder, boolean coverT) {
        // The cover-T flag is set on every call, so a reused order object is reset to false for
        // the non-today part.
        insertOrder.setCoverT(coverT);
        if (coverT) {
            // 若是平今单，则填 baseapi中的offset字段为平今，即T
            insertOrder.setOffset('T');
        }
        insertOrder.setSeparate(EsSPHelper.getIsSeparateOrder(context));

        // A -1010 return shows the exceeded-quantity warning. Other returns are not reported.
        if (EsDataApi.coverTradeOrder(insertOrder) == -1010) {
            ToastHelper.show(context, R.string.es_view_trade_threekey_warning_exceededqty);
        }
    }

    /**
     * 改单
     *
     * @param context    上下文
     * @param insertOrder 选中委托单
     * @param qty        修改数量
     * @param price      修改价格
     */
    public static void changeOrder(Context context, OrderData insertOrder, String qty, String price) {
        // Prefers the quote-side contract and falls back to the trade-side one. If neither exists,
        // or the contract has no commodity, the method returns without any message.
        Contract contract = EsDataApi.getQuoteContract(insertOrder.getContractNo());
        if (contract == null) {
            contract = EsDataApi.getTradeContract(insertOrder.getContractNo());
        }
        if (contract == null) {
            return;
        }

        Commodity commodity = contract.getCommodity();
        if (commodity == null) {
            return;
        }

        char buySell = insertOrder.getDirect();
        //买卖
        String buySellStr = EstarFieldTransformation.Direct2BuySellString(context, buySell);

        String closeOpenStr = EstarFieldTransformation.Offset2String(context, insertOrder.getOffset());

        // qty must be an integer string, or the BigInteger constructor throws. Stock orders are
        // held in shares and shown in lots, and the integer division truncates: 500 becomes 5 and
        // 250 becomes 2.
        BigInteger newQty = new BigInteger(qty);
        //若为股票
        BigInteger base = new BigInteger("100");
        if (contract.isStock()) {
            closeOpenStr = "";
            newQty = newQty.divide(base);
        }
        buySellStr = buySellStr + closeOpenStr;

        // The market-price option is offered when the contract supports it. Otherwise it is
        // offered whenever the user's market-price setting for the contract is off.
        boolean marketPriceAvailable = contract.isMarketPriceAvailable();
        if (!marketPriceAvailable) {
            marketPriceAvailable = !EsSPHelper.getMarketPriceSetting(context, contract);
        }

        String strategyButtonLabel = "";
        // The "T+1" button label appears only for exchanges flagged as plus-one, and only when the
        // order itself has the add-one flag.
        if (commodity.getExchange() != null
                && commodity.getExchange().getExchangeNo() != null) {
            if (commodity.getExchange().isPlusOneExchange()) {
                if (insertOrder.isAddOne()) {
                    strategyButtonLabel = "T+1";
                }
            }
        }

        String dialogTitle = EsDataApi.getContractName(insertOrder.getContractNo());

        String defaultPrice = price;

        final EsStrategyDialog dialog;
        dialog = EsStrategyDialog.build(context);
        final EsLoginAccountData.LoginAccount account =
                EsLoginAccountData.getInstance().getCurrentAccount();
        final BigInteger finalNewQty = newQty;
        final Contract finalContract = contract;
        final Commodity finalCommodity = commodity;
        dialog.setContractName(dialogTitle).setContract(finalContract)
                .setDirect(buySellStr, buySell)
                .setAddOne(strategyButtonLabel).
                setOffset(insertOrder.getOffset()).setOrderDataType(insertOrder.getOrderType())
                .setHedge(insertOrder.getHedge())
                .setShowMarketPrice(marketPriceAvailable).setDefaultAmount(finalNewQty.toString())
                .setDefaultPrice(defaultPrice).setAccount(account)
                .setBtnClick(new EsStrategyDialog.onClickBtn() {
                    @Override
                    public void clickConfirm(int priceType, int strategyType, String price,
                                             BigInteger qty, char validType) {
                        // Price type 1 repeats the tick check on the edited price. Price type 5
                        // copies the chosen validity into the order's type, which changes the
                        // original OrderData before modifyOrder runs.
                        if (priceType == 1) {
                            if (!EsDataApi.isValidPrice(finalCommodity, price)) {
                                EsCustomTipsDialog.create(context, context.getString(R.string.es_base_view_tips),
                                        context.getString(R.string.es_baseapi_trademethods_price_tick_valid)).show();
                                return;
                            }
                        }

                        if (priceType == 5) {
                            insertOrder.setOrderType(validType);
                        }

                        modifyOrder(insertOrder, price, qty, context);
                        dialog.dismiss();
                    }

                    @Override
                    public void clickCancel() {
                        dialog.dismiss();
                    }
                }).show();

    }

    // 带止损的报单
    public static void insertStopLossOrder(final Context context, final InsertOrder order) {
        // Builds the stop child orders for the default strategy. Strategy 1 adds a loss order
        // and/or a profit order, each only when its points are positive. Strategies 2, 3 and 4 add
        // one order of that kind without re-checking points. Callers reach this only after
        // isStopLossOpenTradeOrder returned true.
        List<OpenOrder> openOrders = new ArrayList<>();
        long stopLossPoint = EsSPHelper.getStopLossPoint(context,
                order.getContract().getCommodity().getCommodityNo());
        long stopProfitPoint = EsSPHelper.getStopProfitPoint(context,
                order.getContract().getCommodity().getCommodityNo());
        int strategyType = EsSPHelper.getStopLossDefaultStrategy(context);
        switch (strategyType) {
            case 1://同时止损止赢
                if (stopLossPoint > 0) {
                    openOrders.add(getStopLossOpenOrder(context, order, 2));
                }
                if (stopProfitPoint > 0) {
                    openOrders.add(getStopLossOpenOrder(context, order, 3));
                }
                break;
            case 2://止损
            case 3://止赢
            case 4://止损&保本
                openOrders.add(getStopLossOpenOrder(context, order, strategyType));
                break;
            default:
                break;

        }

        // The parent order opens. Each child closes in the opposite direction with the parent's
        // quantity, and that quantity is already multiplied by 100 for stock.
        order.setOffset('O');
        int orderDirection = order.getDirect() == 'B' ? 'S' : 'B';
        InsertOrder lossInsertOrder = null;
        InsertOrder profitInsertOrder = null;
        for (int i = 0; i < openOrders.size(); i++) {
            // 通过策略单，生成 insertorder
            OpenOrder openOrder = openOrders.get(i);
            // Stop-loss ('O') and loss-plus-break-even ('U') both fill the loss slot, so if both
            // were built the later one would win. Profit ('S') fills the profit slot. The
            // break-even argument passed on is always null.
            if (openOrder.getStrategyType() == 'O') {
                lossInsertOrder = openOrderToInsertOrder(context, order.getContract(),
                        openOrder, (char) orderDirection, order.getOrderQty());
            } else if (openOrder.getStrategyType() == 'S') {
                profitInsertOrder = openOrderToInsertOrder(context, order.getContract(),
                        openOrder, (char) orderDirection, order.getOrderQty());
            } else if (openOrder.getStrategyType() == 'U') {
                lossInsertOrder = openOrderToInsertOrder(context, order.getContract(),
                        openOrder, (char) orderDirection, order.getOrderQty());
            }
        }

        insertStopLossOrderWithMessages(context, order.getContract(),
                order, lossInsertOrder, profitInsertOrder, null);
    }

    /**
     * 下达带止损单
     *
     * @param context            上下文
     * @param lossInsertOrder    止损单
     * @param profitInsertOrder  止赢单
     * @param breakInsertEvenOrder 保本单
     */
    public static void insertStopLossOrderWithMessages(final Context context,
                                                       final Contract contract,
                                                       final InsertOrder order,
                                                       final InsertOrder lossInsertOrder,
                                                       final InsertOrder profitInsertOrder,
                                                       final InsertOrder breakInsertEvenOrder) {

        EsCustomDialog dialog;
        String dialogTitle;
        // The offset text is always the "open" label, whatever offset the parent order carries.
        String closeStr = context.getString(R.string.es_baseapi_trademethods_offset_open);

        dialogTitle = String.format(Locale.getDefault(), "%s %s %d%s%s,%s%s",
                EstarFieldTransformation.Direct2BuySellString(context, order.getDirect()),
                contract.getContractName(),
                order.getOrderQty().longValue(),
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                closeStr,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                order.getOrderPrice());

        dialog = EsCustomDialog.create(context);

        String title = context.getString(R.string.es_setting_fragment_stop_open);

        // Absent child orders become empty strings, but the separating spaces in the format stay,
        // so the content may end with stray spaces.
        String dialogContent = String.format(Locale.getDefault(), "%s; %s %s %s",
                dialogTitle,
                (lossInsertOrder != null ? "\n" + getStrategyMessage(context, contract, lossInsertOrder) : ""),
                (profitInsertOrder != null ? "\n" + getStrategyMessage(context, contract, profitInsertOrder) : ""),
                (breakInsertEvenOrder != null ? "\n" + getStrategyMessage(context, contract, breakInsertEvenOrder) : ""));

        dialog.setTitle(title)
                .setContent(dialogContent)
                .setCheckbox(context.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(EsSPHelper.isShowChangeOrderPrompt(context))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {

                        // The preference is updated before sending, so ticking the box takes
                        // effect even if the send fails.
                        EsSPHelper.setIsShowChangeOrderPrompt(context,
                                !dialog.isSelectCheckBox() && EsSPHelper.isShowChangeOrderPrompt(context));
                        EsDataApi.openWithStopLossOrder(order, lossInsertOrder, profitInsertOrder, breakInsertEvenOrder);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    /**
     * 返回DIALOG上展示的message
     *
     * @param context     上下文
     * @param contract    合约
     * @param insertOrder 策略单
     * @return 策略单描述
     */
    public static String getStrategyMessage(Context context, Contract contract, InsertOrder insertOrder) {
        // Builds one line per child order: strategy name, trigger type and formatted stop price,
        // then direction with the close label, and finally the order price text.
        String dialogTitle;
        String strategyDirection = EstarFieldTransformation.Direct2BuySellString(context, insertOrder.getDirect());
        String strategyCode = EstarFieldTransformation.StrategyType2String(context, insertOrder.getStrategyType());
        String strategyCondition = EstarFieldTransformation.stopPriceType2Str(context, insertOrder.getStopPriceType()) + ":"
                + EsDataApi.formatPrice(contract.getCommodity(), insertOrder.getStopPrice());
        String strategyPrice;
        // Price type 'A' shows the numeric order price. openOrderToInsertOrder stores it with
        // String.valueOf of a double, so parseDouble here reads it back.
        if (insertOrder.getOrderPriceType() == 'A') {
            strategyPrice = EsDataApi.formatPrice(contract.getCommodity(), Double.parseDouble(insertOrder.getOrderPrice()));
        } else {
            strategyPrice = EstarFieldTransformation.apiPriceTypeToStr(context, insertOrder.getOrderPriceType());
            // Other price types show their label plus a tick offset. A positive offset gets an
            // explicit "+", a negative one prints its own minus, and zero is omitted. An offset of
            // 3 shows as label "+3" plus the tick unit; -2 shows as "-2".
            int spread = EsCalculateUtil.ticksOf(insertOrder.getOrderPriceOver(), contract.getCommodity().getTickPrice());
            if (spread != 0) {
                strategyPrice = strategyPrice + (spread > 0 ? "+" : "") + spread
                        + context.getString(R.string.es_strategy_condition_list_tick);
            }
        }

        dialogTitle = String.format(Locale.getDefault(), "%s,%s,%s%s,%s%s;",
                strategyCode,
                strategyCondition,
                strategyDirection,
                context.getString(R.string.es_baseapi_trademethods_offset_cover),
                context.getString(R.string.es_position_stop_loss_order_price),
                strategyPrice);

        return dialogTitle;
    }


    /**
     * Qutoe里将价格字符串转化为Double
     *
     * @param contract    合约
     * @param priceString 价格字符串
     * @return 价格，无效时返回0
     */
    public static double turnPriceStrToDouble(Contract contract, String priceString) {
        // Empty text or a null contract gives 0.0. A value that does not parse after fraction
        // conversion is logged and also gives 0.0, so callers cannot tell a failed parse from a
        // real zero price.
        if (TextUtils.isEmpty(priceString) || contract == null) {
            return 0.0D;
        }

        priceString = EsDataApi.getDoubleStrFromFractionStr(priceString,
                contract.getCommodity().getPriceDeno());
        try {
            return Double.parseDouble(priceString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0D;
    }


    // 将策略单转化为正常的 insertorder
    public static InsertOrder openOrderToInsertOrder(Context context, Contract nowContract,
                                                     OpenOrder openOrder, char direction, BigInteger qty) {
        // Starts from defaultOrder for the current account and then overwrites its fields from the
        // strategy order. The stop price is normalised through formatOrderPrice, except for
        // strategy type 'T', which keeps the raw double. The parent number is cleared.
        EsLoginAccountData.LoginAccount account =
                EsLoginAccountData.getInstance().getCurrentAccount();
        InsertOrder insertOrder = defaultOrder(context, account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), nowContract.getContractNo());
        insertOrder.setStrategyType(openOrder.getStrategyType());
        insertOrder.setOffset(openOrder.getOffset());
        insertOrder.setOrderPriceType(openOrder.getOrderPriceType());
        insertOrder.setOrderPriceOver(openOrder.getOrderPriceOver());
        insertOrder.setOrderType(openOrder.getOrderType());
        insertOrder.setOrderPrice(String.valueOf(openOrder.getOrderPrice()));
        insertOrder.setValidType(openOrder.getValidType());
        insertOrder.setStopPrice(EsDataApi.formatOrderPrice(nowContract, String.valueOf(openOrder.getStopPrice())));
        insertOrder.setStopPriceType(openOrder.getStopPriceType());
        insertOrder.setDirect(direction);
        insertOrder.setOrderQty(qty);
        insertOrder.setParentNo(null);

        if (openOrder.getStrategyType() == 'T') {
            insertOrder.setStopPrice(openOrder.getStopPrice());
        }

        return insertOrder;
    }

    /**
     * 获取止损止赢单
     *
     * @param context    上下文
     * @param insertOrder 报单数据
     * @param stopLoss   止损方式
     * @return 订单
     */
    private static OpenOrder getStopLossOpenOrder(Context context, InsertOrder insertOrder, int stopLoss) {
        // Reads all stop settings for the commodity, derives the base price, then fills one
        // strategy order of the requested kind. Kind 1 leaves the strategy fields unset, and any
        // other number also falls through. Every order gets validity '5', the closing offset and
        // status 0.
        Commodity commodity = insertOrder.getContract().getCommodity();
        int stopLossBasePrice = EsSPHelper.getStopLossBenchmarkPrice(context);
        int lossStartProfitPriceType = EsSPHelper.getStopLoseAndBreakEvenPrice(context);
        int stopProfitPriceType = EsSPHelper.getStopProfitPrice(context);
        double tickPrice = commodity.getTickPrice();
        long stopLossPoints = EsSPHelper.getStopLossPoint(context, commodity.getCommodityNo());
        long stopProfitPoints = EsSPHelper.getStopProfitPoint(context, commodity.getCommodityNo());
        long stopLossStartProfitPoints = EsSPHelper.getCommodityPoint(context, commodity.getCommodityNo());
        int stopLossPriceType = 0;

        double basePrice;
        basePrice = getStopLossStopPrice(insertOrder, stopLossBasePrice);

        OpenOrder openOrder = new OpenOrder();
        openOrder.setValidType('5');

        switch (stopLoss) {
            case 1:
                break;
            // Stop loss: a buy order's stop sits below the base and a sell order's above it. With
            // base 100, 5 points and a tick of 0.2, the distance is 1.0, giving 99.0 for a buy and
            // 101.0 for a sell. BigDecimal over Double.toString avoids binary remainders such as
            // 98.99999999 in the subtraction.
            case 2:    //止损
                stopLossPriceType = dealMarketOrder(context, lossStartProfitPriceType, insertOrder.getContract());
                openOrder.setStrategyType('O');
                openOrder.setOrderPriceType(getStopLossOrderPriceType(stopLossPriceType, stopLossBasePrice));
                openOrder.setStopPriceType('P');
                BigDecimal stopLossPointTick = new BigDecimal(Double.toString(stopLossPoints * tickPrice));
                if (insertOrder.getDirect() == 'B') {
                    //买
                    openOrder.setStopPrice(new BigDecimal(Double.toString(basePrice))
                            .subtract(stopLossPointTick).doubleValue());
                } else {
                    openOrder.setStopPrice(new BigDecimal(Double.toString(basePrice))
                            .add(stopLossPointTick).doubleValue());
                }
                break;
            // Stop profit mirrors the loss case: a buy's target sits above the base and a sell's
            // below it. It uses the profit points and the profit price-type preference instead of
            // the loss ones.
            case 3:    //止赢
                stopLossPriceType = dealMarketOrder(context, stopProfitPriceType, insertOrder.getContract());
                openOrder.setStrategyType('S');
                openOrder.setOrderPriceType(getStopLossOrderPriceType(stopLossPriceType, stopLossBasePrice));
                openOrder.setStopPriceType('P');
                BigDecimal stopProfitPointTick = new BigDecimal(Double.toString(stopProfitPoints * tickPrice));
                if (insertOrder.getDirect() == 'B') {
                    //买
                    openOrder.setStopPrice(new BigDecimal(Double.toString(basePrice))
                            .add(stopProfitPointTick).doubleValue());
                } else {
                    openOrder.setStopPrice(new BigDecimal(Double.toString(basePrice))
                            .subtract(stopProfitPointTick).doubleValue());
                }
                break;
            // Break-even with loss: the stop price holds only the distance (points × tick), not an
            // absolute price, and the stop price type is 'D' instead of 'P'.
            case 4:    //止损&保本
                stopLossPriceType = dealMarketOrder(context, lossStartProfitPriceType, insertOrder.getContract());
                openOrder.setStrategyType('U');
                openOrder.setOrderPriceType(getStopLossOrderPriceType(stopLossPriceType, stopLossBasePrice));
                openOrder.setStopPriceType('D');
                openOrder.setStopPrice(stopLossPoints * tickPrice);
                break;
            default:
                break;
        }

        // 超价类型：按方向在基准价上加减点数
        if (stopLossPriceType == 6) {
            int op;
            if (insertOrder.getDirect() == 'B') {
                op = -1;
            } else {
                op = 1;
            }
            if (stopLossBasePrice == 1) {
                openOrder.setOrderPrice(basePrice + stopLossStartProfitPoints * tickPrice * op);
            }
            openOrder.setOrderPriceOver(stopLossStartProfitPoints * tickPrice * op);
        }

        openOrder.setOffset('C');
        openOrder.setStatus(0);
        return openOrder;
    }

    private static int dealMarketOrder(Context context, int stopLossPriceType, Contract contract) {
        // Price type 5 is replaced by 4 only when the contract has no market price and the user's
        // market-price setting is on. A toast tells the user. Every other type is returned
        // unchanged.
        if (stopLossPriceType == 5) {
            if (!contract.isMarketPriceAvailable()) {
                boolean marketPriceSetting = EsSPHelper.getMarketPriceSetting(context, contract);
                if (marketPriceSetting) {
                    stopLossPriceType = 4;
                    ToastHelper.show(context,
                            R.string.es_trade_notify_message_trade_contractset_market_price_available);
                }
            }
        }
        return stopLossPriceType;
    }


    private static double getStopLossStopPrice(InsertOrder insertOrder, int stopLossBasePrice) {
        double basePrice;
        QuoteBetData betData= new QuoteBetData(insertOrder.getContract());
        // Base-price source: 2 uses the opposite side of the quote (the sell price for a buy), 1
        // uses the order's own price, 3 uses the last price, and anything else gives 0. With 0,
        // loss and profit stops equal the bare point distance.
        switch (stopLossBasePrice) {
            case 2:
                // 对手价
                basePrice = insertOrder.getDirect() == 'B'
                        ? betData.getSellPrice() : betData.getBuyPrice();
                break;
            case 1:
                // 报单价
                basePrice = EsDataApi.formatOrderPrice(insertOrder.getContract(), insertOrder.getOrderPrice());
                break;
            case 3:
                // 最新价
                basePrice = betData.getLastPrice();
                break;
            default:
                basePrice = 0;
                break;
        }
        return basePrice;
    }

    private static char getStopLossOrderPriceType(int stopLossPriceType, int stopLossBasePrice) {
        char orderPriceType;
        // Price type 4 maps to 'M' and 5 to 'm'. Type 6 depends on the base source: 1 gives 'A', 2
        // 'M', 3 'L', others 'm'. Every other type falls back to 'm'.
        switch (stopLossPriceType) {
            case 4:
                orderPriceType = 'M';
                break;
            case 5:
                orderPriceType = 'm';
                break;
            case 6:
                orderPriceType = 1 == stopLossBasePrice
                        ? 'A' : (2 == stopLossBasePrice
                        ? 'M' : (3 == stopLossBasePrice
                        ? 'L' : 'm'));
                break;
            default:
                orderPriceType = 'm';
                break;
        }
        return orderPriceType;
    }

    private static double getStopLossOrderPriceOver(int stopLossPriceType, double tickPrice, long stopLossStartProfitPoints) {
        double orderPriceOver;
        // Types 4 and 6 give tick × points; every other type gives 0. With a tick of 0.5 and 4
        // points the result is 2.0.
        switch (stopLossPriceType) {
            case 4:
            case 6:
                orderPriceOver = tickPrice * stopLossStartProfitPoints;
                break;
            default:
                orderPriceOver = 0;
                break;
        }
        return orderPriceOver;
    }

    /**
     * Needs a trade-side contract, or returns silently. If the quantity and the normalised price
     * both equal the existing order's, a "nothing changed" toast is shown. An out-of-range price
     * asks for confirmation unless the order type is '1'. The price comparison uses exact double
     * equality after formatOrderPrice.
     */
    private static void modifyOrder(OrderData insertOrder, String priceText, BigInteger entrustBigInt, Context context) {
        if (insertOrder == null) {
            return;
        }

        final String contractNo = insertOrder.getContractNo();
        if (contractNo == null) {
            return;
        }

        final Contract contract = EsDataApi.getTradeContract(contractNo);
        if (contract == null) {
            return;
        }

        final double newPrice = EsDataApi.formatOrderPrice(contract, priceText);

        Contract finalContract;

        // The quote-side contract, when available, drives the bounds check. The trade-side
        // contract fetched above is the one passed on for sending.
        Contract zyContract = EsDataApi.getQuoteContract(contractNo);
        if (zyContract != null) {
            finalContract = zyContract;
        } else {
            finalContract = EsDataApi.getTradeContract(contractNo);
        }

        QuoteBetData betData = new QuoteBetData(finalContract);
        if (entrustBigInt.equals(insertOrder.getOrderQty())
                && newPrice == insertOrder.getOrderPrice()) {
            ToastHelper.show(context, R.string.es_baseapi_trademethods_input_valid);
        } else if (!betData.isPriceValid(newPrice)
                && insertOrder.getOrderType() != '1') {
            EsCustomDialog.create(context)
                    .setTitle(context.getString(R.string.es_base_view_tips))
                    .setContent(context.getString(R.string.es_baseapi_trademethods_price_valid))
                    .setConfirm(context.getString(R.string.es_custom_message_dialog_confirm))
                    .setCancel(context.getString(R.string.es_base_view_cancel))
                    .setCancelable(false)
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            modifiyTradeOrder(insertOrder, entrustBigInt, context, contract, newPrice);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();

        } else {
            modifiyTradeOrder(insertOrder, entrustBigInt, context, contract, newPrice);
        }
    }


    private static void modifiyTradeOrder(final OrderData insertOrder, final BigInteger entrustBigInt,
                                          final Context context, final Contract contract, final double newPrice) {
        // Foreign contracts and orders with no offset or an open offset need no holding check.
        // Closing orders must fit within the opposite-side available quantity.
        if (contract.isForeignContract() || insertOrder.getOffset() == '\0'
                || insertOrder.getOffset() == 'O') {
            dealModifyTradeOrder(context, insertOrder, contract, entrustBigInt, newPrice);
        } else {
            char buySell = insertOrder.getDirect();
            char buySellOpposite;
            if (buySell == 'B') {
                buySellOpposite = 'S';
            } else {
                buySellOpposite = 'B';
            }
            AvailableQty availableQty = EsDataApi.getAvailableQty(contract, buySellOpposite,
                    insertOrder.getHedge(), insertOrder.getCompanyNo(),
                    insertOrder.getUserNo(), insertOrder.getAddressNo());

            BigInteger myOrderQty = insertOrder.getOrderQty();
            BigInteger canOpenQty;

            if (availableQty != null) {
                // The order being modified already holds its own lots, so they are added back.
                // With 3 available and 2 on the order, the new quantity may be up to 5, and 6
                // triggers the warning. Without availability data, only the current quantity
                // counts.
                canOpenQty = availableQty.getAvailable().add(insertOrder.getOrderQty());
            } else {
                canOpenQty = myOrderQty;
            }
            if (canOpenQty.compareTo(entrustBigInt) >= 0) {
                dealModifyTradeOrder(context, insertOrder, contract, entrustBigInt, newPrice);
            } else {
                // The warning is not cancelable from outside, but confirming it still sends the
                // modification.
                final EsCustomDialog dialog = EsCustomDialog.create(context);
                dialog.setTitle(context.getString(R.string.es_view_trade_threekey_message_title))
                        .setContent(context.getString(R.string.es_trade_position_num_insufficient))
                        .setCancelable(false)
                        .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                dealModifyTradeOrder(context, insertOrder, contract, entrustBigInt, newPrice);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();

                            }
                        }).show();

            }
        }
    }

    private static void dealModifyTradeOrder(final Context context,
                                             final OrderData insertOrder, final Contract contract,
                                             final BigInteger entrustBigInt, final double newPrice) {

        EsCustomDialog dialog;

        String dialogTitle;
        String dir = EstarFieldTransformation.Direct2BuySellString(context, insertOrder.getDirect());
        String vs = EstarFieldTransformation.Offset2String(context, insertOrder.getOffset());
        String contractName = contract.getContractName();
        if (contractName == null) {
            contractName = contract.getContractNo();
        }

        // BigDecimal.valueOf goes through Double.toString, so 100.5 prints as "100.5" rather than
        // a long binary expansion.
        String price = BigDecimal.valueOf(newPrice).toString();

        if (contract.isStock()) {
            vs = "";
        }

        dialogTitle = String.format(Locale.getDefault(), "%s %s %d%s%s,%s%s",
                dir,
                contractName,
                entrustBigInt.longValue(),
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                vs,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                price);

        dialog = EsCustomDialog.create(context);
        dialog.setTitle(context.getString(R.string.es_trade_option_dialog_changeorder))
                .setContent(dialogTitle)
                .setCheckbox(context.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(EsSPHelper.isShowChangeOrderPrompt(context))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // The preference changes before the order state is checked, so the
                        // checkbox takes effect even when the modification is refused.
                        EsSPHelper.setIsShowChangeOrderPrompt(context,
                                EsSPHelper.isShowChangeOrderPrompt(context) && !dialog.isSelectCheckBox());
                        List<OrderData> orderDatas = EsDataApi.getOrderData(insertOrder.getCompanyNo(),
                                insertOrder.getUserNo(),insertOrder.getAddressNo(), false, insertOrder.getOrderNo());

                        OrderData orderData;
                        // The order is fetched again right before modifying. It continues only if
                        // exactly one match exists and its state is '4' or '5'. Otherwise the
                        // status-changed toast is shown, which catches orders that filled or were
                        // cancelled while the dialog was open.
                        if (orderDatas.size() != 1 || ((orderData = orderDatas.get(0)) == null)
                                || (orderData.getOrderState() != '4' &&
                                orderData.getOrderState() != '5')) {
                            ToastHelper.show(context, R.string.es_base_api_modify_order_warning_order_status_changed);
                        } else {
                            // A zero quantity sends nothing. Stock quantities go back to shares
                            // (times 100) before sending. Other contracts get the split-order
                            // preference first.
                            if (entrustBigInt.compareTo(BigInteger.ZERO) > 0) {
                                if (contract.isStock()) {
                                    BigInteger base = new BigInteger("100");
                                    BigInteger entrustBigIntZyml = entrustBigInt.multiply(base);
                                    int ret = EsDataApi.modifyTradeOrder(insertOrder, newPrice, entrustBigIntZyml);
                                    EsLog.d(TAG, "dealModifyTradeOrder stock contract no = " + contract.getContractNo()
                                            + " ret = " + ret);
                                    return;
                                } else {
                                    insertOrder.setSeparate(EsSPHelper.getIsSeparateOrder(context));
                                    EsDataApi.modifyTradeOrder(insertOrder, newPrice, entrustBigInt);
                                    EsLog.d(TAG, "dealModifyTradeOrder contract no = " + contract.getContractNo()
                                            + " ret = -1");
                                }
                            }
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 撤单
     *
     * @param context     上下文
     * @param cancelOrder 选中委托单
     */
    public static void cancelOrder(Context context, OrderData cancelOrder) {
        // A null order is ignored. Risk orders are refused with a toast. The contract is looked up
        // on the quote side, then the trade side. Without a contract, the cancel stops with the
        // invalid-contract toast.
        if (cancelOrder == null) {
            return;
        }
        if (cancelOrder.isRiskOrder()) {
            ToastHelper.show(context, R.string.es_trade_risk_order_cannot_delete);
            return;
        }
        Contract contract = EsDataApi.getQuoteContract(cancelOrder.getContractNo());
        if (contract == null) {
            contract = EsDataApi.getTradeContract(cancelOrder.getContractNo());
        }
        if (contract == null) {
            ToastHelper.show(context, R.string.es_trade_invalid_contract_message);
            return;
        }

        String dir = EstarFieldTransformation.Direct2BuySellString(context, cancelOrder.getDirect());
        String vs = EstarFieldTransformation.Offset2String(context, cancelOrder.getOffset());
        final EsCustomDialog customDialog = EsCustomDialog.create(context);
        final String contractName = EsDataApi.getContractName(cancelOrder.getContractNo());

        BigInteger orderQty = cancelOrder.getOrderQty();


        String tipqty = contractName == null ? cancelOrder.getContractNo()
                : contractName;

        // Stock quantities are shown in lots (shares / 100, truncated), and the offset text is
        // hidden.
        if (contract.isStock()) {
            BigInteger divisor = new BigInteger("100");
            orderQty = cancelOrder.getOrderQty().divide(divisor);
            vs = "";
        }
        tipqty = tipqty + " " + orderQty + context.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots)
                + dir + vs;

        String dialogTitle = tipqty
                + context.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_price)
                + EsDataApi.formatPrice(contract.getCommodity(), cancelOrder.getOrderPrice());
        customDialog.setTitle(context.getString(R.string.es_trade_option_dialog_reverse))
                .setContent(dialogTitle)
                .setCheckbox(context.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(EsSPHelper.isShowReversePrompt(context))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        EsSPHelper.setIsShowReversePrompt(context, EsSPHelper.isShowReversePrompt(context)
                                && !customDialog.isSelectCheckBox());
                        // The cancel request carries only the identifying fields, with the
                        // strategy type cleared, rather than the full order shown in the list.
                        OrderData orderData = new OrderData();
                        orderData.setCompanyNo(cancelOrder.getCompanyNo());
                        orderData.setContractNo(cancelOrder.getContractNo());
                        orderData.setOrderNo(cancelOrder.getOrderNo());
                        orderData.setStrategyType('\0');
                        orderData.setUserNo(cancelOrder.getUserNo());
                        orderData.setAddressNo(cancelOrder.getAddressNo());
                        EsDataApi.deleteTradeOrder(orderData);
                        customDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        customDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 全撤
     *
     * @param context 上下文
     */
    public static void cancelAllOrder(final Context context, final List<OrderData> parOrderDataList) {
        // Cancels a list one order per step on the main Handler. The index lives in a one-element
        // array so the anonymous Runnable can advance it between posts. Each step takes the next
        // order. A risk order is skipped by posting again at once; any other order is cancelled
        // and the next step waits ORDER_TIME_DELAY. For a list of three with a risk order in the
        // middle: cancel the first, after 100 ms skip the second, cancel the third, then stop when
        // the index equals the size.
        EsCustomDialog.create(context)
                .setTitle(context.getString(R.string.es_trade_option_dialog_cancel_all))
                .setContent(context.getString(R.string.es_trade_option_dialog_cancel_all_message))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        final int[] cnt = {0};
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The list is read live on every step, so changes to it while the
                                // batch runs change what is cancelled and when the batch ends.
                                if (cnt[0] == parOrderDataList.size()) {
                                    return;
                                }
                                final OrderData insertOrder = parOrderDataList.get(cnt[0]);

                                cnt[0] = cnt[0] + 1;

                                if (insertOrder.isRiskOrder()) {
                                    mHandler.post(this);
                                } else {
                                    final OrderData orderData = new OrderData();
                                    orderData.setCompanyNo(insertOrder.getCompanyNo());
                                    orderData.setContractNo(insertOrder.getContractNo());
                                    orderData.setOrderNo(insertOrder.getOrderNo());
                                    orderData.setStrategyType('\0');
                                    orderData.setUserNo(insertOrder.getUserNo());
                                    orderData.setAddressNo(insertOrder.getAddressNo());
                                    EsDataApi.deleteTradeOrder(orderData);
                                    mHandler.postDelayed(this, ORDER_TIME_DELAY);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }


    /**
     * 选中持仓单的品种及月份的平仓报单
     *
     * @param context 上下文
     * @param list    数据列表
     */
    public static void coverAllPosition(Context context, final List<PositionData> list) {
        // Closes every qualifying position at the counter price, one per step on the main Handler.
        // A missing account stops with a toast before any step runs.
        String pricesType = context.getString(R.string.es_util_activity_default_price_type_choosing_item_counter_price);
        String content = context.getString(R.string.es_trade_option_dialog_cover_all_message, pricesType);
        EsCustomDialog.create(context).setTitle(context.getString(R.string.es_trade_option_dialog_cover_all))
                .setContent(content).setClickListener(new EsCustomDialog.EsDialogClickListener() {

            @Override
            public void onConfirm() {
                final EsLoginAccountData.LoginAccount account =
                        EsLoginAccountData.getInstance().getCurrentAccount();
                if (account == null) {
                    ToastHelper.show(context, R.string.es_activity_password_no_user);
                    return;
                }

                final int[] cnt = {0};

                // The future and option preferences are read once at confirmation, so changing
                // them during the batch has no effect on it.
                final boolean isCloseFuture = EsSPHelper.getIsCoverAllFuture(context);
                final boolean isCloseOption = EsSPHelper.getIsCoverAllOption(context);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cnt[0] == list.size()) {
                            return;
                        }
                        PositionData insertOrder = list.get(cnt[0]);
                        cnt[0] = cnt[0] + 1;
                        final Contract contract = EsDataApi.getTradeContract(insertOrder.getContractNo());
                        // Null and foreign contracts are skipped. Option contracts need the
                        // close-options preference and all others the close-futures preference.
                        // Each skip posts the next step at once, with no delay.
                        if (contract == null || contract.isForeignContract()) {
                            mHandler.post(this);
                            return;
                        }


                        if (!isCloseOption && contract.isOptionContract()) {
                            mHandler.post(this);
                            return;
                        }
                        if (!isCloseFuture && !contract.isOptionContract()) {
                            mHandler.post(this);
                            return;
                        }
                        QuoteBetData betData = new QuoteBetData(contract);

                        final char bs = insertOrder.getDirect();
                        final char hf = insertOrder.getHedge();
                        // Here availability is looked up for the position's own direction.
                        // insertOrderCover flips the reversed order back to that same direction
                        // when it looks up again.
                        AvailableQty availableQty = EsDataApi.getAvailableQty(contract, bs,
                                hf, account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
                        if (availableQty == null) {
                            mHandler.post(this);
                            return;
                        }
                        BigInteger orderQty = availableQty.getAvailable();
                        String price = null;
                        // A long position takes the quote's buy price and a short position the
                        // sell price. Any other direction leaves the price null.
                        if (bs == 'B') {

                            price = betData.getBuyPriceString();
                        } else if (bs == 'S') {
                            price = betData.getSellPriceString();
                        }
                        InsertOrder order = defaultOrder(context, account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                                contract.getContractNo());
                        order.setOrderPrice(price);
                        order.setOrderQty(orderQty);
                        order.setHedge(hf);
                        order.setOrderWay('E');
                        order.setDirect((bs == 'B') ? 'S' : 'B');

                        // Positions with no positive price are skipped, so nothing is sent when
                        // the quote has no usable price.
                        if (Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(price, contract.getCommodity().getPriceDeno())) <= 0) {
                            mHandler.post(this);
                            return;
                        }

                        // Sent with no prompt and no quantity check, since the quantity already
                        // equals the available amount. The dialog still applies the
                        // today/yesterday split for cover-T commodities.
                        insertOrderCover(context, order, false, false);
                        final int timeDelay = 200;
                        mHandler.postDelayed(this, timeDelay);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * 自对冲
     *
     * @param position 持仓单数据
     * @param orderType 报单类型
     * @param qty       数量
     */
    public static void selfHedging(final PositionData position,
                                   char orderType, int qty) {
        // Without a current account it returns silently. The order takes direction 'A', order way
        // 'e' and the position price as text. No offset is set and no check is made before
        // sending.
        final EsLoginAccountData.LoginAccount account =
                EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }

        InsertOrder entrustOrder = new InsertOrder();
        entrustOrder.setCompanyNo(account.getCompanyNo());
        entrustOrder.setUserNo(account.getUserNo());
        entrustOrder.setAddressNo(account.getAddrTypeNo());
        entrustOrder.setContractNo(position.getContractNo());
        entrustOrder.setOrderType(orderType);
        entrustOrder.setDirect('A');
        entrustOrder.setOrderWay('e');
        entrustOrder.setHedge(position.getHedge());
        entrustOrder.setOrderQty(BigInteger.valueOf(qty));
        entrustOrder.setOrderPrice(String.valueOf(position.getPositionPrice()));

        EsDataApi.openTradeOrder(entrustOrder);
    }

    /**
     * 下放弃行权单
     *
     * @param context   上下文
     * @param position  持仓单
     * @param entrust   委托手数
     * @param isGiveUp 是否将委托手数置零
     */
    public static void waiver(Context context, PositionData position, int entrust,
                              boolean isGiveUp) {
        // Builds a type-'6' option order. With isGiveUp, both the order quantity and entrust
        // become 0. closeTOrder then still sends one order of zero lots, because a non-negative
        // holding always passes its first comparison.
        EsLoginAccountData.LoginAccount account =
                EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }

        InsertOrder order = prepareOptionInsertOrder(context, account, position);
        order.setOrderType('6');
        order.setOrderWay('6');
        order.setOrderQty(BigInteger.valueOf(entrust));
        order.setOrderPrice("0");

        if (isGiveUp) {
            order.setOrderQty(BigInteger.ZERO);
            entrust = 0;
        }

        // A contract missing from the quote side is treated like a close-today contract and routed
        // through closeTOrder.
        Contract contract = EsDataApi.getQuoteContract(position.getContractNo());
        if (contract == null || contract.isCoverTContract()) {
            closeTOrder(context, order, position, entrust);
        } else {
            EsDataApi.openTradeOrder(order);
        }
    }

    /**
     * 下待行权单
     *
     * @param context   上下文
     * @param position  持仓单
     * @param entrust   委托手数
     * @param isAutoAbandon 是否自动平仓
     */
    public static void exercise(Context context, final PositionData position,
                                final int entrust, boolean isAutoAbandon) {
        // Builds a type-'5' option order with the auto-close flag. The quantity is set only on the
        // direct path; closeTOrder sets its own quantities.
        EsLoginAccountData.LoginAccount account =
                EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }

        final InsertOrder order = prepareOptionInsertOrder(context, account, position);
        order.setOrderType('5');
        order.setOrderWay('e');
        order.setAutoCloseFlag(isAutoAbandon);

        Contract contract = EsDataApi.getQuoteContract(position.getContractNo());
        if (contract == null || contract.isCoverTContract()) {
            closeTOrder(context, order, position, entrust);
        } else {
            order.setOrderQty(BigInteger.valueOf(entrust));
            EsDataApi.openTradeOrder(order);
        }
    }


    // 准备期权的报单所需common数据
    private static InsertOrder prepareOptionInsertOrder(Context context,
            EsLoginAccountData.LoginAccount account, PositionData position) {
        // Option orders start from the account defaults, take the position's hedge and price, and
        // always use the buy direction.
        InsertOrder order = defaultOrder(context, account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), position.getContractNo());
        order.setHedge(position.getHedge());
        order.setOrderPrice(String.valueOf(position.getPositionPrice()));
        order.setDirect('B');
        return order;
    }

    // 处理平仓单拆平今的问题
    private static void closeTOrder(Context context,
                                    final InsertOrder order,
                                    PositionData position,
                                    int entrust) {
        // Today's holding is total minus previous. With 10 total and 6 previous, today is 4. In
        // today-first mode, 3 lots go out as one today order, while 7 lots go out as today 4 then
        // close 3. In yesterday-first mode, 7 lots go out as close 6 then today 1. The same order
        // object is resent with a new quantity and offset each time, so the calls must stay in
        // this order.
        BigInteger currentQty = position.getPositionQty()
                .subtract(position.getPrePositionQty());
        if (EsSPHelper.getIsCloseT(context)) {
            // 优先平今
            if (currentQty.compareTo(BigInteger.valueOf(entrust)) > -1) {
                order.setOrderQty(BigInteger.valueOf(entrust));
                order.setOffset('T');
                EsDataApi.coverTradeOrder(order);
            } else {
                if (currentQty.compareTo(BigInteger.ZERO) > 0) {
                    order.setOrderQty(currentQty);
                    order.setOffset('T');
                    EsDataApi.coverTradeOrder(order);
                }

                if (BigInteger.valueOf(entrust).subtract(currentQty).compareTo(BigInteger.ZERO) > 0) {
                    order.setOrderQty(BigInteger.valueOf(entrust).subtract(currentQty));
                    order.setOffset('C');
                    EsDataApi.coverTradeOrder(order);
                }
            }
        } else {
            if (position.getPrePositionQty().compareTo(BigInteger.valueOf(entrust)) > -1) {
                order.setOrderQty(BigInteger.valueOf(entrust));
                order.setOffset('C');
                EsDataApi.coverTradeOrder(order);
            } else {
                if (position.getPrePositionQty().compareTo(BigInteger.ZERO) > 0) {
                    order.setOrderQty(position.getPrePositionQty());
                    order.setOffset('C');
                    EsDataApi.coverTradeOrder(order);
                }
                if (BigInteger.valueOf(entrust).subtract(position.getPrePositionQty())
                        .compareTo(BigInteger.ZERO) > 0) {
                    order.setOrderQty(BigInteger.valueOf(entrust)
                            .subtract(position.getPrePositionQty()));
                    order.setOffset('T');
                    EsDataApi.coverTradeOrder(order);
                }
            }
        }
    }

    /**
     * 获取默认的order结构
     *
     * @param context      上下文
     * @param companyNo     公司编号
     * @param userNo       资金账号
     * @param addrTypeNo   交易账号
     * @param contractNo 合约编号
     * @return 默认委托单对象
     */
    public static InsertOrder defaultOrder(Context context,
                                           String companyNo,
                                           String userNo,
                                           String addrTypeNo,
                                           String contractNo) {
        // Hedge rule: no quote contract or a foreign contract gives 0, a stock gives 'T', and
        // otherwise the hedge preference chooses 'B' over 'T'. Each order also gets type '2', way
        // 'E' and validity '4', which callers overwrite as needed.
        Contract tmpContract = EsDataApi.getQuoteContract(contractNo);
        char hedge = '\0';
        InsertOrder order = new InsertOrder();
        order.setCompanyNo(companyNo);
        order.setUserNo(userNo);
        order.setAddressNo(addrTypeNo);
        order.setContractNo(contractNo);
        if (tmpContract == null || tmpContract.isForeignContract()) {
            hedge = (char) 0;
        } else if (EsDataApi.getQuoteContract(contractNo).isStock()) {
            hedge = 'T';
        } else if (EsSPHelper.getIsHedge(context)) {
            hedge = 'B';
        } else {
            hedge = 'T';
        }

        order.setHedge(hedge);
        order.setOrderType('2');
        order.setOrderWay('E');
        order.setValidType('4');

        return order;
    }


    /**
     * 组合报单开单操作
     */
    public static void insertCombinedOrderOpen(final Context context, InsertOrder insertOrder1, InsertOrder insertOrder2) {
        // Builds two fresh open orders from the account defaults and copies the legs' validity,
        // quantity, direction, add-one flag and order type. Prices are normalised through
        // formatOrderPrice and stored back as text. One dialog shows both legs.
        Contract contract1 = insertOrder1.getContract(), contract2 = insertOrder2.getContract();

        String contractNo1 = contract1.getContractNo();

        double orderPrice1 = EsDataApi.formatOrderPrice(contract1, insertOrder1.getOrderPrice());

        InsertOrder firstInsertOrder = defaultOrder(context, insertOrder1.getCompanyNo(), insertOrder1.getUserNo(),
                insertOrder1.getAddressNo(), contractNo1);

        firstInsertOrder.setValidType(insertOrder1.getValidType());
        firstInsertOrder.setOrderQty(insertOrder1.getOrderQty());
        firstInsertOrder.setOrderPrice(String.valueOf(orderPrice1));
        firstInsertOrder.setOffset('O');
        firstInsertOrder.setDirect(insertOrder1.getDirect());
        firstInsertOrder.setAddOne(insertOrder1.isAddOne());
        firstInsertOrder.setOrderType(insertOrder1.getOrderType());

        String firstDirectStr = EstarFieldTransformation.Direct2BuySellString(context, firstInsertOrder.getDirect());
        String firstOffsetStr = EstarFieldTransformation.Offset2String(context, firstInsertOrder.getOffset());

        if (contract1.isForeignContract()) {
            // Foreign legs drop the open offset and its label. Others keep 'O', which
            // insertOrderOpen forces again.
            firstInsertOrder.setOffset('\0');
            firstOffsetStr = "";
        }

        String firstDialogBody = String.format(Locale.getDefault(), "%s %s %d%s%s,%s%s",
                firstDirectStr,
                contract1.getContractName(),
                firstInsertOrder.getOrderQty().longValue(),
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                firstOffsetStr,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                EsDataApi.formatPrice(insertOrder1.getContract().getCommodity(), orderPrice1));


        // The second leg's number comes from the trade-side lookup of its contract. The first leg
        // uses its contract number directly.
        String contractNo2 = EsDataApi.getTradeContract(contract2.getContractNo()).getContractNo();

        double orderPrice2 = EsDataApi.formatOrderPrice(insertOrder2.getContract(), insertOrder2.getOrderPrice());

        InsertOrder secondInsertOrder = defaultOrder(context, insertOrder2.getCompanyNo(), insertOrder2.getUserNo(),
                insertOrder2.getAddressNo(), contractNo2);

        secondInsertOrder.setValidType(insertOrder2.getValidType());
        secondInsertOrder.setOrderQty(insertOrder2.getOrderQty());
        secondInsertOrder.setOrderPrice(String.valueOf(orderPrice2));
        secondInsertOrder.setOffset('O');
        secondInsertOrder.setDirect(insertOrder2.getDirect());
        secondInsertOrder.setAddOne(insertOrder2.isAddOne());
        secondInsertOrder.setOrderType(insertOrder2.getOrderType());

        String secondDirectStr = EstarFieldTransformation.Direct2BuySellString(context, secondInsertOrder.getDirect());
        String secondOffsetStr = EstarFieldTransformation.Offset2String(context, secondInsertOrder.getOffset());

        if (contract2.isForeignContract()) {
            secondInsertOrder.setOffset('\0');
            secondOffsetStr = "";
        }

        String secondDialogBody = String.format(Locale.getDefault(), "%s %s %d%s%s,%s%s",
                secondDirectStr,
                contract2.getContractName(),
                secondInsertOrder.getOrderQty().longValue(),
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                secondOffsetStr,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                EsDataApi.formatPrice(insertOrder2.getContract().getCommodity(), orderPrice2));

        EsCustomDialog dialog = EsCustomDialog.create(context);

        dialog.setTitle(context.getString(R.string.es_trade_option_dialog_changeorder))
                .setContent(firstDialogBody + "\n" + secondDialogBody)
                .setCheckbox(context.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(EsSPHelper.isShowChangeOrderPrompt(context))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Each leg goes through insertOrderOpen without its own prompt. Tick,
                        // zero-price and stop-loss handling still apply to each leg, and the first
                        // is sent before the second.
                        insertOrderOpen(context, firstInsertOrder, false);
                        insertOrderOpen(context, secondInsertOrder, false);

                        EsSPHelper.setIsShowChangeOrderPrompt(context,
                                EsSPHelper.isShowChangeOrderPrompt(context) && !dialog.isSelectCheckBox());
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * 组合报单反手操作
     */
    public static void insertCombinedOrderCover(final Context context, final InsertOrder insertOrder1, final InsertOrder insertOrder2) {
        // Both legs must have availability data covering their quantity. Availability here is
        // queried with each leg's own direction. On a shortfall, a non-cancelable warning can
        // still be confirmed to proceed.
        final Contract contract1 = insertOrder1.getContract(), contract2 = insertOrder2.getContract();

        AvailableQty availableQty1 = EsDataApi.getAvailableQty(contract1, insertOrder1.getDirect(), insertOrder1.getHedge()
                , insertOrder1.getCompanyNo(), insertOrder1.getUserNo(), insertOrder1.getAddressNo());
        AvailableQty availableQty2 = EsDataApi.getAvailableQty(contract2, insertOrder2.getDirect(), insertOrder2.getHedge(),
                insertOrder2.getCompanyNo(), insertOrder2.getUserNo(), insertOrder2.getAddressNo());

        boolean isQtyValid = availableQty1 != null && availableQty2 != null
                && availableQty1.getAvailable().compareTo(insertOrder1.getOrderQty()) >= 0
                && availableQty2.getAvailable().compareTo(insertOrder2.getOrderQty()) >= 0;

        if (isQtyValid) {
            dealCombinedOrderCover(context, insertOrder1, insertOrder2, availableQty1, availableQty2);
        } else {
            final EsCustomDialog dialog = EsCustomDialog.create(context);
            dialog.setTitle(context.getString(R.string.es_view_trade_threekey_message_title))
                    .setContent(context.getString(R.string.es_trade_position_num_insufficient))
                    .setCancelable(false)
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            dealCombinedOrderCover(context, insertOrder1, insertOrder2, availableQty1, availableQty2);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 组合报单反手操作
     */
    private static void dealCombinedOrderCover(final Context context, final InsertOrder insertOrder1, final InsertOrder insertOrder2,
                                               AvailableQty availableQty1, AvailableQty availableQty2) {
        // Builds two closing orders with reversed directions and the closing offset. The today
        // quantities worked out below serve only the dialog text. Each leg is re-split when
        // insertOrderCover builds its own order.
        Contract contract1 = insertOrder1.getContract();

        String contractNo1 = contract1.getContractNo();

        long tQty1 = 0, tQty2 = 0;

        double orderPrice1 = EsDataApi.formatOrderPrice(contract1, insertOrder1.getOrderPrice());

        InsertOrder firstInsertOrder = defaultOrder(context, insertOrder1.getCompanyNo(), insertOrder1.getUserNo(),
                insertOrder1.getAddressNo(), contractNo1);

        firstInsertOrder.setValidType(insertOrder1.getValidType());
        firstInsertOrder.setOrderQty(insertOrder1.getOrderQty());
        firstInsertOrder.setOrderPrice(String.valueOf(orderPrice1));

        firstInsertOrder.setAddOne(insertOrder1.isAddOne());
        firstInsertOrder.setOffset('C');
        firstInsertOrder.setDirect(insertOrder1.getDirect() == 'B' ? 'S' : 'B');

        if (availableQty1 != null) {
            // The first leg's split runs only for foreign contracts, while the second leg's below
            // runs for close-today contracts.
            if (contract1.isForeignContract()) {
                if (isFirstCoverT(context, insertOrder1)) {
                    if (firstInsertOrder.getOrderQty().longValue() >= availableQty1.getAvailableT().longValue()) {
                        tQty1 = availableQty1.getAvailableT().longValue();
                        firstInsertOrder.setOrderQty(BigInteger
                                .valueOf((firstInsertOrder.getOrderQty().longValue() - tQty1)));
                    } else {
                        tQty1 = firstInsertOrder.getOrderQty().longValue();
                        firstInsertOrder.setOrderQty(BigInteger.ZERO);
                    }
                } else {
                    // Yesterday-first split with a cap. With 10 available and 3 today, yesterday
                    // is 7. Ordering 12 gives tQty 5, capped to 3, and the order keeps 7, so the
                    // dialog shows 10 lots.
                    long availableQtyY = availableQty1.getAvailable().longValue() - availableQty1.getAvailableT().longValue();

                    if (firstInsertOrder.getOrderQty().longValue() > availableQtyY) {
                        tQty1 = firstInsertOrder.getOrderQty().longValue() - availableQtyY;
                        firstInsertOrder.setOrderQty(BigInteger.valueOf(availableQtyY));
                        if (tQty1 > availableQty1.getAvailableT().longValue()) {
                            tQty1 = availableQty1.getAvailableT().longValue();
                        }
                    }
                }
            }
        }

        String firstDirectStr = EstarFieldTransformation.Direct2BuySellString(context, firstInsertOrder.getDirect());
        String firstOffsetStr = EstarFieldTransformation.Offset2String(context, firstInsertOrder.getOffset());

        if (contract1.isForeignContract()) {
            firstInsertOrder.setOffset('\0');
            firstOffsetStr = "";
        }

        // The displayed quantity adds the today part back onto the remaining order quantity, so
        // the dialog shows the leg's full closing amount.
        String firstDialogBody = String.format(Locale.getDefault(), "%s %s %d%s%s,%s%s",
                firstDirectStr,
                contract1.getContractName(),
                firstInsertOrder.getOrderQty().longValue() + tQty1,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                firstOffsetStr,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                EsDataApi.formatPrice(insertOrder1.getContract().getCommodity(), orderPrice1));

        Contract contract2 = insertOrder2.getContract();

        String contractNo2 = EsDataApi.getTradeContract(contract2.getContractNo()).getContractNo();

        double orderPrice2 = EsDataApi.formatOrderPrice(insertOrder2.getContract(), insertOrder2.getOrderPrice());

        InsertOrder secondInsertOrder = defaultOrder(context, insertOrder2.getCompanyNo(), insertOrder2.getUserNo(),
                insertOrder2.getAddressNo(), contractNo2);

        secondInsertOrder.setValidType(insertOrder2.getValidType());
        secondInsertOrder.setOrderQty(insertOrder2.getOrderQty());
        secondInsertOrder.setOrderPrice(String.valueOf(orderPrice2));

        secondInsertOrder.setAddOne(insertOrder2.isAddOne());
        secondInsertOrder.setOffset('C');
        secondInsertOrder.setDirect(insertOrder2.getDirect() == 'B' ? 'S' : 'B');

        if (availableQty2 != null) {
            // Same split as the first leg, but gated on the close-today contract flag.
            if (contract2.isCoverTContract()) {
                if (isFirstCoverT(context, insertOrder2)) {
                    if (secondInsertOrder.getOrderQty().longValue() >= availableQty2.getAvailableT().longValue()) {
                        tQty2 = availableQty2.getAvailableT().longValue();
                        secondInsertOrder.setOrderQty(BigInteger
                                .valueOf((secondInsertOrder.getOrderQty().longValue() - tQty2)));
                    } else {
                        tQty2 = secondInsertOrder.getOrderQty().longValue();
                        secondInsertOrder.setOrderQty(BigInteger.ZERO);
                    }
                } else {
                    long availableQtyY = availableQty2.getAvailable().longValue() - availableQty2.getAvailableT().longValue();

                    if (secondInsertOrder.getOrderQty().longValue() > availableQtyY) {
                        tQty2 = secondInsertOrder.getOrderQty().longValue() - availableQtyY;

                        secondInsertOrder.setOrderQty(BigInteger.valueOf(availableQtyY));
                        if (tQty2 > availableQty2.getAvailableT().longValue()) {
                            tQty2 = availableQty2.getAvailableT().longValue();
                        }
                    }
                }
            }
        }

        String secondDirectStr = EstarFieldTransformation.Direct2BuySellString(context, secondInsertOrder.getDirect());
        String secondOffsetStr = EstarFieldTransformation.Offset2String(context, secondInsertOrder.getOffset());

        if (contract2.isForeignContract()) {
            secondInsertOrder.setOffset('\0');
            secondOffsetStr = "";
        }

        String secondDialogBody = String.format(Locale.getDefault(), "%s %s %d%s%s,%s%s",
                secondDirectStr,
                contract2.getContractName(),
                secondInsertOrder.getOrderQty().longValue() + tQty2,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                secondOffsetStr,
                context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                EsDataApi.formatPrice(insertOrder2.getContract().getCommodity(), orderPrice2));

        EsCustomDialog dialog = EsCustomDialog.create(context);

        dialog.setTitle(context.getString(R.string.es_trade_option_dialog_reverse))
                .setContent(firstDialogBody + "\n" + secondDialogBody)
                .setCheckbox(context.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(EsSPHelper.isShowReversePrompt(context))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Both legs go through insertOrderCover with no prompt and no quantity
                        // check, the first before the second.
                        insertOrderCover(context, firstInsertOrder, false, false);

                        insertOrderCover(context, secondInsertOrder, false, false);

                        EsSPHelper.setIsShowReversePrompt(context,
                                EsSPHelper.isShowReversePrompt(context) && !dialog.isSelectCheckBox());
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * 预警单开单操作
     */
    public static void insertPrice(final Context context, final MonitorOrderInsert monitorOrderInsert) {
        // Shows the alert summary and submits the monitor order only on confirm. Cancel does
        // nothing.
        String monitorMessageStr = getPriceMonitorOrderMessage(context, monitorOrderInsert);
        EsCustomDialog.create(context)
                .setTitle(context.getString(R.string.es_setting_fragment_price_warn))
                .setContent(monitorMessageStr)
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        EsDataApi.insertMonitorOrder(monitorOrderInsert);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * 返回预警单关联合约的名称描述
     */
    public static String getPriceMonitorOrderMessage(Context context, MonitorOrderInsert monitorOrderInsert) {
        final Contract tradeContract = EsDataApi.getQuoteContract(monitorOrderInsert.getContractNo());
        // The quote-side contract must exist for this number. The message is just its name
        // followed by a space.
        String message = tradeContract.getContractName() + " ";

        return message;
    }

    /**
     * 预警单父报单数据对象新建
     */
    public static MonitorOrderInsert getPriceMonitorOrderInsert(Contract contract,
                                                                String priceOffer,
                                                                String priceBid,
                                                                String increase,
                                                                String increaseL) {
        MonitorOrderInsert monitorOrderInsert;

        String contractStr = contract.getContractNo();

        // When a real contract is mapped for the given number, its number is used instead. Only
        // the contract number is filled into the new object.
        Contract realContract = EsDataApi.getRealContract(contractStr);
        if (realContract != null) {
            contractStr = realContract.getContractNo();
        }
        monitorOrderInsert = new MonitorOrderInsert();
        monitorOrderInsert.setContractNo(contractStr);

        return monitorOrderInsert;
    }


    /**
     * 报单前检查合约是否有效
     *
     * @param context   上下文
     * @param companyNo 公司编号
     * @param userNo    资金账号
     * @param addressNo 交易账号
     * @param contract  合约
     * @return true/false
     */
    private static boolean checkCommodity(Context context, String companyNo, String userNo, String addressNo, Contract contract) {
        // Any non-null contract passes.
        return contract != null;
    }

    // 是否已登录
    private static boolean checkUserLogin(TradeLogin loginData) {
        // A non-null login counts as logged in.
        return loginData != null;
    }
}
