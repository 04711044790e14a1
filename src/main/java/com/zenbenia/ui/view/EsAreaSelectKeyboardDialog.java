/*
 * A bottom-anchored, full-width dialog that lets the user pick one of six fixed area labels with
 * an EsCustomNumberPicker. The constructor loads the labels, inflates and binds the views, and
 * sizes the window. The picker itself is filled only when the dialog is shown. Confirm sends the
 * picked label to the onItemSelected callback, and both buttons then dismiss the dialog.
 */
package com.zenbenia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.util.ArrayList;
import java.util.List;

public class EsAreaSelectKeyboardDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener {

    /**
     * Callback for the confirm button. From this dialog, index is always -1 and data is the label
     * under the picker.
     */
    public interface onItemSelected {

        void periodSelect(int index, String data);

    }

    private TextView mEdit;
    private TextView mConfirm, mCancel;
    private Context mContext;
    private EsCustomNumberPicker mAreaPicker;
    /**
     * Holds six area labels in picker order, filled once in the constructor and read by the picker
     * setup and by confirm.
     */
    private List<String> mData = new ArrayList<>();
    private onItemSelected mOnItemSelected;

    public EsAreaSelectKeyboardDialog(@NonNull Context context, int theme, TextView edit,
            onItemSelected onItemSelected) {
        super(context, theme);
        this.mContext = context;
        this.mEdit = edit;
        this.mOnItemSelected = onItemSelected;
        // initData must run before initWidget so the labels exist by the time the dialog can be
        // shown.
        initData();
        initWidget(context);
    }

    public EsAreaSelectKeyboardDialog(@NonNull Context context, TextView edit, onItemSelected onItemSelected) {
        this(context, R.style.EsTimeDialog, edit, onItemSelected);
    }

    private void initData() {
        mData.add(mContext.getString(R.string.es_authentication_activity_area_china_mainland));
        mData.add(mContext.getString(R.string.es_authentication_activity_area_china_passbook));
        mData.add(mContext.getString(R.string.es_authentication_activity_area_china_hongkong));
        mData.add(mContext.getString(R.string.es_authentication_activity_area_china_business));
        mData.add(mContext.getString(R.string.es_authentication_activity_area_china_business_registration));
        mData.add(mContext.getString(R.string.es_authentication_activity_area_other));
    }

    void initWidget(Context context) {
        setContentView((ViewGroup) LayoutInflater.from(context)
                                                 .inflate(R.layout.es_linearlayout_es_area_keyboard_dialog,
                                                          null));
        // Views are bound before click listeners are attached, because bindViewClick calls methods
        // on the bound buttons.
        bindView();
        bindViewClick();
        initDialogParams(context);
        initPickListener();
    }

    private void bindViewClick() {
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    private void initDialogParams(Context context) {
        Window window = this.getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Height comes from a dimension resource and width from the screen's pixel width, so the
        // dialog spans the whole screen horizontally.
        attributes.height = (int) context.getResources().getDimension(R.dimen.y889);
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;


        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        window.setAttributes(attributes);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        // The dialog registers itself as its show listener so onShow can fill the picker each time
        // it appears.
        this.setOnShowListener(this);
    }

    private void initPickListener() {

    }

    private void bindView() {
        mConfirm = (TextView) findViewById(R.id.tv_es_area_keyboard_confirm);
        mCancel = (TextView) findViewById(R.id.es_area_picker_tv_cancel);
        mAreaPicker = (EsCustomNumberPicker) findViewById(R.id.es_area_picker);
    }

    /**
     * Sets the cancel text and widens the button to a fixed dimension; it relies on the views
     * being bound in the constructor.
     */
    public void setCancelTitle(String cancelTitle) {
        mCancel.setText(cancelTitle);
        ViewGroup.LayoutParams layoutParams = mCancel.getLayoutParams();
        layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.x245);
        mCancel.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Cancel does nothing beyond the dismiss that follows.
        if (v.getId() == mCancel.getId()) {

        }
        else if (v.getId() == mConfirm.getId()) {
            // The picker position indexes into mData. That works because the picker was filled
            // from mData in the same order.
            mOnItemSelected.periodSelect(-1, mData.get(mAreaPicker.getPosition()));
        }

        dismiss();
    }

    /**
     * Copies the labels into an Object array for setSelector and selects the first label, so each
     * showing of the dialog starts at the first entry rather than the previous choice.
     */
    private void initPickerData() {
        Object[] spinnerData = new Object[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            spinnerData[i] = mData.get(i);
        }
        mAreaPicker.setSelector(spinnerData);
        mAreaPicker.setRawValue(mData.get(0));
    }

    @Override
    public void onShow(DialogInterface dialog) {
        initPickerData();
    }
}
