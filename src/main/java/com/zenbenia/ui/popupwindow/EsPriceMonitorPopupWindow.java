/*
 * Shows a dropdown action menu under an anchor whose rows (search, monitor, condition, stop,
 * champion) are shown or hidden from login, account and chart state each time it opens. The
 * constructor inflates the layout, binds the rows and registers this as their click listener.
 * showAtDropDownLeft recomputes row visibility, dims the activity and positions the window, and
 * onClick routes the tapped row to the matching onItemClick method before closing.
 */
package com.zenbenia.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsSPHelper;

public class EsPriceMonitorPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * 三角形边长
     */
    private int mTriangleHeight;
    /**
     * Offset from the popup's right edge to the point placed over the anchor's centre in
     * showAtDropDownLeft.
     */
    private int mTriangelMarginRight;

    private Activity context;

    private View contentView;

    private LinearLayout mLlSearch;
    private LinearLayout mLlMonitor;
    private LinearLayout mLlCondition;
    private LinearLayout mLlStop;
    private LinearLayout mLlTCNews;
    private LinearLayout mLlChampion;

    private TextView mTvSearch;
    private TextView mTvMonitor;
    private TextView mTvCondition;
    private TextView mTvStop;
    private TextView mTvTCNews;

    private FrameLayout mFlTrangle;

    private int mWidth;
    private int mHeight;

    public EsPriceMonitorPopupWindow(Activity context, onItemClick callback) {
        super(context);
        this.context = context;
        onItemClick = callback;
        initPopupWindow();
        bindView();
        initView();
        bindViewOnClick();
    }

    /**
     * Public and rerun by showAtDropDownLeft, so visibility reflects login and account state at
     * show time rather than at construction. The search row is never hidden here.
     */
    public void initView() {
        QuoteLoginInfo info = EsDataApi.quoteLoginInfo();
        // The monitor row needs a non-null quote login with error code 0 and a non-empty login
        // number, and EsKLineData.getInstance().isLand() must be false; if any one of these fails,
        // the row is hidden.
        if (info != null && info.getErrorCode() == 0 && !TextUtils.isEmpty(info.getLoginNo())
                && !EsKLineData.getInstance().isLand()) {
            mLlMonitor.setVisibility(View.VISIBLE);
        } else {
            mLlMonitor.setVisibility(View.GONE);
        }
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();

        // With a current account the condition row always shows, and the stop row shows unless
        // isDipperTrade returns true; with no account both are hidden.
        if (account != null) {
            mLlCondition.setVisibility(View.VISIBLE);
            if (account.isDipperTrade()) {
                mLlStop.setVisibility(View.GONE);
            } else {
                mLlStop.setVisibility(View.VISIBLE);
            }
        } else {
            mLlCondition.setVisibility(View.GONE);
            mLlStop.setVisibility(View.GONE);
        }

        if (EsKLineData.getInstance().hasChampion()) {
            mLlChampion.setVisibility(View.VISIBLE);
        } else {
            mLlChampion.setVisibility(View.GONE);
        }
    }

    public interface onItemClick {
        void onClickSearch();
        void onClickMonitor();
        void onClickCondition();
        void onClickStop();
        void onClickChampion();
    }
    private void bindViewOnClick() {
        mLlSearch.setOnClickListener(this);
        mLlMonitor.setOnClickListener(this);
        mLlCondition.setOnClickListener(this);
        mLlStop.setOnClickListener(this);
        mLlChampion.setOnClickListener(this);
    }

    public onItemClick onItemClick;

    private void bindView() {
        mTvSearch = (TextView) contentView.findViewById(R.id.es_price_popup_window_search);
        mTvMonitor = (TextView) contentView.findViewById(R.id.es_price_popup_window_monitor);
        mTvCondition = (TextView) contentView.findViewById(R.id.es_strategy_condition_popup_window);
        mTvStop = (TextView) contentView.findViewById(R.id.es_stop_open_popup_window);

        mLlSearch = (LinearLayout) contentView.findViewById(R.id.es_price_popup_window_search_ll);
        mLlMonitor = (LinearLayout) contentView.findViewById(R.id.es_price_popup_window_monitor_ll);
        mLlCondition = (LinearLayout) contentView.findViewById(R.id.es_strategy_condition_popup_window_ll);
        mLlStop = (LinearLayout) contentView.findViewById(R.id.es_stop_open_popup_window_ll);
        mLlChampion = (LinearLayout) contentView.findViewById(R.id.es_popup_window_ll_champion);

        mFlTrangle =
                (FrameLayout) contentView.findViewById(R.id.es_price_popup_window_fl_trangle);
    }

    /**
     * Dimming is not done here but in showAtDropDownLeft, while the restore to full alpha is
     * registered once here and runs on every dismissal.
     */
    private void initPopupWindow() {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.es_price_monitor_popup_window,null);
        mWidth = context.getResources().getDimensionPixelOffset(R.dimen.x430);
        setContentView(contentView);

        mTriangelMarginRight = context.getResources().getDimensionPixelSize(R.dimen.x65);
        mTriangleHeight = context.getResources().getDimensionPixelOffset(R.dimen.y40);

        setWidth(mWidth);
        setFocusable(true);
        setOutsideTouchable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params= context.getWindow().getAttributes();
                params.alpha=1f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Row visibility is refreshed before showing. The host window's alpha is set to 0.8 when
     * EsSPHelper.getTheme returns true and 0.4 otherwise, and the dismiss listener sets it back to
     * 1.
     */
    public void showAtDropDownLeft(View anchorView) {
       initView();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params= context.getWindow().getAttributes();

        if (EsSPHelper.getTheme(context)) {
            params.alpha=0.8f;
        } else {
            params.alpha=0.4f;
        }
        context.getWindow().setAttributes(params);
        context.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A gone anchor gets the window's top-left corner. Otherwise, for an anchor at x 900 with
        // width 100, mWidth 430 and margin 65, x = 900 - 430 + 50 + 65 = 585, which puts the right
        // edge 65 past the anchor's centre at 950; y is the anchor's bottom minus mTriangleHeight.
        if (anchorView.getVisibility() == View.GONE) {
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] localtion = new int[2];
            anchorView.getLocationOnScreen(localtion);
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                    localtion[0] - mWidth + (anchorView.getWidth() / 2) + mTriangelMarginRight,
                    localtion[1] + anchorView.getHeight() - mTriangleHeight);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by comparing ids against the bound row views, and the popup closes
        // after every click once the callback has run.
        int id = v.getId();
        if (id == mLlSearch.getId()) {
            onItemClick.onClickSearch();
        } else if (id == mLlMonitor.getId()) {
            onItemClick.onClickMonitor();
        } else if (id == mLlCondition.getId()) {
            onItemClick.onClickCondition();
        } else if (id == mLlStop.getId()) {
            onItemClick.onClickStop();
        } else if (id == mLlChampion.getId()) {
            onItemClick.onClickChampion();
        }
        dismiss();
    }
}
