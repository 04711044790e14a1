/*
 * Shows a titled message with a single confirm button. Title and content are stored at
 * construction or by the setters and are written into the views on every show(), after
 * super.show() has run onCreate and inflated the layout. The background dim is 0.2 when
 * EsSPHelper.getTheme returns true and 0.6 otherwise. On confirm the dialog calls the listener's
 * onCancel if one is set, otherwise it dismisses itself.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;

/**
 * 自定义提示 Dialog
 */

public class EsCustomTipsDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private String mTitle;
    private String mContent;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_confirm;

    private EsCustomTipsDialog.EsCustomTipsDialogListener mCancelListener;

    public static EsCustomTipsDialog create(Context context, String title, String content){
        return new EsCustomTipsDialog(context, title, content);
    }

    public EsCustomTipsDialog(Context context, String title, String content) {
        super(context);
        mContext = context;
        mTitle = title;
        mContent = content;
    }

    public void setCancelListener(EsCustomTipsDialog.EsCustomTipsDialogListener cancelListener){
        mCancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features have to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_custom_tips_dialog_new);

        initDialogLayoutParams();
    }

    /**
     * Only stores the text; it is shown at the next show(). This String overload leaves Dialog's
     * own title untouched.
     */
    public void setTitle(String title){
        mTitle = title;
    }

    public void setContent(String content){
        mContent = content;
    }

    private void initDialogLayoutParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params;
        if (window != null) {
            params = window.getAttributes();
            if (EsSPHelper.getTheme(mContext)){
                params.dimAmount = 0.2f; // 背景
            } else {
                params.dimAmount = 0.6f;
            }

            window.setAttributes(params);
            // A color of 0 makes the window background fully transparent, leaving only the
            // layout's own shape visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private void bindView(){
        tv_title = findViewById(R.id.es_custom_toast_dialog_tv_title);
        tv_content = findViewById(R.id.es_custom_toast_dialog_tv_content);
        tv_confirm = findViewById(R.id.es_custom_toast_dialog_tv_confirm);
    }

    private void initViewValue(){
        // A null value leaves the layout's default text in place.
        if(mTitle != null){
            tv_title.setText(mTitle);
        }

        if(mContent != null){
            tv_content.setText(mContent);
        }
    }

    private void bindOnClick(){
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When a listener is set, the dialog does not dismiss itself; the listener must close it.
        if(v.getId() == R.id.es_custom_toast_dialog_tv_confirm){
            if(mCancelListener != null){
                mCancelListener.onCancel();
            } else {
                EsCustomTipsDialog.this.dismiss();
            }
        }
    }

    @Override
    public void show() {
        // Views exist only after onCreate has run inside super.show(), so lookup, filling and
        // click binding must follow it and are repeated on each show.
        super.show();
        bindView();
        initViewValue();
        bindOnClick();
    }

    public interface EsCustomTipsDialogListener{
        void onCancel();
    }
}
