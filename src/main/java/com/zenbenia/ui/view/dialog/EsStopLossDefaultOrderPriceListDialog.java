/*
 * Shows a full-width dialog anchored to the bottom of the screen for choosing one of three default
 * prices for the stop order kind named by orderType: counter (4), market (5) or exceed (6).
 * onCreate sets up the window, loads the stored code into mPriceType, binds the views, shows the
 * title and check marks, then wires the three rows. A row click writes the new code back through
 * EsSPHelper, notifies the listener, then redraws the check marks. mPriceType is the state that
 * onClick writes and updateCheckUI reads.
 */
package com.zenbenia.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsIconTextView;

import skin.support.content.res.SkinCompatResources;

public class EsStopLossDefaultOrderPriceListDialog extends Dialog implements View.OnClickListener {
    /**
     * Picks which stored setting is read and written. Any string other than the two keys checked
     * below keeps the default 5 and stores nothing.
     */
    private final String mOrderType;
    private RelativeLayout mRlCounter;
    private RelativeLayout mRlMarket;
    private RelativeLayout mRlExceed;
    // 4: counter price, 5: market price, 6: exceed price
    private int mPriceType;
    private TextView mCounterPrice, mMarketPrice, mExceedPrice;
    private EsIconTextView mCounterTvCheck, mMarketTvCheck, mExceedTvCheck;
    private TextView mTitle;

    /**
     * These hold dimension resource ids, not pixel sizes, so they must be resolved through the
     * resources before use as sizes.
     */
    private final int LIST_ITEM_HEIGHT = R.dimen.y123;
    private final int DIVIDE_LINE_HEIGHT = R.dimen.y1;
    private final int TITLE_HEIGHT = R.dimen.y122;
    private final int MARGIN_BOTTOM = R.dimen.y20;


    /**
     * The listener should be non-null, because every row click calls it.
     */
    public EsStopLossDefaultOrderPriceListDialog(@NonNull Context context,
            LeaveMyDialogListener listener, String orderType) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        mOrderType = orderType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_stop_loss_default_order_price_list_dialog);
        // Order matters: initData must run before bindViewValue so the stored choice is checked,
        // and bindView must run before the two calls that use its fields.
        initDialogLayoutParams();
        initData();
        bindView();
        bindViewValue();
        bindOnClick();
    }

    private void initData() {
        // Market price is the fallback when orderType matches neither key.
        mPriceType = 5;
        if ("EsStopLoseAndBreakEvenPrice".equals(mOrderType)) {
            mPriceType = EsSPHelper.getStopLoseAndBreakEvenPrice(mContext);
        } else if ("EsStopProfitPrice".equals(mOrderType)) {
            mPriceType = EsSPHelper.getStopProfitPrice(mContext);
        }
    }

    private void bindOnClick() {
        mRlCounter.setOnClickListener(this);
        mRlMarket.setOnClickListener(this);
        mRlExceed.setOnClickListener(this);
    }

    private void bindView() {
        mTitle= findViewById(R.id.es_default_order_price_dialog_tv_title);
        mRlCounter = findViewById(R.id.es_activity_stop_loss_rl_counter_price);
        mRlMarket = findViewById(R.id.es_activity_stop_loss_rl_market_price);
        mRlExceed = findViewById(R.id.es_activity_stop_loss_rl_exceed_price);
        mCounterPrice = findViewById(R.id.es_default_order_price_dialog_tv_counter);
        mMarketPrice = findViewById(R.id.es_default_order_price_dialog_tv_market);
        mExceedPrice = findViewById(R.id.es_default_order_price_dialog_tv_exceed);
        mCounterTvCheck = findViewById(R.id.es_item_choose_counter_price_tv_check);
        mMarketTvCheck = findViewById(R.id.es_item_choose_market_price_tv_check);
        mExceedTvCheck = findViewById(R.id.es_item_choose_exceed_price_tv_check);
    }

    private void bindViewValue() {
        mTitle.setText(EstarFieldTransformation.getOrderStringByDefaultOrderPrice(mContext,mOrderType));
        updateCheckUI();
    }

    private void initDialogLayoutParams() {
        Window window = getWindow();
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A true theme flag gives the lighter 0.2 dim behind the dialog; otherwise the dim is 0.6.
        if (EsSPHelper.getTheme(mContext)) {
            lp.dimAmount = 0.2F;
        } else {
            lp.dimAmount = 0.6F;
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // Takes the display width in pixels so the dialog spans the whole screen.
        display.getSize(size);
        int width = size.x;
        lp.width = width;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));


    }

    /**
     * Resets all three rows to unchecked before highlighting one, so only one check mark can show.
     * A code outside 4 to 6 leaves every row unchecked.
     */
    private void updateCheckUI() {
        mCounterTvCheck.setVisibility(View.GONE);
        mMarketTvCheck.setVisibility(View.GONE);
        mExceedTvCheck.setVisibility(View.GONE);
        mCounterPrice.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_text_color_new_custom_dialog));
        mMarketPrice.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_text_color_new_custom_dialog));
        mExceedPrice.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_text_color_new_custom_dialog));

        switch (mPriceType) {
            case 4:
                mCounterTvCheck.setVisibility(View.VISIBLE);
                mCounterPrice.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_text_dialog_content_choosed));
                break;
            case 5:
                mMarketTvCheck.setVisibility(View.VISIBLE);
                mMarketPrice.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_text_dialog_content_choosed));
                break;
            case 6:
                mExceedTvCheck.setVisibility(View.VISIBLE);
                mExceedPrice.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_text_dialog_content_choosed));
                break;
            default:
                break;
        }
    }

    private void dealItemClick() {
        // The setting is written before the listener runs, so the listener sees the new value if
        // it reads it back.
        if ("EsStopLoseAndBreakEvenPrice".equals(mOrderType)) {
            EsSPHelper.setStopLoseAndBreakEvenPrice(mContext, mPriceType);
        } else if ("EsStopProfitPrice".equals(mOrderType)) {
            EsSPHelper.setStopProfitPrice(mContext, mPriceType);
        }
        // The dialog does not dismiss itself here.
        mListener.onClick();
    }

    /**
     * Set in the constructor and used by initData, dealItemClick and the colour lookups.
     */
    public Context mContext;
    public LeaveMyDialogListener mListener;

    /**
     * The callback carries no value. The choice is kept only through EsSPHelper, and only for the
     * two known order types.
     */
    public interface LeaveMyDialogListener {
        void onClick();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId() ;
        if (id == R.id.es_activity_stop_loss_rl_counter_price) {
            mPriceType = 4;
            dealItemClick();

        } else if (id == R.id.es_activity_stop_loss_rl_market_price) {
            mPriceType = 5;
            dealItemClick();

        } else if (id == R.id.es_activity_stop_loss_rl_exceed_price) {
            mPriceType = 6;
            dealItemClick();
        }
        // Runs for every click. For example, tapping the exceed row sets 6, stores it, notifies
        // the listener, then moves the check mark to the exceed row. A click on any other view
        // only redraws the current state.
        updateCheckUI();
    }
}
