/*
 * Shows a small transparent popup holding one get-price action, sized from the stored quote text
 * size and placed against the left or right edge of a container at the anchor's vertical position.
 * The constructor inflates the layout, binds the action view and registers this as its click
 * listener; a tap forwards to the callback and closes the window.
 */
package com.zenbenia.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;

public class CustomOptionPopupWindow extends PopupWindow implements View.OnClickListener {

    private int mWidth;
    private int mHeight;

    private TextView mTvGetPrice;

    private Context mContext;

    private View contentView;

    public interface onItemClick {
        void onClickGetPrice();
    }

    public onItemClick onItemClick;

    public CustomOptionPopupWindow(Context context, onItemClick callback) {
        super(context);
        mContext = context;
        onItemClick = callback;
        initPopupWindow();
        bindView();
        bindViewOnClick();
    }

    private void bindViewOnClick() {
        mTvGetPrice.setOnClickListener(this);
    }

    public void setDissmissListener(OnDismissListener listener){
        setOnDismissListener(listener);
    }

    private void bindView() {
        mTvGetPrice = contentView.findViewById(R.id.option_popup_window_get_price);
    }

    private void initPopupWindow() {
        contentView = ((LayoutInflater)mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.es_option_popup_window,null);

        setContentView(contentView);

        // Height follows the text-size index from EsSPHelper.getQuoteTextSize: for example, index
        // 2 selects R.dimen.x84. Any index outside 0 to 3 leaves mHeight at its default 0, which
        // is then passed to setHeight.
        mWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.x234);
        int index = EsSPHelper.getQuoteTextSize(mContext);
        if (index == 0) {
            mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x112);
        } else if (index == 1) {
            mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x100);
        } else if (index == 2) {
            mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x84);
        } else if (index == 3) {
            mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x70);
        }
        setWidth(mWidth);
        setHeight(mHeight);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * A gone anchor is placed at the window's top-left corner, and a null anchor shows nothing.
     * Otherwise x is the container's left edge and y is the anchor's top, both in window
     * coordinates.
     */
    public void showAtLeft(View anchorView, View container) {
        if (anchorView != null && anchorView.getVisibility() == View.GONE) {
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        } else if (anchorView != null) {
            int[] localtion = new int[2];
            int[] containerlocaltion = new int[2];
            anchorView.getLocationInWindow(localtion);
            container.getLocationInWindow(containerlocaltion);
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY, containerlocaltion[0],
                    localtion[1]);
        }
    }

    /**
     * Aligns the popup's right edge with the container's width measured from the window's left:
     * with a 1080 px wide container and a 234 px popup, x = 846, while y is the anchor's top.
     */
    public void showAtRight(View anchorView, View container) {
        if (anchorView != null && anchorView.getVisibility() == View.GONE) {
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        } else if (anchorView != null) {
            int[] localtion = new int[2];
            int[] containerlocaltion = new int[2];
            anchorView.getLocationInWindow(localtion);
            container.getLocationInWindow(containerlocaltion);
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                    container.getWidth() - mWidth,
                    localtion[1]);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.option_popup_window_get_price) {
            onItemClick.onClickGetPrice();
        }
        // Every click closes the popup, after the callback has run when the get-price view was
        // tapped.
        dismiss();
    }
}
