/*
 * Builds and shows a bottom-anchored option exercise dialog. The outer class stores the contract
 * name, option count, hedge count, button style and auto-hedge flag in an inner Dialog through
 * chained setters, and show() displays it. The inner dialog copies these values into its views
 * only in onCreate, which Android runs on the first show(), so every setter must be called before
 * show(). The amount field takes digits from an embedded lots keyboard view, which opens when the
 * field is touched and hides on its done key. Tapping exercise or waiver parses the amount,
 * reports it through onClickBtn and dismisses; releasing a touch outside the body, and outside an
 * open keyboard, also dismisses.
 */
package com.zenbenia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.view.EsTradeLotsKeyboardView;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsIconTextView;

/**
 * Each setter forwards to the inner dialog and returns this, so calls can be chained and end with
 * show().
 */
public class EsOptionDialog {

    /**
     * Created once in the constructor and used by every setter and by show().
     */
    private EsOptionDialogInner mDialog;

    /**
     * 构造工具类对象。
     */
    public static EsOptionDialog build(Context context) {
        return new EsOptionDialog(context);
    }

    private EsOptionDialog(Context context) {
        mDialog = new EsOptionDialogInner(context);
    }

    /**
     * 设置合约名称。
     *
     * @param contractName String类型合约名称。
     * @return EsOptionDialog 对象。
     */
    public EsOptionDialog setContractName(String contractName) {
        if (mDialog != null) {
            mDialog.setContractName(contractName);
        }
        return this;
    }

    /**
     * 设置期权手数。
     *
     * @param optionCount String类型期权数。
     * @return EsOptionDialog 对象。
     */
    public EsOptionDialog setOptionCount(String optionCount) {
        if (mDialog != null) {
            mDialog.setOptionCount(optionCount);
        }
        return this;
    }

    /**
     * 设置对冲手数。
     *
     * @param  hedgeAmount String类型对冲手数。
     * @return EsOptionDialog 对象。
     */
    public EsOptionDialog setHedgeCount(String hedgeAmount) {
        if (mDialog != null) {
            mDialog.setHedgeCount(hedgeAmount);
        }
        return this;
    }

    /**
     * 设置行权/弃权按钮样式。
     *
     * @param cancelAutoExercise boolean
     *                           设置为true，弃权按钮改为取消自动行权样式。
     *                           设置为false，保持默认样式。
     * @return EsOptionDialog 对象。
     */
    public EsOptionDialog setIsCancelAutoExercise(boolean cancelAutoExercise) {
        if (mDialog != null) {
            mDialog.setIsCancelAutoExercise(cancelAutoExercise);
        }
        return this;
    }

    /**
     * 点击回调事件
     *
     * @param listener 点击事件回调
     * @return EsOptionDialog 对象。
     */
    public EsOptionDialog setListener(onClickBtn listener) {
        if (mDialog != null) {
            mDialog.setListener(listener);
        }
        return this;
    }

    /**
     * 设置是否开启自动对冲。
     *
     * @param isAutoHedge boolean
     *                    设置为true，代表开启自动对冲
     *                    设置为false，代表不开启自动对冲
     * @return EsOptionDialog 对象。
     */
    public EsOptionDialog setIsAutoHedge(boolean isAutoHedge) {
        if (mDialog != null) {
            mDialog.setIsAutoHedge(isAutoHedge);
        }
        return this;
    }

    /**
     * 对话框显示方法。
     */
    public void show() {
        mDialog.show();
    }

    /**
     * Non-static inner dialog that keeps the configured values as plain fields until onCreate. It
     * handles clicks on the two action buttons and the checkbox, touches on the amount field and
     * main layout, and dismissal when a touch is released outside.
     */
    private final class EsOptionDialogInner extends Dialog implements
            View.OnClickListener, View.OnTouchListener {
        private final Context mContext;
        private TextView mTvContractName;   //合约代码
        private TextView mTvOptionCount;    //期权数
        private TextView mTvExercise;       //行权
        private TextView mTvCancelExercise; //弃权
        private LinearLayout mLlKeyboard;   //键盘布局
        private EsIconTextView mItvCheckbox; //打对勾icon
        private EditText mEtAmount;       //手数输入框
        private EsCustomRelativeLayout mCrlOptionNum; //手数输入框布局
        private LinearLayout mLlMainBody;                //Body布局
        private onClickBtn mListener;
        private String mContractName;  //合约名称
        private String mOptionCount;   //期权数
        private String mHedgeCount;    //对冲数
        private boolean mIsCancelAutoExercise;  //是否取消行权状态
        private RelativeLayout mRlMain;  //Dialog的Main布局，用来设置点击事件
        private boolean mIsAutoHedge; //是否自动对冲
        private RelativeLayout mLlCheckBox;   //自动对冲符号
        private TextView mTvHedgeCount;     //对冲数
        private TextView mTvCheckBoxTitle;  //自动对冲
        private EsTradeLotsKeyboardView mTradeLotsKeyboardView;

        /**
         * Constructor
         */
        EsOptionDialogInner(@NonNull Context context) {
            super(context);
            mContext  = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The order matters: bindView must fill the view fields before the later steps use
            // them, and initDialogLayoutParams reads mIsAutoHedge, so the setters must already
            // have run.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.es_trade_option_dialog);
            bindView();
            bindViewValue();
            bindClick();
            bindFocus();
            initDialogLayoutParams();
            initTradeLotsKeyboard();
        }

        private void  initTradeLotsKeyboard(){
            mTradeLotsKeyboardView.setEdit(mEtAmount);
            // Caps the amount the keyboard accepts at 9999.
            mTradeLotsKeyboardView.setMaxInput(9999L);
            mTradeLotsKeyboardView.setListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardListener() {
                @Override
                public void customOnLotsKeyDown(EsTradeLotsKeyboardView keyboardView, int keyCode) {

                }
            });
            mTradeLotsKeyboardView.setDoneListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardDismissListener() {
                @Override
                public void onDoneClick() {
                    // INVISIBLE rather than GONE, because modifyOptionAmouont and
                    // dispatchTouchEvent test for exactly INVISIBLE or VISIBLE; a GONE keyboard
                    // would match neither check.
                    mLlKeyboard.setVisibility(View.INVISIBLE);
                }
            });
        }

        private void bindFocus() {
            // The custom input layout receives the amount field's focus changes.
            mEtAmount.setOnFocusChangeListener(mCrlOptionNum);
            // TYPE_NULL keeps the field from being treated as rich text input; its digits come
            // from the lots keyboard view bound to it in initTradeLotsKeyboard.
            mEtAmount.setInputType(InputType.TYPE_NULL);

        }

        /**
         * Copies the stored setter values into the views. A null string leaves the matching
         * TextView empty.
         */
        private void bindViewValue() {
            mTvContractName.setText(mContractName);
            mTvOptionCount.setText(mOptionCount);
            //若设置取消行权为true，则更改按钮样式
            if (mIsCancelAutoExercise) {
                mTvCancelExercise.setText(mContext.getString(R.string.es_trade_option_dialog_cancel_auto_exercise));
                // In cancel-auto-exercise mode the waiver button is resized and given a right
                // margin from dimension resources, and the exercise button gets a left margin from
                // the same resource. The casts require both buttons to sit in a RelativeLayout.
                RelativeLayout.LayoutParams paramsCancel = (RelativeLayout.LayoutParams) mTvCancelExercise.getLayoutParams();
                paramsCancel.height = mContext.getResources().getDimensionPixelOffset(R.dimen.y80);
                paramsCancel.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x350);
                paramsCancel.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.x80);
                mTvCancelExercise.setLayoutParams(paramsCancel);

                RelativeLayout.LayoutParams paramsExercise = (RelativeLayout.LayoutParams) mTvExercise.getLayoutParams();
                paramsExercise.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.x80);
                mTvExercise.setLayoutParams(paramsExercise);
            }
            //是否开启自动对冲
            if (mIsAutoHedge) {
                mLlCheckBox.setVisibility(View.VISIBLE);
            } else {
                mLlCheckBox.setVisibility(View.GONE);
            }
            //展示对冲数
            mTvHedgeCount.setText(mHedgeCount);
        }

        /**绑定点击*/
        @SuppressLint("ClickableViewAccessibility")
        private void bindClick() {
            mTvExercise.setOnClickListener(this);
            mTvCancelExercise.setOnClickListener(this);
            mEtAmount.setOnTouchListener(this);
            // Touches on the main layout also reach onTouch, which reacts only to the amount
            // field.
            mRlMain.setOnTouchListener(this);
            mItvCheckbox.setOnClickListener(this);
            mTvCheckBoxTitle.setOnClickListener(this);
        }

        private void bindView() {
            mTvContractName = (TextView) findViewById(R.id.es_trade_option_dialog_tv_contract_name);
            mTvOptionCount = (TextView) findViewById(R.id.es_trade_option_dialog_tv_option_count);
            mTvExercise = (TextView) findViewById(R.id.es_option_dialog_tv_exercise);
            mTvCancelExercise = (TextView) findViewById(R.id.es_option_dialog_tv_cancel_exercise);
            mLlKeyboard = (LinearLayout) findViewById(R.id.es_trade_option_ll_trade_price_keyboard);
            mEtAmount = (EditText) findViewById(R.id.es_trade_option_dialog_et_num);
            mCrlOptionNum = (EsCustomRelativeLayout) findViewById(R.id.es_trade_option_dialog_crl_num);
            mTradeLotsKeyboardView = (EsTradeLotsKeyboardView)findViewById(R.id.es_strategy_trade_lots_keyboard);
            mRlMain = (RelativeLayout) findViewById(R.id.es_trade_option_dialog_rl_main);
            mLlMainBody = (LinearLayout) findViewById(R.id.es_trade_option_dialog_main);
            mItvCheckbox = (EsIconTextView) findViewById(R.id.es_trade_option_dialog_box);
            mLlCheckBox = (RelativeLayout) findViewById(R.id.es_trade_option_dialog_checkbox);
            mTvHedgeCount = (TextView) findViewById(R.id.es_trade_option_dialog_tv_hedge_count);
            mTvCheckBoxTitle = (TextView) findViewById(R.id.es_base_custom_dialog_checkbox_title);
        }

        private void initDialogLayoutParams() {
            Window window = getWindow();
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.2f;
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Full width at the bottom of the screen. The height is the sum of two dimension
            // resources, and the first of them depends on whether the hedge row is shown.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (mIsAutoHedge) {
                lp.height = mContext.getResources().getDimensionPixelSize(R.dimen.y610) +
                        mContext.getResources().getDimensionPixelSize(R.dimen.y782);
            } else {
                lp.height = mContext.getResources().getDimensionPixelSize(R.dimen.y496) +
                        mContext.getResources().getDimensionPixelSize(R.dimen.y782);
            }
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            // Transparent window background, so only the layout's own background is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        /**
         * These setters only store values. They take effect when onCreate runs on the first
         * show().
         */
        void setContractName(String contractName) {
            mContractName = contractName;
        }

        void setOptionCount(String optionCount) {
            mOptionCount = optionCount;
        }

        void setIsCancelAutoExercise(boolean cancelAutoExercise) {
            mIsCancelAutoExercise = cancelAutoExercise;
        }

        void setListener(onClickBtn listener) {
            mListener = listener;
        }

        void setIsAutoHedge(boolean isAutoHedge) {
            mIsAutoHedge = isAutoHedge;
        }

        void setHedgeCount(String hedgeCount) {
            mHedgeCount = hedgeCount;
        }


        @Override
        public void onClick(View v) {
            // Both action buttons dismiss the dialog even when the amount is empty or no listener
            // is set. The callback fires only when both are present.
            if (v.getId() == R.id.es_option_dialog_tv_exercise) {
                if (mListener != null && !mEtAmount.getText().toString().isEmpty()) {
                    //行权按钮状态下，点击行权
                    boolean checkStatus = mItvCheckbox.getText().toString().equals(mContext.getString(R.string.es_icon_keyboard_check));
                    // The trimmed text is parsed as an int. For example, text "25" with the check
                    // icon showing gives clickExercise(25, true).
                    mListener.clickExercise(Integer.parseInt(mEtAmount.getText().toString().trim()),checkStatus);
                }
                dismiss();
            } else if (v.getId() == R.id.es_option_dialog_tv_cancel_exercise) {
                //行权按钮状态下，点击放弃；取消行权按钮状态下，点击取消行权
                if (mListener != null && !mEtAmount.getText().toString().isEmpty()) {
                    // The waiver button reports the same parsed amount without the checkbox state,
                    // whichever label it currently shows.
                    mListener.clickWaiver(Integer.parseInt(mEtAmount.getText().toString().trim()));
                }
                dismiss();
            } else if (v.getId() == R.id.es_trade_option_dialog_box || v.getId() == R.id.es_base_custom_dialog_checkbox_title) {
                // Toggles the icon text: the uncheck icon becomes check, and any other text
                // becomes uncheck. This text is the only place the checkbox state is kept.
                if (mItvCheckbox.getText().toString().equals(mContext.getString(R.string.es_icon_keyboard_uncheck))) {
                    mItvCheckbox.setText(R.string.es_icon_keyboard_check);
                } else {
                    mItvCheckbox.setText(R.string.es_icon_keyboard_uncheck);
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_MASK strips the pointer index bits, so multi-touch actions still compare
            // equal to ACTION_DOWN.
            int currentAction = event.getAction() & MotionEvent.ACTION_MASK;
            if (currentAction == MotionEvent.ACTION_DOWN &&
                    v.getId() == R.id.es_trade_option_dialog_et_num) {
                modifyOptionAmouont();
            }
            // Returning false lets the field and the layout still handle the touch normally.
            return false;
        }

        @Override
        public boolean dispatchTouchEvent(@NonNull MotionEvent event) {

            // Every touch passes here before the views see it. On release, the raw screen point is
            // tested against the body and, when the keyboard is open, against the keyboard too.
            // For example, with the keyboard INVISIBLE a release above the body dismisses, while
            // with it VISIBLE a release inside the keyboard does not.
            int currentAction = event.getAction() & MotionEvent.ACTION_MASK;
            if (currentAction == MotionEvent.ACTION_UP) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                if (mLlKeyboard.getVisibility() == View.INVISIBLE &&
                        !isTouchPointInView(mLlMainBody, x, y)) {
                    dismiss();
                } else if (mLlKeyboard.getVisibility() == View.VISIBLE &&
                        !isTouchPointInView(mLlKeyboard, x, y) &&
                        !isTouchPointInView(mLlMainBody, x, y)) {
                    dismiss();
                }
            }

            // The event is always passed on to normal dispatch, including after a dismiss.
            return super.dispatchTouchEvent(event);
        }

        /**
         * Opens the keyboard only when it is INVISIBLE, and calls removeShadow each time it opens.
         */
        private void modifyOptionAmouont() {
            if (mLlKeyboard.getVisibility() == View.INVISIBLE) {
                mLlKeyboard.setVisibility(View.VISIBLE);
                mTradeLotsKeyboardView.removeShadow();
            }
        }

        /**
         * Uses screen coordinates and the measured size, inclusive on every edge. For example, a
         * view at (0, 1000) measuring 1080 by 600 contains y = 1600 but not y = 1601. A null view
         * never contains the point.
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
            return y >= top && y <= bottom && x >= left && x <= right;
        }
    }

    /**
     * clickExercise receives the parsed amount and whether the checkbox shows the check icon;
     * clickWaiver receives only the amount.
     */
    public interface onClickBtn {

        void clickExercise(int amount, boolean isSelected);

        void clickWaiver(int amount);
    }
}
