/*
 * Builds and submits an order that closes an existing position on the opposite side.
 * reversePosition checks login, network and contract, then builds a default order through
 * defaultOrder and getPrice from the stored reverse price type. It sizes that order from the
 * available quantity and shows a confirmation dialog whose confirm handler sends one or two orders
 * through insertCoverTradeOrder, splitting today's quantity from the rest. mContext is shared
 * singleton state that reversePosition sets and every helper reads, so reversePosition has to run
 * before the other methods can use a context.
 */
package com.zenbenia.ui.util;

import android.content.Context;

import androidx.annotation.StringRes;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsNetStateNotification;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.dialog.EsCustomTipsDialog;

import java.math.BigInteger;

public class EsReservePosOrder {

    /**
     * Lazily created single instance; getInstance is synchronized so that concurrent first calls
     * cannot create two instances.
     */
    private static EsReservePosOrder instance;

    /**
     * Set from the latest non-null context passed to reversePosition; a null argument keeps the
     * previous value, and it stays null until the first call that passes a context.
     */
    private Context mContext;

    public static synchronized EsReservePosOrder getInstance() {
        if (instance == null) {
            instance = new EsReservePosOrder();
        }

        return instance;
    }

    private EsReservePosOrder() {

    }

    /**
     * Fills in account, contract, side, offset and quantity plus a fixed order way and validity,
     * then prices the order from the reverse price type setting. It returns null when getPrice
     * finds no price, which reversePosition reports as a price error.
     */
    private InsertOrder defaultOrder(String companyNo,
                                     String userNo, String addressNo, String contractNo,
                                     char direct, char offset, BigInteger orderQty) {
        int defaultOrderPriceType;
        char defaultOrderType;
        Double defaultOrderPrice;

        InsertOrder order = new InsertOrder();
        order.setCompanyNo(companyNo);
        order.setUserNo(userNo);
        order.setAddressNo(addressNo);
        order.setContractNo(contractNo);
        order.setOrderWay('E');
        order.setValidType('4');
        order.setDirect(direct);
        order.setOffset(offset);
        order.setOrderQty(orderQty);

        // Read after mContext is set, because both the setting and getPrice depend on it.
        defaultOrderPriceType = EsSPHelper.getReversePriceType(mContext);
        defaultOrderPrice = getPrice(contractNo, direct, defaultOrderPriceType);

        if (defaultOrderPrice == null) {
            return null;
        } else {
            order.setOrderPrice(String.valueOf(defaultOrderPrice));
            // Only setting 5 yields a market order type; for example, setting 3 produces a limit
            // order at the bid or ask. reversePosition may later switch a type-5 order back to
            // limit.
            if (defaultOrderPriceType != 5) {
                defaultOrderType = '2';// PriceType.LIMIT_PRICE
            } else {
                defaultOrderType = '1';// PriceType.MARKET_PRICE
            }
            order.setOrderType(defaultOrderType);
        }

        return order;
    }

    /**
     * Returns null for a null contract number, an unknown contract, an unhandled priceType, or a
     * side other than 'B' or 'S' in cases 3 to 5. Case 2 uses the last price, case 3 the quote on
     * the order's own side, and case 4 the opposite side's quote. Case 5 gives zero when market
     * orders are allowed, and otherwise gives the limit-up price for buys or the limit-down price
     * for sells.
     */
    private Double getPrice(String contractNo, char direct, int priceType) {
        if (contractNo == null) {
            return null;
        }

        Contract contract = EsDataApi.getQuoteContract(contractNo);
        Double price = null;

        if (contract == null) {
            return null;
        } else {
            QuoteBetData quoteBetData = new QuoteBetData(contract);
            switch (priceType) {
                case 2:
                    price = quoteBetData.getLastPrice();
                    break;
                case 3:
                    if (direct == 'B') {
                        // A quote string that parseDouble cannot read throws NumberFormatException
                        // here instead of returning null, so the caller's price-error toast is not
                        // shown in that case.
                        price = Double.parseDouble(quoteBetData.getBuyPriceString());
                    } else if (direct == 'S') {
                        price = Double.parseDouble(quoteBetData.getSellPriceString());
                    }
                    break;
                case 4:
                    if (direct == 'B') {
                        price = Double.parseDouble(quoteBetData.getSellPriceString());
                    } else if (direct == 'S') {
                        price = Double.parseDouble(quoteBetData.getBuyPriceString());
                    }
                    break;
                case 5:
                    if (contract.isMarketPriceAvailable() || EsSPHelper.getMarketPriceSetting(mContext, contract)) {
                        // A zero price goes with the market order type that defaultOrder picks for
                        // setting 5.
                        price = (double) 0;
                    } else {
                        if (direct == 'B') {
                            price = Double.parseDouble(quoteBetData.getLimitUpPriceString());
                        } else if (direct == 'S') {
                            price = Double.parseDouble(quoteBetData.getLimitDownPriceString());
                        }

                        if (contract.getCommodity().getExchange().getExchangeNo().equals("HKEX")) {
                            if (direct == 'B') {
                                price = Double.parseDouble(quoteBetData.getBuyPriceString());
                            } else if (direct == 'S') {
                                price = Double.parseDouble(quoteBetData.getBuyPriceString());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return price;
    }

    public void reversePosition(Context context, PositionData positionData) {
        if (context != null) {
            mContext = context;
        }

        // checkOrder shows its messages through mContext, so the context has to be stored first.
        if (!checkOrder(positionData)) {
            return;
        }

        Contract contract = EsDataApi.getQuoteContract(positionData.getContractNo());
        if (contract == null) {
            ToastHelper.show(mContext, R.string.es_trade_invalid_contract_message);
            return;
        }

        // The closing side is the opposite of the held side: a short position ('S') is bought
        // back, and any other direction is sold.
        char positionDirect = positionData.getDirect() == 'S' ? 'B' : 'S';
        final InsertOrder orderInsert = defaultOrder(positionData.getCompanyNo(),
                positionData.getUserNo(), positionData.getAddressNo(), positionData.getContractNo(),
                positionDirect, 'C', positionData.getPositionQty());
        if (orderInsert == null) {
            ToastHelper.show(mContext, R.string.es_reverse_position_price_error);
            return;
        }

        // The hedge flag is copied so that the close matches the position being reduced.
        orderInsert.setHedge(positionData.getHedge());

        // This is the same setting that defaultOrder used, so both places see the same price type.
        int priceType = EsSPHelper.getReversePriceType(mContext);
        if (priceType == 5) {
            boolean isMarketSetting = EsSPHelper.getMarketPriceSetting(mContext, contract);
            // If the contract does not support market orders and the market setting is on, the
            // order is abandoned. If the setting is off, the order becomes a limit order at the
            // limit-up or limit-down price that getPrice chose, and the user is told.
            if (!contract.isMarketPriceAvailable() && isMarketSetting) {
                ToastHelper.show(mContext, R.string.es_strategy_market_price_not_available);
                return;
            }
            if (!contract.isMarketPriceAvailable() && !isMarketSetting) {
                orderInsert.setOrderType('2');
                ToastHelper.show(mContext, R.string.es_market_price_limit_up_and_down);
            }
        }

        final boolean isCoverT = EsSPHelper.getIsCloseT(mContext);//是否先拆分平今

        AvailableQty availableQty = EsDataApi.getAvailableQty(contract, positionData.getDirect(),
                positionData.getHedge(), positionData.getCompanyNo(), positionData.getUserNo(),
                positionData.getAddressNo());
        final BigInteger coverTQty;
        // The available quantity is looked up with the position's own direction and account. A
        // null result or a quantity of zero or less stops the order before any dialog appears.
        if ((availableQty == null) || (availableQty.getAvailable().compareTo(BigInteger.ZERO) <= 0)) {
            ToastHelper.show(mContext, R.string.es_view_trade_threekey_warning_exceededqty);
            return;
        } else {
            // In cover mode 'T', today's quantity is kept apart. For example, available 10 with
            // today 4 gives an order quantity of 6 and a coverTQty of 4. In other modes coverTQty
            // is 0 and the order carries all 10.
            if (contract.getCommodity().getCoverMode() == 'T') {
                coverTQty = availableQty.getAvailableT();
                orderInsert.setOrderQty(availableQty.getAvailable().subtract(availableQty.getAvailableT()));
            } else {
                coverTQty = BigInteger.ZERO;
                orderInsert.setOrderQty(availableQty.getAvailable());
            }
        }

        if (contract.isForeignContract()) {
            orderInsert.setOffset('\0');
        }

        String priceDesc = EstarFieldTransformation.priceTypeToStr(mContext, priceType);
        String contractName = contract.getContractName();

        // The message shows the total available quantity, the contract name and the lowercased
        // price description. The stored prompt flag goes to setShowDialog.
        final EsCustomDialog dialog = EsCustomDialog.create(mContext);
        dialog.setTitle(mContext.getString(R.string.es_trade_option_dialog_reverse))
                .setContent(mContext.getString(R.string.es_reverse_position_tip_message,
                        availableQty.getAvailable(), contractName, priceDesc.toLowerCase()))
                .setCheckbox(mContext.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(EsSPHelper.isShowReversePrompt(mContext))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {

                    @Override
                    public void onConfirm() {
                        // The same InsertOrder object is sent twice, so its quantity and
                        // cover-today flag are reset before each send. With 6 and 4,
                        // close-today-first sends 4 flagged today and then 6; otherwise it sends 6
                        // and then 4. A part with zero quantity is skipped.
                        if (isCoverT) {
                            // Saves the non-today quantity before the order is reused for today's
                            // part.
                            BigInteger orderVol = orderInsert.getOrderQty();
                            orderInsert.setOrderQty(coverTQty);
                            orderInsert.setCoverT(true);
                            if (coverTQty.compareTo(BigInteger.ZERO) > 0) {
                                insertCoverTradeOrder(mContext, orderInsert);
                            }

                            if (orderVol.compareTo(BigInteger.ZERO) > 0) {
                                orderInsert.setOrderQty(orderVol);
                                orderInsert.setCoverT(false);
                                insertCoverTradeOrder(mContext, orderInsert);
                            }
                        } else {
                            orderInsert.setCoverT(false);
                            if (orderInsert.getOrderQty().compareTo(BigInteger.ZERO) > 0) {
                                insertCoverTradeOrder(mContext, orderInsert);
                            }

                            if (coverTQty.compareTo(BigInteger.ZERO) > 0) {
                                orderInsert.setOrderQty(coverTQty);
                                orderInsert.setCoverT(true);
                                insertCoverTradeOrder(mContext, orderInsert);
                            }
                        }

                        // Once the prompt is off it stays off; while it is on, ticking the
                        // checkbox turns it off. Only confirming updates the flag, since cancel
                        // just dismisses the dialog.
                        boolean isShowPrompt = !EsSPHelper.isShowReversePrompt(mContext);
                        EsSPHelper.setIsShowReversePrompt(mContext, (isShowPrompt || dialog.isSelectCheckBox()) ? false : true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Does nothing when there is no trade contract for the order. Otherwise it derives the offset
     * from the cover-today flag, marks the order as a reverse, applies the separate-order setting
     * and submits it.
     */
    private void insertCoverTradeOrder(Context context, InsertOrder order) {
        if (EsDataApi.getTradeContract(order.getContractNo()) != null) {
            if (order.isCoverT()) {
                order.setOffset('T');
            } else {
                order.setOffset('C');
            }
            order.setReverse(true);
            order.setSeparate(EsSPHelper.getIsSeparateOrder(mContext));
            EsDataApi.coverTradeOrder(order);
        }
    }

    /**
     * Checks run in this order: no current account opens the login screen, a trading-disabled
     * network state shows a dialog, and an unknown quote contract shows a toast. It returns true
     * only when all three pass.
     */
    private boolean checkOrder(PositionData order) {
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            EsUIApi.startLoginActivity();
            return false;
        } else if (!EsNetStateNotification.getInstance().isCanTrade()) {
            showErrorDialog(R.string.es_trade_info_reminder,
                    R.string.es_trade_info_reminder_message_opencover);
            return false;
        } else if (EsDataApi.getQuoteContract(order.getContractNo()) == null) {
            ToastHelper.show(mContext, R.string.es_view_trade_threekey_warning_contractnoexist);
            return false;
        }

        return true;
    }

    /**
     * Builds a cancelable tips dialog from string resources, using the stored mContext.
     */
    private void showErrorDialog(@StringRes int titleId, @StringRes int messageId) {
        EsCustomTipsDialog dialog = EsCustomTipsDialog.create(
                mContext, mContext.getString(titleId), mContext.getString(messageId));
        dialog.setCancelable(true);
        dialog.show();
    }
}
