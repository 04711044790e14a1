/*
 * Shows a dialog with a bank field and an amount field, sized to a share of the screen width. Both
 * fields are filled through a custom secure keyboard rather than the system input method. onCreate
 * builds everything in a fixed order: window parameters first, then view lookup, then focus, click
 * and touch wiring, all of which depend on the looked-up views. Touching either field hides the
 * system keyboard and pops up an EsSafeKeyboardDialog bound to that field. Either button reports
 * both field texts and the clicked view to the LeaveMyDialogListener given at construction.
 */
package com.zenbenia.ui.dialog;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsSafeKeyboardDialog;

public class EsBankTransferDialog extends Dialog implements View.OnClickListener {
    private EsCustomRelativeLayout mCrlChooseMoney;
    private EsCustomRelativeLayout mCrlChooseBank;
    public EditText et_content_bank;
    private EditText et_content_money;

    public TextView cancel, confirm;
    private final int VERIFICATION_CODE_MAX_LENGTH = 10;
    public Context context;
    /**
     * Used in initDialogLayoutParams: a 1080-pixel-wide screen gives a dialog width of 864 pixels,
     * while the height keeps the window default.
     */
    private float WIDTH_PERCENT_OF_SCREEN = 0.8f;// 尺寸相对于屏幕长款百分比（仅根据宽度）
    /**
     * Only affects the confirm button; cancel always dismisses.
     */
    private boolean isAutoCancelDialog = true; // 点击确定、取消按钮时默认消失
    private LeaveMyDialogListener listener;
    
    /**
     * useSelectValue is called before onClick on every button press, so the listener can tell
     * confirm from cancel by the view's id.
     */
    public interface LeaveMyDialogListener {
        void onClick(View view);

        void useSelectValue(String value1, String value2);
    }

    public EsBankTransferDialog(Context context, LeaveMyDialogListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_custom_edit_bank_transfer_dialog);
        initDialogLayoutParams();
        bindView();
        bindFocus();
        bindOnClick();
        touchEvents();
    }

    private void bindFocus() {
        // Each custom layout receives the focus changes of the field it wraps.
        et_content_money.setOnFocusChangeListener(mCrlChooseMoney);
        et_content_bank.setOnFocusChangeListener(mCrlChooseBank);

    }

    private void initDialogLayoutParams() {
        Window window = getWindow();
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (EsSPHelper.getTheme(context)) {  // 如果是主题一，则不变暗
            layoutParams.dimAmount = 0.2f;
        } else {
            layoutParams.dimAmount = 0.6f;
        }
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        layoutParams.width = (int) (point.x * WIDTH_PERCENT_OF_SCREEN);
        window.setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 添加透明背景
        window.setType(1100);
    }


    private void bindView() {
        confirm = (TextView) findViewById(R.id.es_bank_transfer_choose_dialog_btn_confirm);
        cancel = (TextView) findViewById(R.id.es_bank_transfer_choose_dialog_btn_cancel);
        mCrlChooseBank = (EsCustomRelativeLayout) findViewById(R.id.es_bank_transfer_choose_dialog_cr2_num);
        mCrlChooseMoney = (EsCustomRelativeLayout) findViewById(R.id.es_bank_transfer_choose_dialog_crl_num);
        et_content_bank = (EditText) findViewById(R.id.es_bank_transfer_choose_dialog_et_content_bank);
        et_content_money = (EditText) findViewById(R.id.es_bank_transfer_choose_dialog_et_content_money);
    }

    private void bindOnClick() {
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void setIsAutoCancelDialog(boolean isAutoCancelDialog) {
        this.isAutoCancelDialog = isAutoCancelDialog;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm hides the system keyboard and dismisses only when isAutoCancelDialog is true;
        // otherwise the dialog stays open.
        if (id == R.id.es_bank_transfer_choose_dialog_btn_confirm) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Both fields sit in the same window, so the bank field's token hides the keyboard
                // whichever field had focus.
                imm.hideSoftInputFromWindow(et_content_bank.getWindowToken(), 0);
            }

            if (isAutoCancelDialog) {
                dismiss();
            }
        } else if (id == R.id.es_bank_transfer_choose_dialog_btn_cancel) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_content_bank.getWindowToken(), 0);
            }
            dismiss();
        }

        // Runs for both buttons after any dismissal, so the listener receives the texts even on
        // cancel. It is called without a null check, so a listener must be passed to the
        // constructor.
        listener.useSelectValue(et_content_bank.getText().toString(), et_content_money.getText().toString());
        listener.onClick(v);

    }

    private void touchEvents() {
        et_content_money.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et_content_bank.getWindowToken(), 0);
                }
                // Masking drops the pointer-index bits, so a down event is recognised by its
                // action code alone.
                final int evtAction = event.getAction() & MotionEvent.ACTION_MASK;
                if (evtAction == MotionEvent.ACTION_DOWN) {
                    // A new keyboard popup is built on every down event and bound to the amount
                    // field so its keys write there. It is as wide as the screen and is shown with
                    // Gravity.BOTTOM and a y offset of minus the screen height, anchored on a
                    // freshly inflated copy of this dialog's layout.
                    EsSafeKeyboardDialog mDialog = new EsSafeKeyboardDialog(context, et_content_money);
                    WindowManager wm = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);
                    Point outSize = new Point();
                    wm.getDefaultDisplay().getSize(outSize);
                    mDialog.setWidth(outSize.x);
                    mDialog.showAtLocation(View.inflate(getContext(), R.layout.es_custom_edit_bank_transfer_dialog, null), Gravity.BOTTOM, 0,
                            -outSize.y);
                }
                // Returning false leaves the event to the EditText, so it still takes focus and
                // places its cursor.
                return false;
            }
        });

        et_content_bank.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et_content_bank.getWindowToken(), 0);
                }
                final int evtAction = event.getAction() & MotionEvent.ACTION_MASK;
                if (evtAction == MotionEvent.ACTION_DOWN) {
                    // Same flow as the amount field, but this popup is bound to the bank field.
                    EsSafeKeyboardDialog mDialog = new EsSafeKeyboardDialog(context, et_content_bank);
                    WindowManager wm = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);
                    Point outSize = new Point();
                    wm.getDefaultDisplay().getSize(outSize);
                    mDialog.setWidth(outSize.x);
                    mDialog.showAtLocation(View.inflate(getContext(), R.layout.es_custom_edit_bank_transfer_dialog, null), Gravity.BOTTOM, 0,
                            -outSize.y);
                }
                return false;
            }
        });
    }
}
