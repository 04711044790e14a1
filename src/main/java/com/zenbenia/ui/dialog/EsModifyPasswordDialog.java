/*
 * Collects an old password and a new password typed twice, checks them in a fixed order and hands
 * the old and new values to the ClickListener given at construction. onCreate must run before
 * anything else touches the views: it sizes the window, looks up the fields, routes each field's
 * focus changes to the layout around it and wires the two buttons. Cancel dismisses the dialog.
 * Confirm only calls modifyPassword and leaves the dialog open, and clear can then empty all three
 * fields.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsCustomRelativeLayout;

public class EsModifyPasswordDialog extends Dialog implements View.OnClickListener{
    private EditText mEtOldPassword;
    private EditText mEtNewPassword;
    private EditText mEtNewPasswordAgain;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private EsCustomRelativeLayout mCrlOld;
    private EsCustomRelativeLayout mCrlNew;
    private EsCustomRelativeLayout mCrlNewAgain;
    public Context mContext;

    private ClickListener mListener;

    /**
     * The listener is stored as given and called on a successful confirm with no null check, so it
     * must not be null.
     */
    public EsModifyPasswordDialog(@NonNull Context context, ClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_modify_password_dialog);

        initDialogLayoutParams();
        bindView();
        bindFocus();
        bindOnClick();
    }

    /**
     * The fields are only bound in onCreate, so this works only after the dialog has been created.
     */
    public void clear(){
        mEtOldPassword.setText(null);
        mEtNewPassword.setText(null);
        mEtNewPasswordAgain.setText(null);
    }

    private void initDialogLayoutParams(){
        Window window = getWindow();
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A true result from EsSPHelper.getTheme gives a lighter 0.2 dim behind the dialog,
        // otherwise 0.6.
        if (EsSPHelper.getTheme(mContext)) {
            attributes.dimAmount = 0.2F;
        } else {
            attributes.dimAmount = 0.6F;
        }

        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The dialog takes 80% of the display width, for example 1080 px becomes 864 px.
        attributes.width = (int) (point.x * 0.8F);

        window.setAttributes(attributes);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    private void bindView() {
        mEtOldPassword = findViewById(R.id.es_modify_old_money);
        mEtNewPassword = findViewById(R.id.es_modify_new_money);
        mEtNewPasswordAgain = findViewById(R.id.es_modify_new_money_again);
        mTvCancel = findViewById(R.id.es_modify_password_btn_cancel);
        mTvConfirm = findViewById(R.id.es_modify_password_btn_confirm);

        mCrlOld = findViewById(R.id.es_modify_password_dialog_crl_num);
        mCrlNew = findViewById(R.id.es_modify_password_dialog_cr2_num);
        mCrlNewAgain = findViewById(R.id.es_modify_password_dialog_cr3_num);
    }

    private void bindFocus(){
        // Each EsCustomRelativeLayout acts as the focus listener of the field inside it.
        mEtOldPassword.setOnFocusChangeListener(mCrlOld);
        mEtNewPassword.setOnFocusChangeListener(mCrlNew);
        mEtNewPasswordAgain.setOnFocusChangeListener(mCrlNewAgain);
    }

    private void bindOnClick() {
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views are matched by id against the bound buttons, so only these two views react.
        if (id == mTvCancel.getId()) {
            dismiss();

        } else if (id == mTvConfirm.getId()) {
            // Empty checks run from top to bottom, and only the first empty field is reported.
            if (mEtOldPassword.getText().toString().isEmpty()) {
                ToastHelper.show(mContext, R.string.es_input_please);
                return;
            }
            if (mEtNewPassword.getText().toString().isEmpty()) {
                ToastHelper.show(mContext, R.string.es_login_password_enter_new_hint);
                return;
            }
            if (mEtNewPasswordAgain.getText().toString().isEmpty()) {
                ToastHelper.show(mContext, R.string.es_activity_password_enter_new2_hint);
                return;
            }

            // This runs before the match check, so old "abc" with new "abc" typed twice is
            // rejected as equal to the old password.
            if (mEtNewPassword.getText().toString().equals(mEtOldPassword.getText().toString())) {
                ToastHelper.show(mContext, R.string.es_activity_password_warning_equal_old);
                return;
            }

            if (mEtNewPassword.getText().toString().equals(mEtNewPasswordAgain.getText().toString())) {
                // Only the old and new values reach the listener; the repeated value serves only
                // this comparison.
                mListener.modifyPassword(mEtOldPassword.getText().toString(),
                        mEtNewPassword.getText().toString());
            } else {
                ToastHelper.show(mContext, R.string.es_activity_password_warning_not_equal);
            }
        }
    }

    public interface ClickListener {
        public void modifyPassword(String oldPassword, String newPassword);
    }
}
