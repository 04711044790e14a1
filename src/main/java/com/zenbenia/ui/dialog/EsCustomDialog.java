/*
 * Provides a chainable builder over a private inner Dialog: each setter forwards to the inner
 * dialog and returns this. The inner dialog keeps every value in a field. Setters called before
 * the first show only store their value, and onCreate later copies it into the freshly bound
 * views. Setters for the title, subtitle, content and button text also update the views once they
 * exist. Gravity, hideTitle and the checkbox row are read only in onCreate, so they act only when
 * called before the first show. show() can skip displaying the dialog and call onConfirm directly
 * when setShowDialog(false) was used.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsIconTextView;

public class EsCustomDialog {

    /**
     * Assigned once in the constructor and never reassigned in this class.
     */
    private EsInnerDialog mEsDialog;
    private Context mContext;

    public static EsCustomDialog create(Context context) {
        return new EsCustomDialog(context);
    }

    public EsCustomDialog(Context context){
        mContext = context;
        // EsInnerDialog is an inner class whose field initializers read mContext, so mContext must
        // be assigned first.
        mEsDialog = new EsInnerDialog(mContext);
    }

    /**
     * 设置监听器
     */
    public EsCustomDialog setClickListener(EsDialogClickListener listener){
        if(mEsDialog != null)
            mEsDialog.setClickListener(listener);
        return this;
    }

    public EsCustomDialog setClickSubTitleListener(EsDialogClickSubTitleListener listener){
        if(mEsDialog != null)
            mEsDialog.setClickSubTitleListener(listener);
        return this;
    }

    public EsCustomDialog setTitle(String title){
        if(mEsDialog != null)
            mEsDialog.setTitle(title);
        return this;
    }

    public EsCustomDialog setSubTitle(String str){
        if(mEsDialog != null)
            mEsDialog.setTvSubTitle(str);
        return this;
    }

    public EsCustomDialog setConfirm(String confirm){
        if(mEsDialog != null)
            mEsDialog.setConfirm(confirm);
        return this;
    }
    /**
     * Overrides the false value that the inner dialog's constructor sets.
     */
    public EsCustomDialog setCanceledOnTouchOutside(boolean cancel){
        if(mEsDialog != null)
            mEsDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Does the same thing as setConfirm.
     */
    public EsCustomDialog set(String confirm){
        if(mEsDialog != null)
            mEsDialog.setConfirm(confirm);
        return this;
    }

    public EsCustomDialog setContent(String content){
        if(mEsDialog != null)
            mEsDialog.setContent(content);
        return this;
    }

    /**
     * 添加询问框
     * @param checkbox 问询内容
     */
    public EsCustomDialog setCheckbox(String checkbox){
        return setCheckbox(checkbox,false);
    }

    /**
     * 添加询问框
     * @param checkbox 问询内容
     * @param selected 默认是否选中
     */
    public EsCustomDialog setCheckbox(String checkbox, boolean selected){
        if(mEsDialog != null){
            // This call marks the checkbox row to be shown; selectBox records the state and
            // updates the icon if the view is already bound.
            mEsDialog.setCheckbox(checkbox);
            mEsDialog.selectBox(selected);
        }
        return this;
    }

    public EsCustomDialog setCancel(String cancel){
        if(mEsDialog != null)
            mEsDialog.setCancel(cancel);
        return this;
    }

    public EsCustomDialog setCancelable(boolean cancelable){
        if(mEsDialog != null)
            mEsDialog.setCancelable(cancelable);
        return this;
    }

    public void show(){
        if(mEsDialog != null)
            mEsDialog.show();
    }

    public void dismiss(){
        if(mEsDialog != null)
            mEsDialog.dismiss();
    }

    /**
     * 显示正文对其方式
     */
    public EsCustomDialog setContentGravity(int gravity){
        // A value of 0 keeps the layout's own gravity.
        if(mEsDialog != null)
            mEsDialog.setContentGravity(gravity);
        return this;
    }

    public EsCustomDialog hideTitle(){
        if(mEsDialog != null)
            mEsDialog.hideTitle();
        return this;
    }

    public boolean isShowing(){
        return mEsDialog.isShowing();
    }

    public boolean isSelectCheckBox(){
        // Returns false whenever no checkbox was added, even if a selection was recorded.
        return mEsDialog != null && mEsDialog.isSelectedBox();
    }

    /**
     * Passing false makes show() skip the window and call onConfirm on the listener instead.
     */
    public EsCustomDialog setShowDialog(boolean isShow){
        if(mEsDialog != null)
            mEsDialog.setShowDialog(isShow);
        return this;
    }

    public interface EsDialogClickListener {
        void onConfirm();
        void onCancel();
    }

    public interface EsDialogClickSubTitleListener{
        void onClick();
    }

    /**
     *
     * 1. 可修改确认按钮和取消按钮的字段
     * 2. 增加不可以提示的框
     */
    private class EsInnerDialog extends Dialog {
        private TextView mTvConfirm;
        private TextView mTvCancel;
        private TextView mTvContent;
        private LinearLayout mCheckbox;
        private TextView mTvTitle;
        private TextView mTvSubTitle;
        private EsIconTextView mCkBox;
        private TextView mCkTvTitle;
        private EsDialogClickListener mListener;
        private EsDialogClickSubTitleListener mSubTitleListener;

        //content对其方式
        private int mContentGravity;

        private String mContent = "";
        private String mSubTitle = "";
        /**
         * The default texts are read from string resources through the outer mContext when the
         * inner dialog is built.
         */
        private String mTitle = mContext.getString(R.string.es_base_view_tips);
        private String mConfirm = mContext.getString(R.string.es_base_view_confirm);
        private String mCancel = mContext.getString(R.string.es_base_view_cancel);
        private String mCkTitle = mContext.getString(R.string.es_base_view_do_not_prompt);

        private boolean isHideTitle = false;
        private boolean mIsShowCheckbox = false;
        private boolean mIsSelectedCk = false;
        /**
         * True by default, so show() displays the dialog unless setShowDialog(false) is called.
         */
        private boolean mIsShowDialog = true;

        EsInnerDialog(@NonNull Context context) {
            super(context);
            // The dialog can only be closed through its buttons, unless the wrapper's setters say
            // otherwise before or after it is shown.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.es_base_custom_dialog);

            // bindView must run before initViewValue and bindOnClick, because both dereference the
            // views it finds.
            initDialogLayoutParams();
            bindView();
            initViewValue();
            bindOnClick();
        }

        private void bindView() {
            mTvTitle = (TextView) findViewById(R.id.es_base_custom_dialog_title);
            mTvSubTitle = (TextView) findViewById(R.id.es_base_custom_dialog_sub_info);
            mTvConfirm = findViewById(R.id.ed_base_custom_dialog_setting);
            mTvCancel = findViewById(R.id.es_base_custom_dialog_cancel);
            mTvContent = findViewById(R.id.es_base_custom_dialog_info);
            mCheckbox = findViewById(R.id.es_base_custom_dialog_checkbox);
            mCkBox = findViewById(R.id.es_base_custom_dialog_box);
            mCkTvTitle = findViewById(R.id.es_base_custom_dialog_checkbox_title);
        }

        private void initDialogLayoutParams() {
            Window window = getWindow();
            // Without a window, the dim and background steps are skipped.
            if (window == null) {
                return;
            }

            WindowManager.LayoutParams lp = window.getAttributes();

            if (EsSPHelper.getTheme(mContext)) {
                lp.dimAmount = 0.2f;
            } else {
                lp.dimAmount = 0.6f;
            }

            // Only the dim and the background are changed here; the size comes from the layout.
            window.setAttributes(lp);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        private void initViewValue() {
            // Copies the values stored by setters called before the first show, because the views
            // were null until bindView ran.
            mTvTitle.setText(mTitle);
            mTvContent.setText(mContent);
            mTvConfirm.setText(mConfirm);
            mTvCancel.setText(mCancel);
            mTvSubTitle.setText(mSubTitle);

            if(isHideTitle){
                mTvTitle.setVisibility(View.GONE);
            }

            if(mContentGravity!=0){
                mTvContent.setGravity(mContentGravity);
            }


            // mSubTitle must be non-null. Its view is shown only when it is not empty.
            if(!mSubTitle.equals("")){
                mTvSubTitle.setVisibility(View.VISIBLE);
            }else{
                mTvSubTitle.setVisibility(View.GONE);
            }

            // The row is made visible only if setCheckbox ran before creation. selectBox is called
            // again so the icon matches the stored state now that mCkBox is bound.
            if(mIsShowCheckbox){
                mCheckbox.setVisibility(View.VISIBLE);
                if(mCkTitle!=null) mCkTvTitle.setText(mCkTitle);
                selectBox(mIsSelectedCk);
            }
        }

        private void bindOnClick() {

            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, neither button dismisses, and the constructor has made
                    // the dialog non-cancelable.
                    if(mListener != null) {
                        mListener.onConfirm();
                        dismiss();
                    }
                }
            });

            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) {
                        mListener.onCancel();
                        dismiss();
                    }
                }
            });

            // A subtitle tap only notifies its listener and leaves the dialog open.
            mTvSubTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mSubTitleListener!=null){
                        mSubTitleListener.onClick();
                    }
                }
            });

            // The toggle is attached only when the checkbox was requested before creation; each
            // tap inverts mIsSelectedCk and redraws the icon.
            if(mIsShowCheckbox){
                mCheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectBox(!mIsSelectedCk);
                    }
                });
            }
        }

        void setClickListener(EsDialogClickListener listener){
            mListener = listener;
        }

        void setClickSubTitleListener(EsDialogClickSubTitleListener listener){
            mSubTitleListener = listener;
        }
        /* Content */
        void setTitle(String title){
            // Stores the value and also updates the view once it is bound, so this takes effect
            // both before and after the first show.
            mTitle = title;
            if(mTvTitle != null) {
                mTvTitle.setText(title);
            }
        }

        void setTvSubTitle(String str){
            mSubTitle = str;
            if(mTvSubTitle!=null){
                mTvSubTitle.setText(str);
            }
        }

        void setConfirm(String confirm){
            mConfirm = confirm;
            if(mTvConfirm != null)
                mTvConfirm.setText(confirm);
        }

        void setContent(String content){
            mContent = content;
            if(mTvContent!=null){
                mTvContent.setText(content);
            }
        }

        void setCheckbox(String checkbox){
            // Must be called before the first show, since the row visibility and the toggle
            // handler are applied only in onCreate.
            mCkTitle = checkbox;
            mIsShowCheckbox = true;
        }

        void setCancel(String cancel){
            mCancel = cancel;
            if(mTvCancel != null)
                mTvCancel.setText(cancel);
        }

        void setContentGravity(int contentGravity){
            mContentGravity = contentGravity;
        }

        void hideTitle(){
            isHideTitle = true;
        }

        /**
         * 选中或取消选中
         */
        void selectBox(boolean isSelected){
            // The state is kept even while the view is unbound, and initViewValue reapplies it
            // when the dialog is created.
            mIsSelectedCk = isSelected;
            if(mCkBox != null){
                mCkBox.setText(isSelected ? R.string.es_icon_keyboard_check :
                        R.string.es_icon_keyboard_uncheck);
            }
        }

        boolean isSelectedBox(){
            // Both flags must be true: a selection without a visible checkbox counts as not
            // selected.
            return mIsShowCheckbox && mIsSelectedCk;
        }

        void setShowDialog(boolean isShow){
            this.mIsShowDialog = isShow;
        }

        @Override
        public void show() {
            // When showing is disabled, the window is never created, and the confirm callback runs
            // right away if a listener is set.
            if(mIsShowDialog){
                super.show();
            } else {
                if(mListener != null)
                    mListener.onConfirm();
            }
        }
    }

}
