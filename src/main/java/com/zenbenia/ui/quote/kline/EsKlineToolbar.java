package com.zenbenia.ui.quote.kline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

import skin.support.content.res.SkinCompatResources;

/**
 * The K-line screen's title bar. It has a portrait bar and a full-screen bar (ids
 * es_kline_toolbar_* and es_kline_full_toolbar_*); clicks on either are handed to the
 * ToolbarClickListener by view id. The title shows the contract and its latest price; the bar
 * also opens the quick-trade and draw-line windows.
 */
public class EsKlineToolbar extends RelativeLayout implements View.OnClickListener {

    private View mPortraitBar;
    private View mFullBar;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mTvFullTitle;
    private TextView mTvFullPrice;
    private EsIconTextView mEtvFavorite;
    private EsIconTextView mEtvFullFavorite;
    private EsIconTextView mEtvDetail;
    private EsIconTextView mEtvFullDetail;

    private EsBaseToolBar.ToolbarClickListener mToolbarClickListener;
    private EsKLineTradePopUpWindow mTradeWindow;
    private EsKLineDrawLineWindow mDrawLineWindow;
    private boolean mIsDoubleTitle;

    public EsKlineToolbar(Context context) {
        super(context);
        init(context);
    }

    public EsKlineToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.es_kline_toolbar_view, this);
        mPortraitBar = root.findViewById(R.id.es_kline_toolbar_portrait);
        mFullBar = root.findViewById(R.id.es_kline_toolbar_full);
        mTvTitle = root.findViewById(R.id.es_kline_toolbar_title);
        mTvSubTitle = root.findViewById(R.id.es_kline_toolbar_sub_title);
        mTvFullTitle = root.findViewById(R.id.es_kline_full_toolbar_title);
        mTvFullPrice = root.findViewById(R.id.es_kline_full_toolbar_price);
        mEtvFavorite = root.findViewById(R.id.es_kline_toolbar_right_second);
        mEtvFullFavorite = root.findViewById(R.id.es_kline_full_toolbar_right_second);
        mEtvDetail = root.findViewById(R.id.es_kline_toolbar_right_third);
        mEtvFullDetail = root.findViewById(R.id.es_kline_full_toolbar_right_third);

        int[] clickIds = {R.id.es_kline_toolbar_left, R.id.es_kline_toolbar_right_first,
                R.id.es_kline_toolbar_right_second, R.id.es_kline_toolbar_right_third,
                R.id.es_kline_toolbar_right_fourth, R.id.es_kline_full_toolbar_left,
                R.id.es_kline_full_toolbar_right_first, R.id.es_kline_full_toolbar_right_second,
                R.id.es_kline_full_toolbar_right_third, R.id.es_kline_full_toolbar_right_fourth};
        for (int id : clickIds) {
            root.findViewById(id).setOnClickListener(this);
        }
        changeScreen();
    }

    public void setToolbarClickListener(EsBaseToolBar.ToolbarClickListener listener) {
        mToolbarClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mToolbarClickListener != null) {
            mToolbarClickListener.onClick(v.getId());
        }
    }

    /**
     * Shows the full-screen bar in landscape and the portrait bar otherwise.
     */
    public void changeScreen() {
        boolean isLand = EsKLineData.getInstance().isLand();
        mPortraitBar.setVisibility(isLand ? GONE : VISIBLE);
        mFullBar.setVisibility(isLand ? VISIBLE : GONE);
        if (mTradeWindow != null && mTradeWindow.isShowing()) {
            mTradeWindow.setViewLandscape();
        }
        if (mDrawLineWindow != null && mDrawLineWindow.isShowing()) {
            mDrawLineWindow.setViewLandscape();
        }
    }

    /**
     * Shows the contract name; with a double title the code is shown under it, otherwise the
     * latest price is.
     */
    public void updateContract(boolean isDoubleTitle) {
        mIsDoubleTitle = isDoubleTitle;
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }
        mTvTitle.setText(contract.getContractName());
        mTvFullTitle.setText(contract.getContractName());
        if (isDoubleTitle) {
            mTvSubTitle.setText(EsDataApi.getContractCode(contract.getContractNo()));
        } else {
            setShowingQuoteTitleData();
        }
        setFavoriteIcon(EsFavoriteListData.getInstance().isFavoriteContract(contract));
    }

    /**
     * Writes the latest price, change and change percentage under the title.
     */
    public void setShowingQuoteTitleData() {
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        if (betData == null) {
            return;
        }
        int method = EsSPHelper.getPriceCalculateMethod(getContext());
        String text = betData.getLastPriceString() + "  " + betData.getPriceChangeString(method)
                + "  " + betData.getPriceChangePercentageString(method);
        if (!mIsDoubleTitle) {
            mTvSubTitle.setText(text);
        }
        mTvFullPrice.setText(text);
    }

    public void updateBetData() {
        setShowingQuoteTitleData();
        if (mTradeWindow != null && mTradeWindow.isShowing()) {
            mTradeWindow.updateBetData();
        }
    }

    public void updateTradeOrder() {
        if (mTradeWindow != null && mTradeWindow.isShowing()) {
            mTradeWindow.setCancelOperation();
        }
    }

    /**
     * The favourite icon toggles: a favourite contract is removed, any other is added.
     */
    public void updateFavoriteIcon(Contract contract) {
        if (contract == null) {
            return;
        }
        EsFavoriteListData favoriteData = EsFavoriteListData.getInstance();
        if (favoriteData.isFavoriteContract(contract)) {
            favoriteData.removeFavoriteContract(contract, true);
        } else {
            favoriteData.addFavoriteContract(contract, true);
        }
        setFavoriteIcon(favoriteData.isFavoriteContract(contract));
    }

    private void setFavoriteIcon(boolean isFavorite) {
        int icon = isFavorite ? R.string.es_icon_search_favorite_delete : R.string.es_icon_search_favorite_add;
        mEtvFavorite.setText(icon);
        mEtvFullFavorite.setText(icon);
    }

    /**
     * On the news tab (index 0) the third icon opens the detail page, on the others it is the
     * quick-trade icon.
     */
    public void setRightIcons() {
        int icon = EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_NEWS_POSITION
                ? R.string.es_icon_kline_detail : R.string.es_icon_kline_quick_trade;
        mEtvDetail.setText(icon);
        mEtvFullDetail.setText(icon);
    }

    /**
     * Colours the bar by the price change: up, down or unchanged (dark theme only).
     */
    public void setBackground(double priceUpOrDown) {
        int colorId;
        if (!EsSPHelper.getTheme(getContext())) {
            colorId = R.color.es_kline_activity_default_background;
        } else if (priceUpOrDown > 0) {
            colorId = R.color.es_priceUpColor;
        } else if (priceUpOrDown < 0) {
            colorId = R.color.es_priceDownColor;
        } else {
            colorId = R.color.es_gray;
        }
        setBackgroundColor(SkinCompatResources.getColor(getContext(), colorId));
    }

    public boolean isInQuickTrade() {
        return mTradeWindow != null && mTradeWindow.isShowing();
    }

    public void showQuickTrade() {
        if (mTradeWindow == null) {
            mTradeWindow = new EsKLineTradePopUpWindow(getContext());
        }
        mTradeWindow.setLoginAccount(EsLoginAccountData.getInstance().getCurrentAccount());
        mTradeWindow.showAlone(getRootView());
    }

    public void exitQuickTrade() {
        if (mTradeWindow != null) {
            mTradeWindow.dismiss();
        }
    }

    /**
     * Enters the draw-line mode and shows its window, or leaves it when already in it.
     */
    public void showDrawModel() {
        EsKLineData data = EsKLineData.getInstance();
        if (data.isDrawLineModel()) {
            exitDrawLineDialog();
            return;
        }
        if (!data.setDrawModel(true)) {
            return;
        }
        if (mDrawLineWindow == null) {
            mDrawLineWindow = new EsKLineDrawLineWindow(getContext());
        }
        mDrawLineWindow.setData();
        mDrawLineWindow.showAlone(getRootView());
    }

    public void exitDrawLineDialog() {
        EsKLineData.getInstance().setDrawModel(false);
        if (mDrawLineWindow != null) {
            mDrawLineWindow.dismiss();
        }
    }
}
