/*
 * Offers a bottom-anchored dialog for locking or unlocking a quantity of a contract, showing the
 * contract name and how many lots can be locked and unlocked. The public class is a builder:
 * create builds the inner dialog at once, each setter forwards to it and returns this, and show
 * and dismiss pass straight through. The inner dialog only stores the values, and onCreate copies
 * them into the views, so they must be set before the first show. The quantity field blocks the
 * system keyboard and instead reveals an embedded lots keyboard when touched.
 */
package com.zenbenia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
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
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsFixTextView;

import java.math.BigInteger;

public class EsCoveredDialog {


    /**
     * Both callbacks receive the trimmed text of the quantity field, which may be empty.
     */
    public interface EsDialogClickListener {

        void onUnLock(String qty);

        void onLock(String qty);
    }

    private EsInnerDialog mEsDialog;
    private Context mContext;

    public static EsCoveredDialog create(Context context) {
        return new EsCoveredDialog(context);
    }

    /**
     * mContext is assigned before the inner dialog is built because the inner dialog's field
     * initializers read strings through it.
     */
    private EsCoveredDialog(Context context) {
        mContext = context;
        mEsDialog = new EsInnerDialog(context);
    }

    public EsCoveredDialog setClickListener(EsDialogClickListener listener) {
        if (mEsDialog != null) {
            mEsDialog.setClickListener(listener);
        }
        return this;
    }

    public EsCoveredDialog setContractName(String contractName) {
        if (mEsDialog != null) {
            mEsDialog.setContractName(contractName);
        }
        return this;
    }

    public EsCoveredDialog setCanLockedQty(BigInteger canLockedQty) {
        if (mEsDialog != null) {
            mEsDialog.setCanLockedQty(canLockedQty);
        }
        return this;
    }

    public EsCoveredDialog setCanUnLockedQty(BigInteger canUnLockedQty) {
        if (mEsDialog != null) {
            mEsDialog.setCanUnLockedQty(canUnLockedQty);
        }
        return this;
    }

    public void show() {
        if (mEsDialog != null) {
            mEsDialog.show();
        }
    }

    public void dismiss() {
        if (mEsDialog != null) {
            mEsDialog.dismiss();
        }
    }

    public boolean isShowing() {

        return mEsDialog.isShowing();
    }

    private class EsInnerDialog extends Dialog implements View.OnTouchListener {

        private TextView mTvTitle;
        private LinearLayout mLlTradeLotsKeyboard;
        private EsTradeLotsKeyboardView mTradeLotsKeyboardView;
        private EsFixTextView mContractNameFTV;
        private TextView mCanLockedTV;
        private TextView mCanUnLockedTV;
        private EsCustomRelativeLayout mCRLQty;
        private EditText mETQty;
        private TextView mTvUnLocked;
        private TextView mTvLocked;
        private EsDialogClickListener mListener;
        /**
         * Resolved when the inner dialog is constructed, through the outer class's context.
         */
        private String mTitle = mContext.getString(R.string.es_covered_view_title);
        private String mUnLocked = mContext.getString(R.string.es_covered_view_unLocked);
        private String mLocked = mContext.getString(R.string.es_covered_view_locked);
        private String mContractName;
        /**
         * Displayed with String.valueOf, so a quantity that was never set appears as the text
         * null.
         */
        private BigInteger mCanLocked;
        private BigInteger mCanUnLocked;

        EsInnerDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.es_covered_dialog);
            initDialogLayoutParams();
            // bindView must run before the keyboard, click, focus and value setup, because each of
            // them uses the views it finds.
            bindView();
            initTradeLotsKeyboard();
            bindOnClick();
            bindFocus();
            initViewValue();
            bindOnClick();
        }

        private void bindView() {
            mTvTitle = findViewById(R.id.es_covered_dialog_title);
            mContractNameFTV = findViewById(R.id.es_covered_dialog_contract_name);
            mCanLockedTV = findViewById(R.id.es_covered_dialog_can_locked);
            mCanUnLockedTV = findViewById(R.id.es_covered_dialog_can_unLocked);
            mCRLQty = findViewById(R.id.es_covered_dialog_crl_qty);
            mETQty = findViewById(R.id.es_covered_dialog_edit_qty);
            mTvUnLocked = findViewById(R.id.ed_covered_dialog_unLocked);
            mTvLocked = findViewById(R.id.es_covered_dialog_locked);

            mLlTradeLotsKeyboard = findViewById(R.id.es_covered_ll_trade_price_keyboard);
            mTradeLotsKeyboardView = findViewById(R.id.es_covered_trade_lots_keyboard);
        }

        private void bindFocus() {
            mETQty.setOnFocusChangeListener(mCRLQty);
            // TYPE_NULL keeps the system input method from opening for this field; text arrives
            // only through the lots keyboard.
            mETQty.setInputType(InputType.TYPE_NULL);
        }

        private void initDialogLayoutParams() {

            Window window = getWindow();
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (EsSPHelper.getTheme(mContext)) {  // 如果是主题一，则不变暗
                layoutParams.dimAmount = 0.2f;
            } else {
                layoutParams.dimAmount = 0.6f;
            }
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            // Full width, content height and bottom gravity place the dialog along the lower edge
            // of the screen, and a tap outside it closes it.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;

            window.setAttributes(layoutParams);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 添加透明背景
            setCanceledOnTouchOutside(true);

        }

        private void initTradeLotsKeyboard() {

            mTradeLotsKeyboardView.setEdit(mETQty);// 设置交易键盘绑定编辑框
            mTradeLotsKeyboardView.setMaxInput(99999999L);// 设置最大输入框数字
            // The per-key callback is left empty, so key presses need no extra handling here.
            mTradeLotsKeyboardView.setListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardListener() {
                @Override
                public void customOnLotsKeyDown(EsTradeLotsKeyboardView keyBoardView, int code) {

                }
            });
            mTradeLotsKeyboardView.setDoneListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardDismissListener() {
                @Override
                public void onDoneClick() {
                    // Done hides the keyboard container and takes the keyboard view out of layout;
                    // touching the quantity field in onTouch makes both visible again.
                    mLlTradeLotsKeyboard.setVisibility(View.INVISIBLE);
                    mTradeLotsKeyboardView.setVisibility(View.GONE);

                }
            });
        }

        private void initViewValue() {
            mTvTitle.setText(mTitle);
            mTvUnLocked.setText(mUnLocked);
            mTvLocked.setText(mLocked);
            mContractNameFTV.setText(mContractName);
            mCanLockedTV.setText(String.valueOf(mCanLocked));
            mCanUnLockedTV.setText(String.valueOf(mCanUnLocked));
            // The wrapping layout cannot take focus itself, which leaves focus to the quantity
            // field.
            mCRLQty.setFocusable(false);
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindOnClick() {

            mETQty.setOnTouchListener(this);
            mTvUnLocked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener set, a press does nothing and the dialog stays open.
                    if (mListener != null && mETQty != null) {
                        String qty = mETQty.getText().toString().trim();
                        mListener.onUnLock(qty);
                        dismiss();
                    }

                }
            });
            mTvLocked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mETQty != null) {
                        String qty = mETQty.getText().toString().trim();
                        mListener.onLock(qty);
                        dismiss();
                    }
                }
            });
        }

        void setClickListener(EsDialogClickListener listener) {
            mListener = listener;
        }

        private void setContractName(String contractName) {
            mContractName = contractName;
        }

        private void setCanLockedQty(BigInteger canLocked) {
            mCanLocked = canLocked;
        }

        private void setCanUnLockedQty(BigInteger mCanUnLocked) {
            this.mCanUnLocked = mCanUnLocked;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking keeps only the action code, so a down event is matched regardless of its
            // pointer index.
            final int evtAction = event.getAction() & MotionEvent.ACTION_MASK;
            if (evtAction == MotionEvent.ACTION_DOWN) {

                if (v.getId() == R.id.es_covered_dialog_edit_qty) {

                    // 显示交易键盘
                    mLlTradeLotsKeyboard.setVisibility(View.VISIBLE);
                    mTradeLotsKeyboardView.setVisibility(View.VISIBLE);
                    mTradeLotsKeyboardView.removeShadow();
                }

            }
            // Returning false lets the field also handle the touch, so it still receives focus.
            return false;
        }
    }
}
