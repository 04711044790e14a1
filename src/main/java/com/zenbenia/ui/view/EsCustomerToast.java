/*
 * Shows a short centered message as a Dialog with an optional icon or spinner, a white label and a
 * white detail line, and by default dismisses it on a timer. The outer class holds the settings
 * and a chaining API. The inner ToastDialog caches label, detail, size and content view so they
 * can be set before its views exist, and it reads the outer fields once in onCreate on its first
 * show. show() posts a Runnable on a Handler that dismisses the dialog after the duration and then
 * calls the dismiss listener.
 */
package com.zenbenia.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;

public class EsCustomerToast {

    public enum Style {
        TOAST_TIPS,
        TOAST_ERROR,
        TOAST_CHECK,
        TOAST_LOADING;
    }

    private Context mContext;
    private ToastDialog mToastDialog;
    private int mBackgroundColor;
    private float mDimAmout;
    private int mDurationTime;
    private boolean mClickDismiss;
    private boolean mClickBackKeyDismiss;
    private boolean mAutoDismiss;
    /**
     * Created in the constructor with no Looper argument, so it binds to the constructing thread's
     * Looper; that thread must have one, and the timed dismissal runs there.
     */
    private Handler mDismissHandle;
    private Runnable mDismissRunable;

    private float mCornerRadius;
    private DialogInterface.OnCancelListener mOnCancelListener;

    private class ToastDialog extends Dialog {

        private EsToastBackgroundLayout mBackgroundLayout;
        private TextView mLabelText;
        private TextView mDetailsText;
        private EsIconTextView mIconTextView;
        private FrameLayout mCustomViewContainer;
        private String mLabel;
        private String mDetailsLabel;
        private int mWidth;
        private int mHeight;
        private View mView;
        private String mIconText;


        public ToastDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.es_customer_toast);

            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // FLAG_DIM_BEHIND makes dimAmount take effect; with the default 0 nothing behind is
            // darkened.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = mDimAmout;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.EsCustomerToast);

            // These outer flags are read only here, during the dialog's first creation, so
            // setDimAmount, setClickDismiss and setClickBackKeyDismiss must be called before the
            // first show to take effect.
            setCanceledOnTouchOutside(mClickDismiss);
            setCancelable(mClickBackKeyDismiss);


            initViews();
        }

        /**
         * Applies values cached by setters called before creation: the size only when a nonzero
         * width was set, then the custom view, the label and the details.
         */
        private void initViews() {
            mBackgroundLayout = findViewById(R.id.customer_toast_background);
            mBackgroundLayout.setBaseColor(mBackgroundColor);
            mBackgroundLayout.setCornerRadius(mCornerRadius);
            if (mWidth != 0)
                updateBackgroundSize();

            mCustomViewContainer = findViewById(R.id.customer_toast_container);
            addViewToFrame(mView);

            mLabelText = findViewById(R.id.customer_toast_icon_title);
            setLabel(mLabel);

            mDetailsText = findViewById(R.id.customer_toast_detail_label);
            setDetailsLabel(mDetailsLabel);
        }

        private void updateBackgroundSize() {
            ViewGroup.LayoutParams lp = mBackgroundLayout.getLayoutParams();
            lp.width = mWidth;
            lp.height = mHeight;
            mBackgroundLayout.setLayoutParams(lp);
        }

        private void addViewToFrame(View view) {
            if (view == null)
                return;

            // Each custom view wraps its content and gets a y56 top margin inside the container.
            ViewGroup.LayoutParams param = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) param).topMargin = (int)mContext.getResources().getDimension(R.dimen.y56);
            mCustomViewContainer.addView(view, param);
        }

        /**
         * A null view is ignored, so the previous content stays; once views exist the container is
         * emptied first, keeping at most one custom view.
         */
        private void setView(View view) {
            if (view == null)
                return;
            mView = view;

            if (mCustomViewContainer != null) {
                mCustomViewContainer.removeAllViews();
                addViewToFrame(view);
            }
        }


        public void setLabel(String label) {
            mLabel = label;

            if (mLabelText != null) {
                // A null label hides the text view instead of showing empty text.
                if (label != null) {
                    mLabelText.setText(label);
                    mLabelText.setTextColor(Color.WHITE);
                    mLabelText.setVisibility(View.VISIBLE);
                } else
                    mLabelText.setVisibility(View.GONE);
            }
        }

        public void setDetailsLabel(String detailsLabel) {
            mDetailsLabel = detailsLabel;

            if (mDetailsText != null) {
                if (detailsLabel != null) {
                    mDetailsText.setText(detailsLabel);
                    mDetailsText.setTextColor(Color.WHITE);
                    mDetailsText.setVisibility(View.VISIBLE);
                } else
                    mDetailsText.setVisibility(View.GONE);
            }
        }


        /**
         * Width and height go straight into the background's layout params; before creation they
         * are applied in initViews, which skips them while the width is 0.
         */
        public void setSize(int width, int height) {
            mWidth = width;
            mHeight = height;

            if (mBackgroundLayout != null) {
                updateBackgroundSize();
            }
        }



    }

    public static EsCustomerToast create(Context context) {
        return new EsCustomerToast(context);
    }

    public EsCustomerToast(Context context) {
        mContext = context;

        mToastDialog = new ToastDialog(context);
        mBackgroundColor = ContextCompat.getColor(context, R.color.es_baseview_customer_toast_backgroudColor);
        mCornerRadius = mContext.getResources().getDimension(R.dimen.x15);
        // Defaults: no dimming, 1000 ms on screen, outside touches ignored, back key cancels,
        // timed dismissal on.
        mDimAmout = 0.0f;
        mDurationTime = 1000;
        mClickDismiss = false;
        mClickBackKeyDismiss = true;
        mAutoDismiss = true;

        mDismissHandle = new Handler();
        mDismissRunable = new Runnable() {
            @Override
            public void run() {
                if (mToastDialog != null) {
                    if (mToastDialog.isShowing()) {
                        mToastDialog.dismiss();
                        if (mAutoDismiss) {
                            if (mDismissHandle != null) {
                                mDismissHandle.removeCallbacks(mDismissRunable);
                            }
                        }
                        // This listener, set by setDismissListener, runs only on the timed
                        // dismissal path; cancelling through cancel() or the back key goes to the
                        // dialog's own cancel listener instead.
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onCancel(mToastDialog);
                        }
                    }
                }
            }
        };
    }


    /**
     * TOAST_TIPS leaves contentView null, which setView ignores, so a tips toast shows only text,
     * or whatever view an earlier setStyle added.
     */
    public EsCustomerToast setStyle(Style style) {
        View contentView = null;

        switch (style) {
            case TOAST_ERROR:
                contentView = createIconTextView(style);
                break;
            case TOAST_CHECK:
                contentView = createIconTextView(style);
                break;
            case TOAST_LOADING:
                contentView = new EsSpinView(mContext);
                break;
        }

        mToastDialog.setView(contentView);

        return this;
    }


    /**
     * 设置toast消失的监听
     */
    public EsCustomerToast setDismissListener(@Nullable DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;

        return this;
    }

    /**
     * 设置toast取消的监听，调用cancel时会调用此函数
     */
    public EsCustomerToast setCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        mToastDialog.setOnCancelListener(listener);

        return this;
    }

    public EsCustomerToast show() {
        if (mToastDialog != null && !mToastDialog.isShowing()) {
            mToastDialog.show();
            // Each show that opens the dialog posts one dismissal after mDurationTime ms; a second
            // show while the dialog is visible posts nothing.
            if (mAutoDismiss) {
                mDismissHandle.postDelayed(mDismissRunable, mDurationTime);
            }
        }

        return this;
    }

    public EsCustomerToast setTip(String tip) {
        if (mToastDialog != null)
            mToastDialog.setLabel(tip);

        return this;
    }

    public EsCustomerToast setDurationTime(int time) {
        mDurationTime = time;

        return this;
    }

    public EsCustomerToast setDimAmount(float amount) {
        mDimAmout = amount;

        return this;
    }

    public EsCustomerToast setClickDismiss(boolean dismiss) {
        mClickDismiss = dismiss;
        // Enabling outside-touch dismissal turns off the timer; call setAutoDismiss(true)
        // afterwards to keep both.
        mAutoDismiss = false;

        return this;
    }

    public EsCustomerToast setClickBackKeyDismiss(boolean dismiss) {
        mClickBackKeyDismiss = dismiss;
        // One flag governs both the back key and outside touches here, and the timer is turned
        // off.
        mClickDismiss = dismiss;
        mAutoDismiss = false;

        return this;
    }

    public EsCustomerToast setAutoDismiss(boolean dismiss) {
        mAutoDismiss = dismiss;

        return this;
    }

    public EsCustomerToast setDetailTips(String detailTips) {
        if (mToastDialog != null)
            mToastDialog.setDetailsLabel(detailTips);

        return this;
    }

    public boolean isShowing() {
        return mToastDialog.isShowing();
    }

    public void cancel() {
        // The context is cast to Activity, so the toast must be created with an Activity;
        // cancelling is skipped while that Activity is finishing.
        Activity ac = (Activity)mContext;
        if (ac != null && !ac.isFinishing())
            mToastDialog.cancel();
    }


    /**
     * Builds a white glyph view sized by y110 whose text is an icon string resource; only the
     * error and check styles pick a glyph.
     */
    private EsIconTextView createIconTextView(Style style) {
        EsIconTextView iconTextView = new EsIconTextView(mContext);
        iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.y110));
        iconTextView.setTextColor(Color.WHITE);
        if (style == Style.TOAST_ERROR)
            iconTextView.setText(R.string.es_icon_favorite_remove);
        else if (style == Style.TOAST_CHECK)
            iconTextView.setText(R.string.es_icon_keyboard_check);

        return iconTextView;
    }
}
