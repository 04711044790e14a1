/*
 * Tells the user about an update, showing a version string and its release notes, with update and
 * cancel buttons. onCreate removes the title, sizes the window to 80% of the display width, and
 * sets the dim from EsSPHelper.getTheme. It then binds the views, fills in their text and attaches
 * the click handlers. Update calls the listener's update method and then dismisses. Cancel stores
 * false through EsSPHelper.setIsNeedUpdateNotice, calls the listener's cancel method, and then
 * dismisses.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;

public class EsCusUpdateDialog extends Dialog implements View.OnClickListener {

    private TextView tv_version_code;
    private TextView tv_update_content;
    private TextView tv_update;
    private TextView tv_cancel;
    /**
     * Fraction of the display width given to the dialog: on a display 720 px wide, (int) (720 *
     * 0.8) = 576 px.
     */
    private float WIDTH_PERCENT_OF_SCREEN = 0.8f;
    private Context mContext;
    private String mVersionCode;
    private String mUpdateContent;
    public UpdateDialogListener mUpdateDialogListener;

    public EsCusUpdateDialog(@NonNull Context context, String versionCode, String updateContent,
                             UpdateDialogListener updateDialogListener) {
        super(context);

        this.mContext = context;
        this.mVersionCode = versionCode;
        this.mUpdateContent = updateContent;
        this.mUpdateDialogListener = updateDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_custom_update_dialog);

        initDialogLayoutParams();
        // bindView must come before initViewValue and bindOnClick, since both use the TextViews it
        // assigns.
        bindView();
        initViewValue();
        bindOnClick();
    }

    private void initDialogLayoutParams() {
        Window window = getWindow();
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();

        if (EsSPHelper.getTheme(mContext)) {
            lp.dimAmount = 0.2f;
        } else {
            lp.dimAmount = 0.6f;
        }

        final Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        lp.width = (int) (size.x * WIDTH_PERCENT_OF_SCREEN);
        window.setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void bindView() {
        tv_version_code = findViewById(R.id.es_custom_update_dialog_tv_version);
        tv_update_content = findViewById(R.id.es_custom_update_dialog_tv_update_content);
        tv_update = findViewById(R.id.es_custom_update_dialog_tv_confirm_update);
        tv_cancel = findViewById(R.id.es_custom_update_dialog_tv_cancel);
    }

    private void initViewValue() {
        // The heading is the resource text followed by the version in parentheses, so version
        // "2.1" ends in "(2.1)". A null version shows as "null".
        tv_version_code.setText(mContext.getString(R.string.es_custom_update_dialog_have_new_version) +
                "(" + mVersionCode + ")");
        // Converts the two-character sequence backslash-n into real line breaks, so "Fix A\nFix B"
        // shows as two lines. mUpdateContent must be non-null here.
        tv_update_content.setText(mUpdateContent.replace("\\n","\n"));
    }

    private void bindOnClick() {
        tv_update.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.es_custom_update_dialog_tv_confirm_update) {

            mUpdateDialogListener.update();
            dismiss();

        } else if (id == R.id.es_custom_update_dialog_tv_cancel) {

            // The flag is saved before the listener runs, so the cancel callback already sees the
            // stored value; update leaves the flag unchanged.
            EsSPHelper.setIsNeedUpdateNotice(mContext, false);
            mUpdateDialogListener.cancel();
            dismiss();

        }
    }

    public interface UpdateDialogListener {

        void update();

        void cancel();

    }

}
