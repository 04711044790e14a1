/*
 * Shows a picture chosen by name in a string resource, with a confirm button and a cancel button.
 * The caller passes a listener to the constructor. When the dialog is first created, onCreate
 * sizes and dims the window, binds the views and their click handlers, and then loads the picture.
 * Confirm calls turnToWeixin on the listener and then dismisses the dialog. Cancel only dismisses
 * it.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;

public class EsCusTurnWeixinDialog extends Dialog implements View.OnClickListener {

    private ImageView mImageView;
    private TextView tv_update;
    private TextView tv_cancel;
    /**
     * Fraction of the display width given to the dialog: on a display 1080 px wide, (int) (1080 *
     * 0.8) = 864 px.
     */
    private float WIDTH_PERCENT_OF_SCREEN = 0.8f;
    private Context mContext;
    public turnToWeixinDialogListener mTurnToWeixinDialogListener;

    public EsCusTurnWeixinDialog(@NonNull Context context,
                                 turnToWeixinDialogListener turnToWeixinDialogListener) {
        super(context);

        this.mContext = context;
        this.mTurnToWeixinDialogListener = turnToWeixinDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView, because Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_custom_turn_to_weixin_dialog);

        initDialogLayoutParams();
        // bindView must run before bindOnClick and initPic, which both use the fields it fills.
        bindView();
        bindOnClick();
        initPic();

    }

    /**
     * An empty name, or a name with no matching drawable, leaves the image that the layout already
     * set.
     */
    private void initPic() {
        String name = getContext().getString(R.string.es_config_weixin_qrcode_name);
        if (!TextUtils.isEmpty(name)) {
            int resId = getResId(getContext(), name);
            if (resId != 0) {
                mImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
            }
        }
    }

    /**
     * getIdentifier searches this app's package for a drawable with that name and returns 0 when
     * there is none.
     */
    public static int getResId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName,
                "drawable", context.getPackageName());
    }

    private void initDialogLayoutParams() {
        Window window = getWindow();
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();

        // The dim is 0.2 when EsSPHelper.getTheme returns true and 0.6 when it returns false.
        if (EsSPHelper.getTheme(mContext)) {
            lp.dimAmount = 0.2f;
        } else {
            lp.dimAmount = 0.6f;
        }

        final Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Only the width is set; the height stays as the window attributes already had it.
        lp.width = (int) (size.x * WIDTH_PERCENT_OF_SCREEN);
        window.setAttributes(lp);
        // A transparent window background leaves only the layout's own content visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void bindView() {
        mImageView = findViewById(R.id.es_custom_update_dialog_tv_weixin);
        tv_update = findViewById(R.id.es_custom_weixin_dialog_tv_confirm);
        tv_cancel = findViewById(R.id.es_custom_weixin_dialog_tv_cancel);
    }

    private void bindOnClick() {
        tv_update.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.es_custom_weixin_dialog_tv_confirm) {

            // The constructor must receive a non-null listener, since it is called here without a
            // check; the callback runs before the dismiss.
            mTurnToWeixinDialogListener.turnToWeixin();
            dismiss();

        } else if (id == R.id.es_custom_weixin_dialog_tv_cancel) {

            dismiss();

        }
    }

    public interface turnToWeixinDialogListener {

        void turnToWeixin();

    }
}
