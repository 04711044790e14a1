/*
 * A dialog pinned to the bottom of the screen with hour, minute and second pickers that writes a
 * chosen time into a caller-supplied TextView as "HH:MM:SS". Each time it is shown, refreshTime
 * loads the pickers from that field's text, or from the current clock when the text does not split
 * into three parts. Done writes the pickers' values, start-trigger writes the button's own label,
 * and both tell the optional listener which path was taken before closing. Every dismissal,
 * including cancel, then reaches OnDismiss.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsCustomNumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class EsTimeSelectKeyboardDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    private TextView mCloseButton;
    private TextView mOkButton;
    private TextView mStartTriggerButton;
    private TextView mEdit;

    private EsCustomNumberPicker mHourPicker;
    private EsCustomNumberPicker mMinutePicker;
    private EsCustomNumberPicker mSecondPicker;

    private EsTimeKeyboardDialogListener mListener;

    public interface EsTimeKeyboardDialogListener{
        /**
         * isTrigger is true when the start-trigger button was used and false for done.
         */
        void OnSetOpenTriggerTime(boolean isTrigger, EsTimeSelectKeyboardDialog dialogInterface);
        /**
         * Called from onDismiss, so it fires for every way the dialog closes: cancel, done,
         * start-trigger, back key or outside touch.
         */
        void OnDismiss(EsTimeSelectKeyboardDialog dialogInterface);
    }

    public void setListener(EsTimeKeyboardDialogListener listener){
        mListener = listener;
    }

    public EsTimeSelectKeyboardDialog(@NonNull Context context, TextView edit) {
        // With no theme given, the dialog uses the EsTimeDialog style.
        this(context, R.style.EsTimeDialog, edit);
    }

    public EsTimeSelectKeyboardDialog(@NonNull Context context, int themeResId, TextView edit) {
        super(context, themeResId);
        // initWidget does not read mEdit, so setting mEdit after it is harmless.
        initWidget(context);
        mEdit = edit;
    }


    void initWidget(Context context)
    {
        // The content is set in the constructor rather than in onCreate, so the buttons and
        // pickers can be found straight away below.
        setContentView((ViewGroup) LayoutInflater.from(context).inflate(R.layout.es_linearlayout_es_time_keyboard_dialog, null));

        mCloseButton = findViewById(R.id.tv_es_time_keyboard_cancel);
        mCloseButton.setOnClickListener(this);

        mOkButton = findViewById(R.id.tv_es_time_keyboard_done);
        mOkButton.setOnClickListener(this);

        mStartTriggerButton = findViewById(R.id.tv_es_time_keyboard_start_trigger);
        mStartTriggerButton.setOnClickListener(this);

        mHourPicker = findViewById(R.id.numpicker_es_time_keyboard_hours);
        mMinutePicker = findViewById(R.id.numpicker_es_time_keyboard_minutes);
        mSecondPicker = findViewById(R.id.numpicker_es_time_keyboard_seconds);


        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The height comes from the y889 dimension and the width is the display's full pixel
        // width.
        params.height = (int)context.getResources().getDimension(R.dimen.y889);
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(params);

        // Back and outside touches cancel the dialog, which dismisses it and so still reaches
        // onDismiss and the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mCloseButton.getId()) {
            this.dismiss();
        }
        else if(view.getId() == mOkButton.getId()){
            if (mEdit != null) {
                // Pads each part to two digits; for example 9, 5 and 3 become "09:05:03", the form
                // that refreshTime parses back.
                mEdit.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        mHourPicker.getValue(),
                        mMinutePicker.getValue(),
                        mSecondPicker.getValue()));
            }
            if(mListener != null){
                // The listener hears about the chosen path before dismiss, so OnSetOpenTriggerTime
                // always comes before OnDismiss.
                mListener.OnSetOpenTriggerTime(false, this);
            }
            this.dismiss();
        }
        else if(view.getId() == mStartTriggerButton.getId()){
            // Like the OK branch, this checks mEdit for null; it writes the
            // button's own label into the field.
            if (mEdit != null) {
                mEdit.setText(mStartTriggerButton.getText());
            }
            if(mListener != null){
                mListener.OnSetOpenTriggerTime(true, this);
            }
            this.dismiss();
        }
    }

    public void refreshTime(){
        if(mEdit == null)
        {
            return;
        }
        // "09:05:03" splits into three parts, giving 9, 5 and 3. If there are three parts but one
        // is not an integer, parseInt throws NumberFormatException.
        String[] times = mEdit.getText().toString().split(":");
        if(times.length == 3){
            mHourPicker.setValue(Integer.parseInt(times[0]));
            mMinutePicker.setValue(Integer.parseInt(times[1]));
            mSecondPicker.setValue(Integer.parseInt(times[2]));
        }
        else {
            // Any other text, such as an empty field, falls back to the current local time.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            int second = Calendar.getInstance().get(Calendar.SECOND);
            mHourPicker.setValue(hour);
            mMinutePicker.setValue(minute);
            mSecondPicker.setValue(second);
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Runs on every show, so the pickers always start from the field's text at that moment.
        refreshTime();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if(mListener != null){
            mListener.OnDismiss(this);
        }
    }
}
