/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user enters a lot
 * count on an in-dialog keypad and confirms an action for one contract. EsSelfHedgingDialog is a
 * fluent wrapper: build creates the inner Dialog, the setters copy values into it, and show
 * displays it. The inner dialog reads those values only in onCreate, which runs on the first show,
 * so the setters must be called before show for their values to appear. Each button reports a
 * direction code and the parsed amount to the onClickBtn listener and then dismisses; releasing a
 * touch outside the main body and the visible keypad also dismisses.
 */
package com.zenbenia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.view.EsTradeLotsKeyboardView;
import com.zenbenia.ui.view.EsCustomRelativeLayout;

public class EsSelfHedgingDialog {
    /**
     * Created once in the private constructor; every setter and show forward to this instance.
     */
    private EsDialogInner mDialog;

    public static EsSelfHedgingDialog build(Context context) {
        return new EsSelfHedgingDialog(context);
    }

    private EsSelfHedgingDialog(Context context) {
        mDialog = new EsDialogInner(context);
    }

    public EsSelfHedgingDialog setContractName(String contractName) {
        if (mDialog != null) {
            mDialog.setContractName(contractName);
        }

        return this;
    }

    /**
     * The inner dialog compares this code with 'B' to label the second button and with 'S' to
     * decide whether that button reports a confirm.
     */
    public EsSelfHedgingDialog setDirect(char direct) {
        if (mDialog != null) {
            mDialog.setDirect(direct);
        }

        return this;
    }

    public EsSelfHedgingDialog setOptionCount(String optionCount) {
        if (mDialog != null) {
            mDialog.setOptionCount(optionCount);
        }

        return this;
    }

    public EsSelfHedgingDialog setListener(onClickBtn listener) {
        if (mDialog != null) {
            mDialog.setListener(listener);
        }

        return this;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * confirm receives 'E' from the exercise button or 'F' from the second button, together with
     * the amount parsed from the input field.
     */
    public interface onClickBtn {

        /**
         * confirm
         *
         * @param direct  方向
         * @param tmpAmas 数量
         */
        void confirm(char direct, int tmpAmas);
    }

    /**
     * Holds the values set before showing and builds its views from them in onCreate; it is its
     * own click listener for both buttons and the amount field.
     */
    private final class EsDialogInner extends Dialog implements View.OnClickListener {
        private Context mContext;

        private TextView mTvTitle;
        private TextView mTvContractName;
        private TextView mTvOptionCountTitle;
        private TextView mTvOptionCount;
        private TextView mTvExercise;
        private TextView mTvCancelExercise;
        private EsCustomRelativeLayout mCrlOptionNum;
        private LinearLayout mLlKeyboard;
        private LinearLayout mLlMainBody;
        private EsTradeLotsKeyboardView mTradeLotsKeyboardView;
        private EditText mEtAmount;

        private String mContractName;
        private char mDirect;
        private String mOptionCount;

        private onClickBtn mListener;

        EsDialogInner(@NonNull Context context) {
            super(context);

            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.es_trade_option_dialog);

            // bindView must run first, because every later step uses the views it looks up;
            // bindViewValue reads the fields filled by the outer setters.
            bindView();
            bindViewValue();
            bindClick();
            bindFocus();
            initDialogLayoutParams();
            initTradeLotsKeyboard();
        }

        private void initTradeLotsKeyboard() {
            mTradeLotsKeyboardView.setEdit(mEtAmount);
            // Limits keypad entry to 9999 lots.
            mTradeLotsKeyboardView.setMaxInput(9999L);
            mTradeLotsKeyboardView.removeShadow();

            mTradeLotsKeyboardView.setListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardListener() {
                @Override
                public void customOnLotsKeyDown(EsTradeLotsKeyboardView esTradeLotsKeyboardView, int keyCode) {

                }
            });

            mTradeLotsKeyboardView.setDoneListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardDismissListener() {
                @Override
                public void onDoneClick() {
                    // INVISIBLE is the state dispatchTouchEvent checks, so once Done hides the
                    // keypad, taps over its area count as outside the dialog.
                    mLlKeyboard.setVisibility(View.INVISIBLE);
                }
            });
        }

        private void bindFocus() {
            // The custom layout receives the amount field's focus changes as its focus listener.
            mEtAmount.setOnFocusChangeListener(mCrlOptionNum);
            // Input type 0 keeps the system soft keyboard from editing the field, so text comes
            // from the in-dialog keypad.
            mEtAmount.setInputType(0);
        }

        private void bindViewValue() {
            mTvContractName.setText(mContractName);
            mTvOptionCount.setText(mOptionCount);
            mTvTitle.setText(R.string.es_trade_item_trade_position_button_self_hedging);
            mTvExercise.setText(R.string.es_trade_option_dialog_before_exercise);
            // Direction 'B' labels the second button as cancel; every other value, 'S' included,
            // gives it the after-performance label.
            if (mDirect == 'B') {
                mTvCancelExercise.setText(R.string.es_base_view_cancel);
            } else {
                mTvCancelExercise.setText(R.string.es_trade_option_dialog_after_performance);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindClick() {
            mTvExercise.setOnClickListener(this);
            mTvCancelExercise.setOnClickListener(this);
            mEtAmount.setOnClickListener(this);
        }

        private void bindView() {
            mTvTitle = findViewById(R.id.es_option_dialog_tv_title);
            mTvContractName = findViewById(R.id.es_trade_option_dialog_tv_contract_name);
            mTvOptionCountTitle = findViewById(R.id.es_trade_option_dialog_tv_option);
            mTvOptionCount = findViewById(R.id.es_trade_option_dialog_tv_option_count);
            mTvExercise = findViewById(R.id.es_option_dialog_tv_exercise);
            mTvCancelExercise = findViewById(R.id.es_option_dialog_tv_cancel_exercise);
            mLlKeyboard = findViewById(R.id.es_trade_option_ll_trade_price_keyboard);
            mEtAmount = findViewById(R.id.es_trade_option_dialog_et_num);
            mCrlOptionNum = findViewById(R.id.es_trade_option_dialog_crl_num);
            mTradeLotsKeyboardView = findViewById(R.id.es_strategy_trade_lots_keyboard);
            mLlMainBody = findViewById(R.id.es_trade_option_dialog_main);
        }

        private void initDialogLayoutParams() {
            final Window window = getWindow();
            if (null == window) {
                return;
            }

            final WindowManager           windowManager = window.getWindowManager();
            final WindowManager.LayoutParams wlp           = window.getAttributes();
            wlp.dimAmount = 0.2f;
            Display               display = windowManager.getDefaultDisplay();
            Point                 point   = new Point();
            display.getSize(point);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            int title = mContext.getResources().getDimensionPixelSize(R.dimen.y496);
            int body  = mContext.getResources().getDimensionPixelSize(R.dimen.y782);
            // The height is the sum of two dimension resources, each converted to pixels for the
            // current screen density.
            wlp.height = title + body;
            // Bottom gravity with MATCH_PARENT width anchors the window along the bottom edge;
            // dimAmount 0.2 only lightly dims what lies behind.
            wlp.gravity = Gravity.BOTTOM;

            window.setAttributes(wlp);
            // A transparent window background lets only the layout's own backgrounds show instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        void setContractName(String contractName) {
            mContractName = contractName;
        }

        void setDirect(char direct) {
            mDirect = direct;
        }

        void setOptionCount(String optionCount) {
            mOptionCount = optionCount;
        }

        void setListener(onClickBtn listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.es_option_dialog_tv_exercise) {
                // With no listener the field is not read and the dialog just dismisses.
                if (mListener != null) {
                    // Integer.parseInt throws NumberFormatException on empty or non-numeric text,
                    // so an empty amount field leaves the dialog open without confirming. The
                    // keyboard caps input at 9999, which keeps the value within int range.
                    String amount = mEtAmount.getText().toString().trim();
                    if (amount.isEmpty()) {
                        return;
                    }
                    // 'E' marks the exercise button; dismiss follows only after a non-empty amount
                    // was reported.
                    mListener.confirm('E', Integer.parseInt(amount));
                }
                dismiss();
            } else if (view.getId() == R.id.es_option_dialog_tv_cancel_exercise) {
                // Only direction 'S' reports 'F' here; with 'B' or any other code the button
                // closes the dialog without calling the listener.
                if (mDirect == 'S' && mListener != null) {
                    String amount = mEtAmount.getText().toString().trim();
                    // An empty field returns early, so the dialog stays open until an amount is
                    // typed.
                    if (amount.isEmpty()) {
                        return;
                    }
                    mListener.confirm('F', Integer.parseInt(amount));
                }
                dismiss();
            } else if (view.getId() == R.id.es_trade_option_dialog_et_num) {
                if (mLlKeyboard != null) {
                    // Tapping the amount field brings back the keypad that Done hid.
                    mLlKeyboard.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
            // Masking strips pointer-index bits, so only the final release of a gesture is tested,
            // not presses or moves.
            if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();

                if (!isTouchPointInView(mLlMainBody, x, y)) {
                    // A release inside the visible keypad keeps the dialog open even though the
                    // keypad lies outside the main body; after Done the same point dismisses it.
                    if (mLlKeyboard.getVisibility() == View.INVISIBLE || !isTouchPointInView(mLlKeyboard, x, y)) {
                        dismiss();
                    }
                }
            }
            // The event is still passed on after dismiss, so the view under the finger receives
            // its release.
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Raw event coordinates are screen-based, matching getLocationOnScreen. Edges are
         * inclusive: a view at (0, 1000) measured 1080 by 500 contains (540, 1500). A null view
         * counts as not hit.
         */
        private boolean isTouchPointInView(View view, int x, int y) {
            if (view == null) {
                return false;
            }

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            if (y >= top && y <= bottom && x >= left
                    && x <= right) {
                return true;
            }
            return false;
        }
    }
}
