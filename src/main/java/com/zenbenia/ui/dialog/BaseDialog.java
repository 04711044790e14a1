/*
 * Provides a base for fixed-size, centred fragment dialogs. The framework calls onAttach,
 * onCreate, onCreateView and then onActivityCreated in that order. The context stored first lets
 * onCreate read the pixel size from resources. onCreateView inflates the subclass layout from
 * getDialogLayoutId and hands it to initView. onActivityCreated, once the dialog window exists,
 * applies that size. Subclasses supply the layout id and a show method, and may override initView
 * or initDialogSize.
 */
package com.zenbenia.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Callback for the two buttons; confirm accepts any number of string values.
     */
    protected OnClickBtn mListener;
    protected Context mContext;
    int mDialogWidth;
    int mDialogHeight;
    TextView mTvCancel;
    TextView mTvConfirm;

    public interface OnClickBtn {
        void cancel();
        void confirm(String... args);
    }

    protected void initView(View view) {
    }

    abstract void show(FragmentManager manager);

    /**
     * Reads both sizes as pixel dimensions from resources, so it relies on mContext and must run
     * after onAttach.
     */
    protected void initDialogSize(){
        mDialogWidth = mContext.getResources().getDimensionPixelSize(R.dimen.x780);
        mDialogHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y730);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework adds the returned view to its own
        // window itself.
        View view = inflater.inflate(getDialogLayoutId(), container, false);
        initView(view);
        return view;
    }

    abstract int getDialogLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogSize();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDialogLayoutParams();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initDialogLayoutParams() {
        Window window = getDialog().getWindow();
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dim amount of 0.2 darkens the content behind the dialog only lightly.
        layoutParams.dimAmount = 0.2f;

        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        layoutParams.width = mDialogWidth;
        layoutParams.height = mDialogHeight;
        layoutParams.gravity = Gravity.CENTER;

        window.setAttributes(layoutParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 添加透明背景
        // Touching outside the dialog window does not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
    }
}
