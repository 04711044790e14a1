/*
 * Shows a dialog with one or two titled input fields and confirm and cancel buttons, and reports
 * what was typed to a LeaveMyDialogListener. onCreate builds it in a fixed order: it sizes and
 * dims the window, finds the views, fills in the titles, applies the input type and single-field
 * mode, and finally attaches click handlers. The later steps depend on bindView having found the
 * views first. On either button the listener first receives both field texts through
 * useSelectValue, and then gets onConfirm or onCancel once the soft keyboard is hidden. A null
 * second title, which the four-argument constructor always passes, hides the second field and
 * limits the first to 10 characters.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;

/**
 * 自定义输入 dialog，可显示一个或两个输入框
 */
public class EsCustomEditDialog extends Dialog
        implements View.OnClickListener {
    // 只有一个输入框时，输入最大长度为 10
    private final int VERIFICATION_CODE_MAX_LENGTH = 10;
    public Context context;
    public TextView confirm;
    public TextView cancel;
    public EditText et_content_bank;
    private EditText et_content_money;
    private TextView tv_first_title;
    private TextView tv_second_title;
    /**
     * Called on every button click with no null check, so a listener must always be supplied.
     */
    private LeaveMyDialogListener listener;
    // 对话框的宽度是屏幕宽度的 0.8
    private float WIDTH_PERCENT_OF_SCREEN = 0.8f;
    // 对话框的标题
    public String firstTitle = "";
    /**
     * A null value here switches the dialog to single-field mode in bindViewAttrs.
     */
    public String secondTitle = "";
    // 设置点击 dialog 的 confirm button 之后，是否自动 dismiss
    private boolean isAutoCancelDialog = true;
    /**
     * Matched exactly against "phone", "text" and "password"; any other value keeps the layout's
     * own input type, and a null value makes the switch throw NullPointerException.
     */
    public String inputType;


    // 编辑框输入的类型 text，phone，password
    public EsCustomEditDialog(Context context, String firstTitle, String secondTitle, String inputType,
                              LeaveMyDialogListener listener) {
        super(context);
        this.inputType = inputType;
        this.context = context;
        this.listener = listener;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
    }

    public EsCustomEditDialog(Context context, String firstTitle, String inputType,
                              LeaveMyDialogListener listener) {
        // Passing null as the second title is what selects single-field mode.
        this(context, firstTitle, null, inputType, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // made after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_custom_edit_dialog);
        initDialogLayoutParams();
        bindView();
        bindViewValue();
        bindViewAttrs();
        bindOnClick();
    }

    private void initDialogLayoutParams() {
        // Neither an outside touch nor the back key closes the dialog, so only the two buttons can
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();

        // When EsSPHelper.getTheme returns true the background is dimmed lightly (0.2), otherwise
        // more heavily (0.6).
        if (EsSPHelper.getTheme(context)) {
            attributes.dimAmount = 0.2f;
        } else {
            attributes.dimAmount = 0.6f;
        }

        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The width is a fraction of the screen width, for example 1080 px × 0.8 = 864 px.
        attributes.width = (int) (point.x * WIDTH_PERCENT_OF_SCREEN);
        dialogWindow.setAttributes(attributes);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is visible
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void bindView() {
        confirm = (TextView) findViewById(R.id.es_custom_dialog_btn_confirm);
        cancel = (TextView) findViewById(R.id.es_custom_dialog_btn_cancel);
        et_content_bank = (EditText) findViewById(R.id.es_custom_dialog_et_content_bank);
        et_content_money = (EditText) findViewById(R.id.es_custom_dialog_et_content_money);
        tv_first_title = (TextView) findViewById(R.id.es_custom_dialog_tv_first_title);
        tv_second_title = (TextView) findViewById(R.id.es_custom_dialog_tv_second_title);
    }

    private void bindViewValue() {
        tv_first_title.setText(firstTitle);
        tv_second_title.setText(secondTitle);
    }

    private void bindOnClick() {
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void bindViewAttrs() {
        // The same input type is applied to both fields, even when the second one is hidden.
        switch (inputType) {
            case "phone":
                // "phone" allows digits only, and "password" adds the masking variation to plain
                // text.
                et_content_bank.setInputType(InputType.TYPE_CLASS_NUMBER);
                et_content_money.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "text":
                et_content_bank.setInputType(InputType.TYPE_CLASS_TEXT);
                et_content_money.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "password":
                et_content_bank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_content_money.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                break;
        }
        if (secondTitle == null) {
            tv_second_title.setVisibility(View.GONE);
            et_content_money.setVisibility(View.GONE);
            // The length limit applies only in single-field mode; two-field dialogs keep whatever
            // limits the layout sets.
            et_content_bank.setFilters(new InputFilter[]{new InputFilter.LengthFilter(VERIFICATION_CODE_MAX_LENGTH)});
        }
    }

    /**
     * When set to false, confirm leaves the dialog open and closing it is left to the caller;
     * cancel always dismisses.
     */
    public void setIsAutoCancelDialog(boolean isAutoCancelDialog) {
        this.isAutoCancelDialog = isAutoCancelDialog;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // This runs before the button is identified, so both confirm and cancel deliver both
        // texts, including that of a hidden second field.
        listener.useSelectValue(et_content_bank.getText().toString(), et_content_money.getText().toString());
        // 如果点击了确认按钮
        if (id == R.id.es_custom_dialog_btn_confirm) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The keyboard is hidden with the first field's window token before the dialog is
                // dismissed.
                inputMethodManager.hideSoftInputFromWindow(et_content_bank.getWindowToken(), 0);
            }
            if (isAutoCancelDialog) {
                dismiss();
            }
            // The listener is notified after the optional dismiss, so isShowing() is already false
            // here when auto-dismiss is on.
            listener.onConfirm();
        } else if (id == R.id.es_custom_dialog_btn_cancel) {
            // 如果点击了取消按钮
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(et_content_bank.getWindowToken(), 0);
            }
            dismiss();
            listener.onCancel();
        }
    }

    /**
     * For each click, callbacks arrive in this order: useSelectValue, then onConfirm or onCancel.
     */
    public interface LeaveMyDialogListener {

        void onConfirm();

        void onCancel();

        void useSelectValue(String bankContent, String moneyContent);
    }

}
