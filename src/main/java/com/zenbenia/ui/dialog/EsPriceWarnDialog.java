/*
 * Shows a price-alert editor for one contract in a plain Dialog, with a fluent wrapper that
 * forwards its setters to an inner PriceWarnDialog. Upper/lower price fields and up/down
 * percentage-change fields take input only from an embedded price keyboard. Touching a field first
 * rebuilds the quote snapshot in refreshQuote and then seeds the field in showPriceKeyboard. The
 * keyboard reads the current contract and reference price back through its listener. Confirm hands
 * the contract, the last price, the percent change and the four field texts to an
 * EsDialogClickListener. setContract must be called before show(), because onCreate reads the
 * contract's name.
 */
package com.zenbenia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboardView;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsIconTextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Fluent entry point: each setter returns this, so calls such as
 * build(ctx).setContract(c).setBtnClick(l).show() can be chained before the dialog is created.
 */
public class EsPriceWarnDialog {
    private final Context context;
    /**
     * Created in the constructor and never reassigned here, so the null checks in the setters
     * below only guard against outside reassignment of this public field.
     */
    public PriceWarnDialog mDialog;

    public static EsPriceWarnDialog build(Context context) {
        return new EsPriceWarnDialog(context);
    }

    public EsPriceWarnDialog(Context context) {
        this.context = context;
        mDialog = new PriceWarnDialog(context);
    }

    public EsPriceWarnDialog setBtnClick(EsDialogClickListener listener) {
        if (mDialog != null) {
            mDialog.setBtnClickListener(listener);
        }
        return this;
    }

    public EsPriceWarnDialog setContract(Contract contract) {
        if (mDialog != null)
            mDialog.setContract(contract);
        return this;
    }

    public void show() {
        if (mDialog != null)
            mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    public EsPriceWarnDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Runs one touch handler for every interactive view and switches on the view id. The window
     * sits centred while the keyboard is hidden and moves to the bottom while it is shown.
     */
    private class PriceWarnDialog extends Dialog implements View.OnTouchListener {
        private TextView mTvTitle;
        private TextView mTvContractName;
        private EsCustomRelativeLayout mCrlContractName;
        private EsCustomRelativeLayout mCrlPriceHighest;
        private EsCustomRelativeLayout mCrlPriceLowest;
        private EsCustomRelativeLayout mCrlIncreaseUp;
        private EsCustomRelativeLayout mCrlIncreaseDown;
        private EditText mEtPriceHighest;
        private EditText mEtPriceLowest;
        private EditText mEtIncreaseUp;
        private EditText mEtIncreaseDown;
        private TextView mTvCancel;
        private TextView mTvConfirm;
        private LinearLayout mLinearDialog;
        private EsIconTextView mClearHighest;
        private EsIconTextView mClearLowest;
        private EsIconTextView mClearUp;
        private EsIconTextView mClearDown;
        private EsTradePriceKeyboardView mPriceView;
        private RelativeLayout mLinearKeyboard;
        private Contract mContract;
        private final Context mContext;
        /**
         * Numeric last price captured by refreshQuote and passed unchanged to clickConfirm; it
         * stays 0 until a field has been touched with a contract set.
         */
        private double mLastPrice = 0d;
        /**
         * Text the keyboard treats as the current value: the last-price string for the price
         * fields, or the percent string for the range fields. onGetLastPrice parses it.
         */
        private String mReturnPrice = "";
        /**
         * Percent change from the previous settlement price, stored as a bare number without the
         * percent sign; it stays "0" until refreshQuote succeeds.
         */
        private String mRangeStr = "0";
        private String mPrice = "0";
        private EsDialogClickListener listener;

        private PriceWarnDialog(@NonNull Context context) {
            super(context);
            this.mContext = context;
        }

        /**
         * Steps run in a fixed order: views must be looked up before they are labelled, wired or
         * given focus listeners, and the window attributes are applied last.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView((ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.es_base_price_warn_dialog, null));
            bindView();
            bindViewVisible();
            bindOnClick();
            bindOnFocus();
            initDialogLayoutParams();
        }


        /**
         * Each field's container layout is its focus listener, so the container can react when its
         * field gains or loses focus. TYPE_NULL keeps the system soft keyboard from editing these
         * fields, leaving mPriceView as the only input path.
         */
        private void bindOnFocus() {
            mEtPriceHighest.setOnFocusChangeListener(mCrlPriceHighest);
            mEtPriceLowest.setOnFocusChangeListener(mCrlPriceLowest);
            mEtIncreaseUp.setOnFocusChangeListener(mCrlIncreaseUp);
            mEtIncreaseDown.setOnFocusChangeListener(mCrlIncreaseDown);
            mEtPriceHighest.setInputType(InputType.TYPE_NULL);
            mEtPriceLowest.setInputType(InputType.TYPE_NULL);
            mEtIncreaseUp.setInputType(InputType.TYPE_NULL);
            mEtIncreaseDown.setInputType(InputType.TYPE_NULL);
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindOnClick() {
            mTvConfirm.setOnTouchListener(this);
            mTvCancel.setOnTouchListener(this);
            mEtPriceHighest.setOnTouchListener(this);
            mEtPriceLowest.setOnTouchListener(this);
            mEtIncreaseUp.setOnTouchListener(this);
            mEtIncreaseDown.setOnTouchListener(this);
            mLinearDialog.setOnTouchListener(this);
            mClearHighest.setOnTouchListener(this);
            mClearLowest.setOnTouchListener(this);
            mClearUp.setOnTouchListener(this);
            mClearDown.setOnTouchListener(this);
            mPriceView.enablePriceWarn(true);
            mPriceView.setShowFAKFOK(false);
            mPriceView.enableGTC(false);
            mPriceView.setSimpleVer();
            // Pressing done on the keyboard hides it and moves the window back to the centre, the
            // same as touching empty dialog space.
            mPriceView.setDoneListener(new EsTradePriceKeyboardView.TradePriceKeyboardDismissListener() {
                @Override
                public void onDoneClick() {
                    refreshLayoutParams(View.GONE);
                    mLinearKeyboard.setVisibility(View.GONE);
                    mPriceView.setVisibility(View.GONE);
                }
            });
            mPriceView.setListener(new EsTradePriceKeyboardView.TradePriceKeyboardListener() {
                @Override
                public void customOnPriceKeyDown(EsTradePriceKeyboardView numberKeyboardView, int priceType, boolean reInput) {

                }

                @Override
                public void onChangeValidType(EsTradePriceKeyboardView numberKeyboardView, char c) {

                }

                @Override
                public Contract onGetContract(EsTradePriceKeyboardView numberKeyboardView) {
                    return mContract;
                }

                // Turns mReturnPrice into a number for the keyboard. With a denominator above 1
                // and a text that starts with a digit and has no '.', it reads
                // "integer+numerator[/…]". Example, denominator 8, "12+5/8": the '/' split keeps
                // "12+5", the '+' split gives 12 and 5, and the result is 12 + 5/8 = 12.625. The
                // text after '/' is ignored in favour of the contract's denominator. Other texts
                // are parsed as plain decimals.
                @Override
                public double onGetLastPrice(EsTradePriceKeyboardView numberKeyboardView) {
                    if (mContract == null) return 0d;
                    double dVal = 0d;
                    int priceDeno = mContract.getCommodity().getPriceDeno();
                    try {
                        if (priceDeno > 1 && mReturnPrice != null && mReturnPrice.length() > 0 &&
                                Character.isDigit(mReturnPrice.charAt(0)) &&
                                !mReturnPrice.contains(".")) { // 分数报价：整数部分+分子/分母
                            dVal = 0d;
                            String lastPrice = mReturnPrice;
                            if (mReturnPrice.contains("/")) {
                                lastPrice = mReturnPrice.split("/")[0];
                            }
                            String sign = "0";
                            if (lastPrice.contains("+")) {
                                sign = lastPrice.split("\\+")[0];
                                lastPrice = lastPrice.split("\\+")[1];
                            }
                            dVal = Double.parseDouble(sign) + (Double.parseDouble(lastPrice) / priceDeno);
                        } else {
                            dVal = Double.parseDouble(mReturnPrice);
                        }
                    } catch (NumberFormatException | NullPointerException e) {

                    }
                    return dVal;
                }
            });
        }

        private void bindView() {
            mCrlContractName = findViewById(R.id.es_price_warn_contract_name);
            mTvContractName = findViewById(R.id.es_price_warn_et_contract_name);
            mCrlPriceHighest = findViewById(R.id.es_price_warn_price_ceiling);
            mEtPriceHighest = findViewById(R.id.es_price_warn_et_price_ceiling);
            mCrlPriceLowest = findViewById(R.id.es_price_warn_price_lower);
            mEtPriceLowest = findViewById(R.id.es_price_warn_et_price_lower);
            mCrlIncreaseUp = findViewById(R.id.es_price_warn_price_increase_up);
            mEtIncreaseUp = findViewById(R.id.es_price_warn_et_increase_up);
            mCrlIncreaseDown = findViewById(R.id.es_price_warn_price_increase_down);
            mEtIncreaseDown = findViewById(R.id.es_price_warn_et_increase_down);
            mClearHighest = findViewById(R.id.es_dialog_price_warn_edit_price_highest_cancel_tv);
            mClearLowest = findViewById(R.id.es_dialog_price_warn_edit_price_lower_cancel_tv);
            mClearUp = findViewById(R.id.es_dialog_price_warn_edit_price_up_cancel_tv);
            mClearDown = findViewById(R.id.es_dialog_price_warn_edit_price_down_cancel_tv);
            mTvCancel = findViewById(R.id.es_base_custom_dialog_cancel);
            mTvConfirm = findViewById(R.id.ed_base_custom_dialog_confirm);
            mTvTitle = findViewById(R.id.es_base_custom_dialog_title);
            mLinearDialog = findViewById(R.id.es_custom_price_warn_dialog);
            mLinearKeyboard = findViewById(R.id.es_base_custom_dialog_setting_price_keyboard_Ll);
            mPriceView = findViewById(R.id.es_base_custom_dialog_setting_price_keyboard);
        }

        private void bindViewVisible() {
            mTvTitle.setText(mContext.getString(R.string.es_price_warn_dialog_title));
            mCrlContractName.setTitle(mContext.getString(R.string.es_price_warn_dialog_contract_name));
            mCrlPriceHighest.setTitle(mContext.getString(R.string.es_price_warn_dialog_price_highest));
            mCrlPriceLowest.setTitle(mContext.getString(R.string.es_price_warn_dialog_price_lowesrt));
            mCrlIncreaseUp.setTitle(mContext.getString(R.string.es_price_warn_dialog_increase_up));
            mCrlIncreaseDown.setTitle(mContext.getString(R.string.es_price_warn_dialog_increase_down));
            // mContract must already be set here, since onCreate runs on the first show().
            mTvContractName.setText(mContract.getContractName());
            mLinearKeyboard.setVisibility(View.GONE);
        }

        private void initDialogLayoutParams() {
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                WindowManager windowManager = dialogWindow.getWindowManager();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The theme flag from EsSPHelper picks the dim behind the window: 0.2 when it is
                // true, 0.6 otherwise.
                if (EsSPHelper.getTheme(mContext)) {
                    lp.dimAmount = 0.2f;//设置恒亮后黑暗度改变
                } else {
                    lp.dimAmount = 0.6f;//设置恒暗后黑暗度改变
                }
                Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
                Point point = new Point();
                d.getSize(point);
                lp.gravity = Gravity.CENTER;
                // -1 is the value of MATCH_PARENT, so the window spans the full width.
                lp.width = -1;//宽度为屏幕宽度
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                // A transparent window background lets the inflated layout's own background and
                // shape show.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置window背景
                setCanceledOnTouchOutside(false);
            }
        }

        public void setBtnClickListener(EsDialogClickListener listener) {
            this.listener = listener;
        }

        /**
         * A null contract is ignored, so the previously set contract stays in use.
         */
        public void setContract(Contract contract) {
            if (contract != null) {
                this.mContract = contract;
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is handled, and false is returned so the touched view still gets
            // its normal handling, such as an EditText taking focus.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v.getId() == R.id.ed_base_custom_dialog_confirm) {
                    // Confirm passes the values but does not dismiss; it only hides the keyboard.
                    // Closing is left to the caller, through the wrapper's dismiss().
                    listener.clickConfirm(mContract, mLastPrice, mRangeStr, mEtPriceHighest.getText().toString(), mEtPriceLowest.getText().toString(),
                            mEtIncreaseUp.getText().toString(), mEtIncreaseDown.getText().toString());
                    mLinearKeyboard.setVisibility(View.GONE);
                    mPriceView.setVisibility(View.GONE);
                } else if (v.getId() == R.id.es_base_custom_dialog_cancel) {
                    // Cancel notifies the listener before dismissing, so the listener runs while
                    // the dialog is still showing.
                    listener.clickCancel();
                    PriceWarnDialog.this.dismiss();
                } else if (v.getId() == mEtPriceHighest.getId()) {
                    // The quote is refreshed on every field touch, so each field is seeded with
                    // the latest last price or percent change. Any text already typed is replaced.
                    refreshQuote();
                    showPriceKeyboard(mEtPriceHighest, 1);
                } else if (v.getId() == mEtPriceLowest.getId()) {
                    refreshQuote();
                    showPriceKeyboard(mEtPriceLowest, 1);
                } else if (v.getId() == mEtIncreaseUp.getId()) {
                    refreshQuote();
                    showPriceKeyboard(mEtIncreaseUp, 2);
                } else if (v.getId() == mEtIncreaseDown.getId()) {
                    refreshQuote();
                    showPriceKeyboard(mEtIncreaseDown, 2);
                } else if (v.getId() == mClearHighest.getId()) {
                    mEtPriceHighest.setText("");
                } else if (v.getId() == mClearLowest.getId()) {
                    mEtPriceLowest.setText("");
                } else if (v.getId() == mClearUp.getId()) {
                    mEtIncreaseUp.setText("");
                } else if (v.getId() == mClearDown.getId()) {
                    mEtIncreaseDown.setText("");
                } else {
                    refreshLayoutParams(View.GONE);
                    mLinearKeyboard.setVisibility(View.GONE);
                    mPriceView.setVisibility(View.GONE);
                }
            }
            return false;
        }

        /**
         * type 1 sets the keyboard to return a price and seeds the field with mPrice. Any other
         * type sets it to return a range and seeds the field with mRangeStr. mReturnPrice is
         * updated first, so onGetLastPrice parses the same text that is shown.
         */
        private void showPriceKeyboard(TextView textView, int type) {
            mPriceView.setEdit(textView);
            /// type 1：价格，其它：涨幅
            /// returnRange: 表示返回值：最新价还是涨幅
            if (type == 1) {
                mPriceView.setReturnRange(false);
                mReturnPrice = mPrice;
            } else {
                mPriceView.setReturnRange(true);
                mReturnPrice = mRangeStr;
            }
            textView.setText(mReturnPrice);
            mPriceView.setReInput(true);
            refreshLayoutParams(View.VISIBLE);
            mLinearKeyboard.setVisibility(View.VISIBLE);
            mPriceView.setVisibility(View.VISIBLE);
        }

        /*
         * 刷新行情，以及设置计算值
         */
        private void refreshQuote() {
            // Without a contract, the previous snapshot values, initially 0 and "0", are kept.
            if (mContract == null) return;
            QuoteBetData quoteBetData = new QuoteBetData(mContract);
            mLastPrice = quoteBetData.getLastPrice();
            mPrice = quoteBetData.getLastPriceString();
            mReturnPrice = mPrice;
            double mPreClosePrice = quoteBetData.getPreSettlePrice(); // 使用昨结算价做为涨幅叠加的基础
            double mPreClosePriceOfDay = quoteBetData.getPreClosingPrice();
            double mCrrChangePrice = mLastPrice;
            // The change is taken against the previous settlement price when the last price is
            // positive and either reference price is positive, or whenever the contract allows
            // prices below zero. Otherwise it is 0.
            if (mLastPrice > 0 && (mPreClosePrice > 0 || mPreClosePriceOfDay > 0)
                    || mContract.isPriceBelowZero()) {
                mCrrChangePrice = mLastPrice - mPreClosePrice;
            } else {
                mCrrChangePrice = 0d;
            }
            try {
                // Example: last 105, settlement 100 gives 5 * 100 / 100 = 5.0, formatted "5.00%".
                // NumberFormat.parse reads only the leading number and stops at '%', returning 5,
                // so mRangeStr becomes "5". A value of 5.25 gives "5.25". The absolute value keeps
                // the sign of the change when the settlement price is negative.
                double finalChangePrice = mCrrChangePrice * 100 / Math.abs(mPreClosePrice);
                NumberFormat format = NumberFormat.getInstance();
                mRangeStr = format.parse(String.format(Locale.getDefault(), "%.2f%%",
                        finalChangePrice)).toString();
            } catch (ParseException e) {
                mRangeStr = "0";
                e.printStackTrace();
            }
        }

        /**
         * Both branches keep WRAP_CONTENT height, so only the gravity changes: BOTTOM keeps the
         * shown keyboard at the screen edge, and CENTER is used when it is hidden.
         */
        private void refreshLayoutParams(int status) { // GONE：键盘隐藏时居中，否则靠底部
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                if (status == View.GONE) {
                    lp.gravity = Gravity.CENTER;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度自适应
                    window.setAttributes(lp);
                } else {
                    lp.gravity = Gravity.BOTTOM;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度自适应
                    window.setAttributes(lp);
                }
            }
        }
    }

    /**
     * Receives the dialog's results. The four strings are the raw field texts, passed unvalidated
     * and possibly empty.
     */
    public interface EsDialogClickListener {
        /**
         * 点击确认
         */
        void clickConfirm(Contract contract, double lastPrice, String range, String priceHigh, String priceLow,
                          String rangeUp, String rangeDown);

        /**
         * 点击取消
         */
        void clickCancel();
    }
}
